/*
 * Shows chat bottom-bar function icons and swaps in the selected icon for the last tapped item.
 * Ordinary items pass their name to the listener on tap and then become selected. The item named
 * "语音" instead routes touches on the separate touchView to the listener's onVoiceTouch.
 * setListener must be called before any ordinary item is tapped.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.chat.model.ChatBottomFunction;

import java.util.List;

/**
 * 底部功能区域adapter
 */
public class ChatBottomFunctionAdapter extends BaseQuickAdapter<ChatBottomFunction, BaseViewHolder> {

    /**
     * -1 matches no position, so every icon starts with its normal resource.
     */
    private int selectedPosition = -1;
    private OnFunctionListener listener;

    private View touchView;

    public ChatBottomFunctionAdapter(@Nullable List<ChatBottomFunction> data, View touchView) {
        super(R.layout.item_chat_bottom_function, data);
        this.touchView = touchView;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatBottomFunction function) {
        bindFunction(holder, function);
    }

    protected void bindFunction(final BaseViewHolder holder, final ChatBottomFunction function) {
        final ImageView imageView = holder.getView(R.id.item_chat_bottom_function_iv);
        // Both branches set the background because holders are reused.
        if (holder.getLayoutPosition() == selectedPosition) {
            imageView.setBackgroundResource(function.getSelectResId());
        } else {
            imageView.setBackgroundResource(function.getResId());
        }
        if (!"语音".equals(function.getName())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFunctionClick(function.getName());
                    // The tapped position is stored, then every item is rebound, so the old
                    // selection reverts and the new one shows its selected resource.
                    selectedPosition = holder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        } else {
            setupVoiceTouch(imageView);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupVoiceTouch(final View voiceView) {
        // The listener goes on touchView, not on the item. Each bind of the voice item replaces it
        // with one that holds the current voice view. With no listener it returns false, so the
        // touch is not consumed.
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onVoiceTouch(voiceView, event);
            }
        });
    }

    public void setListener(OnFunctionListener listener) {
        this.listener = listener;
    }

    public interface OnFunctionListener {
        /**
         * 功能点击事件
         */
        void onFunctionClick(String name);

        /**
         * 语音触摸事件
         */
        boolean onVoiceTouch(View view, MotionEvent event);

    }


}
