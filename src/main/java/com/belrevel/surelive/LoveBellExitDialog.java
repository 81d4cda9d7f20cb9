/*
 * Confirms leaving the love-bell feature with a centered 280dp dialog whose message ends in a
 * heart icon. Its cancel and confirm buttons close the dialog and then report the choice to an
 * optional ExitCallback. Views are wired in the constructor, so contentView and context from the
 * base class must already be set when super returns.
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
 * 心动铃铛退出弹窗
 */
public class LoveBellExitDialog extends BaseCenterDialog {


    /**
     * Optional; when null, both buttons only close the dialog.
     */
    private ExitCallback exitCallback;

    public LoveBellExitDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        TextView contentText = contentView.findViewById(R.id.tv_content);
        TextView cancelText = contentView.findViewById(R.id.tv_cancel);
        TextView confirmText = contentView.findViewById(R.id.tv_confirm);
        //文本最后四个字符替换为爱心图标
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_love_bell_love);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.txt_love_bell_exit));
        // The span covers the range [length-4, length), so for a 20-character string the
        // characters at indexes 16 to 19 are drawn as the bitmap; the string resource therefore
        // needs at least four characters.
        spannableString.setSpan(imageSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first, so the callback runs after this dialog has
                // started closing.
                cancel();
                if (exitCallback != null) {
                    exitCallback.onCancel();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (exitCallback != null) {
                    exitCallback.onConfirm();
                }
            }
        });
    }

    @Override
    protected void setWindowParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 280dp converted to pixels for the current screen; height follows the content.
        params.width = AutoSizeUtils.dp2px(context, 280);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setExitCallback(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_love_bell_exit;
    }

    public interface ExitCallback {
        void onCancel();

        void onConfirm();
    }
}
