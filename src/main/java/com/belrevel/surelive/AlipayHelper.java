/*
 * A singleton that opens a certification in the Alipay app through a deep link and reports back
 * only when no app can handle it. As a PayChannel it posts a PayResultEvent with code 2 on every
 * pay call and does nothing with the order.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * Alipay: real-name certification through the Alipay app, and the Alipay pay channel. The Alipay
 * SDK is not part of this build, so an order cannot be paid here and always ends unpaid; a
 * certification is only ever confirmed by the server (certifyByBizNo).
 */
public class AlipayHelper implements PayChannel {

    private static AlipayHelper instance;
    /**
     * Only one listener is held at a time; a later setCallback replaces it, and null means no
     * report.
     */
    private CertifyCallback callback;

    public static synchronized AlipayHelper getInstance() {
        if (instance == null) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    public void setCallback(CertifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the certification of bizNo in the Alipay app; without the app the certification
     * fails at once.
     */
    public void startCertify(Activity activity, String bizNo, String appId, Map<String, String> extParams) {
        // appId and bizNo go in as query parameters, which the Uri builder encodes.
        Uri uri = Uri.parse("alipays://platformapi/startapp").buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("bizNo", bizNo)
                .build();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onCertifyResult(false, false, -1);
            }
        }
    }

    @Override
    public void pay(Activity activity, PayPresenter presenter, Object payInfo) {
        EventBus.getDefault().post(new PayResultEvent(2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
