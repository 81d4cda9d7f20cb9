/*
 * Shows one topic. The intent extras supply its id, title, description and update time, which fill
 * the header and choose a blurred background image. A DynamicFragment built from the same extras
 * lists moments below the header. TopicDetailsPresenter loads the moment and participant counts
 * into showMoment, and a resume reloads both when App.needRefresh is set. An AppBarLayout listener
 * switches the status bar, back icon and title bar between a transparent expanded look and a white
 * collapsed look. Room entry goes through the presenter, behind a password dialog or a confirm
 * dialog.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.BlurTransformation;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.FeedSortType;
import com.belrevel.surelive.GlideImageLoader;
import com.belrevel.surelive.AppBarStateListener;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.MomentContract;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcherHelper;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.mvp.presenter.TopicDetailsPresenter;
import com.belrevel.surelive.mvp.ui.fragment.DynamicFragment;
import com.belrevel.surelive.mvp.ui.view.StatusBarView;

import java.util.List;

public class TopicDetailsActivity extends BaseActivity implements MessagePicturesLayout.PicturesLayoutListener, MomentContract.MomentView {
    @BindView(R.id.status_bar_view)
    StatusBarView statusBarView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_topic_des)
    TextView tvTopicDes;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicInfo;
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.ll_title)
    View flTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_line)
    View line;

    private int minOffset = 300;
    private int currentOffset = 0;
    private String topicTitle;
    private String topicId;
    private String topicDes;
    private ImageWatcherHelper imageWatcherHelper;
    private DynamicFragment dynamicFragment;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Light status-bar text matches the styling the AppBar listener applies in the expanded
        // state.
        StatusBarUtil.setStatusBarLightFont(this);
        topicId = getIntent().getStringExtra("topic_id");
        topicTitle = getIntent().getStringExtra("topic_title");
        topicDes = getIntent().getStringExtra("topic_des");
        String time = getIntent().getStringExtra("topic_update_time");
        tvTitle.setText(topicTitle);
        // The title is wrapped in # marks, so the title cats shows #cats#. A missing extra shows
        // #null# because of string concatenation.
        tvTopicTitle.setText("#" + topicTitle + "#");
        tvTopicDes.setText(topicDes);
        ivDynamic.setVisibility(View.VISIBLE);
        BlurTransformation blurTransformation = new BlurTransformation(this);
        RequestOptions cropOption = new RequestOptions().centerCrop();
        RequestOptions requestOptions = RequestOptions.bitmapTransform(blurTransformation).error(0);
        // The background URL is built from the topic id and update-time extras and blurred by the
        // options above.
        GlideManager.loader(this, ImageUrls.getTopicUrl(topicId, time), ivTitleBg, requestOptions);
        imageWatcherHelper = ImageWatcherHelper.with(this, new GlideImageLoader());
        // The whole extras bundle, topic_id included, is handed to the fragment along with the
        // topic sort type.
        Bundle bundle = getIntent().getExtras();
        dynamicFragment = DynamicFragment.newInstance(FeedSortType.topic, bundle);
        // commit runs later on the main thread, so the fragment's views may not exist yet when
        // initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, dynamicFragment).commit();
        ((TopicDetailsPresenter) presenter).loadTopicDetail(topicId);
        //设置AppBar代理类
        setupAppBarListener();
    }


    private void setupAppBarListener() {

        // Only the fully expanded and fully collapsed states change the styling. Any other state
        // keeps whichever look was applied last.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, OffsetState state) {
                if (state == OffsetState.EXPANDED) {
                    //AppBarLayout完全展开的处理

                    StatusBarUtil.setStatusBarLightFont(TopicDetailsActivity.this);
                    statusBarView.setBackgroundResource(R.color.transparent);
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white));
                    // A fully transparent title bar and title text let the blurred header show
                    // through, with only the white back icon visible.
                    flTitle.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    line.setVisibility(View.GONE);
                } else if (state == OffsetState.COLLAPSED) {
                    //AppBarLayout完全折叠时的处理
                    StatusBarUtil.setStatusBarDarkFont(TopicDetailsActivity.this);
                    statusBarView.setBackgroundResource(R.color.white);
                    ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_black));
                    flTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    line.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Several places cast presenter to TopicDetailsPresenter, so an override must return that type
     * or a subclass.
     */
    protected TopicDetailsPresenter createPresenter() {
        return new TopicDetailsPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_dynamic:
                // Posting is blocked while AppConstants2.locationReady is true, with a toast
                // saying a moment is still uploading.
                if (AppConstants2.locationReady) {
                    ToastUtil.showToastAsync("当前有动态正在上传...");
                    return;
                }
                String errorMessage = MiscUtils.getErrorMessage();
                // Two content-control checks can block posting, both with the message from
                // MiscUtils.getErrorMessage(). Key "10" blocks unless AppPrefs.isAllowIp() is
                // true, and key "5" blocks in every case.
                if (ContentControlCache.getInstance().isMatched("10") && !AppPrefs.isAllowIp()) {
                    ToastUtil.showToastAsync(errorMessage);
                    return;
                }
                if (ContentControlCache.getInstance().isMatched("5")) {
                    ToastUtil.showToastAsync(errorMessage);
                    return;
                }
                // The new-post screen receives source 1 and this topic's id and title.
                Intent intent = new Intent(getBaseActivity(), NewDynamicActivity.class);
                intent.putExtra("source", 1);
                intent.putExtra("topic_id", topicId);
                intent.putExtra("topic_title", topicTitle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onThumbPictureClick(ImageView thumbnailView, SparseArray<ImageView> thumbnailViews, List<Uri> urlList) {
        imageWatcherHelper.show(thumbnailView, thumbnailViews, urlList);
    }

    @Override
    public void showMoment(MomentResultProto.TopicStats topicStats) {
        // The counts are joined with fixed labels: 12 moments and 3 participants give "12条动态
        // 3个人参与".
        tvTopicInfo.setText(topicStats.getMomentCount() + "条动态" + "    " + topicStats.getJoinCount() + "个人参与");
    }

    @Override
    public void showMomentUser(RoomProto2.DynamicDetail room) {
        LiveRoomLauncher.openRoom(getActivityInstance(), room, false, false);
    }

    @Override
    public void showMomentPage(final String userId, final int source, final int absPosition) {
        // The listener is set on the dialog that show() returns. A confirmed password goes to the
        // presenter with the same user id, source and position.
        new RoomPasswordDialog.Builder(getActivityInstance()).show().setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                ((TopicDetailsPresenter) presenter).enterRoom(userId, password, source, absPosition);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

        // App.needRefresh is a shared flag. When it is set, the counts are reloaded, this thread
        // pauses for half a second, the fragment refreshes its moments and the flag is cleared. If
        // the sleep is interrupted, refreshMoments is skipped but the flag is still cleared.
        if (App.needRefresh){
            ((TopicDetailsPresenter) presenter).loadTopicDetail(topicId);
            try {
                Thread.sleep(500);
                dynamicFragment.refreshMoments();
            }catch (InterruptedException e){
                Log.e("e",e.toString());
            }
            App.needRefresh=false;

        }
    }
    public void enterRoom(final String userId, final String password, final int source, final int absPosition) {
        // The method asks first only when auto-play is on and the current music name is non-empty
        // and differs from userId. An equal name, an empty name or auto-play off all go straight
        // to the presenter.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())
                && !AudioEngineManager.getCurrentMusicName().equals(userId)) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivityInstance());
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((TopicDetailsPresenter) presenter).enterRoom(userId, password, source, absPosition);
                }
            });
            // Cancel passes a null listener, so that button never calls enterRoom.
            builder.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
            builder.show();
        } else {
            ((TopicDetailsPresenter) presenter).enterRoom(userId, password, source, absPosition);
        }
    }

}
