/*
 * Collects a new user's avatar, nickname, gender and birthday, hands them to a
 * PerfectUserInfoPresenter, and then moves on to MainActivity. The avatar comes from one of two
 * sources: a gallery or camera pick (avatarPath) or a presenter-chosen random id (avatarId).
 * Choosing one source clears the other. Finish checks the four inputs and asks the presenter to
 * check the nickname. The presenter answers through the RoomActionView callbacks: showActionResult
 * submits the profile, showLoading uploads a picked image or leaves, and hideLoading leaves. The
 * back key does nothing on this screen.
 */
package com.belrevel.surelive.mvp.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.surelive.DateUtils;
import com.belrevel.surelive.DatePickerDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomActionContract;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.PerfectUserInfoPresenter;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PerfectUserInfoActivity extends BaseActivity implements RoomActionContract.RoomActionView {
    @BindView(R.id.et_input_nickname)
    ClearEditText etInputNickname;
    @BindView(R.id.rbtn_man)
    RadioButton   rbtnMan;
    @BindView(R.id.rbtn_weman)
    RadioButton   rbtnWeman;
    @BindView(R.id.radioGroup)
    RadioGroup    radioGroup;
    @BindView(R.id.iv_avatar)
    ImageView     ivAvatar;
    @BindView(R.id.tv_select_time)
    TextView      tvSelectTime;


    /**
     * 生日
     */
    private String  birthday;
    /**
     * 头像图路径
     */
    private String  avatarPath;
    /**
     * 随机头像id
     */
    private int     avatarId = -1;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> refreshSubmitState());
        // Fills birthday before any click, so the finish check on birthday passes unless the value
        // is later cleared.
        initBirthday();

    }

    private void initBirthday() {
        // Picks a random date between the two bounds, so a user who never opens the picker still
        // gets a plausible birthday.
        Date date = DateUtils.randomDate("1980-01-01", "2005-12-31");
        // A fixed locale keeps the stored yyyy-MM-dd text the same whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        birthday = format.format(date);
        tvSelectTime.setTextColor(getResources().getColor(R.color.txt_common));
        tvSelectTime.setText(birthday);
        refreshSubmitState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_user_info;
    }

    /**
     * The presenter casts in onViewClicked and the callbacks rely on createPresenter returning
     * this type.
     */
    protected PerfectUserInfoPresenter buildPresenter() {
        return new PerfectUserInfoPresenter(this);
    }

    @OnClick({R.id.tv_random_icon, R.id.tv_random_nickname, R.id.btn_finish, R.id.iv_avatar, R.id.ll_select_time})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_random_icon:
                ((PerfectUserInfoPresenter) presenter).loadRandomNumber();
                break;

            case R.id.tv_random_nickname:
                ((PerfectUserInfoPresenter) presenter).loadRandomName();
                break;

            case R.id.btn_finish:
                // An avatar counts as set when either a picked image path exists or a random id
                // other than -1 was chosen.
                if (StringUtils.isEmpty(avatarPath) && avatarId == -1) {
                    ToastUtil.showToastAsync("请完善头像！");
                    return;
                }

                String nickname = etInputNickname.getText().toString();
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtil.showToastAsync("请完善昵称！");
                    return;
                }

                if (!rbtnMan.isChecked() && !rbtnWeman.isChecked()) {
                    ToastUtil.showToastAsync("请完善性别！");
                    return;
                }

                if (StringUtils.isEmpty(birthday)) {
                    ToastUtil.showToastAsync("请完善生日！");
                    return;
                }

                // Man maps to 1 and any other case to 2; the check above guarantees that one of
                // the two buttons is checked, so 2 means the second button.
                int gender = rbtnMan.isChecked() ? 1 : 2;
                ((PerfectUserInfoPresenter) presenter).checkSensitiveWords(gender, nickname);
                break;

            case R.id.iv_avatar:
                // Opens a single-image picker that allows the camera and preview and skips
                // cropping. The result returns through onActivityResult under request code 188,
                // which must match the check there.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(false)
                        .forResult(188);
                break;

            case R.id.ll_select_time:
                DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.Mode.YEAR_MONTH_DAY);
                Calendar now = Calendar.getInstance();
                // Offers the last hundred years: if the current year is Y, years Y-100 through Y
                // can be chosen.
                dialog.setYearRange(now.get(Calendar.YEAR) - 100, now.get(Calendar.YEAR));
                // The dialog opens on a fresh random date from the initBirthday range, not on the
                // birthday already stored.
                dialog.setSelectedDate(DateUtils.randomDate("1980-01-01", "2005-12-31"));
                dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                        tvSelectTime.setTextColor(getResources().getColor(R.color.txt_common));
                        tvSelectTime.setText(format.format(date));

                        // Stores exactly the text shown in tvSelectTime, in the same format
                        // initBirthday uses.
                        birthday = format.format(date);
                        refreshSubmitState();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void showActionParams(int code, String errMsg, boolean flag, Map<String, String> extras) {
        // Ignores its arguments and always shows the sensitive-word message.
        ToastUtil.showToastById(R.string.txt_sensitive_word);
    }


    /**
     * Passes the presenter's data and result back together with the stored birthday and avatarId;
     * avatarId is -1 when a picked image is in use.
     */
    @Override
    public void showActionResult(int result, int code, String data) {
        ((PerfectUserInfoPresenter) presenter).submitUserInfo(data, result, birthday, avatarId);
    }


    private void refreshSubmitState() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice can deliver null data, so the method returns before
        // reading it.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Takes the first entry, since maxSelectNum(1) limits the picker to one image.
            setAvatarPath(selectList.get(0).getPath());
        }
    }

    private void setAvatarPath(String path) {
        avatarPath = path;
        // Resetting avatarId makes the picked image the only avatar source, so showLoading uploads
        // it and the random id is not submitted.
        avatarId = -1;
        GlideManager.loaderCircle(this, ivAvatar, path);
        refreshSubmitState();
    }

    @Override
    public void showActionError(String sex) {
        // Moves the cursor to the end of the inserted text; a null argument throws at length().
        etInputNickname.setText(sex);   // 设置昵称
        etInputNickname.setSelection(sex.length());
        refreshSubmitState();
    }

    @Override
    public void showActionType(int type) {
        // Choosing a random avatar clears avatarPath, so a previously picked gallery image is not
        // uploaded in showLoading.
        avatarPath = null;
        avatarId = type;
        // The random id, turned into a string, selects the logo URL that is drawn as a circle.
        GlideManager.loaderCircle(this, ivAvatar, ImageUrls.getRandomLogoUrl(String.valueOf((avatarId))));
        refreshSubmitState();
    }

    @Override
    public void showLoading() {
        // Uploads only when a gallery image was picked; otherwise there is nothing to upload and
        // the screen moves on at once.
        if (StringUtils.isNotEmpty(avatarPath)) {
            ((PerfectUserInfoPresenter) presenter).uploadAvatar(avatarPath);
        } else {
            goToMain();
        }
    }

    private void goToMain() {
        MainActivity.start(this, false, true);
        // overridePendingTransition has to follow startActivity to apply to this switch, and
        // finish then removes this screen from the back stack.
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        finish();
    }

    @Override
    public void hideLoading() {
        // Leads to MainActivity in every case, the same exit as the path in showLoading that skips
        // the upload.
        goToMain();
    }

    public static void findActivity(Context context) {
        // Sets no new-task flag, so the Context passed in should be an Activity.
        context.startActivity(new Intent(context, PerfectUserInfoActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }
}
