/*
 * Shows a short-lived card saying that two users got or upgraded a hat. The card has two circular
 * avatars, the same hat image twice and two HTML-formatted text lines. The constructor inflates
 * the card and places it. bindUpgradeData fills it, and show adds it to the given RelativeLayout,
 * keeps it visible for 2000 ms, fades it over 500 ms, then removes it and drops rootView. After
 * that an instance cannot be shown again, because show returns at once.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

/**
 * <pre>
 * desc   : 抢帽子升级提示
 * </pre>
 */

public class GrabHatUpgradeView {

    private Context context;
    private ImageView avatarView1, avatarView2;
    private ImageView grabView1, grabView2;
    private TextView descText, actionText;
    private View rootView;
    private RelativeLayout parentLayout;
    /**
     * Sized 239 x 156 dp, converted to pixels when the field is initialised, before the
     * constructor body runs; initViews then adds the 35 dp top margin and horizontal centring.
     */
    private RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            DensityUtils.dp2px(239), DensityUtils.dp2px(156));
    /**
     * Stops show from adding rootView to parentLayout a second time while it is still visible or
     * fading.
     */
    private boolean isShowing = false;

    public GrabHatUpgradeView(Context context, RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
        this.context = context;
        initViews();
    }

    /**
     * Nothing changes if either user is null. hatConfig must be non-null, and descText and
     * actionText are not null-checked, so this also fails after the view has been shown and
     * released.
     */
    public void bindUpgradeData(UserBaseVo userBaseVo1, UserBaseVo userBaseVo2, GrabHatConfig hatConfig, int actionType, boolean isBuff) {
        if (userBaseVo1 == null || userBaseVo2 == null) return;

        if (avatarView1 != null)
            ImageUrls.loadCircleLogo(context, avatarView1, userBaseVo1);
        if (avatarView2 != null)
            ImageUrls.loadCircleLogo(context, avatarView2, userBaseVo2);

        // isBuff picks the buff hat id over the normal one; the one URL is loaded into both hat
        // image views.
        String hatUrl = ImageUrls.getHatUrl(isBuff ? hatConfig.getBuffHatId() : hatConfig.getHatId(), 3);
        if (grabView1 != null)
            GlideManager.loaderWebp(context, hatUrl, grabView1);
        if (grabView2 != null)
            GlideManager.loaderWebp(context, hatUrl, grabView2);

        String des = "恭喜 <font color=#FF6695>" + StringUtils.escape(userBaseVo1.getNickName()) + "</font> 和 <font color=#FF6695>" + StringUtils.escape(userBaseVo2.getNickName());
        descText.setText(Html.fromHtml(des));

        // actionType 0 gives "抢到了" followed by the hat name; every other value gives "升级为", so a
        // name "X" with actionType 1 yields "升级为X".
        String action = (actionType == 0 ? "抢到了" : "升级为") + hatConfig.getName();
        actionText.setText(Html.fromHtml(action));
    }

    private void initViews() {
        // Inflated with no parent, so the layout root's own layout attributes are not applied; the
        // explicit layoutParams set below decide size and placement.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_grab_upgrade, null);
        avatarView1 = rootView.findViewById(R.id.iv_avatar1);
        avatarView2 = rootView.findViewById(R.id.iv_avatar2);
        grabView1 = rootView.findViewById(R.id.iv_grab1);
        grabView2 = rootView.findViewById(R.id.iv_grab2);
        descText = rootView.findViewById(R.id.tv_des);
        actionText = rootView.findViewById(R.id.tv_des1);
        layoutParams.topMargin = DensityUtils.dp2px(35);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.setLayoutParams(layoutParams);

    }

    public void show() {
        // rootView is null once an earlier fade has finished, so this also blocks reuse of a spent
        // instance.
        if (rootView == null || isShowing) return;
        isShowing = true;
        parentLayout.addView(rootView);
        parentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(500);
                rootView.startAnimation(animation);
                animation.setAnimationListener(new SimpleAnimationListener(){
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        parentLayout.removeView(rootView);
                        isShowing = false;
                        rootView = null;
                    }
                });
            }
        }, 2000);
    }

}
