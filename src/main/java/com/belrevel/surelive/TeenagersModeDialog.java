/*
 * A centered dialog that offers to switch to teenager mode. On construction it wires both buttons
 * and loads a background image through Glide with only its top corners rounded by 12 dp. Both
 * buttons cancel the dialog; the enter button also calls TeenagersModeListener.onEnterModel
 * afterward, if a listener was set. The layout comes from getLayoutId, and the contentView and
 * context fields it relies on come from BaseCenterDialog.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 进入青少年模式弹窗
 */

public class TeenagersModeDialog extends BaseCenterDialog implements View.OnClickListener {

    public TeenagersModeDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        TextView btnEnterModel = contentView.findViewById(R.id.tv_enter_teenagers_model);
        TextView btnNotEnter = contentView.findViewById(R.id.tv_i_got_it);
        ImageView backgroundView = contentView.findViewById(R.id.iv_pic);
        btnEnterModel.setOnClickListener(this);
        btnNotEnter.setOnClickListener(this);

        // The 12 dp radius is converted to pixels first, and only the top corners are rounded.
        RoundedCornersTransform topCornerTransform =
                new RoundedCornersTransform(context, dpToPx(context, 12), RoundedCornersTransform.CornerType.TOP);

        RequestOptions options = new RequestOptions().transform(topCornerTransform);

        Glide.with(context)
                .load(R.mipmap.bg_young)
                .apply(options)
                .into(backgroundView);
    }

    @Override
    protected int dpToPx(Context context, float dpVal)
    {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 12 dp at a
        // density of 2.625 gives 31.5, plus 0.5 is 32, and at a density of 3 it gives 36.5, which
        // truncates to 36.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.tv_i_got_it:
                cancel();
                break;
            case R.id.tv_enter_teenagers_model:
                // The dialog is cancelled before the listener runs, so onEnterModel is called with
                // the dialog already closing.
                cancel();
                if (listener!= null){
                    listener.onEnterModel();
                }
                break;
        }
    }

    private TeenagersModeListener listener;


    public void setOnEnterListener(TeenagersModeListener listener){
        this.listener = listener;
    }


    public interface TeenagersModeListener{
        void onEnterModel();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_enter_teenagers_model;
    }
}
