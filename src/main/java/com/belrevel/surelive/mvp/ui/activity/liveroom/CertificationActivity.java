/*
 * Handles real-name certification: the user enters a name and ID card number, accepts the
 * agreement, then either starts automatic certification through the presenter or passes the data
 * to HumanAuditingActivity. On each start the presenter loads the identify mode, and showMessage
 * decides which of the two buttons appear. For automatic certification, showItem receives the auth
 * URL, extracts certify_id from its biz_content JSON into certifyId, and opens it in the app
 * registered for the alipays scheme or offers a download. A passing onCertifyResult or a return to
 * the screen asks the presenter to verify with certifyId. clearCache reports success and closes;
 * captureScreen moves on to ReadyToStartBroadcastingActivity.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AlipayHelper;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.CertifyCallback;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.SettingsContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.presenter.CertificationPresenter;
import com.belrevel.surelive.mvp.ui.activity.HumanAuditingActivity;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity implements SettingsContract.SettingsView,
        CertifyCallback {

    @BindView(R.id.et_id_card)
    ClearEditText etIdCard;
    @BindView(R.id.et_input_name)
    ClearEditText etInputName;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.cb_agreement)
    CheckBox checkBox;

    @BindView(R.id.btn_authentication)
    Button btnAuthentication;

    @BindView(R.id.btn_human_auditing)
    Button btnHumanAuditing;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Captured once in initView and read by the text watcher and the human-audit path.
     */
    private Editable nameText;
    private Editable idCardText;
    private AlipayHelper certManager;
    /**
     * Empty until showItem parses an id; it is never reset afterwards, so every onRestart
     * re-queries with it.
     */
    private String certifyId = "";

    @BindView(R.id.rl_already_real_name)
    LinearLayout rlAlreadyRealName;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own; the casts below require a
        // CertificationPresenter.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            //认证状态为 2 时显示已实名
            int state = intent.getIntExtra("state", 0);
            if (state == 2) {
                rlAlreadyRealName.setVisibility(View.VISIBLE);
            }
        }

        tvTitle.setText(R.string.txt_certification_title);
        certManager = AlipayHelper.getInstance();

        // Both fields share one watcher, so an edit to either one re-evaluates both buttons.
        etInputName.addTextChangedListener(inputWatcher);
        etIdCard.addTextChangedListener(inputWatcher);

        nameText = etInputName.getText();
        idCardText = etIdCard.getText();

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box enables both buttons even when the fields are empty; the watcher
                // applies the stricter rule on the next edit.
                btnAuthentication.setEnabled(isChecked);
                btnHumanAuditing.setEnabled(isChecked);
                if (isChecked) {
                    btnHumanAuditing.setAlpha(1f);
                    btnAuthentication.setAlpha(1f);
                } else {
                    btnHumanAuditing.setAlpha(0.4f);
                    btnAuthentication.setAlpha(0.4f);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Runs on every start, so button visibility can change each time the screen returns.
        super.onStart();
        ((CertificationPresenter) presenter).loadIdentifyMode();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    protected CertificationPresenter newPresenter() {
        return new CertificationPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_authentication, R.id.btn_human_auditing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_authentication:
                // The callback is registered before validation; onCertifyResult clears it again.
                certManager.setCallback(this);
                String name = etInputName.getText().toString();
                String idCard = etIdCard.getText().toString();
                // Checks run in order (blank name, blank ID, invalid ID format); the first failure
                // shows a toast and returns without a request.
                if (StringUtils.isBlank(name)) {
                    ToastUtil.showToastById(R.string.tip_notnull_name);
                    return;
                }
                if (StringUtils.isBlank(idCard)) {
                    ToastUtil.showToastById(R.string.tip_notnull_cardId);
                    return;
                }
                if (!StringUtils.isValidIdCard(idCard)) {
                    ToastUtil.showToastById(R.string.tip_error_cardId);
                    return;
                }
                ((CertificationPresenter) presenter).certify(name, idCard);
                break;
            case R.id.btn_human_auditing:
                certManager.setCallback(this);
                // Reads the captured Editables with empty fallbacks and applies the same checks,
                // then passes the fields' current text on.
                String certName = "";
                if (nameText != null) {
                    certName = nameText.toString();
                }
                String certIdCard = "";
                if (idCardText != null) {
                    certIdCard = idCardText.toString();
                }
                if (StringUtils.isBlank(certName)) {
                    ToastUtil.showToastById(R.string.tip_notnull_name);
                    return;
                }
                if (StringUtils.isBlank(certIdCard)) {
                    ToastUtil.showToastById(R.string.tip_notnull_cardId);
                    return;
                }
                if (!StringUtils.isValidIdCard(certIdCard)) {
                    ToastUtil.showToastById(R.string.tip_error_cardId);
                    return;
                }
                //人工审核
                Bundle bundle = new Bundle();
                bundle.putString("idCard", etIdCard.getText().toString());
                bundle.putString("realName", etInputName.getText().toString());
                startActivityWithExtras(HumanAuditingActivity.class, bundle);
                // Closes this screen so back navigation does not return here.
                finish();
                break;
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both trimmed fields must be non-empty and the box checked; for example, a name of
            // only spaces disables both buttons.
            boolean enabled = nameText != null
                    && StringUtils.isNotEmpty(nameText.toString().trim())
                    && idCardText != null
                    && StringUtils.isNotEmpty(idCardText.toString().trim())
                    && checkBox.isChecked();

            btnAuthentication.setEnabled(enabled);
            btnHumanAuditing.setEnabled(enabled);
            if (enabled) {
                btnHumanAuditing.setAlpha(1f);
                btnAuthentication.setAlpha(1f);
            } else {
                btnHumanAuditing.setAlpha(0.4f);
                btnAuthentication.setAlpha(0.4f);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @OnClick(R.id.tv_agreement)
    protected void onAgreement() {
        // Opens the agreement page in the in-app web view.
        WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("surelive.html")));
    }


    /**
     * 认证结果回调
     */
    @Override
    public void onCertifyResult(boolean isCancel, boolean isPass, int resultCode) {
        // Clearing first means one registration delivers one result.
        certManager.setCallback(null);
        if (isCancel) {
            ToastUtil.showToastById(R.string.txt_certification_cancel);
        } else {
            if (isPass) {
                // A pass with no certifyId is still treated as failure, because there is nothing
                // to verify.
                if (TextUtils.isEmpty(certifyId)) {
                    ToastUtil.showToastById(R.string.txt_certification_failed);
                    return;
                }
                ((CertificationPresenter) presenter).certifyByBizNo(certifyId);
            } else {
                ToastUtil.showToastById(R.string.txt_certification_failed);
            }
        }
    }

    @Override
    public void captureScreen(AuthStatusEntities.AuthStatusEntity s) {
        // Opens the broadcast setup screen and closes this one.
        Intent createIntent = new Intent(getActivityInstance(), ReadyToStartBroadcastingActivity.class);
        startActivity(createIntent);
        finish();
    }


    /**
     * 请求认证URL结果
     */
    @Override
    public void showItem(ApiResponses.AuthUrlResponse model) {
        // Every failed step below shows the same failure toast and stops: empty data list,
        // unparseable or opaque URI, missing biz_content, empty map, or missing certify_id.
        if (model == null || ListUtils.isEmpty(model.getDatasList())) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }
        Uri bizUri = MiscUtils.parseUri(StringUtils.decodeText(model.getDatasList().get(0)));
        // Opaque URIs have no query, and getQueryParameter throws on them, so they are rejected
        // first.
        if (bizUri == null || bizUri.isOpaque()) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }
        String bodyString = bizUri.getQueryParameter("biz_content");
        if (TextUtils.isEmpty(bodyString)) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }
        Map<String, String> bizMap = (Map<String, String>) GsonUtils.fromJson(bodyString,
                new TypeToken<Map<String, String>>() {
                }.getType());
        if (bizMap == null || bizMap.isEmpty()) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }
        // A null value leaves any earlier certifyId in place.
        if (bizMap.containsKey("certify_id") && bizMap.get("certify_id") != null) {
            certifyId = String.valueOf(bizMap.get("certify_id"));
        }
        if (TextUtils.isEmpty(certifyId)) {
            ToastUtil.showToastById(R.string.txt_certification_failed);
            return;
        }

        // Passes the original string on, not the decoded one used for parsing.
        openAlipayCertify(model.getDatasList().get(0));
    }

    private void openAlipayCertify(String url) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL is encoded with the platform default charset so it travels as a single query
            // value.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            // Declining closes the screen; accepting opens the download page in a browser and
            // keeps this screen open.
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the external app re-runs verification with the stored id.
        if (!TextUtils.isEmpty(certifyId)) {
            ((CertificationPresenter) presenter).certifyByBizNo(certifyId);
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // Counts as installed when any activity resolves the alipays scheme.
        return activities != null && activities.size() > 0;
    }

    @Override
    public void clearCache() {
        // Reports success and closes the screen.
        ToastUtil.showToastAsync("认证成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        //包含 0 时显示认证按钮，包含 1 时显示人工审核按钮
        boolean isOneAuthentication = message.contains("0");
        boolean isTwoAuthentication = message.contains("1");
        // For example, "0" shows only automatic certification, "01" shows both buttons, and a
        // message with neither digit hides both.
        btnAuthentication.setVisibility(isOneAuthentication ? View.VISIBLE : View.GONE);
        btnHumanAuditing.setVisibility(isTwoAuthentication ? View.VISIBLE : View.GONE);
    }
}
