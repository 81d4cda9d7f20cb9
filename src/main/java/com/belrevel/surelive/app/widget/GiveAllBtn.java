/*
 * A toggle button built from an inflated layout. A click flips the checked flag, repaints the
 * selected icon, background image and label color, and then tells the registered listener the new
 * state. setChecked changes the state from code and repaints without notifying the listener, and
 * isChecked reads the state back.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.surelive.R;

public class GiveAllBtn extends FrameLayout {

    private Context context;
    private ImageView selectedIcon;
    private ImageView posBgIcon;
    private TextView label;

    //选中状态
    private boolean checked = false;
    private OnBtnSwitchListener switchListener;

    public GiveAllBtn(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GiveAllBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // the click listener below covers the whole button.
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_give_all, this);
        selectedIcon = (ImageView) view.findViewById(R.id.iv_give_all_selected);
        posBgIcon = (ImageView) view.findViewById(R.id.iv_give_all_pos_bg);
        label = (TextView) view.findViewById(R.id.tv_give_all);
        // Runs once with the initial false state, so the icon, background and label start in the
        // unchecked look.
        updateCheckedState(checked);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 取反之
                checked = !checked;

                // The visuals are refreshed before the listener runs, so a listener that inspects
                // the button already sees the new look.
                updateCheckedState(checked);

                if (switchListener != null) {
                    switchListener.onSwitch(checked);
                }

            }
        });

    }

    /**
     * Checked shows the selected icon and uses the selected background and color resources.
     * Unchecked makes the icon INVISIBLE, which keeps its layout space, and uses the plain
     * resources.
     */
    private void updateCheckedState(boolean ch) {
        selectedIcon.setVisibility(ch ? View.VISIBLE : View.INVISIBLE);
        posBgIcon.setImageResource(ch ? R.mipmap.icon_gift_pos_selected_bg : R.mipmap.icon_gift_pos_bg);
        label.setTextColor(context.getResources().getColor(ch ? R.color.color_fefefe : R.color.color_1a1a1a));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnBtnSwitchListener(OnBtnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setChecked(boolean checked) {
        // Passing the current state does nothing, and unlike a click this path never calls the
        // listener.
        if (this.checked != checked) {
            this.checked = checked;
            updateCheckedState(this.checked);
        }
    }

    public interface OnBtnSwitchListener {

        void onSwitch(boolean checked);

    }

}
