/*
 * No-op emoticon listener: the emoji and sticker selection callbacks both ignore their arguments
 * and do nothing.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.app.chat.emoji.IEmoticonSelectedListener;

public class EmptyEmoticonListener implements IEmoticonSelectedListener {
    @Override
    public void onEmojiSelected(String emojiName) {

    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }
}
