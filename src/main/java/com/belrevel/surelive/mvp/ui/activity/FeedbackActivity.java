/*
 * Collects a feedback text of up to 500 characters, an optional contact string and up to three
 * images, then hands them to FeedbackPresenter. mediaList is the list shown by the three-column
 * grid, and it can end with a placeholder entry that uses the icon_add resource as its add tile.
 * resetMediaList, the delete callback and onActivityResult each rebuild or extend that list and
 * pass it to the adapter with setNewData. Images are added in this order: an add click, then the
 * storage permission request, then the PictureSelector gallery with request code 188, then
 * onActivityResult. onFeedbackCommitted posts an EventBus message, sets RESULT_COMMIT_SUCCESS and
 * closes the screen.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.PictureSelector;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.R;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.RoomContracts;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.WordCountWatcher;
import com.belrevel.surelive.mvp.presenter.FeedbackPresenter;
import com.belrevel.surelive.mvp.ui.adapter.FeedbackAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements RoomContracts.RoomView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.et_call)
    EditText etCall;

    @BindView(R.id.tv_word_count)
    TextView tvWordCount;

    /**
     * The list that both the adapter and submitFeedback receive, including the trailing
     * placeholder entry when one is present. It is created in resetMediaList and then only cleared
     * and refilled, never replaced.
     */
    private ArrayList<LocalMedia> mediaList;

    private FeedbackAdapter feedbackAdapter;

    /**
     * 发表反馈建议成功，返回时通知刷新反馈列表
     */
    public static final int RESULT_COMMIT_SUCCESS = 10002;

    /**
     * startForResult uses this request code, and FeedbackListActivity reloads its first page only
     * when this code comes back paired with RESULT_COMMIT_SUCCESS.
     */
    public static final int REQUEST_COMMIT_FEEDBACK = 10001;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses may return another presenter here, but it must be a FeedbackPresenter because
     * onViewClicked casts the presenter field to that type.
     */
    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTitle.setText(getResources().getString(R.string.txt_feedback));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        // Three columns, matching the three-image limit used by openGallery and onActivityResult.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        feedbackAdapter = new FeedbackAdapter(this);
        recyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setListener(adapterListener);
        // The watcher counts against 500 and updates tvWordCount only when the text changes.
        etContent.addTextChangedListener(new WordCountWatcher(tvWordCount, 500));
        // Sets the counter's starting text, because the watcher does not run until the first edit.
        tvWordCount.setText(MessageFormat.format("{0}/500", 0));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // resetMediaList calls feedbackAdapter, so initView must already have created the adapter.
        resetMediaList();
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // The text is trimmed first, so input made only of whitespace is rejected as
                // empty.
                String content = etContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToastAsync("反馈不能为空");
                    return;
                }
                // The contact string is optional and is passed on even when it is empty.
                String call = etCall.getText().toString().trim();
                ((FeedbackPresenter) presenter).submitFeedback(content, mediaList, call);
                break;

        }
    }

    public void requestStoragePermission() {
        // RxPermissions emits a Boolean for the grant. A denial shows a toast, and a grant opens
        // the gallery.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean permission) {
                        if (!permission) {
                            ToastUtil.showToastById(R.string.picture_camera);
                        } else {
                            openGallery();
                        }
                    }
                });
    }

    /**
     * Preselects the current entries in the selector so the user edits the existing choice instead
     * of starting over. Entries with picType 1 are left out, so for [a(type 0), v(type 1)] only a
     * is preselected. Up to 3 images may be picked, the camera and GIFs are allowed, and there is
     * no crop step.
     */
    private void openGallery() {
        ArrayList<LocalMedia> temp = new ArrayList<>();
        for (int i = 0, len = mediaList.size(); i < len; i++) {
            int type = mediaList.get(i).getPicType();
            if (type == 1) {
                continue;
            }
            temp.add(mediaList.get(i));
        }

        PictureSelector.create(getActivityInstance())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .previewImage(true)
                .isGif(true)
                .selectionMedia(temp)
                .isCamera(true)
                .enableCrop(false)
                .forResult(188);
    }

    private FeedbackAdapter.OnImageActionListener adapterListener = new FeedbackAdapter.OnImageActionListener() {
        @Override
        public void onAddImageClick() {
            requestStoragePermission();
        }

        @Override
        public void onDeleteImageClick() {
            //删除了一张图片,需要加回加号图片
            int picCount = 0;
            boolean existVideo = false;
            for (int i = 0; i < mediaList.size(); i++) {
                if (mediaList.get(i).getPicType() == 0) {
                    picCount++;
                }
                if (mediaList.get(i).getPicType() == 1) {
                    existVideo = true;
                }
            }

            if (picCount < 3 && !existVideo) {
                LocalMedia add = new LocalMedia();
                add.setResource(R.mipmap.icon_add);
                mediaList.add(add);
                feedbackAdapter.setNewData(mediaList);
            }
        }
    };

    /**
     * Creates the list on first use. It always ends with exactly one entry, the add tile.
     */
    private void resetMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        mediaList.clear();
        LocalMedia add = new LocalMedia();
        add.setResource(R.mipmap.icon_add);
        mediaList.add(add);
        feedbackAdapter.setNewData(mediaList);
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns early, before resultCode is checked.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // The selector was given the earlier choice as its preselection, so its result
                    // is the complete new set and replaces the list instead of adding to it.
                    mediaList.clear();
                    mediaList.addAll(result);
                    // The add tile is appended only below the limit. Example: picking 2 images
                    // gives 3 entries with the tile last, while picking 3 gives 3 entries and no
                    // tile.
                    if (mediaList.size() < 3) {
                        LocalMedia add = new LocalMedia();
                        add.setResource(R.mipmap.icon_add);
                        mediaList.add(add);
                    }
                    feedbackAdapter.setNewData(mediaList);
                    break;


            }
        }

    }

    /**
     * A plain start, so the caller gets no result and no reload after a submit.
     */
    public static void findActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivityForResult(intent, REQUEST_COMMIT_FEEDBACK);
    }

    @Override
    public void onFeedbackCommitted() {
        //提交反馈成功
        ToastUtil.showToastAsync(getString(R.string.txt_feedback_commit_success));
        EventBus.getDefault().post(new EventMessage("UPDATE_FEEDBACK_READ_POINT"));
        setResult(RESULT_COMMIT_SUCCESS);
        finish();
    }

    @Override
    public void onFeedbackListLoaded(int page, FeedbackProto.FeedbackListResponse response) {

    }

    @Override
    public void onFeedbackResponseLoaded(FeedbackProto.FeedbackResponse response) {

    }
}
