/*
 * Edits one profile value per launch, chosen by the integer "type" extra: 0 is the nickname, 1 the
 * birth date, 2 the personal signature and 3 the group name, with 0 used when the extra is absent.
 * initView shows the matching section and fills it from the intent. The right-hand button calls
 * saveEdit. For the birth date it returns the result at once; for the other three it passes the
 * text to the presenter's sensitive-word check under a key. onSaveSuccess matches that key, and
 * group names finish through onGroupNameSaved. Each successful path sets RESULT_OK with one extra
 * and closes.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.DatePickerDialog;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserInfoEditDetailContract;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.presenter.UserInfoEditDetailPresenter;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * @说明: 用户编辑资料
 */
public class UserInfoEditDetailActivity extends BaseActivity implements UserInfoEditDetailContract.View {

    private static final int MAX_GROUP_NAME_LENGTH = 12;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_nickname)
    ClearEditText etNickname;
    @BindView(R.id.ll_edit_nickname)
    LinearLayout llEditNickname;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_birth_date)
    LinearLayout llBirthDate;
    @BindView(R.id.ll_personal_sign)
    LinearLayout llPersonalSign;
    @BindView(R.id.et_personal_sign)
    EditText etPersonalSign;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;

    @BindView(R.id.rl_group_name)
    RelativeLayout rlGroupName;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    /**
     * Set only by the date picker, in yyyy-MM-dd form. saveEdit will not return a birth date while
     * this is empty, so the user must pick a date even when one was passed in.
     */
    private String selectedBirthday;
    private int type;
    /**
     * The birth date passed in through the intent; it is used only to preset the picker.
     */
    private String birthday;
    /**
     * Read only for type 3. onSaveSuccess skips the group save when this is blank.
     */
    private String groupId;
    private TextWatcher signTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the length of the whole signature after each edit; for example, 17 characters
            // shows "17/40". The counter only displays the length and does not limit input here.
            tvTxtCount.setText(s.toString().length() + "/40");
        }
    };
    private TextWatcher groupNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the group name length on each change; for example, 5 characters shows "5/12".
            // MessageFormat formats the number using the default locale's grouping.
            tvTextCount.setText(MessageFormat.format("{0}/12", s.toString().length()));

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the title for the nickname case; the other cases overwrite it.
        tvTitle.setText("昵称");
        tvRight.setText("保存");
        if (getIntent() != null) {
            // getIntExtra returns 0 for a missing extra, so both the age and the type default to
            // 0.
            int age = getIntent().getIntExtra("age", 0);
            tvAge.setText(String.valueOf(age));
            type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 0: {
                    llEditNickname.setVisibility(View.VISIBLE);
                    String nickname = getIntent().getStringExtra("nickname");
                    etNickname.setText(nickname);
                    // Moves the cursor after the prefilled text.
                    etNickname.setSelection(etNickname.getText().toString().length());
                    rlGroupName.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    llBirthDate.setVisibility(View.VISIBLE);
                    birthday = getIntent().getStringExtra("birthday");
                    tvTitle.setText("出生日期");
                    rlGroupName.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    llPersonalSign.setVisibility(View.VISIBLE);
                    tvTitle.setText("个性签名");
                    rlGroupName.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    groupId = getIntent().getStringExtra("groupId");
                    rlGroupName.setVisibility(View.VISIBLE);
                    tvTitle.setText("修改群昵称");
                    tvRight.setTextColor(getResources().getColor(R.color.color_7e2aff));
                    // nullToEmpty covers a missing extra before the text is set.
                    String groupName = StringUtils.nullToEmpty(getIntent().getStringExtra("group_name"));
                    etGroupName.setText(groupName);
                    etGroupName.setSelection(etGroupName.getText().toString().length());
                    // The watcher is added after setText, so filling the field does not fire it.
                    // The next line therefore sets the starting count by hand; for example, a
                    // 5-character name shows "5/12".
                    etGroupName.addTextChangedListener(groupNameTextWatcher);
                    tvTextCount.setText(MessageFormat.format("{0}/12", etGroupName.getText().toString().length()));
                    break;
                }
            }
        }

        // The signature watcher is registered for every type, not only 2. Its counter changes only
        // on edits, so it starts with whatever the layout holds.
        etPersonalSign.addTextChangedListener(signTextWatcher);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * createPresenter returns this object, and the casts to UserInfoEditDetailPresenter in
     * saveEdit and onSaveSuccess depend on that type.
     */
    protected UserInfoEditDetailPresenter buildPresenter() {
        return new UserInfoEditDetailPresenter(this);
    }

    /**
     * The binding calls this method for the back icon, the birth date row and the save text, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_birth_date, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.ll_birth_date: {
                showBirthDatePicker();
                break;
            }
            case R.id.tv_right: {
                saveEdit();
                break;
            }
        }
    }

    private void saveEdit() {
        switch (type) {
            case 0: {
                // The text is trimmed first, so a name made only of spaces counts as empty and
                // shows the toast.
                String nickname = etNickname.getText().toString().trim();

                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    ((UserInfoEditDetailPresenter) presenter).checkSensitiveWords("nickname", nickname);
                }
                break;
            }
            case 1: {
                // The birth date skips the presenter: the picked value goes straight back under
                // "save_user_data".
                if (TextUtils.isEmpty(selectedBirthday)) {
                    Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("save_user_data", selectedBirthday);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case 2: {
                // Newlines are removed after trimming. An empty signature does nothing and shows
                // no message.
                String personalSign = MiscUtils.removeNewlines(etPersonalSign.getText().toString().trim());

                if (!TextUtils.isEmpty(personalSign)) {
                    ((UserInfoEditDetailPresenter) presenter).checkSensitiveWords("personal_sign", personalSign);
                }
                break;
            }
            case 3: {
                String groupName = MiscUtils.removeNewlines(etGroupName.getText().toString().trim());

                if (TextUtils.isEmpty(groupName)) {
                    // Returns early so no check runs; this path shows its message with ToastUtil
                    // rather than Toast.
                    ToastUtil.showToastAsync("群名称不能为空");
                    return;
                }

                ((UserInfoEditDetailPresenter) presenter).checkSensitiveWords("group_name", groupName);
            }
        }
    }

    @Override
    public void showSensitiveWordError(String proto, boolean checkSuccess, Map<String, String> wordMap) {
        // Every sensitive-word result shows the same fixed message; proto and the word map are not
        // used here.
        ToastUtil.showToastById(R.string.txt_sensitive_word);
    }

    @Override
    public void onSaveSuccess(String proto, int currentVersion, String data) {
        // proto is the key that was passed to checkSensitiveWords. For the nickname and the
        // signature, data goes back under an extra with the same name.
        if ("nickname".equals(proto)) {
            Intent intent = new Intent();
            intent.putExtra("nickname", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("personal_sign".equals(proto)) {
            Intent intent = new Intent();
            intent.putExtra("personal_sign", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("group_name".equals(proto)) {
            // With no group id the save stops silently and the screen stays open.
            if (StringUtils.isBlank(groupId)) {
                return;
            }
            ((UserInfoEditDetailPresenter) presenter).saveField(groupId, data);
            hideProgress();
        }
    }

    @Override
    public void onGroupNameSaved(String groupName) {
        showProgress();
        Intent intent = new Intent();
        intent.putExtra("group_name", groupName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    private void showBirthDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(this, DatePickerDialog.Mode.YEAR_MONTH_DAY);
        Calendar currCalendar = Calendar.getInstance();
        // Allows years from 100 years back up to the current one; with current year Y, the range
        // is Y-100 to Y.
        datePicker.setYearRange(currCalendar.get(Calendar.YEAR) - 100, currCalendar.get(Calendar.YEAR));
        // If parsing the passed-in birthday throws, for example because it is missing or badly
        // formed, the exception is only printed and the picker opens without that preset.
        try {
            datePicker.setSelectedDate(MiscUtils.parseDate(birthday, "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        datePicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                Calendar currCalendar = Calendar.getInstance();
                currCalendar.get(Calendar.YEAR);
                currCalendar.setTime(date);
                currCalendar.get(Calendar.YEAR);

                // Formats the date as yyyy-MM-dd with a fixed locale, so the stored string does
                // not depend on device settings. The age label is then recomputed from that same
                // string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                selectedBirthday = sdf.format(date);
                tvAge.setText("" + MiscUtils.getAgeFromBirthday(selectedBirthday));
            }
        });
        datePicker.show();
    }

}
