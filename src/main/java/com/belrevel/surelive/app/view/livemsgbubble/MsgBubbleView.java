/*
 * Keeps a vertical, bottom-aligned stack of message bubbles, where each addBubble call creates,
 * appends and shows a new MsgBubble. A tap on a bubble is relayed as onBubbleAction with the
 * sender id, name and conversation type captured when it was added. Each bubble removes itself
 * from this container when its hide animation ends.
 */
package com.belrevel.surelive.app.view.livemsgbubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversationType;

/**
 * 直播间消息气泡容器，能够包含多个MsgBubble
 */

public class MsgBubbleView extends LinearLayout {

    private MsgBubbleViewListener clickListener;
    private Context context;

    public MsgBubbleView(Context context) {
        super(context);
        init(context);
    }

    public MsgBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // 初始化方向
        setOrientation(VERTICAL);
        // Bottom gravity keeps the newest bubble, which is appended last, at the bottom, with
        // older ones stacked above it.
        setGravity(Gravity.BOTTOM);
    }

    /**
     * 在MsgBubbleView内部增加一个bubble
     */
    public void addBubble(final String fromId, String avatar, final String name, String msg, final TIMConversationType type){
        final MsgBubble bubble = new MsgBubble(this.context);
        // The bubble is added to the container before show, so its layout animation runs when it
        // is first laid out.
        this.addView(bubble);
        bubble.setOnMsgBubbleClickListener(new MsgBubble.MsgBubbleListener() {
            @Override
            public void onBubbleClick() {
                if (clickListener != null){
                    clickListener.onBubbleAction(fromId, name, type);
                }
            }

            @Override
            public void onBubbleHidden() {
                // Removing each bubble once it is hidden stops the container from growing by one
                // child per message.
                MsgBubbleView.this.removeView(bubble);
            }
        });
        bubble.show(avatar, name, msg);
    }

    public void setOnMsgBubbleClickListener(MsgBubbleViewListener clickListener){
        this.clickListener = clickListener;
    }

    public interface MsgBubbleViewListener {
        void onBubbleClick();
        void onBubbleAction(String fromId, String name, TIMConversationType type);
    }
}
