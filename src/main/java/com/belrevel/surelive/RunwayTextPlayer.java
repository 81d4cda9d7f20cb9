/*
 * Shows queued text messages one at a time as a scrolling banner over the activity content. For
 * each message it downloads an animated WebP background and inflates layout_play_text. It puts a
 * white single-line text view inside the rl_gun layout, then slides and fades the banner in while
 * the text scrolls across. When the scroll ends, the banner is removed and the next queued text is
 * shown, or running is cleared; enqueue and that end callback share the queue and the flag.
 * Clicking a banner passes its text to the optional listener.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrevel.surelive.app.widget.SingleLinesTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯
 */
public class RunwayTextPlayer
{
    /**
     * The banner currently on screen; each showText replaces it, and it is removed when its scroll
     * ends.
     */
    private View runwayView;
    private Activity activity;
    private ViewGroup container;

    private List<String> queue = new ArrayList<>();
    private boolean running = false;
    /**
     * Shared by every banner: ease-in-out for the entrance, linear for the scroll.
     */
    private Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator linearInterpolator = new LinearInterpolator();

    public RunwayTextPlayer(Activity activity)
    {
        this.activity = activity;
        container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void enqueue(String item)
    {
        queue.add(item);
        // Starts a chain only when this text made the queue non-empty and nothing is showing;
        // otherwise the current banner's end callback picks the text up.
        if (queue.size() == 1 && !running)
        {
            running = true;
            String text = pollNext();
            showText(text);
        }
    }

    /**
     * 横向移动动画
     */
    private AnimatorSet createEnterAnimator(View view)
    {
        // The whole entrance lasts 500 ms. X settles from 25 dp to 20 dp, and alpha's five evenly
        // spaced keyframes reach full opacity after the first 125 ms (one quarter), then hold. Y
        // stays at 0.
        ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
               new float[]{DensityUtils.dp2px(25F), DensityUtils.dp2px(20F)});
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{0F, 0F, 0F});
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0F, 1F, 1F, 1F, 1F});
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(accelerateInterpolator);
        animatorSet.playTogether(translateXAnim, alphaAnim, translateYAnim);
        animatorSet.setTarget(view);
        return animatorSet;
    }

    /**
     * The background is requested again for every text; text is final so the end and click
     * callbacks use this banner's own text.
     */
    private void showText(final String text)
    {
        (WebpStreamLoader.downloadStreamAsync(ImageUrls.getWebpUrlWithVersion("server_runway", 2)))
                .map(new Function<InputStream, WebpSequenceDrawable>(){
                    @Override
                    public WebpSequenceDrawable apply(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception
                    {
                        return (decodeDrawable(inputStream));
                    }

                    public WebpSequenceDrawable decodeDrawable(InputStream inputStream) throws Exception
                {
                    FrameSequence frameSequence = FrameSequence.decodeStream(inputStream);
                    WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                    // Loop count -1 instead of the single pass used for cars and gifts; no finish
                    // listener is set here, so the scroll animator alone decides when the banner
                    // goes.
                    drawable.setLoopCount(-1);
                    drawable.setLoopBehavior(1);
                    return drawable;
                }
                }).subscribeOn(Schedulers.io())   //指定IO线程
                .observeOn(AndroidSchedulers.mainThread())  //指定处理接口回调的线程
                .subscribe(new BaseObserver<WebpSequenceDrawable>()
                {

                    public void onResult(@android.support.annotation.NonNull WebpSequenceDrawable webpSequenceDrawable)
                    {
                        showDrawable(webpSequenceDrawable);

                    }

                    public void showDrawable(WebpSequenceDrawable webpSequenceDrawable)
                    {
                        try
                        {
                            // Inflated without a parent, so it gets explicit FrameLayout params:
                            // content width and a height of 200 dp.
                            runwayView = View.inflate(activity, R.layout.layout_play_text, null);
                            ImageView imageView = (ImageView) runwayView.findViewById(R.id.iv_image);
                            // Built in code and centred in rl_gun at full width, so the scroll
                            // moves it across the background image.
                            final SingleLinesTextView tv_text = new SingleLinesTextView(activity);
                            tv_text.setTextColor(Color.WHITE);
                            tv_text.setSingleLine(true);
                            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            RelativeLayout giftGunLayout = (RelativeLayout) runwayView.findViewById(R.id.rl_gun);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            runwayView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(200F)));
                            tv_text.setLayoutParams(params);
                            imageView.setImageDrawable(webpSequenceDrawable);
                            tv_text.setText(text);
                            giftGunLayout.addView(tv_text);
                            container.addView(runwayView);
                            // The 500 ms entrance runs on the banner while the 7.5-second scroll
                            // runs on the text at the same time.
                            createEnterAnimator(runwayView).start();
                            AnimatorSet set = createScrollAnimator(tv_text);
                            set.addListener(new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd(Animator animation)
                                {
                                    // Polls the next text before removing the banner; a null poll
                                    // clears running so a later enqueue restarts the chain.
                                    if(runwayView!=null){
                                        String text = pollNext();
                                        container.removeView(runwayView);
                                        if (text != null)
                                        {
                                            showText(text);
                                        }
                                        else
                                        {
                                            running = false;
                                        }
                                    }
                                }
                            });
                            set.start();

                            giftGunLayout.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // The listener is read at click time, so one set after the
                                    // banner appears still receives the click.
                                    if (listener != null)
                                    {
                                        listener.onRunwayClicked(text);
                                    }
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Removes and returns the oldest text, or null when the queue is empty.
     */
    private synchronized String pollNext()
    {
        String funElement = null;
        if (queue.size() != 0)
        {
            funElement = queue.get(0);
            queue.remove(0);
        }
        return funElement;
    }

    private AnimatorSet createScrollAnimator(View view)
    {
        // The text starts 180 dp right of its laid-out spot, passes that spot halfway through the
        // in phase and ends 180 dp left. The out phase then moves it from -180 dp to -360 dp in
        // 2500 ms. Both phases cover 72 dp per second (360 dp in 5 s, 180 dp in 2.5 s), so with
        // linear timing the motion reads as one steady scroll.
        ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{DensityUtils.dp2px(180F), 0, -DensityUtils.dp2px(180F)});
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{0F, 0F, 0F});
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{1F, 1F, 1F});

        ObjectAnimator translateXAnimOut = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{-DensityUtils.dp2px(180F), -DensityUtils.dp2px(360F)});
        translateXAnimOut.setDuration(2500);
        //        挤进去，滚的时间长，挤出去滚的时间短
        //从右进入从左出去
        AnimatorSet in = new AnimatorSet();
        // The set's duration overrides its children's, so each of translateXAnim's two keyframe
        // segments lasts 2500 ms.
        in.setDuration(5000);
        in.playTogether(translateXAnim, alphaAnim, translateYAnim);
        in.setTarget(view);
        AnimatorSet set = new AnimatorSet();
        // playSequentially runs the out phase after the in phase, so the end listener fires about
        // 7500 ms after start.
        set.playSequentially(in, translateXAnimOut);
        set.setInterpolator(linearInterpolator);
        return set;
    }

    private RunwayClickListener listener;

    public void setListener(RunwayClickListener listener)
    {
        this.listener = listener;
    }

    public interface RunwayClickListener
    {
        void onRunwayClicked(String text);
    }
}
