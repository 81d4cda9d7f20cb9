/*
 * Fills a white vertical panel with tappable rows built from a GiftTipInfo: the owner's nickname,
 * one row per suggested gift, a follow row and a recharge row. bind must run before any rows
 * exist, and it records the owner and room ids that every click handler reads later. Gift and
 * follow rows call the listener and then call dismiss(). The recharge row creates a
 * RoomRechargeView on first use and switches to it. onGradeClicked drives a grade popup whose
 * choice is written back into that recharge view. setRechargeCallback may be called before or
 * after that view exists.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.entity.GiftTipInfo;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftTipConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;

/**
 * The gift tip panel of a room: it suggests gifts for the room owner (the GiftTipConfig table),
 * lets the user follow the owner, and opens the recharge panel. Each action is reported to the
 * analytics through onLike(roomId, code): "1" gift, "2" follow, "3" recharge.
 */
public class RoomRedPacketHelper extends ActivityBaseView {

    public interface RedPacketListener {
        /**
         * Follow the owner (owner id, room id).
         */
        void onRedPacketSend(String text, String second);

        void onLike(String first, String second);

        /**
         * Send the gift to the owner (owner id) giftCount times.
         */
        void onRedPacketGift(GiftListEntity entity, String text, int giftCount);
    }

    private final LinearLayout content;
    /**
     * May stay null; clicks then skip every listener call but still close the panel or open
     * recharge.
     */
    private RedPacketListener listener;
    /**
     * Created on the first recharge tap and reused afterwards; it is null until then, which
     * onGradeClicked checks.
     */
    private RoomRechargeView rechargeView;
    private RoomRechargeView.OnRechargeActionListener rechargeCallback;
    private RoomRechargeGradePopup gradePopup;
    /**
     * Set by bind and read at click time, so a later bind changes what already built handlers
     * report; empty when the info has no user.
     */
    private String ownerId;
    private String roomId;

    public RoomRedPacketHelper(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);
        container.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Multiplies by density and truncates; at density 2.75, dp(16) is 44 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Each row is appended below the earlier ones; the nickname row passes a null click listener,
     * so it gets no handler.
     */
    private TextView addRow(String text, int textSize, View.OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(0, dp(8), 0, dp(8));
        view.setOnClickListener(click);
        content.addView(view);
        return view;
    }

    public void bind(final GiftTipInfo info) {
        // Clearing first lets bind run again on the same panel without duplicating rows.
        content.removeAllViews();
        ownerId = info.getUserInfo() != null ? info.getUserInfo().getUserId() : "";
        roomId = info.getUserInfo() != null ? info.getUserInfo().getRoomId() : "";
        String nickName = info.getUserInfo() != null ? info.getUserInfo().getNickName() : "";
        addRow(StringUtils.nullToEmpty(nickName), 16, null);
        // Both the config list and the gift map are needed; if either is missing, only the
        // nickname, follow and recharge rows appear.
        if (info.getGiftTipConfigList() != null && info.getGiftMap() != null) {
            for (final GiftTipConfig config : info.getGiftTipConfigList()) {
                final GiftListEntity gift = info.getGiftMap().get(config.getGiftid());
                // A config whose gift id has no entry in the map gets no row.
                if (gift == null) {
                    continue;
                }
                // For a config named Rose with num 10 and desc sweet, the row reads "Rose x10
                // sweet".
                addRow(config.getName() + " x" + config.getNum() + "  " + StringUtils.nullToEmpty(config.getDesc()), 14, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The configured num is sent as giftCount, followed by the analytics
                            // code "1" for the gift action.
                            listener.onRedPacketGift(gift, ownerId, config.getNum());
                            listener.onLike(roomId, "1");
                        }
                        dismiss();
                    }
                });
            }
        }
        addRow("+ 关注", 14, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Following is done by the listener with the owner and room ids; code "2"
                    // marks the follow action.
                    listener.onRedPacketSend(ownerId, roomId);
                    listener.onLike(roomId, "2");
                }
                dismiss();
            }
        });
        addRow("充值", 14, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Code "3" is reported before switching; the recharge view opens even when no
                    // listener is set.
                    listener.onLike(roomId, "3");
                }
                showRecharge();
            }
        });
    }

    private void showRecharge() {
        // The callback current at creation time is attached; a later setRechargeCallback replaces
        // it on this same view.
        if (rechargeView == null) {
            rechargeView = new RoomRechargeView(getContext());
            rechargeView.setListener(rechargeCallback);
        }
        // This panel is dismissed before the recharge view is shown.
        dismiss();
        rechargeView.show();
    }

    public void setRechargeCallback(RoomRechargeView.OnRechargeActionListener callback) {
        this.rechargeCallback = callback;
        if (rechargeView != null) {
            rechargeView.setListener(callback);
        }
    }

    /**
     * Opens the recharge grades above the tapped view; the chosen grade goes to the recharge
     * panel.
     */
    public void onGradeClicked(View target) {
        // The popup and its selection listener are built once; a grade picked while no recharge
        // view exists is dropped.
        if (gradePopup == null) {
            gradePopup = new RoomRechargeGradePopup(getContext());
            gradePopup.setListener(new RoomRechargeGradePopup.OnRechargeGradeSelectListener() {
                @Override
                public void onRechargeGradeSelected(Recharge recharge) {
                    if (rechargeView != null) {
                        rechargeView.setRecharge(recharge);
                    }
                }
            });
        }
        if (rechargeView != null) {
            // Preselects the grade the recharge view currently holds, so the popup opens on it.
            gradePopup.selectRecharge(rechargeView.getRecharge());
        }
        gradePopup.showAsDropDown(target);
    }

    public void setListener(RedPacketListener listener) {
        this.listener = listener;
    }
}
