/*
 * Invite-friends screen. It shows the user's avatar, nickname, ID and a QR image, and it uses the
 * user's uid as the invite code, which can be copied. Scrolling past a threshold switches the
 * title bar between a transparent light style and an opaque white dark style. Each share button
 * first records its id. A background image is then loaded into the poster area, which is rendered
 * to a PNG file after a delay and handed to the platform matching the recorded id. The invited
 * list shows at most five rows until "open all" restores the full list kept from showInviteList.
 */
package com.belrevel.surelive.mvp.ui.activity;

import com.belrevel.surelive.DensityUtil;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ResourceTarget;
import com.belrevel.surelive.BitmapUtils;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.NearbyContracts;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.ShareManager;
import com.belrevel.surelive.mvp.presenter.InvitePresenter;
import com.belrevel.surelive.mvp.ui.adapter.InviteAdapter;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

//邀请好友
public class InviteFriendActivity extends BaseActivity<InvitePresenter> implements NearbyContracts.NearbyView {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_head)
  ImageView ivHead;
  @BindView(R.id.tv_nickName)
  TextView tvNickName;
  @BindView(R.id.tv_userID)
  TextView tvUserID;
  @BindView(R.id.tv_invite_code)
  TextView tvInviteCode;
  @BindView(R.id.iv_qrCode)
  ImageView ivQrCode;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_image)
  ImageView ivImage;
  @BindView(R.id.rl_share_pic)
  View rlSharePic;
  @BindView(R.id.line_tag)
  View lineTag;
  @BindView(R.id.tv_open_all)
  TextView tvOpenLine;
  @BindView(R.id.view_line)
  View viewLine;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.scroll_view)
  NestedScrollView nestedScrollView;
  @BindView(R.id.ll_title)
  LinearLayout llTitle;
  @BindView(R.id.ll_item)
  LinearLayout llItem;
  @BindView(R.id.layoutA)
  LinearLayout layoutA;


  private InviteAdapter inviteAdapter;
  private ClipboardManager clipboardManager;
  private ClipData clipData;
  private ShareManager shareHelper;
  /**
   * Id of the last share button pressed. It is kept in a field because the poster file is produced
   * asynchronously and dispatchShare reads it later. The value 0 means no button has been pressed.
   */
  private int selectedViewId = 0;
  /**
   * Full list from the latest showInviteList, used by openAll after the adapter was given only the
   * first five.
   */
  private List<UserProto.UserInfo2> inviteList;

  @Override
  public InvitePresenter createPresenter() {
    return new InvitePresenter(this);
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_invite_friend;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    StatusBarUtil.setStatusBarLightFont(this);
    tvTitle.setText("邀请好友");
    tvTitle.setTextColor(getResources().getColor(R.color.white));
    // The invite code displayed, and later copied, is the uid from AppPrefs.
    tvInviteCode.setText(AppPrefs.getUid());
    // The 100dp threshold is converted to pixels once, so the comparison below works in the same
    // units as scrollY.
    final int scrollHeight = DensityUtil.dip2px(this, 100.0F);
    nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Runs on every scroll event. Above the threshold the bar is white with black text, a dark
        // back icon and a divider. At or below it, the bar is transparent with white text and the
        // divider is gone.
        if (scrollY > scrollHeight) {
          StatusBarUtil.setStatusBarDarkFont(getActivityInstance());
          llTitle.setBackgroundColor(getResources().getColor(R.color.white));
          tvTitle.setTextColor(getResources().getColor(R.color.black));
          ivBack.setImageResource(R.mipmap.icon_back_black);
          viewLine.setVisibility(View.VISIBLE);
        } else {
          StatusBarUtil.setStatusBarLightFont(getActivityInstance());
          llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
          tvTitle.setTextColor(getResources().getColor(R.color.white));
          ivBack.setImageResource(R.mipmap.icon_back_white);
          viewLine.setVisibility(View.GONE);
        }
      }
    });
    inviteAdapter = new InviteAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(inviteAdapter);
    // Starts loading the invite data once the adapter is attached, so results can be shown in the
    // list.
    presenter.loadInviteInfo();

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    GlideManager.loaderCircle(this, ivHead, SelfPrefs.getAvatarUrl());
    tvNickName.setText(SelfPrefs.getNickName());
    tvUserID.setText("ID：" + AppPrefs.getUid());
    Glide.with(this).load(ServerUrls.getScreenImageUrl()).into(ivQrCode);
    shareHelper = new ShareManager(this, false);
  }

  @OnClick(R.id.iv_back)
  protected void onBack() {
    finish();
  }

  @OnClick(R.id.tv_copy)
  protected void onCopy() {
    // The clipboard service and the clip are created on first use and reused, so the clip always
    // carries the uid read on the first copy.
    if (clipboardManager == null)
      clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    if (clipData == null)
      clipData = ClipData.newPlainText("Label", AppPrefs.getUid());
    clipboardManager.setPrimaryClip(clipData);
    ToastUtil.showToastAsync("复制成功");
  }


  @OnClick({R.id.tv_share_moment, R.id.tv_share_weChat, R.id.tv_share_qq, R.id.tv_share_qZone})
  public void onViewClicked(View view) {
    // The id is recorded before the asynchronous poster work starts, so it is available when the
    // file is ready.
    selectedViewId = view.getId();
    Logger.e("点击的id：" + selectedViewId);
    shareInvitePoster();
  }

  /** 分享图片 */
  private void shareInvitePoster() {
    // Loads the poster background first. Only once it is ready does the code wait, render the
    // share area and share the file. If the image never loads, nothing is shared.
    Logger.e("点击的id2：" + selectedViewId);
    Glide.with(getActivityInstance())
            .asDrawable()
            .load(ImageUrls.getPublicPngUrl("bg_redpacket3.png"))
            .into(new ResourceTarget<Drawable>(rlSharePic) {
              @Override
              public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                // The background must be applied before the capture, or the poster would be
                // rendered without it.
                ivImage.setBackground(bitmap);
                // 延迟500毫秒后截取分享区域生成图片
                RxTimer.delayMillis(500L)
                        .map(new Function<Long, File>() {
                          @Override
                          public File apply(Long aLong) throws Exception {
                            // 生成图片
                            Bitmap bitmap = Bitmap.createBitmap(rlSharePic.getWidth(), rlSharePic.getHeight(), Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            rlSharePic.draw(canvas);
                            return BitmapUtils.saveBytesToFile(BitmapUtils.bitmapToPngBytes(bitmap), FileUtil.createCacheTempFile(FileUtil.FileType.IMG).getPath());
                          }
                        })
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BaseObserver<File>() {
                          @Override
                          public void onResult(File file) {
                            // The saved poster file goes to dispatchShare, which picks the
                            // platform from selectedViewId.
                            dispatchShare(file);
                          }
                        });
              }
            });
  }

  private void dispatchShare(File file) {
    Logger.e("点击的id3：" + selectedViewId);
    // Each share button maps to one ShareManager call. An id matching none of them, including 0,
    // shares nothing.
    switch (selectedViewId) {
      case R.id.tv_share_moment://邀请海报分享朋友圈
        shareHelper.shareImageToTimeline(file);
        break;
      case R.id.tv_share_weChat:
        shareHelper.shareImageToSession(file);
        break;
      case R.id.tv_share_qq:
        shareHelper.shareImageToQQ(file);
        break;
      case R.id.tv_share_qZone:
        shareHelper.shareImageToQzone(file);
        break;
    }
  }

  @Override
  public void showEmptyState() {
    // Empty state hides the header row, the list, the divider and the "open all" link, and shows
    // layoutA instead.
    llItem.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    lineTag.setVisibility(View.GONE);
    tvOpenLine.setVisibility(View.GONE);
    layoutA.setVisibility(View.VISIBLE);
  }

  @Override
  public void showInviteList(List<UserProto.UserInfo2> beanList, List<Integer> list) {
    this.inviteList = beanList;
    layoutA.setVisibility(View.GONE);
    llItem.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.VISIBLE);
    // The branch depends on the size of the status-code list, while the cut applies to beanList.
    // For example, 8 codes lead to the else branch: the adapter gets beanList entries 0 to 4 plus
    // all 8 codes, and "open all" becomes visible.
    if (list.size() <= 5) {
      inviteAdapter.setStatusCodes(list);
      inviteAdapter.setNewData(beanList);
      lineTag.setVisibility(View.GONE);
      tvOpenLine.setVisibility(View.GONE);
    } else {
      // subList is a view backed by beanList, holding entries 0 through 4.
      List<UserProto.UserInfo2> subList = beanList.subList(0, 5);
      inviteAdapter.setStatusCodes(list);
      inviteAdapter.setNewData(subList);
      lineTag.setVisibility(View.VISIBLE);
      tvOpenLine.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.tv_open_all)
  protected void openAll() {
    // Replaces the truncated data with the full list stored by showInviteList, then hides the
    // expand link and its divider.
    inviteAdapter.setNewData(inviteList);
    lineTag.setVisibility(View.GONE);
    tvOpenLine.setVisibility(View.GONE);
  }

}
