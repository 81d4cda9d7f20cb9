/*
 * Real-name identity verification screen. The ID number and real name arrive as intent extras. The
 * user picks one photo for the front of the ID and one for the back through a single-image gallery
 * picker, and each returned photo is shown in its ImageView. The submit button is enabled only
 * once both sides have a photo. Submit passes the name, the ID number and both file paths to the
 * presenter. When the presenter reports success, a dialog is shown, and confirming it closes the
 * screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ResetContracts;
import com.belrevel.surelive.Message2Dialog;
import com.belrevel.surelive.mvp.presenter.HumanAuditingPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//实名认证
public class HumanAuditingActivity extends BaseActivity<HumanAuditingPresenter> implements ResetContracts.ResetView {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_identity_back)
    ImageView ivIdentityBack;
    @BindView(R.id.iv_identity_front)
    ImageView ivIdentityFront;
    private Message2Dialog tipDialog;
    private String idCard;
    private String realName;
    /**
     * Distinct request codes let onActivityResult tell whether the picker returned a front or a
     * back photo.
     */
    private final int requestCodeFront = 100;
    private final int requestCodeBack = 101;
    /**
     * Current selection for each side. It is passed to the picker as its preselection, and it is
     * replaced whole, never appended to, when a result comes back.
     */
    private List<LocalMedia> frontMedia = new ArrayList<>();
    private List<LocalMedia> backMedia = new ArrayList<>();

    @Override
    public HumanAuditingPresenter createPresenter() {
        return new HumanAuditingPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_human_auditing;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("实名认证");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        idCard = intent.getStringExtra("idCard");
        realName = intent.getStringExtra("realName");
    }

    @OnClick(R.id.iv_back)
    protected void onBack() {
        finish();
    }

    @OnClick(R.id.rl_identity_front)
    protected void onIdentityFront() {
        openPicker(requestCodeFront, frontMedia);
    }

    @OnClick(R.id.rl_identity_back)
    protected void onIdentityBack() {
        openPicker(requestCodeBack, backMedia);
    }

    @OnClick(R.id.btn_submit)
    protected void onSubmit() {
        // Sends the first path of each list. With maxSelectNum(1), that is the only photo picked
        // for each side.
        presenter.submitIdentity(idCard, realName, frontMedia.get(0).getPath(), backMedia.get(0).getPath());
    }


    private void updateSubmitState() {
        // Both lists need at least one item. Otherwise the button is disabled and dimmed to 40%
        // opacity.
        boolean isSelected = frontMedia.size() > 0 && backMedia.size() > 0;
        btnSubmit.setEnabled(isSelected);
        btnSubmit.setAlpha(isSelected ? 1.0f : 0.4f);
    }

    private void openPicker(int requestCode, List<LocalMedia> mediaList) {
        // Opens the gallery for images only, with a camera option and no cropping, capped at one
        // item. Passing the current list preselects the previous pick, and the result comes back
        // through onActivityResult under requestCode.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).previewImage(true).isGif(true)
                .selectionMedia(mediaList).isCamera(true)
                .enableCrop(false).forResult(requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the earlier selection and preview untouched.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == requestCodeFront) {
                // Reassigning the field means the next openPicker call preselects this new result.
                frontMedia = PictureSelector.obtainMultipleResult(data);
                Logger.e("选择图片listFront size " + frontMedia.size());
                File frontFile = new File(frontMedia.get(0).getPath());
                GlideManager.loader(this, ivIdentityFront, frontFile);
            } else if (requestCode == requestCodeBack) {
                backMedia = PictureSelector.obtainMultipleResult(data);
                File frontFile = new File(backMedia.get(0).getPath());
                GlideManager.loader(this, ivIdentityBack, frontFile);
            }
            // Recomputed after either side changes, so the button follows the latest pair of
            // selections.
            updateSubmitState();
        }
    }

    @Override
    public void showSuccessDialog() {
        // The callback reads tipDialog when the user confirms, which happens after the assignment
        // here. It dismisses the dialog and then finishes the activity.
        tipDialog = new Message2Dialog(getBaseActivity(), "资料上传成功", "审核人员会在提交后的3个工作日内审核，并在小秘书通知审核结果。", new Message2Dialog.ConfirmCallback() {
            @Override
            public void onSure() {
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.show();

    }
}
