/*
 * Shows a full-width banner at the top of the screen that suggests another user's blind-date room.
 * It closes on a tap, on the delete icon or after a five-second countdown. The countdown starts in
 * the constructor, so the five seconds run from construction rather than from show(). The
 * countdown's Disposable is kept in timer and disposed by dismiss. bindSuggest fills the views and
 * records roomId, which a tap on the banner posts as a SWITCH_TO_OTHER_ROOM EventBus message.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

/**
 * 相亲推荐弹窗，倒计时结束后自动关闭
 */

public class BlindDateSuggestDialog extends BaseCenterDialog {
    private ImageView avatarView;
    private TextView nameView;
    private ImageView sexView;
    private TextView ageView;
    private TextView positionView;
    private Disposable timer;
    private String roomId;

    public BlindDateSuggestDialog(@NonNull Context context) {
        super(context, R.style.web_dialog);
        // initViews reads contentView at once, so the super constructor must already have inflated
        // it.
        initViews();
    }

    private void initViews() {
        LinearLayout suggestLayout = contentView.findViewById(R.id.ll_suggest);
        avatarView = contentView.findViewById(R.id.iv_avatar);
        nameView = contentView.findViewById(R.id.tv_name);
        sexView = contentView.findViewById(R.id.iv_sex);
        ageView = contentView.findViewById(R.id.tv_age);
        positionView = contentView.findViewById(R.id.tv_position);
        ImageView deleteView = contentView.findViewById(R.id.iv_delete);

        suggestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first in every case; without a roomId (bindSuggest not called, or it
                // returned early) the tap only closes the banner.
                dismiss();
                if (StringUtils.isEmpty(roomId)) {
                    return;
                }
                EventBus.getDefault().post(new EventMessage("SWITCH_TO_OTHER_ROOM", roomId));
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        startCountdown();
    }

    private void startCountdown() {
        RxTimer.countdown(5L, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object data) {
                        onCountdown((Long) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        timer = d;
                    }

                    public void onCountdown(Long time) {
                        // Dismisses once the emitted value reaches 0; earlier ticks do nothing.
                        if (time == 0) {
                            dismiss();
                        }
                    }
                });
    }

    private void cancelTimer() {
        // The guard makes repeated dismiss calls, including the one the countdown itself triggers,
        // dispose at most once.
        if (timer!= null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    public void bindSuggest(RoomProto2.SuggestInfo data) {
        UserProto.UserInfo2 anchorData = data.getBase();
        // Returning here leaves roomId and every view as they were.
        if (anchorData == null) {
            return;
        }
        roomId = data.getRoomId();
        GlideManager.loaderCircle(context, avatarView, ImageUrls.getLogoUrl(anchorData));
        String customAlias = StringUtils.nullToEmpty(anchorData.getNickName());
        // Names over six characters are cut to six plus "..."; a nine-character name shows its
        // first six followed by "...", while a six-character name is shown whole.
        String tip = customAlias.length() > 6 ? customAlias.substring(0, 6) + "..." : customAlias;
        nameView.setText(MessageFormat.format("{0}正在相亲，", tip));
        int sex = anchorData.getSex();
        // Any sex value other than 1 gets the women icon.
        sexView.setBackgroundResource(sex == 1 ? R.mipmap.icon_gift_tip_sex_man : R.mipmap.icon_gift_tip_sex_women);
        ageView.setText(String.valueOf(anchorData.getAge()));
        String cityName = anchorData.getPosition();
        // An empty position falls back to the unknown-city text.
        String position = StringUtils.isEmpty(cityName) ? "未知城市" : cityName;
        positionView.setText(position);
    }

    @Override
    protected void setWindowParams(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void setWindowAnimation(Window window) {
        window.setWindowAnimations(R.style.Dialog_Top_StyleAnim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, so every close path (banner tap, delete icon or timeout) stops
        // the countdown.
        cancelTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_blind_date_suggest;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
