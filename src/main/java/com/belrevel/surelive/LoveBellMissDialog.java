/*
 * Tells the user a love-bell was missed, using a centered 280dp dialog whose message ends in a
 * heart icon and whose single button just cancels it. Setup happens in the constructor and relies
 * on contentView and context from the base class being ready when super returns.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 心型铃铛错过弹窗
 */
public class LoveBellMissDialog extends BaseCenterDialog {
    public LoveBellMissDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        TextView contentText = contentView.findViewById(R.id.tv_content);
        TextView sureText = contentView.findViewById(R.id.tv_sure);
        //文本最后四个字符替换为爱心图标
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_love_bell_love);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        // Same replacement as the exit dialog: the last four characters, [length-4, length), are
        // drawn as the heart bitmap, so the resource string needs at least four characters.
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.txt_love_bell_miss_content));
        spannableString.setSpan(imageSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    protected void setWindowParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Converting 280dp to pixels keeps the width the same physical size across screens.
        params.width = AutoSizeUtils.dp2px(context, 280);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_love_bell_miss;
    }
}
