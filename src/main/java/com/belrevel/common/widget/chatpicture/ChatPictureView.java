/*
 * Provides a chat picture picker that inflates a four-column grid of local media, with album and
 * confirm buttons and a selection count badge. It shares the global PictureSelectionConfig, and
 * its selection list starts as that config's selectionMedias. The caller must construct the view
 * and set a PictureActionListener before calling initLoader with the host activity. initLoader
 * loads media, and only then are the adapter and the button click listeners created. Adapter
 * callbacks update the selection and badge, and forward album, camera, confirm and preview actions
 * to the listener, which performs the navigation.
 */
package com.belrevel.common.widget.chatpicture;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.pictureselector.PicturePreviewActivity;
import com.belrevel.common.pictureselector.adapter.PictureImageGridAdapter;
import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.config.PictureSelectionConfig;
import com.belrevel.common.pictureselector.decoration.GridSpacingItemDecoration;
import com.belrevel.common.pictureselector.dialog.PictureDialog;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.entity.LocalMediaFolder;
import com.belrevel.common.pictureselector.model.LocalMediaLoader;
import com.belrevel.common.pictureselector.observable.ImagesObservable;
import com.belrevel.common.pictureselector.tools.AttrsUtils;
import com.belrevel.common.pictureselector.tools.DoubleUtils;
import com.belrevel.common.pictureselector.tools.ScreenUtils;
import com.belrevel.common_base.R;
import com.belrevel.surelive.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatPictureView extends LinearLayout implements View.OnClickListener,PictureImageGridAdapter.OnPhotoSelectChangedListener{

    /**
     * Set by initLoader; previewPicture, showLoading and dismissDialog dereference it, so they
     * need initLoader to have run first.
     */
    private FragmentActivity activity;

    private RecyclerView recyclerView;
    private TextView albumTextView;
    private TextView confirmTextView;
    private TextView countTextView;
    private PictureImageGridAdapter adapter;

    /**
     * onClick calls this without a null check, so it must be set before loading completes;
     * onTakePhoto and startTarget skip the call when it is null.
     */
    private PictureActionListener pictureListener;
    private LocalMediaLoader loader;
    /**
     * Set true only in the load callback; after that, initLoader returns at once.
     */
    private boolean loaded = false;
    /**
     * Starts empty, and the load callback replaces it with the first folder's list.
     */
    private List<LocalMedia> images = new ArrayList<>();

    /**
     * May be the same object as config.selectionMedias, so the in-place clear and addAll in
     * onChange and resetSelection also change that config list.
     */
    protected List<LocalMedia> selectedMedia;
    protected PictureDialog dialog;
    protected PictureDialog progressDialog;
    private Context context;

    /**
     * Shared singleton: initConfig writes checkNumMode into it, and the loader, adapter and
     * request code all read from it.
     */
    protected PictureSelectionConfig config = PictureSelectionConfig.getInstance();

    public ChatPictureView(Context context) {
        this(context,null);
    }

    public ChatPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initConfig();
        initViews();
    }

    private void initConfig() {
        config.checkNumMode
                = AttrsUtils.getTypeValueBoolean(context, R.attr.picture_style_checkNumMode);
        selectedMedia = config.selectionMedias;//初始化传入的选中图片集合
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
    }

    private void initViews(){
        LayoutInflater.from(context).inflate(R.layout.layout_chat_picture,this);
        recyclerView = (RecyclerView) findViewById(R.id.chat_picture_rv);
        albumTextView = (TextView) findViewById(R.id.chat_picture_album_tv);
        confirmTextView = (TextView) findViewById(R.id.chat_picture_confirm_tv);
        countTextView = (TextView) findViewById(R.id.tv_picture_count);
        recyclerView.setHasFixedSize(true);

        // The span of 4 here must match the GridLayoutManager span below, with a gap of 7 dp
        // between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(getContext(), 7), false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Change animations are disabled so that rebinding a cell when its check state changes
        // redraws it without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
    }

    public void initLoader(FragmentActivity a){
        if(loaded){
            return;
        }
        this.activity = a;
        // The loader filters by the config's mime type, GIF flag and video duration bounds.
        loader = new LocalMediaLoader(a, config.mimeType, config.isGif, config.videoMaxSecond, config.videoMinSecond);
        loadMedia();
    }

    private void loadMedia() {
        loader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // Only the first folder is used: it is marked checked and its images fill the
                // grid.
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localImg = folder.getImages();
                    // The list is replaced only when the new one is at least as large; on the
                    // first load images is empty, so any list is accepted.
                    if (localImg.size() >= images.size()) {
                        images = localImg;
                    }
                }
                if (images == null) {
                    images = new ArrayList<>();
                }
                // The adapter exists only after this callback, so onPictureClick, previewPicture
                // and resetSelection need loading to have finished.
                adapter = new PictureImageGridAdapter(context, config);
                adapter.setOnPhotoSelectChangedListener(ChatPictureView.this);
                adapter.bindSelectImages(selectedMedia);
                adapter.bindImagesData(images);
                recyclerView.setAdapter(adapter);
                // Album and confirm clicks are wired only here, so taps before loading completes
                // do nothing.
                albumTextView.setOnClickListener(ChatPictureView.this);
                confirmTextView.setOnClickListener(ChatPictureView.this);
                loaded = true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_picture_album_tv) {
            pictureListener.openAlbum(selectedMedia);
        }else if(v.getId() == R.id.chat_picture_confirm_tv){
            // An empty selection shows a toast instead of confirming.
            if(selectedMedia!=null&&selectedMedia.size()>0){
                pictureListener.confirmSelection(selectedMedia);
            }else{
                ToastUtil.showToastById(R.string.select_picture);
            }
        }
    }

    @Override
    public void onTakePhoto() {
        if(pictureListener!=null){
            pictureListener.takePhoto(selectedMedia);
        }
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        // The shared list is refilled in place. For example, three selected items colour the
        // confirm text as selected and show a badge of "3"; zero items hide the badge.
        selectedMedia.clear();
        selectedMedia.addAll(selectImages);
        if(selectedMedia!=null&&selectedMedia.size()>0){
            confirmTextView.setTextColor(getResources().getColor(R.color.chat_picture_color_selected));
            countTextView.setText(""+selectedMedia.size());
            countTextView.setVisibility(View.VISIBLE);
        }else{
            confirmTextView.setTextColor(getResources().getColor(R.color.chat_picture_color_not_select));
            countTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        previewPicture(adapter.getImages(), position);
    }

    /**
     * Only image media, for which isPictureType returns 1, opens the preview; other types do
     * nothing. The full list goes through the ImagesObservable singleton, while the bundle carries
     * the selection and the position.
     */
    public void previewPicture(List<LocalMedia> medias, int position) {
        String pictureType = medias.get(position).getPictureType();
        Bundle bundle = new Bundle();
        int mediaType = PictureMimeType.isPictureType(pictureType);
        List<LocalMedia> selectedMedias = new ArrayList<>();
        if (mediaType == 1) {
            selectedMedias = adapter.getSelectedImages();
            ImagesObservable.getInstance().saveLocalMedia(medias);
            bundle.putSerializable("selectList", (Serializable) selectedMedias);
            bundle.putInt("position", position);
            // The request code is 69 when selectionMode equals 1, and 609 otherwise.
            int packagingRequestCode = config.selectionMode == 1 ? 69 : 609;
            startTarget(PicturePreviewActivity.class, bundle, packagingRequestCode);
            activity.overridePendingTransition(R.anim.a5, 0);
        }
    }

    /**
     * Dismisses the loading dialog. When the camera is enabled and selectionMode is 2, it inserts
     * the current selection before the last element, for example at index 4 of a 5-item list, or
     * at 0 when the list is empty.
     */
    protected void appendCameraItem(List<LocalMedia> images) {
        dismissDialog();
        if (config.camera
                && config.selectionMode == 2
                && selectedMedia != null) {
            images.addAll(images.size() > 0 ? images.size() - 1 : 0, selectedMedia);
        }
    }

    /**
     * Fast repeated taps are dropped; the actual navigation is left to the listener.
     */
    private void startTarget(Class target, Bundle extras, int mode) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        if (pictureListener != null) {
            pictureListener.startTarget(target, extras, mode);
        }
    }

    /**
     * Needs activity to be set; any dialog already showing is dismissed before a new one opens.
     */
    protected void showLoading() {
        if (!activity.isFinishing()) {
            dismissDialog();
            progressDialog = new PictureDialog(context);
            progressDialog.show();
        }
    }

    /**
     * Exceptions thrown while dismissing are printed and swallowed.
     */
    protected void dismissDialog() {
        try {
            if (!activity.isFinishing() && progressDialog != null
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared selection, then rebinds both the selection and the image list on the main
     * thread; this requires the adapter, which exists only after loading.
     */
    public void resetSelection(){
        selectedMedia.clear();
        Observable.just(selectedMedia)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalMedia>>() {
                    @Override
                    public void accept(List<LocalMedia> localMedia) throws Exception {
                        adapter.bindSelectImages(localMedia);
                        adapter.bindImagesData(images);
                    }
                });
    }

    public void setOnPictureListener(PictureActionListener listener){
        this.pictureListener = listener;
    }

    /**
     * Callbacks through which the host performs navigation; startTarget receives the activity
     * class, the extras and the request code.
     */
    public interface PictureActionListener{
        void startTarget(Class target,Bundle extras,int mode);
        void openAlbum(List<LocalMedia> images);
        void takePhoto(List<LocalMedia> images);
        void confirmSelection(List<LocalMedia> images);
    }
}
