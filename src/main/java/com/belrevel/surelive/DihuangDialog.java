/*
 * Shows a top-anchored overlay that lets touches pass through to the window beneath, then plays a
 * two-part animated WebP effect. On each show it downloads both WebP streams in parallel and
 * decodes them before switching to the main thread. It plays the first animation once and swaps in
 * the second, looping one when the first finishes. The user's avatar appears 500 ms after the
 * first animation starts. Callers set userInfo and the callback before show(); when the first
 * animation finishes, the callback receives the same userInfo.
 */
package com.belrevel.surelive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DihuangDialog extends BaseDialog {
    /**
     * Read by the delayed avatar load and handed to the callback, so it must be set before show(),
     * since the avatar load dereferences it.
     */
    private RoomInfo userInfo;
    private OnAnimationFinishedListener callback;
    private Interpolator interpolator = new LinearInterpolator();
    private ImageView avatarView;
    private ImageView dihuangView;
    private ImageView circleView;

    public DihuangDialog(Context context) {
        super(context);
    }

    public void setUserInfo(RoomInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        dihuangView = findViewById(R.id.iv_dihuang);
        circleView = findViewById(R.id.iv_dihuang1);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Plain assignment, not OR: any flags the window already had are replaced by these two, so
        // the overlay takes no focus and every touch reaches the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.dimAmount = 0.1f;
        params.gravity = Gravity.TOP;
        getWindow().setAttributes(params);

        setCancelableOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing activity's window fails, so both the dialog and the
        // animation download are skipped in that case.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.show();
        // Runs after super.show() so the views found in initViews exist; every show starts a new
        // download of both animations.
        loadAndPlayAnimations();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the avatar so that a later show does not display the previous avatar before the
        // 500 ms delay makes it visible again.
        avatarView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_dihuang;
    }

    @Override
    protected void initData() {
    }

    // 创建播放水平一条线的动画
    private AnimatorSet createTranslateAnimator(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = view.getMeasuredWidth();

        /**属性动画设置*/
        /**移动*/
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, DensityUtils.getScreenWidth(), -w);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, 0);
        /**透明度*/
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f);
        /**无限循环*/
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(20 * 1000);
        animatorSet.playTogether(translationX, alpha, translationY);
        animatorSet.setTarget(view);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animatorSet);
        set.setInterpolator(interpolator);
        return set;
    }

    private void playEnterAnimation() {
        // A linear interpolator keeps the rotation at constant speed rather than easing in and
        // out.
        Animation rotateAnim1 = AnimationUtils.loadAnimation(context, R.anim.img_rotate_animation1);
        rotateAnim1.setInterpolator(new LinearInterpolator());
        circleView.startAnimation(rotateAnim1);
    }

    private void loadAndPlayAnimations() {
        WebpStreamLoader streamLoader = new WebpStreamLoader();
        // zip pairs the two streams and calls apply only once both have arrived; if either load
        // fails, no animation is shown.
        Observable.zip(streamLoader.loadStreamAsync(ImageUrls.getWebpUrlWithVersion("dihuang_webp1", 2)),
                streamLoader.loadStreamAsync(ImageUrls.getWebpUrlWithVersion("dihuang_webp2", 2)),
                new BiFunction<InputStream, InputStream, List<WebpSequenceDrawable>>() {
                    @Override
                    public List<WebpSequenceDrawable> apply(InputStream in1, InputStream in2) throws Exception {
                        // This runs upstream of observeOn(mainThread), so the frame decoding stays
                        // off the main thread unless a source itself emits there.
                        FrameSequence fs1 = FrameSequence.decodeStream(in1);
                        WebpSequenceDrawable drawable1 = new WebpSequenceDrawable(fs1);
                        // A loop count of 1 makes the intro end, which is what fires the
                        // OnFinishedListener set in showAnimations.
                        drawable1.setLoopCount(1);
                        drawable1.setLoopBehavior(1);

                        FrameSequence fs2 = FrameSequence.decodeStream(in2);
                        WebpSequenceDrawable drawable2 = new WebpSequenceDrawable(fs2);
                        // A count of -1 keeps the second animation repeating until the dialog goes
                        // away.
                        drawable2.setLoopCount(-1);
                        drawable2.setLoopBehavior(1);

                        // The order matters: showAnimations treats index 0 as the one-shot intro
                        // and index 1 as the looping animation.
                        List<WebpSequenceDrawable> drawables = new ArrayList<>();
                        drawables.add(drawable1);
                        drawables.add(drawable2);
                        return drawables;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<WebpSequenceDrawable>>() {
                    @Override
                    public void onResult(List<WebpSequenceDrawable> list) {
                        showAnimations(list);
                    }

                    public void showAnimations(final List<WebpSequenceDrawable> drawables) {
                        dihuangView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The intro drawable is shown first; the looping one is only set from its
                        // finish listener.
                        dihuangView.setImageDrawable(drawables.get(0));

                        // Posted on avatarView, so the avatar shows up 500 ms after the intro
                        // starts; default_head_icon is the placeholder while the image loads.
                        avatarView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                avatarView.setVisibility(View.VISIBLE);
                                GlideManager.loader(context, avatarView, userInfo.getPassword(), R.mipmap.default_head_icon);
                            }
                        }, 500);

                        // When the intro ends, this swaps in the loop, starts loading the circle
                        // image, starts its rotation, and then notifies the callback, in that
                        // order.
                        drawables.get(0).setOnFinishedListener(new WebpSequenceDrawable.OnFinishedListener() {
                            @Override
                            public void onFinished(WebpSequenceDrawable who) {
                                dihuangView.setImageDrawable(drawables.get(1));
                                GlideManager.loader(context, circleView, ImageUrls.getPublicPngUrl("bg_dihuang_circles.png"));
                                // The rotation starts right away, even though the circle image may
                                // still be loading.
                                playEnterAnimation();
                                if (callback != null) {
                                    callback.onAnimationFinished(userInfo);
                                }
                            }
                        });
                    }
                });
    }

    private void loadGiftTips(RoomInfo info) {

        List<GiftListEntity> gifts = new ArrayList<>();
        String[] names = new String[]{"", ""};
        Observable.zip(StaticDataRepository.getCuteNumberManagers(), StaticDataRepository.getGiftListEntityMap(), new BiFunction<List<CuteNumberManager>, Map<String, GiftListEntity>, Object>() {
            @Override
            public Object apply(List<CuteNumberManager> cuteNumberManagers, Map<String, GiftListEntity> stringGiftListEntityMap) throws Exception {
                String include = info.getGiftList().getInclude();
                if (StringUtils.isNotEmpty(include)) {
                    String[] giftIds = include.split(",");
                    if (giftIds.length > 0) {
                        for (String giftId : giftIds) {
                            gifts.add(stringGiftListEntityMap.get(giftId));
                        }
                    }
                }

                if (cuteNumberManagers != null) {
                    for (int i = 0; i < cuteNumberManagers.size(); i++) {
                        if (info.getHeadline().equals(cuteNumberManagers.get(i).getSociatynumber())) {
                            names[0] = cuteNumberManagers.get(i).getCutenumber();
                        }
                        if (info.getRoomId().equals(cuteNumberManagers.get(i).getSociatynumber())) {
                            names[1] = cuteNumberManagers.get(i).getCutenumber();
                        }
                    }
                }
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onResult(Object returnData) {
                if (returnData == null || gifts.size() == 0) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return;
                }
                new StringBuilder();
            }
        });
    }

    @Override
    protected void bindListeners() {

    }

    public void setCallback(OnAnimationFinishedListener callback) {
        this.callback = callback;
    }

    public interface OnAnimationFinishedListener {
        void onAnimationFinished(RoomInfo userInfo);
    }
}
