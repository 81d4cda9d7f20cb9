/*
 * Settings screen with navigation rows, two privacy switches, cache clearing and logout. The
 * invisible switch follows the server: a tap is undone at once and the request goes to
 * SettingsPresenter, then showPrivacyC stores and shows the confirmed value. The updating flag
 * lets code set a box without its listener treating that as a tap. The verify switch keeps the
 * tapped value and only sends it. Logout ends the session and restarts on the login screen in a
 * fresh task.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.LogoutEvent;
import com.belrevel.surelive.LogoutHelper;
import com.belrevel.surelive.PrivacyContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.presenter.SettingsPresenter;
import com.belrevel.surelive.mvp.ui.activity.login.LoginActivity;

/**
 * 设置: password, blacklist, privacy switches, cache, feedback, about, and logout.
 */
public class SettingsActivity extends BaseActivity<SettingsPresenter> implements PrivacyContract.PrivacyView, View.OnClickListener {
    private CheckBox cbInvisible;
    private CheckBox cbNeedVerify;
    /**
     * True only inside setChecked; both listeners ignore changes made while it is set.
     */
    private boolean updating;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("\u8bbe\u7f6e");
        int[] ids = {R.id.iv_back, R.id.tv_password, R.id.tv_black_list, R.id.tv_clear_cache,
                R.id.tv_feedback, R.id.tv_about, R.id.btn_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        cbInvisible = findViewById(R.id.cb_invisible);
        cbNeedVerify = findViewById(R.id.cb_need_verify);
        // Both switches open showing the state last set.
        cbInvisible.setChecked(SelfPrefs.isInvisible());
        // The stored states are set before the listeners below are attached, so opening the screen
        // sends no requests.
        cbNeedVerify.setChecked(SelfPrefs.getSwitchState());
        cbInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating) {
                    // The box shows the server's state: it flips back until the request succeeds.
                    setChecked(cbInvisible, !isChecked);
                    presenter.setInvisible(isChecked);
                }
            }
        });
        cbNeedVerify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This box is never reverted, so it shows the tapped state whether or not
                // setSwitchE succeeds.
                if (!updating) {
                    presenter.setSwitchE(isChecked);
                }
            }
        });
    }

    /**
     * CompoundButton calls its listener synchronously inside setChecked, so the flag is still true
     * when the listener runs and no request goes out.
     */
    private void setChecked(CheckBox box, boolean checked) {
        updating = true;
        box.setChecked(checked);
        updating = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_password) {
            // The type is 1 when the login stored is_set_pwd as true, and 0 otherwise.
            startActivity(new Intent(this, SetAndChangePwdActivity.class)
                    .putExtra("type", AppPrefs.getBoolean("is_set_pwd") ? 1 : 0));
        } else if (id == R.id.tv_black_list) {
            BlackListActivity.findActivity(this);
        } else if (id == R.id.tv_feedback) {
            FeedbackListActivity.findActivity(this);
        } else if (id == R.id.tv_about) {
            startActivity(new Intent(this, AboutSureActivity.class));
        } else if (id == R.id.tv_clear_cache) {
            AppPrefs.clearDir(getCacheDir());
            // getExternalCacheDir returns null when shared storage is unavailable, hence the
            // check; the internal cache is cleared in every case.
            if (getExternalCacheDir() != null) {
                AppPrefs.clearDir(getExternalCacheDir());
            }
            ToastUtil.showToastAsync("\u7f13\u5b58\u5df2\u6e05\u7406");
        } else if (id == R.id.btn_logout) {
            // Logout runs only from the positive button; the negative button has no listener.
            new CommonDialog.Builder(this)
                    .setMessage("\u786e\u5b9a\u9000\u51fa\u767b\u5f55\uff1f")
                    .setNegativeButton("\u53d6\u6d88", null)
                    .setPositiveButton("\u786e\u5b9a", new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View view) {
                            logout();
                        }
                    })
                    .show();
        }
    }

    /**
     * The token is cleared and LogoutEvent posted before the login screen starts, so subscribers
     * can drop their state first.
     */
    private void logout() {
        LogoutHelper.logout();
        AppPrefs.clearToken();
        EventBus.getDefault().post(new LogoutEvent());
        AudioEngineManager.reset();
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the login
        // screen does not return here.
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * The A, B and D callbacks are empty; only C changes this screen.
     */
    @Override
    public void showPrivacyA(boolean selectedItem) {
    }

    @Override
    public void showPrivacyB(boolean selectedItem) {
    }

    @Override
    public void showPrivacyC(boolean selectedItem) {
        // The confirmed value is saved first so the next opening shows it. It is then set through
        // setChecked so that no new request goes out.
        SelfPrefs.saveInvisible(selectedItem);
        setChecked(cbInvisible, selectedItem);
    }

    @Override
    public void showPrivacyD(boolean selectedItem) {
    }
}
