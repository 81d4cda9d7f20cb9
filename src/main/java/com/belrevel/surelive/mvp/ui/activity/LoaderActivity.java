/*
 * Acts as the launch screen: it shows a splash image and then routes the user onward. With no
 * stored token it opens MainActivity at once and finishes. Otherwise it registers on EventBus, and
 * in onResume it starts the app services only when the phone-state permission check passes. When a
 * MARS_CONNECT_STATUS event reports a connected long link, it either logs in through
 * LoaderPresenter or opens LoginActivity. Any login result then opens MainActivity and finishes
 * this screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.http.mars.MarsConnectInfo;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppBootstrap;
import com.belrevel.surelive.AppPrefs;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.ProfileContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.presenter.LoaderPresenter;
import com.belrevel.surelive.mvp.ui.activity.login.LoginActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoaderActivity extends Activity implements ProfileContract.ProfileView {
    private LoaderPresenter presenter;
    private ImageView splashView;
    /**
     * Null until onCreate gets past the token check; onResume also creates it if it is still null.
     */
    private PermissionRequester permissionHelper = null;

    @Override
    public FragmentActivity getHostActivity() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void startActivityWithoutExtras(Class<?> c) {

    }

    @Override
    public void startActivityWithExtras(Class<?> c, Bundle extras) {

    }

    @Override
    public void showToast(@NonNull String msg) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("LoaderActivity onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("LoaderActivity onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            // A launch URI, if there is one, is stored in the shared static
            // AppConstants2.imageUri.
            Uri uri = intent.getData();
            if (uri != null) {
                String roomId = uri.getQueryParameter("roomId");
                AppConstants2.imageUri = uri;
            }
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_STABLE on its own keeps the content layout fixed as the system bars show or hide,
        // without hiding them.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_loader);
        splashView = (ImageView) findViewById(R.id.iv_loader);
        GlideManager.loader(getHostActivity(), splashView, R.drawable.background_splash, new RequestOptions().skipMemoryCache(true));
        // This early exit finishes before registering on EventBus or creating the presenter and
        // permission requester.
        if (StringUtils.isEmpty(AppPrefs.getToken())) {
            MainActivity.start(this, false, false);
            finish();
            FileLogger.error("----------------------------------start main");
            return;
        }
        EventBus.getDefault().register(this);
        presenter = new LoaderPresenter(this);
        permissionHelper = new PermissionRequester(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("onResume  LoaderActivity");
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        // Services start only when this returns true, and the check repeats on every resume, so
        // AppBootstrap.init can run more than once.
        if (permissionHelper.ensurePermissions(PermissionGroups.PHONE_STATE)) {
            initAppServices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initAppServices() {
        AppBootstrap.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComingEvent(EventMessage eventMsg) {
        if (eventMsg == null) {
            return;
        }
        // eventMsg.getAction() must not be null, or equals() throws here.
        if (eventMsg.getAction().equals("MARS_CONNECT_STATUS")) {
            // Any other payload type is ignored; this also covers null data, since instanceof is
            // false for null.
            if (!(eventMsg.getData() instanceof MarsConnectInfo)) {
                return;
            }
            // 4 means the long link is connected
            if (4 != ((MarsConnectInfo) eventMsg.getData()).getLonglinkstatus()) {
                return;
            }
            checkLoginAndLoad();
        }
    }

    private void checkLoginAndLoad() {
        // Logging in here needs both a valid logon and a stored user sig; if either is missing the
        // user is sent to LoginActivity and this screen finishes.
        boolean isLogonValid = SelfPrefs.isLogonValid();
        boolean hasAuthCode = SelfPrefs.hasUserSig();
        if (isLogonValid && hasAuthCode) {
            // Each connected-status event creates a fresh presenter, replacing the one from
            // onCreate.
            presenter = new LoaderPresenter(this);
            presenter.loginAsVisitor();
        } else {
            Intent loginIntent = new Intent();
            loginIntent.setClass(this, LoginActivity.class);
            startActivity(loginIntent);
            finish();
        }
    }

    @Override
    public void onLoginResult(JsonResultModel<UserProto.ApiResult> response) {
        // The response is not inspected, so any login result leads to MainActivity.
        MainActivity.start(this, false, true);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background instead of finishing this activity, and
            // returning false skips the superclass's key handling.
            moveTaskToBack(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check matters because the token-less path in onCreate never registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearSplashImage();
    }

    private void clearSplashImage() {
        GlideManager.clearImageView(this.getHostActivity(), splashView);
    }
}
