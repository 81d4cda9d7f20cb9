/*
 * Shows a text chat message: initViews finds the body TextView, and bindMessage passes that view,
 * the message text resolved with this view's context, and bottom alignment for image spans to
 * MoonUtil.identifyFaceExpression, with the application context as the first argument.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.chat.model.Message;

@SuppressLint("ViewConstructor")
public class ChatTextItem extends BaseMessageHolder {

    private TextView bodyText;

    public ChatTextItem(Context context, Message message, FrameLayout backgroundView) {
        super(context, message, backgroundView);
    }


    @Override
    protected void initViews(View view) {
        bodyText = (TextView) view.findViewById(R.id.nim_message_item_text_body);
    }


    @Override
    protected void bindMessage(Message message) {
        MoonUtil.identifyFaceExpression(App.getAppContext(), bodyText, message.getText(getContext()), ImageSpan.ALIGN_BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_message_item_text;
    }


}
