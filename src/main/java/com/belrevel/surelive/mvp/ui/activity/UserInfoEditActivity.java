/*
 * Edits the current user's profile: initData asks the presenter to load it, and showUserInfo fills
 * the text fields and builds mediaList, a grid of up to 8 photos in which picType 2 marks pictures
 * already on the server and a trailing add tile offers the gallery or camera. The nickname,
 * birthday, signature and region screens report back through onActivityResult under request codes
 * 0 to 3. Gallery picks come back under 188 and camera shots under REQUEST_CAMERA, and each
 * rewrites mediaList before pushing it to gridAdapter. The right-hand button maps the gender label
 * to sex and runs submitProfile, which compresses new photos, joins the photo ids and hands them
 * to the presenter. onSaveSuccess closes the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.DensityUtils;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.DragSortGridView;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.DialogUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageCompressor;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.UserInfoEditContract;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.MediaGridAdapter;
import com.belrevel.surelive.mvp.presenter.UserInfoEditPresenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑资料
 */
public class UserInfoEditActivity extends BaseActivity<UserInfoEditPresenter> implements UserInfoEditContract.View {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_birth_date)
    TextView tvBirthDate;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_rl_personal_signature)
    TextView tvPersonalSignature;
    @BindView(R.id.drag_grid_view)
    DragSortGridView dragSortGridView;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Number of free slots for the gallery picker: 8 minus the server photos. Set in showUserInfo
     * and recomputed in openGallery, so with 3 server photos the picker allows 5.
     */
    private int maxSelectNum;

    private MediaGridAdapter gridAdapter;// 图片适配器

    private boolean hasChanges;

    /**
     * Gender code passed to the presenter on save, taken from the gender label just before
     * submitProfile: 1, 2 or 0.
     */
    private int sex;
    /**
     * Birthday from the loaded profile, handed with age to the birthday detail screen.
     */
    private String birthday;
    private int age;
    /**
     * City code sent on save, first read from the profile's coordinate and then replaced by any
     * region screen result.
     */
    private String cityCode;

    /**
     * When true, the next gallery or camera result overwrites mediaList at replaceIndex instead of
     * rebuilding the list, and each result handler clears the flag.
     */
    private boolean replacingItem;
    private int replaceIndex;
    /**
     * Region label shown and saved. A region result containing 市 loses its last character before
     * it is stored here.
     */
    private String position = "";

    /**
     * Set in submitProfile when slot 0 holds a server photo other than coverMedia. When there are
     * no new photos, this triggers an avatar upload.
     */
    private boolean coverChanged;

    /**
     * First server photo from showUserInfo, the reference for deciding whether the cover moved. It
     * stays null when the profile has no banners.
     */
    private LocalMedia coverMedia;

    /**
     * 当前页面图片数据列表，picType 为 2 的是服务器上已有的图片
     */
    private ArrayList<LocalMedia> mediaList;

    /**
     * 服务器上已有的图片
     */
    private ArrayList<LocalMedia> serverMediaList;

    /**
     * Absolute path the camera writes to. It is set by launchCamera or createImageFile before the
     * capture starts and read when REQUEST_CAMERA returns.
     */
    private String capturePath;
    private Uri outputUri;

    private Uri pendingUri;

    /**
     * 拍照请求
     */
    public static final int REQUEST_CAMERA = 0x04;

    /**
     * Request code for the runtime camera permission, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x16;

    private ItemTouchHelper itemTouchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dragSortGridView.setDragModel(1);
        gridAdapter = new MediaGridAdapter(this);
        dragSortGridView.setAdapter(gridAdapter);
        dragSortGridView.setNumColumns(4);
        // Taps on cells go to itemClickListener, which offers delete for photos and the
        // gallery/camera choice for any other cell.
        dragSortGridView.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists must exist before loadMyInfo, because showUserInfo appends to them.
        serverMediaList = new ArrayList<>();
        mediaList = new ArrayList<>();
        presenter.loadMyInfo();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Earlier local picks (picType 0) are passed back so the picker opens with them ticked,
        // while server photos only count against the limit.
        ArrayList<LocalMedia> localMedias = new ArrayList<>();
        int imgCount = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getPicType() == 0) {
                localMedias.add(mediaList.get(i));
            }
            if (mediaList.get(i).getPicType() == 2) {
                imgCount++;
            }
        }
        // Local picks already in the grid don't lower the limit because they return as the current
        // selection. For example, 3 server photos and 2 picks give a limit of 5 that includes
        // those 2.
        maxSelectNum = (8 - imgCount);
        // The result returns to onActivityResult under request code 188, which rebuilds the list
        // from serverMediaList plus this selection.
        PictureSelector.create(UserInfoEditActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片 true or false
                .selectionMedia(localMedias)// 是否传入已选图片
                .isGif(true)// 是否显示gif
                .isCamera(true)
                .enableCrop(false)
                .forResult(188);
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // The storage request runs asynchronously through RxPermissions and doesn't gate the
        // capture. Only the camera permission does: if it is granted the camera starts now,
        // otherwise onRequestPermissionsResult starts it after the user answers.
        requestStoragePermission(this);
        if (requestPermissionIfNeeded(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            launchCamera();
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the system
     * request with requestCode and returns false, leaving the follow-up to
     * onRequestPermissionsResult.
     */
    public boolean requestPermissionIfNeeded(String permission, int requestCode) {
        Logger.debug("checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request is handled here. A denial, or an empty grant array, shows a
        // toast and closes the whole edit screen.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            boolean allow = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (allow) {
                launchCamera();
            } else {
                ToastUtil.showToastAsync("权限不足，无法拍照！");
                finish();
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Probes the camera first and asks the user to enable the permission if the probe fails.
        // An exception while building or starting the capture intent shows msg_no_camera instead.
        if (isCameraAvailable()) {
            try {
                startActivityForResult(createCaptureIntent(), REQUEST_CAMERA);
            } catch (Exception e) {
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "请去设置中开启拍照权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the camera and writes its own parameters back as a probe, and any exception means
     * unavailable. The camera is released whenever it was opened, so the capture app can open it
     * next.
     */
    public boolean isCameraAvailable() {
        Camera camera = null;
        boolean available;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            available = true;
        } catch (Exception e) {
            available = false;
        }
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return available;
    }

    /**
     * 获取照相的Intent
     */
    public Intent createCaptureIntent() throws IOException {

        // EXTRA_OUTPUT is added only when some app handles the capture and a file was created.
        // Otherwise the intent goes out with no output target.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File image = createImageFile();
            if (image != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                            "com.belrevel.surelive.fileProvider", image));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                }
            }
        }
        return intent;
    }

    private File createImageFile() throws IOException {

        // Names look like JPEG_yyyyMMdd_HHmmss_.jpg, so two captures in the same second share one
        // path.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

        File dirPath = new File(Environment.getExternalStorageDirectory() + "/aaaaa");
        // Only the last directory level is created (mkdir, not mkdirs). A failure becomes an
        // IOException, which takePhoto turns into a toast.
        if (!dirPath.exists()) {
            if (!dirPath.mkdir()) throw new IOException();
        }
        File storageDir = dirPath;

        File imageFile = new File(storageDir, imageFileName + ".jpg");
        // onActivityResult reads the photo location from this field, not from the result intent.
        capturePath = imageFile.getAbsolutePath();
        return imageFile;

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
            // Positions outside mediaList are ignored.
            if (position >= 0 && position <= mediaList.size() - 1) {
                // Local picks (0) and server photos (2) get a delete menu. Any other cell, such as
                // the add tile, gets the gallery/camera menu.
                if (mediaList.get(position).getPicType() == 0 || mediaList.get(position).getPicType() == 2) {
                    ListDialog editPhotoDialog = new ListDialog(UserInfoEditActivity.this);
                    editPhotoDialog.setTitle("删除图片");
                    editPhotoDialog.setItems(new String[]{"删除"});
                    editPhotoDialog.setListener(new ListDialog.BottomMenuListener() {
                        @Override
                        public void onItemClick(View view, int p) {
                            if (p == 0) {
                                // Removing at the same index relies on server photos filling the
                                // first slots of mediaList in their loaded order, as showUserInfo
                                // and the 188 result lay them out.
                                if (mediaList.get(position).getPicType() == 2) {
                                    // 同时从已上传图片列表中移除
                                    if (position < serverMediaList.size()) {
                                        serverMediaList.remove(position);
                                    }
                                }
                                mediaList.remove(position);
                                // 删除照片之后刷新按钮显示文字
                                tvPicCount.setText("点击更换图片，拖拽可更改排序，共" + (mediaList.size() - 1) + "张");
                                // The code treats the cell with picType 1 as the add tile. The
                                // tile is re-added when the list has room and none remains, as
                                // after deleting from a full grid of 8.
                                boolean hasCamera = false;
                                // 删除图片之后如果列表中没有加号 则显示加号
                                for (int a = 0; a < mediaList.size(); a++) {
                                    if (mediaList.get(a).getPicType() == 1) {
                                        hasCamera = true;
                                    }
                                }
                                if (mediaList.size() < 8 && !hasCamera) {
                                    LocalMedia addMedia = new LocalMedia();
                                    addMedia.setResource(R.mipmap.icon_add);
                                    mediaList.add(addMedia);
                                }
                                gridAdapter.setData(mediaList);
                                dismissPicker();
                            }
                        }
                    });
                    editPhotoDialog.show();
                } else {
                    ListDialog editPhotoDialog = new ListDialog(UserInfoEditActivity.this);
                    editPhotoDialog.setTitle("相册");
                    editPhotoDialog.setItems(new String[]{"相册", "拍摄"});
                    editPhotoDialog.setListener(new ListDialog.BottomMenuListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            if (pos == 0) {
                                // 用戶点击更换图片
                                openGallery();
                            } else if (pos == 1) {
                                // 用户点击拍摄
                                UserInfoEditActivity.this.openCamera();
                            }
                        }
                    });
                    editPhotoDialog.show();
                }
            }
        }
    };

    @Override
    public void updateLoading(String msg) {
        DialogUtil.updateLoading(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The camera branch sits outside the data null check,
        // so it runs with or without a result intent.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                dismissPicker();
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // An empty selection leaves the grid untouched.
                        if (selectList.size() < 1) {
                            return;
                        }
                        if (replacingItem) {
                            // 替换掉某一个元素
                            replacingItem = false;
                            // Only the first pick replaces the cell, and any further picks are
                            // dropped.
                            mediaList.set(replaceIndex, selectList.get(0));
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            // 删除所有
                            mediaList.clear();
                            // The list is rebuilt as server photos first, then the picker's whole
                            // selection. That selection already includes the earlier picks
                            // openGallery passed in, so they are not duplicated.
                            mediaList.addAll(serverMediaList);
                            mediaList.addAll(selectList);
                            // With 8 photos there is no add tile, so the grid's footer count is 0.
                            // Otherwise it is 1, for the tile appended below.
                            if (mediaList.size() == 8) {
                                dragSortGridView.setFootNoPositionChangeItemCount(0);
                            } else {
                                dragSortGridView.setFootNoPositionChangeItemCount(1);
                            }
                            // The count is set before the tile is appended, so it covers photos
                            // only.
                            tvPicCount.setText("点击更换图片，拖拽可更改排序，共" + mediaList.size() + "张");
                            if (mediaList.size() < 8) {
                                LocalMedia addMedia = new LocalMedia();
                                addMedia.setResource(R.mipmap.icon_add);
                                mediaList.add(addMedia);
                            }
                            gridAdapter.setData(mediaList);
                        }
                        break;
                    // Request codes 0 to 3 match those used in onViewClicked, and each reads its
                    // own extra.
                    case 0://修改昵称
                        String nick_name = data.getStringExtra("nickname");
                        tvNickName.setText(nick_name);
                        break;
                    case 1:    //修改年龄
                        String birthday = data.getStringExtra("save_user_data");
                        tvBirthDate.setText(birthday);
                        break;
                    case 2: //修改个性签名
                        String personalSign = data.getStringExtra("personal_sign");
                        tvPersonalSignature.setText(personalSign);
                        break;
                    case 3: //修改地区
                        data.getStringExtra("province");
                        position = data.getStringExtra("province_city");
                        cityCode = data.getStringExtra("city_code");
                        // For example, 杭州市 becomes 杭州. Any value containing 市 loses its last
                        // character, wherever the 市 sits.
                        if (position != null && position.contains("市")) {
                            position = position.substring(0, position.length() - 1);
                        }
                        tvRegion.setText(position);
                        break;
                }
            }
            // capturePath names the file the camera app was told to write.
            if (requestCode == REQUEST_CAMERA) {
                dismissPicker();
                if (replacingItem) {
                    replacingItem = false;
                    LocalMedia cameraMedia = new LocalMedia();
                    cameraMedia.setPath(capturePath);
                    mediaList.set(replaceIndex, cameraMedia);
                    gridAdapter.notifyDataSetChanged();
                } else {
                    // The add tile is removed before the shot is appended and re-added below if
                    // room remains, so the tile stays last.
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (mediaList.get(i).getPicType() == 1) {
                            mediaList.remove(i);
                        }
                    }
                    LocalMedia cameraMedia = new LocalMedia();
                    cameraMedia.setPath(capturePath);
                    mediaList.add(cameraMedia);
                    // The count is taken before the tile is re-added, so it covers photos only.
                    tvPicCount.setText("点击更换图片，拖拽可更改排序，共" + mediaList.size() + "张");
                    if (mediaList.size() == 8) {
                        dragSortGridView.setFootNoPositionChangeItemCount(0);
                    } else {
                        dragSortGridView.setFootNoPositionChangeItemCount(1);
                    }
                    if (mediaList.size() < 8) {
                        LocalMedia addMedia = new LocalMedia();
                        addMedia.setResource(R.mipmap.icon_add);
                        mediaList.add(addMedia);
                    }
                    gridAdapter.setData(mediaList);
                }
            }
        }
    }

    @OnClick({R.id.rl_sex, R.id.tv_cancel, R.id.tv_right, R.id.rl_personal_signature, R.id.rl_nick_name, R.id.rl_region,
            R.id.rl_birth_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                // The gender row only reacts when prefs allow gender edits, and it refuses while
                // auto-play is on and the user is on a seat.
                if (SelfPrefs.isGenderEditable()) {
                    if (AudioEngineManager.isAutoPlayEnabled() && AudioEngineManager.isOnSeat()) {
                        ToastUtil.showToastAsync("当前在房间内，无法修改性别");
                        return;
                    }
                    showGenderPicker();
                }
                break;
            case R.id.rl_personal_signature:
                // The detail screens share UserInfoEditDetailActivity, which is chosen by the type
                // extra. The request code equals the type, so onActivityResult knows which extra
                // to read.
                Intent intent1 = new Intent(this, UserInfoEditDetailActivity.class);
                intent1.putExtra("type", 2);
                startActivityForResult(intent1, 2);
                break;
            case R.id.rl_region:
                Intent intent3 = new Intent(this, CitySelectActivity.class);
                startActivityForResult(intent3, 3);
                break;
            case R.id.rl_birth_date:

                // The birthday screen gets both the current age and birthday as its starting
                // values.
                Intent intent = new Intent(this, UserInfoEditDetailActivity.class);
                intent.putExtra("age", age);
                intent.putExtra("type", 1);
                intent.putExtra("birthday", birthday);
                startActivityForResult(intent, 1);

                break;
            case R.id.rl_nick_name:
                Intent intent4 = new Intent(this, UserInfoEditDetailActivity.class);
                intent4.putExtra("type", 0);
                intent4.putExtra("nickname", tvNickName.getText().toString());
                startActivityForResult(intent4, 0);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_right:
                // "男" is submitted as sex 1, "女" as sex 2, and any other label, such as "未知", as sex 0.
                if (tvGender.getText().equals("男")) {
                    sex = 1;
                } else if (tvGender.getText().equals("女")) {
                    sex = 2;
                } else {
                    sex = 0;
                }
                // sex must be set before submitProfile, because every save path reads it.
                submitProfile();
                break;
        }
    }

    private void dismissPicker() {

    }

    /**
     * Only changes the label. sex is derived from that label when the right-hand button is
     * pressed.
     */
    private void showGenderPicker() {
        ListDialog editPhotoDialog = new ListDialog(this);
        editPhotoDialog.setItems(new String[]{"男", "女",});
        editPhotoDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View view, int pos) {
                switch (pos) {
                    case 0:
                        tvGender.setText("男");
                        break;
                    case 1:
                        tvGender.setText("女");
                        break;
                }
            }
        });
        editPhotoDialog.show();
    }

    /**
     * Unlike createImageFile, this writes straight into the external storage root and creates no
     * directory. capturePath is set before the intent starts so the result handler can find the
     * file.
     */
    private void launchCamera() {
        String localPath = "";
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File dir = Environment.getExternalStorageDirectory();
        File file = new File(dir, imageFileName + ".jpg");
        localPath = file.getAbsolutePath();
        capturePath = localPath;
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    "com.belrevel.surelive.fileProvider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        // If no app can handle the capture, a toast is shown instead of starting one.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtil.showToastAsync("相机打开失败");
        }
    }

    /**
     * A denial only shows a toast, and the camera flow in openCamera goes on regardless.
     */
    public void requestStoragePermission(Activity activity) {
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    public void handleResult(Boolean granted) {
                        if (!granted) {
                            ToastUtil.showToastById(R.string.picture_camera);
                        }
                    }
                });
    }

    @Override
    public void showUserInfo(UserProto.UserInfoResponse data) {
        // A null response or info ends here, leaving the grid empty with no add tile.
        if (data == null) return;
        UserProto.UserInfo3 info = data.getInfo();
        if (info == null) return;

        String banners = info.getBanners();
        if (!StringUtils.isEmpty(banners)) {

            // banners is a comma-joined list of file ids. Each id becomes a picType 2 entry whose
            // path is the server URL built from the user id and that id, and it goes into both
            // lists so they start identical.
            String[] listPic = banners.split(",");

            tvPicCount.setText("点击更换图片，拖拽可更改排序，共" + listPic.length + "张");

            bannerCount = listPic.length;

            for (int i = 0; i < listPic.length; i++) {
                String serverPath = ImageUrls.getUserBannerUrl(info.getUserId(), listPic[i]);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setFileId(listPic[i]);
                localMedia.setPath(serverPath);
                localMedia.setPicType(2);
                mediaList.add(localMedia);
                serverMediaList.add(localMedia);
                // The first banner is taken as the cover.
                if (i == 0) {
                    coverMedia = localMedia;
                }
            }
        }

        // A full set of 8 server photos leaves no add tile, so the footer count is 0.
        if (serverMediaList.size() == 8) {
            dragSortGridView.setFootNoPositionChangeItemCount(0);
        } else {
            dragSortGridView.setFootNoPositionChangeItemCount(1);
        }

        // For example, 3 banners give maxSelectNum 5 and an add tile in the fourth slot.
        maxSelectNum = (8 - mediaList.size());
        if (mediaList.size() < 8) {
            LocalMedia addMedia = new LocalMedia();
            addMedia.setResource(R.mipmap.icon_add);
            mediaList.add(addMedia);
        }
        gridAdapter.setData(mediaList);
        age = info.getAge();
        tvNickName.setText(StringUtils.nullToEmpty(info.getNickName()));
        tvId.setText(info.getUserId());
        // Sex code 0 shows 未知, 1 shows 男, and any other value shows 女. The tv_right branch maps
        // these labels back to 0, 1 and 2.
        tvGender.setText(info.getSex() == 0 ? "未知" : info.getSex() == 1 ? "男" : "女");
        // When gender is editable, the label gets an arrow icon and margin to show it can be
        // tapped.
        if (SelfPrefs.isGenderEditable()) {
            // adjust margin after dp2px
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvGender.getLayoutParams();
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(12.0F), 0);
            tvGender.setCompoundDrawablePadding(DensityUtils.dp2px(15.0F));
            tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_small_right, 0);
        }
        position = info.getPosition();
        // The city code comes from the profile's coordinate, so a missing coordinate would stop
        // here.
        cityCode = info.getCoordinate().getCityCode();
        tvBirthDate.setText(info.getBirthday());
        tvRegion.setText(info.getPosition());
        birthday = info.getBirthday();
        tvBirthDate.setText(birthday);
        tvPersonalSignature.setText(info.getSlogan());
    }

    @Override
    public void onSaveSuccess() {
        // App.userInfoChanged is set before the screen closes.
        hideProgress();
        ToastUtil.showToastAsync("修改成功");
        App.userInfoChanged = true;
        finish();
    }

    @Override
    public void saveUserInfo() {
        // Sends the nickname, birthday and signature as displayed, along with the current sex,
        // position and cityCode. The fourth and fifth arguments are null and empty.
        presenter.saveUserInfo(tvNickName.getText().toString(), sex, tvBirthDate.getText().toString(), null, "", position, tvPersonalSignature.getText().toString(), cityCode);
    }

    private int bannerCount = 0;

    /**
     * 提交资料修改
     */
    private void submitProfile() {
        // The progress indicator stays up until a presenter callback such as onSaveSuccess hides
        // it.
        showProgress();
        List<String> newPhotos = new ArrayList<>();
        String photoIds = "";
        // The cell treated as the add tile (picType 1) is stripped first, so only real photos are
        // joined and counted.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getPicType() == 1) {
                mediaList.remove(i);
            }
        }

        // photoIds joins, in grid order, each server photo's file id and each new photo's MD5,
        // separated by commas. For example, server a then new b gives a followed by a comma and
        // b's MD5.
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia media = mediaList.get(i);

            if (media.getPicType() == 2) {
                // 已经上传过了

                if (i == 0 && !coverMedia.getFileId().equals(media.getFileId())) {
                    coverChanged = true;
                }

                if (i == mediaList.size() - 1) {
                    photoIds += media.getFileId() + "";
                } else {
                    photoIds += media.getFileId() + ",";
                }

            } else {
                // 新图片，需要处理一下,压缩一下，再算一下md5
                String thumbPath = ImageCompressor.compressImage(mediaList.get(i).getPath());

                newPhotos.add(thumbPath);

                if (i == mediaList.size() - 1) {
                    photoIds += MiscUtils.getFileMd5(thumbPath);
                } else {
                    photoIds += MiscUtils.getFileMd5(thumbPath) + ",";
                }
            }
        }

        if (newPhotos.size() > 0) {
            //判断头像是否修改
            boolean checkAvatar = false;
            // Avatar checks apply only when server photos existed. If slot 0 changed to a new
            // local photo, checkAvatar is set for uploadImages. If it changed to another server
            // photo, that photo is uploaded as avatar directly.
            if (serverMediaList.size() > 0 && mediaList.size() > 0) {

                String coverServerPath = coverMedia.getPath();
                LocalMedia coverLocalMedia = mediaList.get(0);
                String coverPath = mediaList.get(0).getPath();
                if (!coverServerPath.equals(coverPath) && coverLocalMedia.getPicType() != 2) {
                    checkAvatar = true;
                }

                if (!coverServerPath.equals(coverPath) && coverLocalMedia.getPicType() == 2) {
                    presenter.uploadAvatar(coverPath);
                }
            }
            // With no server photos, the first argument is always true.
            presenter.uploadImages(serverMediaList.size() == 0 || checkAvatar, newPhotos, photoIds);
        } else {
            // With no new photos, the id string goes to the presenter. A reordered cover is
            // uploaded as avatar; otherwise the profile is saved right away.
            presenter.setPhotoIds(photoIds);
            if (mediaList.size() > 0 && coverChanged) {
                String coverPath = mediaList.get(0).getPath();
                presenter.uploadAvatar(coverPath);
            } else {
                presenter.saveUserInfo(tvNickName.getText().toString(), sex, tvBirthDate.getText().toString(), null, "", position, tvPersonalSignature.getText().toString(), cityCode);
            }
        }
    }
}
