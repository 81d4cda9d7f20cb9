/*
 * A chat input panel for the live room, inflated into the supplied container, with a text box, an
 * emoji picker, a picture button and a send button. Typing passes through a watcher that swaps
 * emoticon text for icons, trims the text to 5000 bytes and disables sending above 200 characters.
 * Send rejects empty text and may stop a visitor without a phone number. Otherwise it calls
 * InputListener.onSend and keeps the button disabled until resetAfterSend. The picture button
 * checks a minimum level from public config, requests camera and storage permissions, then offers
 * gallery or camera; a camera shot is written to a file whose path getCapturedImagePath returns.
 * Several paths call the listener without a null check, so setOnInputListener must run before the
 * view is dismissed, sent from or cleared.
 */
package com.belrevel.surelive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.app.chat.emoji.IEmoticonSelectedListener;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.view.EmojiView;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.VisitorModelConfig;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.BaseLiveRoomActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播间的输入View
 */

public class LiveRoomInputView extends ActivityBaseView implements View.OnClickListener, IEmoticonSelectedListener {

    private EditText inputEditText;
    private ImageView pictureButton, keyboardSwitchIcon;
    private TextView sendText;
    private LinearLayout sendButton, emojiButton;
    private EmojiView emojiPicker;
    private Context context;
    private RxPermissions permissions;
    private int mentionCount = 0;
    /**
     * Stays 0 until loadVisitorConfig succeeds, and checkBindPhone compares the visitor's age
     * against it.
     */
    private int visitorMessageLimit = 0;
    /**
     * Set only by openCamera, so it holds the most recent capture target, or null if the camera
     * was never opened.
     */
    private String capturedImagePath;

