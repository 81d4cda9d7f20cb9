/*
 * Implements the Tencent SDK's UI listener for QQ shares.
 */
package com.belrevel.surelive;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import org.greenrobot.eventbus.EventBus;

/**
 * Receives the result of a QQ share handed back through onActivityResult. Only a completed share
 * is shown, with a toast and a SHARE_SUC_EVENT post.
 */
public class TencentUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
        ToastUtil.showToastAsync("分享成功");
        // A plain post on the default EventBus, so only subscribers registered at that moment
        // receive the success event.
        EventBus.getDefault().post(new EventMessage("SHARE_SUC_EVENT"));
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
