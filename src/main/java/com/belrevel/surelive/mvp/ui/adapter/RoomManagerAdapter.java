/*
 * Shows a room's managers with avatar, nickname, sex icon and slogan. It forwards two row actions,
 * an avatar tap and a remove tap, to an optional OnManagerActionListener. The listener is read at
 * tap time, so a listener set after the rows are bound still receives the clicks.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.view.View;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.StringUtils;

public class RoomManagerAdapter extends BaseQuickAdapter<RoomProto2.RoomManager, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, RoomProto2.RoomManager item) {
        renderManager(helper, item);
    }

    public RoomManagerAdapter() {
        super(R.layout.item_room_manager);
    }

    /**
     * Both click handlers are reattached on every bind. Each captures the manager of that bind, so
     * a recycled row reports the item it currently shows.
     */
    protected void renderManager(BaseViewHolder helper, final RoomProto2.RoomManager manager) {
        HeaderImageView headerImageView = helper.getView(R.id.iv_avatar);
        headerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(manager);
                }
            }
        });
        headerImageView.setAvatarUrl(manager.getBase());
        // nullToEmpty keeps a missing nickname or slogan from reaching the text views as null.
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(manager.getBase().getNickName()));
        // Sex code 1 shows the men icon; every other value, including an unset one, shows the
        // women icon.
        helper.setBackgroundRes(R.id.iv_sex, manager.getBase().getSex() == 1 ? R.mipmap.icon_men : R.mipmap.icon_women);
        helper.setText(R.id.tv_message, StringUtils.nullToEmpty(manager.getBase().getSlogan()));

        helper.getView(R.id.iv_remove_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClick(manager);
                }
            }
        });
    }

    /**
     * Null until setListener is called. Both click handlers check it and do nothing while it is
     * null.
     */
    private OnManagerActionListener listener;

    public void setListener(OnManagerActionListener listener) {
        this.listener = listener;
    }

    public interface OnManagerActionListener {
        /**
         * 头像点击
         */
        void onAvatarClick(RoomProto2.RoomManager item);


        /**
         * 移除管理
         */
        void onRemoveClick(RoomProto2.RoomManager item);

    }


}
