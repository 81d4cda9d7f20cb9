/*
 * Shows simple message dialogs and manages one app-wide loading dialog and one tip dialog held in
 * static fields. showLoading and showTip each cancel a still-visible previous instance before
 * creating a new one, so at most one of each is tracked at a time. showLoading records the context
 * that hideLoading later checks, so hideLoading depends on a prior showLoading. The message
 * dialogs are not tracked and are dismissed by the user.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.belrevel.common_base.R;

public class DialogUtil {
    /**
     * Context of the most recent showLoading call, kept only so hideLoading can check whether it
     * is still alive.
     */
    private static Context context;
    private static LoadingDialog loadingDialog;
    private static LoadingDialog tipDialog;

    /**
     * Does nothing for a null context or a finishing activity, since showing a dialog on one would
     * fail; an empty message keeps the dialog's default content.
     */
    public static void showMessageDialog(Context context, String message) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        CommonDialog commonDialog = new CommonDialog(context, R.style.myDialogTheme);
        if (!TextUtils.isEmpty(message)) {
            commonDialog.setContent(message);
        }
        commonDialog.setConfirmText("确定");
        commonDialog.show();
    }

    public static void showLevelDialog(Context context, SpannableString spannableString) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        CommonDialog commonDialog = new CommonDialog(context, R.style.myDialogTheme);
        commonDialog.setTitle("等级说明");
        if (!TextUtils.isEmpty(spannableString)) {
            commonDialog.setContent(spannableString);
        }
        commonDialog.setConfirmText("我知道了");
        commonDialog.setContentGravity(3);
        commonDialog.setConfirmTextColor(context.getResources().getColor(R.color.color_black_333333));
        commonDialog.show();
    }

    /**
     * Cancels any visible previous loading dialog before the finishing check, so a call from a
     * finishing activity still hides the old one without showing a new one.
     */
    public static void showLoading(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        DialogUtil.context = context;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }

    /**
     * Ignored when no loading dialog is currently showing.
     */
    public static void updateLoading(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        }
    }

    /**
     * Skips dismissal when the context saved by showLoading is reported dead, avoiding a dismiss
     * on a window that is already gone.
     */
    public static void hideLoading() {
        if (ActivityGuard.isActivityDead(context)) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void showTip(Context context, String message) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
            tipDialog = null;
        }
        tipDialog = new LoadingDialog(context);
        tipDialog.setMessage(message);
        tipDialog.show();
    }

    /**
     * Clears the reference after cancelling so a later showTip starts fresh.
     */
    public static void hideTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
