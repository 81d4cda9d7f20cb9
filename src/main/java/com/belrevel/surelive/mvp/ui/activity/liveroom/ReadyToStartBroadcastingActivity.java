/*
 * Runs the screen where a user sets up a room before going live: they pick a room type from a tag
 * list, edit the room name, choose a background and avatar, and accept the agreement. initData
 * asks ReadyBroadcastingPresenter to reload, and the presenter answers through the RoomView
 * callbacks (showRoomItems, showRoomUser, showBackground, showRoomImage, hideLoading,
 * showRoomFile, showEmpty). roomTypeAdapter, which exists only after showRoomItems, holds the
 * selected room type that most handlers read, so showBackground expects showRoomItems to have run
 * first. The start button runs a chain of checks and then hands the choices to the presenter's
 * createRoom.
 */
package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.flowlayout.FlowLayout;
import com.belrevel.common.widget.flowlayout.TagFlowLayout;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.DebouncedClickListener;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomBackgroundView;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomTypeTagAdapter;
import com.belrevel.surelive.ReadyBroadcastDialog;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.ClearEditText;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.presenter.ReadyBroadcastingPresenter;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadyToStartBroadcastingActivity extends BaseActivity implements  ReadyBroadcastingContract.RoomView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_input_room_name)
    ClearEditText etInputRoomName;
    @BindView(R.id.gv_live_room_type)
    TagFlowLayout gvLiveRoomType;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.btn_start_broadcast)
    TextView btnStartBroadcast;
    @BindView(R.id.google_sequence_image)
    ImageView googleSequenceImage;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    /**
     * Created on the first background-picker click and reused after that; the back key closes it
     * before leaving the screen.
     */
    private RoomBackgroundView roomBackgroundView;
    /**
     * Set only by the picker's onBackgroundUse; at start it replaces the room item's own
     * background unless the room type is 6.
     */
    private VoiceRoomBackground selectedBackground;
    /**
     * Kept so onResume can dismiss the dialog once a phone number exists, and onDestroy can
     * dismiss it when the screen goes away.
     */
    private CommonDialog.Builder bindPhoneDialog;

    private PermissionRequester permissionChecker;//权限检测的帮助类
    /**
     * Null until showRoomItems builds it; its selected index is the room type that the click,
     * start and background code read.
     */
    private RoomTypeTagAdapter roomTypeAdapter;
    /**
     * Holds the last value passed to loadAvatar (for example the logo time from showRoomUser), so
     * a tag click reloads the avatar with that same value.
     */
    private int selectedRoomIndex=0;

    @Override
    public BasePresenter createPresenter() {
        // Goes through the protected factory newPresenter, which a subclass can override to supply
        // a different presenter.
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(this);
        // Colors the agreement text from character index 9 to the end; for a 20-character string,
        // characters 9 to 19 get the color.
        SpannableString agreement = new SpannableString(getResources().getString(R.string.txt_broadcast_agreement));
        int length = agreement.length();
        agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_41ABF5)), 9, length, 33);
        tvAgreement.setText(agreement);

        // Shows the background path cached by an earlier showBackground before the presenter has
        // loaded anything.
        String backgroundPath = SelfPrefs.getBackgroundPath();
        if (StringUtils.isNotEmpty(backgroundPath)) {
              MiscUtils.loadImageBackground(ivBackground, backgroundPath);
        }
        // Before switching tags, the name typed so far is written into the previously selected
        // item, so each room type keeps its own name.
        gvLiveRoomType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    // The checks skip the save when nothing is selected yet or the list is empty.
                    if (roomTypeAdapter.getSelectedIndex() >= 0 && roomTypeAdapter.getItems() != null && !roomTypeAdapter.getItems().isEmpty() && roomTypeAdapter.getItem(roomTypeAdapter.getSelectedIndex()) != null) {
                        roomTypeAdapter.getItem(roomTypeAdapter.getSelectedIndex()).setTitle(etInputRoomName.getText().toString());
                    }
                    roomTypeAdapter.setSelectedIndex(position);


                    if (position >= 0 && roomTypeAdapter.getItems() != null && !roomTypeAdapter.getItems().isEmpty() && roomTypeAdapter.getItem(position) != null) {
                        ReadyBroadcastingContract.RoomItem roomItem = roomTypeAdapter.getItem(position);
                        // The edit box is refilled from the new item's getImageUrl value, the same
                        // value hideLoading uses.
                        setRoomName(roomItem.getImageUrl());


                        // Room type 6 takes the presenter's default background, while the other
                        // types show the item's own selected background.
                        if (roomItem.getPosition()  == 6) {
                            ((ReadyBroadcastingPresenter) presenter).loadDefaultBackground();
                        } else {
                            showBackground(roomItem.getSelectedBackground());
                        }
                    }
                    // Reloads the avatar for the new selection, with the same value that was last
                    // passed to loadAvatar.
                    loadAvatar(selectedRoomIndex);
                    MiscUtils.hideKeyboardFromActivity(ReadyToStartBroadcastingActivity.this);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });
        flRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the root hides the keyboard; returning false lets the touch reach
                // the views beneath.
                toggleKeyboard(false);
                return false;
            }
        });

        etInputRoomName.setClearTextWatcher(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Logs the text and its StringUtils character length on every change.
                Logger.e("------" + etInputRoomName.getText().toString());
                Logger.e("-------------" + StringUtils.getCharLength(etInputRoomName.getText().toString()));
                if (StringUtils.getCharLength(etInputRoomName.getText().toString()) > 20) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The start button is clickable and pink only while the agreement box is checked,
                // and gray otherwise.
                btnStartBroadcast.setClickable(isChecked);
                if (isChecked) {
                    btnStartBroadcast.setTextColor(getResources().getColor(R.color.color_FE668C));
                } else {
                    btnStartBroadcast.setTextColor(getResources().getColor(R.color.gray7));
                }
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReadyBroadcastingPresenter) presenter).requestPickPicture(getActivityInstance());
            }
        });
    }

    @Override
    public void initListener() {
        btnStartBroadcast.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                // The start click goes through DebouncedClickListener's onDebouncedClick.
                startBroadcasting();
            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((ReadyBroadcastingPresenter) presenter).reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The opposite case to needBindPhone: a visitor who now has a phone number (for example
        // after returning from BindPhoneActivity) no longer needs the dialog.
        if (SelfPrefs.isVisitor() && !TextUtils.isEmpty(AppPrefs.getPhone())) {
            if (bindPhoneDialog != null) {
                bindPhoneDialog.dismiss();
            }
        }
    }

    protected ReadyBroadcastingPresenter newPresenter() {
        return new ReadyBroadcastingPresenter(this);
    }

    /**
     * 检测权限
     */
    private boolean checkRoomPermission(ReadyBroadcastingContract.RoomItem roomInfo) {

        if (permissionChecker == null) {
            permissionChecker = new PermissionRequester(ReadyToStartBroadcastingActivity.this);
        }

        if (roomInfo.getPosition() == 6) {
            boolean check = permissionChecker.ensurePermissions(
                    PermissionGroups.CAMERA_AUDIO);
            if (check) {
                return true;
            }
        } else {
            boolean check = permissionChecker.ensurePermissions(
                    PermissionGroups.RECORD_AUDIO);
            if (check) {
                return true;
            }
        }
        return false;

    }

    /**
     * @return 返回当前选择房间类型的数据实体
     */
    private ReadyBroadcastingContract.RoomItem getSelectedRoomType() {
        if (roomTypeAdapter == null) {
            ToastUtil.showToastById(R.string.tip_select_room_type);
            return null;
        }

        if (roomTypeAdapter.getSelectedIndex() == -1) {
            ToastUtil.showToastById(R.string.tip_select_room_type);
            return null;
        }

        if (roomTypeAdapter.getItems().size() == 0) {
            ToastUtil.showToastById(R.string.tip_select_room_type);
            return null;
        }

        return roomTypeAdapter.getItem(roomTypeAdapter.getSelectedIndex());
    }


    @OnClick({ R.id.iv_back, R.id.tv_agreement, R.id.ll_select_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                try {
                    // The back button logs event 0005-0003 with key1 = "2" and then finishes;
                    // startBroadcasting logs the same event id with key1 = "1" and the room
                    // position.
                    Map<String, String> params = new HashMap<>();
                    params.put("key1", "2");
                    AnalyticsReporter.sendAnalyticsLog("0005", "0005-0003", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();

                break;
            case R.id.ll_select_background:

                ReadyBroadcastingContract.RoomItem roomItem = getSelectedRoomType();
                if (roomItem == null) {
                    return;
                }

                // Room type 6 gets only a toast here and never opens the background picker.
                if (roomItem.getPosition()  == 6) {
                    ToastUtil.showToastAsync("当前房间类别不支持自选背景哦");
                } else {

                    if (roomBackgroundView == null) {
                        roomBackgroundView = new RoomBackgroundView(this);
                    }

                    // A room with no subtitle is identified as "A" plus the user id, so a uid of
                    // 123 gives "A123", the same form loadAvatar uses.
                    String roomId = roomItem.getSubtitle();
                    if (StringUtils.isEmpty(roomId)) {
                        roomId = "A" + AppPrefs.getUid();
                    }
                    roomBackgroundView.setRoomId(roomId);
                    // The picker gets the room item's backgrounds and the presenter's background
                    // list.
                    roomBackgroundView.showBackgrounds(roomItem.getBackgrounds(),
                            ((ReadyBroadcastingPresenter) presenter).getBackgrounds());

                    // Selecting a background only previews it; only "use" stores it in
                    // selectedBackground for createRoom.
                    roomBackgroundView.setListener(new RoomBackgroundView.BackgroundListener() {
                        @Override
                        public void onBackgroundSelected(View text, VoiceRoomBackground background) {
                            showBackground(background);
                        }

                        @Override
                        public void onBackgroundUse(VoiceRoomBackground background) {
                            selectedBackground = background;
                        }
                    });

                    roomBackgroundView.onShow();
                }
                break;

            case R.id.tv_agreement:
                // Opens the agreement page in the in-app web view.
                WebViewActivity.start(this, new H5Entity(ServerUrls.getAgreementUrl("surelive.html")));
                break;

        }
    }

    private void startBroadcasting() {


        // Checks run in this order: room type, permissions, phone binding, agreement, then a
        // non-empty name, and each failure returns before the room is created.
        ReadyBroadcastingContract.RoomItem roomInfo = getSelectedRoomType();
        if (roomInfo == null) {
            return;
        }


            boolean check = checkRoomPermission(roomInfo);//检测房间权限
            if (check) {
                if (needBindPhone()) {
                    // The dialog is shown only while the activity is alive; otherwise this check
                    // does not stop the flow and the later checks still run.
                    if (!ActivityGuard.isActivityDead(this)) {
                        showBindPhoneDialog();
                        return;
                    }
                }

                if (!cbAgreement.isChecked()) {
                    ToastUtil.showToastById(R.string.tip_agree_broadcast);
                    return;
                }
                String roomName = etInputRoomName.getText().toString();
                if (StringUtils.isEmpty(roomName)) {
                    if (StringUtils.isEmpty(roomName)) {
                        ToastUtil.showToastById(R.string.tip_input_broadcast_title);
                        return;
                    }
                }
                // Analytics runs inside try/catch, so a logging failure never stops the room from
                // being created.
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("key1", "2");
                    AnalyticsReporter.sendAnalyticsLog("0005", "0005-0009", params);

                    Map<String, String> params2 = new HashMap<>();
                    params2.put("key1", "1");
                    params2.put("key2",String.valueOf(roomInfo.getPosition()));
                    AnalyticsReporter.sendAnalyticsLog("0005", "0005-0003", params2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hideProgress();

                // Starts as an empty string, takes the room item's background id if there is one,
                // and is then overridden by the picker's choice except for type 6.
                String backgroundId = "";
                if (roomInfo.getSelectedBackground() != null) {
                    backgroundId = roomInfo.getSelectedBackground().getBackgroundid();
                }

                // For example, if the item's background is "b1" and the picker chose "b2", type 3
                // sends "b2" and type 6 sends "b1".
                if (selectedBackground != null && roomInfo.getPosition()  != 6) {
                    backgroundId = selectedBackground.getBackgroundid();
                }

                ((ReadyBroadcastingPresenter) presenter).createRoom(getActivityInstance(),
                        roomInfo.getPosition(), roomName, backgroundId, roomInfo.getSubtitle());
            }
    }

    /**
     * Reuses one builder, which cannot be cancelled; the negative button has no listener, and the
     * positive button opens BindPhoneActivity.
     */
    private void showBindPhoneDialog() {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new CommonDialog.Builder(this, false);
        }

        bindPhoneDialog.setCancelable(false);
        bindPhoneDialog.setMessage(R.string.txt_visitor_model_bind_phone_message);
        bindPhoneDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), null);
        bindPhoneDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
            @Override
            public void onClick(View v) {
                BindPhoneActivity.findActivity(ReadyToStartBroadcastingActivity.this);
            }
        });
        bindPhoneDialog.show();
    }

    /**
     * True only for a visitor account with no stored phone number.
     */
    private boolean needBindPhone() {
        return SelfPrefs.isVisitor() && TextUtils.isEmpty(AppPrefs.getPhone());
    }

    @Override
    public void showRoomParams(int code, String msg, boolean need_confirm, Map<String, String> params) {
        // Ignores every argument and always shows the sensitive-word toast.
        ToastUtil.showToastById(R.string.txt_sensitive_word);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open background picker takes the back key first and consumes it, so a second
                // press is needed to leave the screen.
                if (roomBackgroundView != null && roomBackgroundView.isShowing()) {
                    roomBackgroundView.dismiss();
                    return true;
                }
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("key1", "2");
                    // Logs the same event as the on-screen back button, then falls through to the
                    // default back handling.
                    AnalyticsReporter.sendAnalyticsLog("0005", "0005-0003", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideLoading() {
        String roomName = ((ReadyBroadcastingPresenter) presenter).getRoomName();
        // Uses the selected item's getImageUrl when a valid selection exists, and falls back to
        // the presenter's room name otherwise.
        setRoomName(roomTypeAdapter != null && roomTypeAdapter.getSelectedIndex() >= 0 && roomTypeAdapter.getItems() != null && !roomTypeAdapter.getItems().isEmpty() && roomTypeAdapter.getItem(roomTypeAdapter.getSelectedIndex()) != null ? roomTypeAdapter.getItem(roomTypeAdapter.getSelectedIndex()).getImageUrl() : roomName);
    }

    private void setRoomName(String name) {
        etInputRoomName.setText(name);
        // Puts the cursor after the last character; name must not be null because its length is
        // read.
        etInputRoomName.setSelection(name.length());
    }


    @Override
    public void showRoomItems(List<ReadyBroadcastingContract.RoomItem> items) {
        // Builds a new adapter on every call, which replaces any earlier selection state.
        if (presenter != null && gvLiveRoomType != null) {
            roomTypeAdapter = new RoomTypeTagAdapter(this, items);
            gvLiveRoomType.setAdapter(roomTypeAdapter);

            // Without room data from the presenter, no type is selected and no background is
            // shown.
            RoomProto2.RoomDetail roomDetail = ((ReadyBroadcastingPresenter) presenter).getRoomData();
            if (roomDetail != null) {
                int roomType = roomDetail.getRoomType();
                roomTypeAdapter.selectRoomType(roomType);

                if (roomType  == 6) {
                    ((ReadyBroadcastingPresenter) presenter).loadDefaultBackground();
                } else {

                    if (items.size() > 0) {
                        // Shows the first item's background even when selectRoomType has chosen
                        // another type.
                        showBackground(items.get(0).getSelectedBackground());
                    }
                }

            }
        }
    }

    @Override
    public void showRoomImage(WebpSequenceDrawable drawable) {
        FileLogger.error("------------------------------------------->setBackgroundInputStream");
        // A drawable that is already destroyed is skipped, and the previous image stays in place.
        if (!drawable.isDestroyed()) {
            googleSequenceImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void showRoomUser(RoomProto2.RoomDetail roomUser) {
        if (roomUser != null) {
            if (!StringUtils.isEmpty(roomUser.getRoomName())) {
                // The trimmed name is used both for the text and for the cursor position at its
                // end.
                String roomName = StringUtils.trimSpaces(roomUser.getRoomName());
                etInputRoomName.setText(roomName);
                etInputRoomName.setSelection(roomName.length());
            }

            int roomType = roomUser.getRoomType();
            if (roomTypeAdapter != null) {
                roomTypeAdapter.selectRoomType(roomType);
            }

            // The room's logo time becomes the value that loadAvatar and later tag clicks use to
            // build the logo URL.
            loadAvatar(roomUser.getLogoTime());
        }
    }

    /**
     * A selected room whose subtitle starts with "T" uses its owner's logo when its status is 0,
     * or a room logo for that status and subtitle; any other case builds a room logo from the
     * status argument and "A" plus the user id.
     */
    private void loadAvatar(int status) {
        selectedRoomIndex = status;
        String avatar = null;
        if (roomTypeAdapter != null && roomTypeAdapter.getItems().size() != 0) {
            int roomTypePosition = roomTypeAdapter.getSelectedIndex();

            ReadyBroadcastingContract.RoomItem item = roomTypeAdapter.getItem(roomTypePosition);
            String roomId = item.getSubtitle();
            if (StringUtils.isNotEmpty(roomId) && roomId.startsWith("T")) {
                int roomItemStatus = item.getStatus();
                if (roomItemStatus == 0) {
                    avatar = ImageUrls.getLogoUrl(item.getOwner());
                } else {
                    avatar = ImageUrls.getRoomLogoUrl(roomItemStatus, roomId);
                }

            } else {
                avatar = ImageUrls.getRoomLogoUrl(status, "A" + AppPrefs.getUid());
            }
        }else{
            avatar = ImageUrls.getRoomLogoUrl(status, "A" + AppPrefs.getUid());
        }



        // An empty URL falls back to the user's own avatar, and the image is center-cropped with
        // 16-pixel rounded corners.
        if (StringUtils.isEmpty(avatar)) {
            avatar = SelfPrefs.getAvatarUrl();
        }

        GlideManager.loader(this, avatar, ivAvatar, new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(16)));
    }


    @Override
    public void showBackground(VoiceRoomBackground background) {
        // A null background, or one without an id, leaves the current background as it is.
        if (background == null || StringUtils.isEmpty(background.getBackgroundid())) {
            return;
        }

        String updateTime;
        // Removes every '-', ':' and space from the update time; without one, the current time in
        // milliseconds is used, so each call gets a new version value.
        if (StringUtils.isNotEmpty(background.getUpdatetime())) {
            updateTime = background.getUpdatetime().replace("-", "").replace(":", "")
                    .replace(" ", "");
        } else {
            updateTime = String.valueOf(System.currentTimeMillis());
        }
        // The local path and the remote URL share the same version suffix, "/" plus the value for
        // the local path and "?v=" plus the value for the remote one.
        String localPath = ImageUrls.getVoiceBackgroundUrl(background.getBackgroundid(), true) + "/" + updateTime;
        String uri = ImageUrls.getVoiceBackgroundUrl(background.getBackgroundid(), false) + "?v="
                + updateTime;

        if (StringUtils.isNotEmpty(localPath)) {
            //缓存本地图片地址
            SelfPrefs.setBackgroundPath(localPath);
            MiscUtils.loadImageBackground(ivBackground, localPath);
            FileLogger.error("----------------->" + localPath);
        }

        // The animated overlay changes only when a type is selected: it is cleared and reloaded
        // from the remote URL for types other than 6, and hidden for type 6.
        if (roomTypeAdapter.getSelectedIndex() != -1) {

            if (roomTypeAdapter.getItems().get(roomTypeAdapter.getSelectedIndex()).getPosition()  != 6) {
                googleSequenceImage.setImageDrawable(null);
                googleSequenceImage.setVisibility(View.VISIBLE);
                ((ReadyBroadcastingPresenter) presenter).loadBackgroundGif(uri);
            } else {
                googleSequenceImage.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissal errors are ignored, and the field is cleared so that onResume cannot use a
        // stale dialog.
        if (bindPhoneDialog != null) {
            try {
                bindPhoneDialog.dismiss();
            } catch (Exception e) {
            }
            bindPhoneDialog = null;
        }
    }

    @RequiresApi(api = 3)
    @Override
    public void onActivityResult(int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data is ignored.
        if (data == null) {
            return;
        }

        // Only a successful result for request code 188, the avatar picker, goes to the presenter.
        if (resultCode == RESULT_OK && requestCode == 188) {
            ((ReadyBroadcastingPresenter) presenter).onPictureResult(data);
        }
    }

    @Override
    public void showRoomFile(File file) {
        // Shows the picked avatar file with corners rounded to 12.
        GlideManager.loaderRound(getActivityInstance(), ivAvatar, file, 12);
    }

    @Override
    public void showEmpty() {
        // Shows ReadyBroadcastDialog when the presenter reports an empty state.
        new ReadyBroadcastDialog(getActivityInstance()).show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_ready_to_broadcasting;
    }
}
