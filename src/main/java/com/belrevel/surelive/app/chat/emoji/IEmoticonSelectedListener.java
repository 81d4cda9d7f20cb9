package com.belrevel.surelive.app.chat.emoji;

/** Receives the emoji or sticker a user picks in an emoticon panel. */
public interface IEmoticonSelectedListener {
    void onEmojiSelected(String emojiName);

    /**
     * A sticker is identified by its category plus its name within that category.
     */
    void onStickerSelected(String categoryName, String stickerName);
}