    public LiveRoomInputView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LiveRoomInputView(Context context, FrameLayout container){
        super(context);
        this.container = container;
        this.context = context;
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_live_room_input, container);
        pictureButton = (ImageView) findViewById(R.id.iv_picture);
        emojiPicker = (EmojiView) findViewById(R.id.emoticon_picker_view);
        sendButton = (LinearLayout) findViewById(R.id.btn_send);
        emojiButton = (LinearLayout) findViewById(R.id.iv_emoji);
        inputEditText = (EditText) findViewById(R.id.et_message);
        keyboardSwitchIcon = (ImageView) findViewById(R.id.iv_change);
        sendText = (TextView) findViewById(R.id.tv_send);
        pictureButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setEmojiVisible(false);
                }
                //不能return true,否则无法弹出键盘了
                return false;
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            int start;
            int offset;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start and offset record where the latest change began and how many characters it
                // inserted, so afterTextChanged only scans that span for emoticons.
                this.start = start;
                this.offset = count;
            }


            @Override
            public void afterTextChanged(Editable editable) {

                //把输入的表情字符替换为内置表情图标
                MoonUtil.replaceEmoticons(context, editable, start, offset);

                int index = inputEditText.getSelectionEnd();
                // The watcher is detached while trimming because each delete would otherwise fire
                // afterTextChanged again on itself.
                inputEditText.removeTextChangedListener(this);
                // Characters just before the cursor are removed one at a time until the byte
                // length is at most 5000 or the cursor reaches 0. For example, a paste that brings
                // the text to 5003 bytes is cut back from the end of the pasted part.
                while (StringUtils.getByteLength(editable.toString()) > 5000 && index > 0) {
                    editable.delete(index - 1, index);
                    index--;
                }
                inputEditText.setSelection(index);
                inputEditText.addTextChangedListener(this);

                // Sending is allowed up to 200 characters as counted by StringUtils; the 5000
                // limit above is in bytes, which is a separate check.
                if (StringUtils.getCharLength(inputEditText.getText().toString()) > 200) {
                    sendButton.setEnabled(false);
                    sendText.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                    sendText.setEnabled(true);
                }
            }
        });

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action reports the current text and closes the panel without
                // sending.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.onInputTextChanged(inputEditText.getText().toString());
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        loadVisitorConfig();

    }


    private void loadVisitorConfig() {
        // Loads the visitor config stored under the level-five constant. Errors are ignored, so
        // visitorMessageLimit then stays 0.
        StaticDataRepository.getVisitorModelConfigById(AppConstants2.LevelConstants.levelFive)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object t) {
                        VisitorModelConfig config = (VisitorModelConfig) t;
                        if (config != null) {
                            visitorMessageLimit = config.getValue();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    private void setEmojiVisible(boolean isVisible) {
        if (isVisible) {
            if (emojiPicker != null){
                emojiPicker.setVisibility(View.VISIBLE);
                emojiPicker.setEmoticonSelectedListener(this);
            }
        } else if (emojiPicker != null){
            emojiPicker.setVisibility(View.GONE);
        }
    }


    @Override
    public void show() {

        // A finishing activity is never shown into; the base show is skipped entirely.
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                return;
            }
        }

        super.show();

        // Show re-enables send, because a send in progress disables it until resetAfterSend.
        sendButton.setEnabled(true);
        inputEditText.requestFocus();

        MiscUtils.showKeyboard(context, inputEditText);
    }

    @Override
    public void dismiss() {
        MiscUtils.hideKeyboardForView(context, inputEditText);
        hideEmojiPicker();
        // The current text is reported on every dismiss, including the dismiss inside
        // resetAfterSend, which by then reports an empty string.
        listener.onInputTextChanged(inputEditText.getText().toString());
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_picture:
                checkPermissionsAndPickImage();
                break;
            case R.id.btn_send:
                String content = inputEditText.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToastAsync("输入点什么吧…");
                } else if (checkBindPhone()){

                } else {
                    if (emojiPicker != null){
                        emojiPicker.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        //禁止再次点击, 当数据重置的时候, 再重置该Button值
                        listener.onSend(content);
                        // The button is disabled only when a listener received the text;
                        // resetAfterSend or show re-enables it.
                        sendButton.setEnabled(false);
                    }
                }
                break;
            case R.id.iv_emoji:
                if (emojiPicker.getVisibility() == View.VISIBLE) {
                    setEmojiVisible(false);
                    MiscUtils.showKeyboard(context, inputEditText);
                    keyboardSwitchIcon.setImageResource(R.mipmap.icon_emoji);
                } else {
                    MiscUtils.hideKeyboardForView(context, inputEditText);
                    // The picker is shown 200 ms after the keyboard is hidden instead of at the
                    // same moment.
                    inputEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEmojiVisible(true);
                            keyboardSwitchIcon.setImageResource(R.mipmap.chat_message_input_keyboard);
                        }
                    }, 200);
                }
                break;
        }
    }


    /**
     * Returns true only for a visitor with no stored phone whose age reaches
     * visitorMessageLimit, and only in the case where the prompt dialog is shown.
     */
    private boolean checkBindPhone(){
        if (SelfPrefs.isVisitor()){
            int age = SelfPrefs.getAge();
            // Because visitorMessageLimit is 0 until the config loads, every visitor with no
            // stored phone qualifies at that point, since any age is at least 0.
            boolean lessFive = TextUtils.isEmpty(AppPrefs.getPhone()) && age >= visitorMessageLimit;
            if (!ActivityGuard.isActivityDead(context) && lessFive){
                CommonDialog.Builder builder = new CommonDialog.Builder(context, false);
                builder.setCancelable(false);
                builder.setMessage(R.string.txt_visitor_model_bind_phone_message);
                builder.setNegativeButton(context.getResources().getString(R.string.txt_visitor_model_bind_phone_negative), null);

                builder.setPositiveButton(context.getResources()
                        .getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View view) {
                        // The positive button opens the phone-binding screen; the negative button
                        // only closes the dialog.
                        BindPhoneActivity.findActivity(context);
                    }
                });

                builder.show();

                return true;
            }
        }
        return false;
    }


    /**
     * 发送后, 恢复默认状态
     */
    public void resetAfterSend(){
        //恢复可以点击状态
        sendButton.setEnabled(true);
        listener.onInputTextChanged("");

        inputEditText.setText("");
        //重置@人数数据为0
        mentionCount = 0;

        //隐藏软键盘
        dismiss();
    }


    private InputListener listener;

    @Override
    public void onEmojiSelected(String key) {
        Editable editable = inputEditText.getText();
        // The picker sends "/DEL" for its delete key, which is replayed as a real delete key press
        // so it behaves like the keyboard's backspace.
        if (key.equals("/DEL")) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputEditText.getSelectionStart();
            int end = inputEditText.getSelectionEnd();
            // A negative selection start, which means no selection, is clamped to 0 before the key
            // is inserted.
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            // Any selected text is replaced by the emoji key, which the text watcher then turns
            // into an icon.
            editable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }


    private void checkPermissionsAndPickImage() {

        // Reads public config 32 and uses its value as the minimum level for sending pictures.
        StaticDataRepository.getPublicConfigById(32)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        PublicConfig config = (PublicConfig) o;
                        // The config value must be a decimal integer; any other text makes
                        // Integer.valueOf throw.
                        int limitLevel = Integer.valueOf(config.getValue());
                        // Users below the level are blocked only if the config has a description
                        // to show; with an empty description they go on to the permission request.
                        if (SelfPrefs.getLevel() < limitLevel){
                            //当前等级不足
                            if (StringUtils.isNotEmpty(config.getDesc())){
                                ToastUtil.showToastAsync(config.getDesc());
                                return;
                            }
                        }
                        if (permissions == null) {
                            // The RxPermissions helper is built once and reused, and it requires
                            // the context to be an Activity.
                            permissions = new RxPermissions((Activity) context);
                        }
                        permissions.request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // The single Boolean is true only if all three permissions
                                        // were granted; otherwise a toast is shown and no menu
                                        // opens.
                                        if (aBoolean) {
                                            MiscUtils.hideKeyboardForView(context, inputEditText);
                                            ListDialog menuDialog = new ListDialog(context);
                                            menuDialog.setItems(new String[]{"相册", "拍摄"});
                                            menuDialog.setListener(new ListDialog.BottomMenuListener() {
                                                @Override
                                                public void onItemClick(View anchor, int position) {
                                                    // Row 0 is the gallery and row 1 the camera,
                                                    // matching the order of the two items set above.
                                                    if (position == 0) {
                                                        openGallery();
                                                    } else if (position == 1) {
                                                        openCamera();
                                                    }
                                                }
                                            });
                                            menuDialog.show();
                                        } else {
                                            ToastUtil.showToastById(R.string.picture_camera);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });

    }

    private void openGallery() {
        // Opens the image-only gallery for a single selection with preview and an in-gallery
        // camera, and requests result code 188.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .selectionMedia(null)
                .isCamera(true)
                .enableCrop(false)
                .forResult(188);
    }


    private void openCamera() {

        // The file is named like "JPEG_yyyyMMdd_HHmmss_.jpg" in the root of external storage, so
        // two shots in the same second share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File file = new File(Environment.getExternalStorageDirectory(), imageFileName + ".jpg");
        // The path is kept so the caller can read the photo back after the capture result arrives,
        // because the camera writes to the file instead of returning the image.
        capturedImagePath = file.getAbsolutePath();

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.belrevel.surelive.fileProvider", file);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        ((BaseLiveRoomActivity) context).startActivityForResult(captureIntent, 4);
    }

    /**
     * 设置输入框提示
     *
     * @param hint 提示值
     */
    public void setHint(String hint) {
        if (inputEditText != null) {
            inputEditText.setHint(hint);
            Drawable draw = context.getResources().getDrawable(R.mipmap.recommend_icon);
            inputEditText.setCompoundDrawables(draw, null, null, null);
        }
    }

    /**
     * 清空输入框内容
     */
    public void clearInput() {
        if (inputEditText != null) {
            inputEditText.setText("");
            listener.onInputTextChanged("");
        }
    }

    /**
     * 在输入框中插入@人员
     *
     * @param nickname 昵称
     */
    public void insertMention(String nickname) {
        // At most 8 mentions are inserted per message; the count returns to zero only in
        // resetAfterSend.
        if (mentionCount == 8){
            ToastUtil.showToastAsync("最多@8个人");
            return;
        }
        if (TextUtils.isEmpty(nickname)){
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (inputEditText != null) {
            mentionCount = mentionCount + 1;
            // The mention is always appended at the end, not at the cursor. For example, "hi" plus
            // the nickname "nick" becomes "hi@nick", and the cursor moves to the end.
            sb.append(inputEditText.getText().toString())
                    .append("@")
                    .append(nickname);
            inputEditText.setText(sb.toString());
            inputEditText.setSelection(sb.toString().length());
            if (listener != null){
                listener.onInputTextChanged(sb.toString());
            }
        }
    }


    public void setOnInputListener(InputListener listener) {
        this.listener = listener;
    }


    public void hideEmojiPicker() {
        if (emojiPicker != null) {
            emojiPicker.setVisibility(View.GONE);
        }
    }

    public boolean isEmojiVisible() {
        return emojiPicker != null && emojiPicker.getVisibility() == View.VISIBLE;
    }


    @SuppressLint("ResourceType")
    public void setTransparentBackground(){
        // "#00000000" has alpha 0, so the background becomes fully transparent.
        super.setBackgroundColor(Color.parseColor("#00000000"));
    }

    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    /**
     * 输入框动作回调接口
     */
    public interface InputListener {
        void onSend(String message);

        void onInputTextChanged(String message);
    }



}
