/*
 * Celebrates a wealth-level upgrade with a rotating light image, paper pieces falling from the top
 * and stars popping inside the content area, and shows either the rewards unlocked at that level
 * or the level's large icon. show starts two Handler loops, paperHandler and starHandler, each of
 * which emits particles and then posts itself again after a random delay of up to 400 ms until the
 * shared dismissed flag is set. initData fetches the level table, picks the entry whose level
 * equals the one passed in and lets showLevel set the text, images and confirm action. dismiss and
 * cancel both set dismissed and clear pending messages on both handlers to end the loops.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.ui.activity.PersonalityDressActivity;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Rich-level upgrade celebration dialog with falling paper/star animations.
 */
public class UpgradeDialog extends BaseDialog {

    /**
     * One of these drawables is picked at random for each paper piece.
     */
    private static final int[] PAPER_RES_IDS = new int[]{
            R.mipmap.icon_paper_a,
            R.mipmap.icon_paper_b,
            R.mipmap.icon_paper_c,
            R.mipmap.icon_paper_d,
            R.mipmap.icon_paper_e
    };
    private final int starResId = R.mipmap.ic_star;
    /**
     * Set in show before the first paper message is posted; playEnterAnimation uses it as the
     * bound of Random.nextInt, which needs a positive value.
     */
    private int screenWidth;
    private TextView upgradeInfo;
    private ImageView lightView;
    private ImageView levelImage;
    private Banner banner;
    private Button confirmButton;
    private ImageView closeView;
    private FrameLayout paperContainer;
    private FrameLayout starContainer;
    private View rootView;
    /**
     * The level number passed in, used to find the matching RichLv and to look up its icons.
     */
    private int level;
    /**
     * Checked by both handlers before posting the next message, so a message already being handled
     * does not post again after dismissal.
     */
    private boolean dismissed = false;
    private Handler paperHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            playEnterAnimation();
            if (!dismissed) {
                // The delay is a random double in 0 to 1 times 400, cast down, so each next piece
                // comes 0 to 399 ms later.
                paperHandler.sendEmptyMessageDelayed(0, (long) (new Random().nextDouble() * 400));
            }
            return false;
        }
    });
    private Handler starHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Three stars are thrown per message, each at its own random spot.
            throwStar();
            throwStar();
            throwStar();
            if (!dismissed) {
                starHandler.sendEmptyMessageDelayed(0, (long) (new Random().nextDouble() * 400));
            }
            return false;
        }
    });

    public UpgradeDialog(Context context, int level) {
        super(context);
        this.level = level;
    }

    private void playEnterAnimation() {
        // Picks a random x in 0 to screenWidth minus 1 at which the piece starts, at y 0, the top
        // of the paper container.
        int width = new Random().nextInt(screenWidth);

        int resId = PAPER_RES_IDS[new Random().nextInt(PAPER_RES_IDS.length)];
        Drawable paperDrawable = context.getResources().getDrawable(resId);

        ParticleAnimator animator = new ParticleAnimator(paperContainer, 1, paperDrawable, 4000);
        animator.setScaleRange(0.3f, 1.1f);
        // The angle range 45 to 135 is passed together with the speed range, and the piece fades
        // out over its last 500 ms of a 4000 ms life.
        animator.setSpeedModuleAndAngleRange(0.1f, 0.25f, 45, 135);
        animator.setRotationSpeedRange(0f, 360f);
        animator.setFadeOut(500, new LinearInterpolator());
        animator.emit(width, 0, 1, 1000);
    }

    private void throwStar() {
        // Before layout the container can measure 0, and Random.nextInt throws on a bound of 0, so
        // no star is thrown until it has a size.
        if (starContainer.getWidth() <= 0 || starContainer.getHeight() <= 0) return;

        int rawX = new Random().nextInt(starContainer.getWidth());
        int rawY = new Random().nextInt(starContainer.getHeight());

        // A point in the left half is moved 100 px right and one in the right half 100 px left,
        // plus the container's x offset; with width 600 and x 0, a raw 120 becomes 220 and a raw
        // 450 becomes 350.
        rawX += rawX < starContainer.getWidth() / 2
                ? (int) starContainer.getX() + 100
                : (int) starContainer.getX() - 100;
        // The same pull toward the middle is applied vertically with 50 px, using the container's
        // y offset.
        rawY += rawY < starContainer.getHeight() / 2
                ? (int) starContainer.getY() + 50
                : (int) starContainer.getY() - 50;

        Drawable starDrawable = context.getResources().getDrawable(starResId);
        ParticleAnimator animator = new ParticleAnimator(starContainer, 1, starDrawable, 500);
        animator.setScaleRange(0.3f, 1.4f);
        animator.setFadeOut(200, new LinearInterpolator());
        animator.emit(rawX, rawY, 1, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    protected void initViews() {
        paperContainer = findViewById(R.id.color_paper_bg);
        rootView = findViewById(R.id.root_view);
        starContainer = findViewById(R.id.fl_content);
        upgradeInfo = findViewById(R.id.tv_upgrade_info);
        lightView = findViewById(R.id.iv_light_bg);
        levelImage = findViewById(R.id.iv_lv);
        banner = findViewById(R.id.banner);
        confirmButton = findViewById(R.id.btn_sure);
        closeView = findViewById(R.id.iv_close);

        // The root view is handed to the base dialog as its animated view.
        setAnimatedView(rootView);

        GlideManager.loader(getContext(), lightView, ImageUrls.getPublicPngUrl("bg_light.png"));
        // The window is made full screen so the falling paper can cover the whole display.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    @Override
    protected void initData() {
        StaticDataRepository.getRichLvs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        // The result is cast to a list of RichLv; only the first entry with an
                        // equal level is shown, and if none matches the text, images and confirm
                        // action are never set.
                        List<RichLv> levels2 = (List<RichLv>) o;
                        showMatchingLevel(levels2);
                    }

                    public void showMatchingLevel(List<RichLv> levels) {
                        for (RichLv lv : levels) {
                            if (lv.getLevel() == level) {
                                showLevel(lv);
                                break;
                            }
                        }
                    }
                });

        // The light image spins around its own center once every 7 seconds without end, starting
        // after a 10 ms offset.
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(7000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillAfter(true);
        rotateAnim.setStartOffset(10);
        lightView.setAnimation(rotateAnim);
    }

    /**
     * The parameter named level is a RichLv and hides the int field, so this.level is used
     * wherever the level number is meant.
     */
    private void showLevel(RichLv level) {
        String info = "亲爱的" + SelfPrefs.getNickName() + "，恭喜你的财富等级升级为";
        List<String> unlockedItems = new ArrayList<>();
        // A car or head frame URL is added only when its id is not empty and its show flag equals
        // indexOne; the current time in milliseconds is passed as the second argument of each URL
        // call.
        if (StringUtils.isNotEmpty(level.getCarId())
                && level.getShowCar() == AppConstants2.IndexConstants.indexOne) {
            unlockedItems.add(ImageUrls.getCarUrl(level.getCarId(), String.valueOf(System.currentTimeMillis())));
        }
        if (StringUtils.isNotEmpty(level.getHeadFrameId())
                && level.getShowHeadFrame() == AppConstants2.IndexConstants.indexOne) {
            unlockedItems.add(ImageUrls.getAvatarBoxUrl(level.getHeadFrameId(), String.valueOf(System.currentTimeMillis())));
        }

        // With at least one reward the banner and close button are shown instead of the big level
        // icon, and confirm opens PersonalityDressActivity.
        if (unlockedItems.size() != 0) {
            banner.setImageLoader(new BannerImageLoader());
            banner.setImages(unlockedItems);
            banner.isAutoPlay(false);
            banner.start();
            levelImage.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);

            // The image tag's src holds the value returned by getRichIcon, which the ImageGetter
            // below parses as an int drawable resource id.
            String tag = "  <img src='" + LevelIcons.getRichIcon(this.level) + "'>   ";
            tag += "，获得以上专属奖励";
            upgradeInfo.setText(Html.fromHtml(info + tag,
                    new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int resId = Integer.parseInt(source);
                            Drawable drawable = ResourcesCompat.getDrawable(
                                    context.getResources(), resId, null
                            );
                            // Each inline icon is drawn at a fixed 48 by 18 dp, whatever the
                            // drawable's own size.
                            drawable.setBounds(0, 0, DensityUtils.dp2px(48),
                                    DensityUtils.dp2px(18));
                            return drawable;
                        }
                    }, null));

            confirmButton.setText("去佩戴");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonalityDressActivity.class));
                    dismiss();
                }
            });
        } else {
            // Without rewards the big level icon is shown, the close button is hidden and confirm
            // only dismisses.
            int resId = LevelIcons.getBigRichIcon(this.level);
            levelImage.setImageResource(resId);
            banner.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            levelImage.setVisibility(View.VISIBLE);

            String desc = "，" + level.getLevelDesc();
            upgradeInfo.setText(info + level.getDesc() + desc);

            confirmButton.setText("确  定");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Skips showing while the hosting activity is finishing.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        super.show();
        // The screen width is read before the first paper message, which is posted with a 1 ms
        // delay; stars start 1000 ms after show.
        screenWidth = DensityUtils.getScreenWidth();
        paperHandler.sendEmptyMessageDelayed(0, 1);
        starHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void dismiss() {
        // Both handlers are cleared so no queued paper or star message runs after the dialog is
        // closed.
        super.dismiss();
        dismissed = true;
        if (starHandler != null) {
            starHandler.removeCallbacksAndMessages(null);
        }
        if (paperHandler != null) {
            paperHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void cancel() {
        // Repeats the dismiss cleanup for the cancel path.
        super.cancel();
        dismissed = true;
        if (starHandler != null) {
            starHandler.removeCallbacksAndMessages(null);
        }
        if (paperHandler != null) {
            paperHandler.removeCallbacksAndMessages(null);
        }
    }
}
