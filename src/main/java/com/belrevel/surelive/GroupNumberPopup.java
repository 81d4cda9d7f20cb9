/*
 * Popup that offers a fixed set of quantity choices, each a TextView from pop_select_group_num,
 * and reports the tapped one to a listener. initView inflates the layout, sizes the window to 95
 * dp wide and to its content's height, and registers the popup itself as the click handler for all
 * seven choices. onClick passes on the choice's displayed text, so the value sent is whatever the
 * layout shows, not something derived from the view id.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GroupNumberPopup extends PopupWindow implements View.OnClickListener {
    public GroupNumberPopup(Context context){
        initView(context);
    }
    private void initView(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.pop_select_group_num,null);
        tv1314 = (TextView)view.findViewById( R.id.tv_1314 );
        tv520 = (TextView)view.findViewById( R.id. tv_520);
        tv188 = (TextView) view.findViewById( R.id. tv_188);
        tv99 = (TextView) view.findViewById( R.id. tv_99);
        tv66 = (TextView) view.findViewById( R.id. tv_66);
        tv10 = (TextView) view.findViewById( R.id. tv_10);
        tv1 = (TextView) view.findViewById( R.id. tv_1);
        setHeight( ViewGroup.LayoutParams. WRAP_CONTENT);
        // DensityUtils.dp2px converts 95 dp to pixels for this device.
        setWidth( DensityUtils.dp2px(95.0F));
        setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        setFocusable( true);
        setTouchable( true);
        setContentView(view);
        //设置可以获取集点
        this.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        this.setOutsideTouchable(true);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(new ColorDrawable());
        //获取焦点
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 刷新状态
        this.update();

        // Every choice shares one handler, and onClick tells them apart by view id.
        tv1.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv66.setOnClickListener(this);
        tv99.setOnClickListener(this);
        tv188.setOnClickListener(this);
        tv520.setOnClickListener(this);
        tv1314.setOnClickListener(this);

    }
    private TextView tv1314,tv520,tv188,tv99,tv66,tv10,tv1;
    @Override
    public void onClick(View view) {
        // Falls back to "1" if the clicked view matches none of the ids.
        String number = "1";
        switch (view.getId()){
            case R.id.tv_1:
                number = tv1.getText().toString();
                break;
            case R.id.tv_10:
                number = tv10.getText().toString();
                break;
            case R.id.tv_1314:
                number = tv1314.getText().toString();
                break;
            case R.id.tv_188:
                number = tv188.getText().toString();
                break;
            case R.id.tv_520:
                number = tv520.getText().toString();
                break;
            case R.id.tv_66:
                number = tv66.getText().toString();
                break;
            case R.id.tv_99:
                number = tv99.getText().toString();
                break;
        }

        // With no listener set, a tap does nothing.
        if (listener != null){
            listener.onNumberSelected(number);
        }
    }
    public interface OnNumberSelectedListener{
        void onNumberSelected(String number);
    }
    /**
     * Public, so it can be set directly as well as through setListener.
     */
    public OnNumberSelectedListener listener;

    public void setListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }
}
