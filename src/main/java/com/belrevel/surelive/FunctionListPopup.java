/*
 * A drop-down popup menu 200 dp wide that shows a list of strings and reports what happens to a
 * MenuListener. Items go through setItems into a FunctionAdapter that feeds the ListView, and taps
 * on a row are forwarded as onItemSelected. Showing the popup reports a scale of 0.8 and
 * dismissing it reports 1, so the listener can shrink and restore whatever sits behind the menu. A
 * private animator can instead sweep the scale between 0.8 and 1.0 over 300 ms, switching
 * direction after each finished run.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class FunctionListPopup extends PopupWindow implements AdapterView.OnItemClickListener {


    private FunctionAdapter adapter;
    private AnimationFactory animator;
    private static final  long ANIMATION_DURATION = 300;
    private static final  float MIN_SCALE = 0.8f;
    private static final  float MAX_SCALE = 1.0f;
    private MenuListener listener;
    private float scale = 1.0f;
    /**
     * Flipped by the animation end listener, so consecutive animation runs go in opposite
     * directions.
     */
    private boolean reversed = false;


    public FunctionListPopup(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.contact_confirm_dialog, null);
        setContentView(rootView);
        // The width is converted from 200 dp to pixels for the current screen density, while the
        // height wraps the list content.
        setWidth(DensityUtil.dip2px(context, 200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.common_pop_style);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

           ListView lvFunction = rootView.findViewById(R.id.lv_function);
        adapter = new FunctionAdapter(context);
        lvFunction.setAdapter(adapter);
        animator = new AnimationFactory();

        // Any dismissal, whether from an outside touch or a call, reports a scale of 1 so the
        // listener can undo the 0.8 reported on show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null){
                    listener.onScaleChanged(1);
                }
            }
        });
        lvFunction.setOnItemClickListener(this);
    }

    /**
     * 设置列表数据
     *
     * @param items 列表项数据
     */
    public void setItems(List<String> items){
        adapter.setItems(items);
    }

    /**
     * 设置列表数据
     *
     * @param items 列表项数据
     */
    public void setItems(String[] items){
        adapter.setItems(items);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Delegates to the offset overload with zero offsets, then reports 0.8, which equals
        // MIN_SCALE.
        showAsDropDown(anchor, 0, 0);
        if (listener != null){
            listener.onScaleChanged(0.8f);
        }
    }


    private void startAnimation(){
        animator.setRange(MIN_SCALE, MAX_SCALE, ANIMATION_DURATION);
        animator.setUpdateListener(new AnimationFactory.UpdateListener() {
            @Override
            public void onValueUpdate(float value) {
                // With a range of 0.8 to 1.0, a non-reversed run turns value 0.8 into 1.0 and
                // value 1.0 into 0.8, so the scale shrinks. After the end listener flips reversed,
                // the next run passes value through and the scale grows back from 0.8 to 1.0.
                scale = reversed ? value : 1.8f - value;
               if (listener != null){
                    listener.onScaleChanged(scale);
                }
            }
        });

        animator.setEndListener(new AnimationFactory.EndListener() {
            @Override
            public void onAnimationFinished(Animator animator) {
                reversed = !reversed;
            }
        });
        animator.startAnimation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps reach the caller only through the listener; with no listener set they are
        // ignored.
        if (listener != null){
            listener.onItemSelected(view, position);
        }
    }


    public void setOnMenuListener(MenuListener listener){
        this.listener = listener;
    }

    /**
     * 提供以下回调方法:
     * <p>
     * onScaleChanged() 当弹窗在显示和隐藏时, 背景放大和缩小的回调动作
     * onItemSelected() 当点击了可选列表的某一项时的回调动作
     */
    public interface MenuListener {
        void onScaleChanged(float scale);
        void onItemSelected(View view, int position);
    }


}
