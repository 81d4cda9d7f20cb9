package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belrevel.surelive.app.chat.model.Message;

/**
 * The content of one chat bubble: the subclass's layout is inflated, put into the bubble
 * (backgroundView) and filled from the message.
 */
@SuppressLint("ViewConstructor")
public abstract class BaseMessageHolder extends FrameLayout {
    public BaseMessageHolder(Context context, Message message, FrameLayout backgroundView) {
        super(context);
        // getLayoutId, initViews and bindMessage run inside this constructor, before the
        // subclass's own field initializers, so they must not rely on subclass fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews(view);
        bindMessage(message);
        // The bubble ends up holding only this content.
        backgroundView.removeAllViews();
        backgroundView.addView(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void bindMessage(Message message);
}
