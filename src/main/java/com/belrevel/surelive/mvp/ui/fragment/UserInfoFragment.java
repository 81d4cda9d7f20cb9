/*
 * Shows one user's profile as two switchable lists: the user's moments and the gifts they
 * received. initView reads the user id argument, builds both RecyclerViews with empty-state
 * footers and wires the click, like and voice listeners. initData then asks UserInfoPresenter for
 * the profile, the first page of moments and the gifts, and the presenter answers through the
 * on...Loaded callbacks. Later pages are requested with the id of the last loaded moment, and the
 * @Subscribe methods remove or update moments changed elsewhere. One MusicPlayer serves every
 * voice clip; it is stopped on pause and released with the view.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcher;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcherHelper;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.app.view.ShareView;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.ParticleAnimator;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MomentDeletedEvent;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.GlideImageLoader;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.MomentListener;
import com.belrevel.surelive.AudioCacheLoader;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentChangeDataEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.presenter.UserInfoPresenter;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.FullVideoActivity;
import com.belrevel.surelive.mvp.ui.adapter.DynamicItemAdapter;
import com.belrevel.surelive.mvp.ui.adapter.GiftItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户资料页面
 */

public class UserInfoFragment extends BaseFragment implements ImageWatcher.ImageWatcherListener, MomentListener.MomentCallback {

    /**
     * These five views are assigned by UserInfoFragment_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_gift)
    RecyclerView recyclerViewGift;
    @BindView(R.id.tv_gift_sort)
    TextView tvGiftSort;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.tv_gift)
    TextView tvGift;

    /**
     * Created in initView; picturesLayoutListener calls it, so it must exist before the moment
     * adapter can report a thumbnail tap.
     */
    private ImageWatcherHelper imageWatcherHelper;
    private DynamicItemAdapter dynamicAdapter;
    private GiftItemAdapter giftAdapter;
    private View dynamicEmptyView;
    private View giftEmptyView;

    /**
     * Holds the count shown in the moments tab header. It is set from the profile's moment number
     * and lowered by one for each deleted moment found in the list, e.g. 5 becomes 4.
     */
    private int dynamicCount;

    /**
     * 点击的动态位置
     */
    private int selectedPosition;
    private String roomId;
    private String userId;
    /**
     * 0 : 访客，1:自己
     */
    private int userType;


    /**
     * Id of the moment whose clip was started last; playVoice compares it with the tapped moment
     * to choose between stopping and starting playback.
     */
    private String selectedMomentId;

    private final String[] tabNames = {"即刻动态", "在线的人"};
    private final List<String> tabNameList = Arrays.asList(tabNames);

    /**
     * The last non-empty gift list, kept so the sort menu can pass it to the presenter; while it
     * is null the sort choices only change the label.
     */
    private List<GiftListEntity> gifts;

    /**
     * Because one player is shared, starting a clip replaces whatever was playing; it is released
     * in onDestroyView.
     */
    private final MusicPlayer voicePlayer = new MusicPlayer();


    /**
     * Passes the tapped thumbnail, its sibling image views and their URIs from a moment's picture
     * grid to imageWatcherHelper.
     */
    private MessagePicturesLayout.PicturesLayoutListener picturesLayoutListener = new MessagePicturesLayout.PicturesLayoutListener() {
        @Override
        public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imgList, List<Uri> dataList) {
            imageWatcherHelper.show(imageView, imgList, dataList);
        }
    };

    private final String shareTitle = "OMG！星语的动态也太太好看了吧";

    private final String shareUrl = "http://app.example/";


    private UserInfoPresenter newPresenter() {
        return new UserInfoPresenter(this);
    }

    /**
     * The presenter receives this fragment as its view, so its results come back through the
     * callback methods below.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * The id is stored under "user_id", the key initView reads back, so the fragment expects to be
     * built through this factory.
     */
    public static UserInfoFragment newInstance(String userId) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        userId = getArguments().getString("user_id");

        imageWatcherHelper = ImageWatcherHelper.with(getHostActivity(), new GlideImageLoader());
        imageWatcherHelper.setImageWatcherListener(this);

        // Four gift cells per row; canScrollVertically returns false, so the grid never scrolls
        // vertically by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewGift.setLayoutManager(gridLayoutManager);

        giftAdapter = new GiftItemAdapter(getHostActivity());
        // The empty-state layout stays attached as a footer; only its rl_empty_view child is shown
        // or hidden later.
        View view1 = View.inflate(getHostActivity(), R.layout.empty_gift_view_userinfo_activity, null);
        giftEmptyView = view1.findViewById(R.id.rl_empty_view);
        giftAdapter.addFooterView(view1);
        recyclerViewGift.setAdapter(giftAdapter);

        CustomManager layoutManager = new CustomManager(getHostActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // userType becomes 1 only when the uid stored in AppPrefs equals the viewed id; otherwise
        // it keeps its default of 0.
        if (AppPrefs.getUid().equals(userId)) {
            userType = 1;
        }

        // The owner's own profile gets the adapter built with the extra argument 1.
        if (userType == 1) {
            dynamicAdapter = new DynamicItemAdapter(getHostActivity(), 1);
        } else {
            dynamicAdapter = new DynamicItemAdapter(getHostActivity());
        }
        dynamicAdapter.setOnItemClickListener(itemClickListener);
        dynamicAdapter.setPictureCallback(picturesLayoutListener);
        dynamicAdapter.setListener(dynamicListener);
        View view2 = View.inflate(getHostActivity(), R.layout.empty_view_userinfo_activity, null);
        dynamicEmptyView = view2.findViewById(R.id.rl_empty_view);
        dynamicAdapter.addFooterView(view2);
        recyclerView.setAdapter(dynamicAdapter);

        // Share opens the share sheet, the voice area only shows a toast here, and the video area
        // opens FullVideoActivity with the moment's video under the key "video".
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SquareMomentEntity item = dynamicAdapter.getItem(position);
                // A null item ends the handler, so no branch below works on a missing moment.
                if (item == null) return;

                ImageView voiceImage;
                switch (view.getId()) {
                    case R.id.ll_share:
                        shareMoment(item.getMomentVO());
                        break;
                    case R.id.ll_voice_dynamic_content:
                        voiceImage = (ImageView) dynamicAdapter.getViewByPosition(position, R.id.iv_living_voice);
                        ToastUtil.showToastAsync("播放语音");
                        break;
                    case R.id.rl_video_layout:
                        Bundle bundle = new Bundle();
                        bundle.putString("video", item.getMomentVO().getVideo());
                        startActivityWithExtras(FullVideoActivity.class, bundle);
                        break;
                }
            }
        });

    }

    /**
     * Records the moment id for the later share-success event, picks a preview image by content
     * type and opens a ShareView. Type 1 uses the first picture, so it expects at least one,
     * because get(0) on an empty list throws; type 5 uses the video cover; any other type shares
     * with a null image. Types 2 and 3 pass 1 as the last ShareView argument, and all other types
     * pass 2.
     */
    protected void shareMoment(MomentEntity momentVO) {
        if (momentVO == null) {
            return;
        }
        pendingShareMomentId = momentVO.getId();

        String imageUrl = null;
        switch (momentVO.getContType()) {
            case 1:
                imageUrl = ImageUrls.getSureImageUrl(momentVO.getPics().get(0));
                break;
            case 5:
                imageUrl = ImageUrls.getSureImageUrl(momentVO.getVideoPic());
                break;
        }

        if (momentVO.getContType() == 2 || momentVO.getContType() == 3) {
            // A null or empty word becomes an empty description.
            shareView = new ShareView("4", getHostActivity(), shareTitle, TextUtils.isEmpty(momentVO.getWord()) ? "" : StringUtils.nullToEmpty(momentVO.getWord()), imageUrl, shareUrl, 1);
        } else {
            shareView = new ShareView("4", getHostActivity(), shareTitle, TextUtils.isEmpty(momentVO.getWord()) ? "" : StringUtils.nullToEmpty(momentVO.getWord()), imageUrl, shareUrl, 2);
        }
        shareView.show();
    }

    private ShareView shareView = null;

    /**
     * Three independent requests. loadMoments gets an empty id here, while load-more passes the id
     * of the last loaded moment. The load-more listener is attached after these requests are sent.
     */
    @Override
    public void initData() {

        ((UserInfoPresenter) presenter).loadUserInfo(userId);
        ((UserInfoPresenter) presenter).loadMoments(userId, "");
        ((UserInfoPresenter) presenter).loadRoomGifts(userId);
        setLoadMoreListener();

    }

    /**
     * Pages by the id of the last moment in the adapter: with moments A, B and C loaded, the next
     * request is loadMoments(userId, id of C). While the list is empty no request is made, so
     * load-more only asks for more once a page has brought at least one moment.
     */
    private void setLoadMoreListener() {
        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (dynamicAdapter == null || presenter == null) {
                    return;
                }
                if (dynamicAdapter.getData().size() < 1) {
                    return;
                }

                MomentEntity momentEntity = dynamicAdapter.getData().get(dynamicAdapter.getData().size() - 1).getMomentVO();

                ((UserInfoPresenter) presenter).loadMoments(userId, momentEntity.getId());
            }
        }, recyclerView);
    }

    /**
     * The two header labels switch between the moments list and the gift grid; the sort label
     * opens the sort menu.
     */
    @OnClick({R.id.tv_dynamic_num, R.id.tv_gift, R.id.tv_gift_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dynamic_num:
                showDynamicTab();
                break;
            case R.id.tv_gift:
                showGiftTab();
                break;
            case R.id.tv_gift_sort:
                showSortMenu();
                break;
        }
    }

    /**
     * Replaces userId and roomId with the values from the response; roomId is what enterRoom sends
     * later. The header text is the dynamic string followed by the count, e.g. the label plus 12.
     */
    @Override
    public void onUserInfoLoaded(UserProto.UserInfoResponse info) {
        if (info == null) {
            return;
        }
        UserProto.UserInfo3 userInfo = info.getInfo();
        if (userInfo == null) {
            return;
        }
        userId = userInfo.getUserId();
        roomId = userInfo.getRoomId();

        dynamicAdapter.setUserInfo(userInfo.getUserId(), StringUtils.nullToEmpty(userInfo.getNickName()), ImageUrls.getLogoUrl(userInfo), userInfo.getAge(), userInfo.getSex());
        dynamicCount = userInfo.getMomentNum();
        tvDynamicNum.setText(getString(R.string.txt_dynamic) + dynamicCount);
    }

    /**
     * Every page response first completes the adapter's load-more state. A null or empty page ends
     * paging and shows the placeholder only if nothing was loaded before, so an empty later page
     * leaves the existing moments visible. A non-empty page is appended, not swapped in.
     */
    @Override
    public void onMomentsLoaded(List<SquareMomentEntity> list) {
        dynamicAdapter.loadMoreComplete();
        if (list == null || list.size() == 0) {
            if (dynamicAdapter.getData().size() < 1) {
                dynamicEmptyView.setVisibility(View.VISIBLE);
            }
            dynamicAdapter.loadMoreEnd(true);
            return;
        }
        dynamicEmptyView.setVisibility(View.GONE);
        dynamicAdapter.addData(list);
    }


    /**
     * Gifts arrive as one list and replace the grid contents. An empty result shows the
     * placeholder and leaves both the stored gifts and the grid unchanged.
     */
    @Override
    public void onGiftsLoaded(List<GiftListEntity> entityList) {
        if (entityList == null || entityList.size() == 0) {
            giftEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        giftEmptyView.setVisibility(View.GONE);
        gifts = entityList;
        giftAdapter.setNewData(entityList);
    }

    /**
     * The active tab is drawn at size 22 in txt_common and the inactive one at 18 in color_909090;
     * showGiftTab does the reverse. The sort label is hidden at once, and fadeOut also runs on it
     * with 300.
     */
    private void showDynamicTab() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewGift.setVisibility(View.GONE);
        tvGiftSort.setVisibility(View.GONE);
        tvGift.setTextSize(18);
        tvGift.setTextColor(getResources().getColor(R.color.color_909090));
        tvDynamicNum.setTextSize(22);
        tvDynamicNum.setTextColor(getResources().getColor(R.color.txt_common));
        MiscUtils.fadeOut(tvGiftSort, 300);
    }

    private void showGiftTab() {
        recyclerView.setVisibility(View.GONE);
        recyclerViewGift.setVisibility(View.VISIBLE);
        tvGift.setTextSize(22);
        tvGift.setTextColor(getResources().getColor(R.color.txt_common));
        tvDynamicNum.setTextSize(18);
        tvDynamicNum.setTextColor(getResources().getColor(R.color.color_909090));
        // The sort label appears only together with the gift tab.
        MiscUtils.fadeIn(tvGiftSort, 300);

    }

    /**
     * 显示排序菜单
     */
    private void showSortMenu() {
        // Position 0 sorts the stored gifts by count and position 1 by price. The label changes
        // and the dialog closes even when no gifts are loaded yet.
        final ListDialog sortDialog = new ListDialog(getHostActivity());
        sortDialog.setItems(new String[]{"礼物数量", "礼物价格"});
        sortDialog.setListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        tvGiftSort.setText("礼物数量");
                        sortDialog.dismiss();
                        if (gifts != null) {
                            ((UserInfoPresenter) presenter).sortByCount(gifts);
                        }
                        break;
                    case 1:
                        tvGiftSort.setText("礼物价格");
                        sortDialog.dismiss();
                        if (gifts != null) {
                            ((UserInfoPresenter) presenter).sortByPrice(gifts);
                        }
                        break;
                }
            }
        });
        sortDialog.show();
    }

    /**
     * Removes a moment that was deleted elsewhere. The loop scans every item and keeps the last
     * match. An id that is not in the list changes neither the list nor the count, and the header
     * count drops by one only on a match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MomentDeletedEvent holder) {
        if (holder == null) {
            return;
        }
        String momentId = holder.getValue();

        int i = -1;

        for (int j = 0; j < dynamicAdapter.getData().size(); j++) {
            if (dynamicAdapter.getData().get(j).getMomentVO().getId().equals(momentId)) {
                i = j;
            }
        }

        if (i == -1) {
            return;
        }

        // The backing list is changed directly, so notifyDataSetChanged rebinds all rows.
        dynamicAdapter.getData().remove(i);
        dynamicAdapter.notifyDataSetChanged();
        dynamicCount--;
        tvDynamicNum.setText(getString(R.string.txt_dynamic) + dynamicCount);
        Logger.e("删除了动态");
    }


    DynamicItemAdapter.ItemListener dynamicListener = new DynamicItemAdapter.ItemListener() {
        // The selected state of likeImageView when this runs decides the branch. If it is
        // selected, the like count goes up by one, the presenter gets the new total and a particle
        // burst plays from the icon. Otherwise the count goes down by one and an unlike is sent.
        // Example: 7 likes with a selected icon sends praiseMoment(id, 8).
        @Override
        public void onLikeClick(ImageView imageView, SquareMomentEntity momentEntity, ImageView likeImageView) {
            MomentChangeDataEntity localDataEntity = momentEntity.getChanges();
            MomentEntity vo = momentEntity.getMomentVO();
            if (likeImageView.isSelected()) {
                localDataEntity.setLike(true);
                vo.setLikes(vo.getLikes() + 1);
                likeImageView.setSelected(true);
                ((UserInfoPresenter) presenter).praiseMoment(vo.getId(), vo.getLikes());

                // The burst only animates; it does not change the like state or the count.
                ParticleAnimator animator = new ParticleAnimator(getHostActivity(), 100, AppConstants2.likeAnimFrames, 800);
                animator.setScaleRange(0.3f, 1.1f);
                animator.setSpeedModuleAndAngleRange(0.1F, 0.5F, 180, 360);
                animator.setAcceleration(0.0001f, 90);
                animator.setRotationSpeedRange(0f, 360f);
                animator.setFadeOut(200, new AccelerateInterpolator());
                animator.oneShot(likeImageView, 10, new DecelerateInterpolator());
            } else {
                localDataEntity.setLike(false);
                likeImageView.setSelected(false);
                vo.setLikes(vo.getLikes() - 1);
                ((UserInfoPresenter) presenter).cancelPraiseMoment(vo.getId(), vo.getLikes());
            }
        }

        // Any change callback enters the room of the profile owner. It uses the roomId set in
        // onUserInfoLoaded, which is still null if the profile has not arrived.
        @Override
        public void onMomentChanged(MomentChangeDataEntity entity) {
            enterRoom();
        }

        // Calls AudioEngineManager.pauseRoomVoice, downloads the clip whose path is the record
        // path prefix plus the moment's voice name, and hands the local file path to playVoice on
        // the main thread.
        @Override
        public void onVoicePlay(final SquareMomentEntity momentEntity, ImageView imageView, int position) {
            AudioEngineManager.pauseRoomVoice();
            final String voiceUrl = ServerUrls.getMorningRecordPath() + momentEntity.getMomentVO().getVoice();
            new AudioCacheLoader().downloadAudio(voiceUrl).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                @Override
                public void onResult(Object o) {
                    String localPath = (String) o;
                    onDownloaded(localPath);
                }

                public void onDownloaded(String localPath) {
                    playVoice(localPath, momentEntity);
                }
            });
        }

        @Override
        public void onAvatarClick(String userId) {

        }
    };

    private void enterRoom() {
        ((UserInfoPresenter) presenter).enterRoom(roomId, "");
    }

    /**
     * Acts only while a clip is playing, so the adapter flag is cleared only when playback was
     * actually running.
     */
    private void pauseVoice() {
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
            dynamicAdapter.setPlaying(false);
        }
    }


    /**
     * Tapping the moment that is playing stops it. Any other tap, or a tap after the clip has
     * ended, plays the new file and marks that moment as playing in the adapter. The completion
     * listener clears the flag when playback ends by itself.
     */
    private void playVoice(String voicePath, final SquareMomentEntity entity) {
        if (voicePlayer.isPlaying() && selectedMomentId.equals(entity.getMomentVO().getId())) {
            voicePlayer.stop();
            dynamicAdapter.setPlaying(false);
        } else {
            voicePlayer.setCompletionListener(new MusicPlayer.CompletionListener() {
                @Override
                public void onComplete() {
                    dynamicAdapter.setPlaying(false);
                }
            });
            voicePlayer.play(voicePath);
            dynamicAdapter.setPlaying(true);

            selectedMomentId = entity.getMomentVO().getId();
            dynamicAdapter.setPlayingMomentId(entity.getMomentVO().getId());
        }
    }

    /**
     * 点击事件
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            List<SquareMomentEntity> momentEntities = dynamicAdapter.getData();

            // The bounds check skips positions outside the data list, such as a position equal to
            // its size. A valid tap stores the position and opens the detail screen for that
            // moment.
            if (position >= 0 && position <= momentEntities.size() - 1) {
                selectedPosition = position;
                MomentEntity momentEntity = momentEntities.get(position).getMomentVO();
                String momentId = momentEntity.getId();
                openMomentDetail(momentId);
            }
        }
    };

    private void openMomentDetail(String momentId) {
        DynamicDetailActivity.start(getHostActivity(), momentId, 2);
    }

    /**
     * onDataEmpty and every interface callback from here to onFollowToggled, except
     * onPictureLongPress, have empty bodies here.
     */
    @Override
    public void onDataEmpty() {
    }

    @Override
    public void showOptionsMenu(int position) {
    }

    /**
     * Offers a save dialog for the long-pressed image URI.
     */
    @Override
    public void onPictureLongPress(ImageView imageView, Uri url, int position) {
        MiscUtils.showSaveImageDialog(url, getHostActivity());
    }

    @Override
    public void onStatusChanged(String userId, int status) {
    }

    @Override
    public void onCommentItems(CommentListProto.CommentItems reply) {
    }

    @Override
    public void onMessageReceived(RoomProto2.DynamicDetail barrageDto) {

    }

    @Override
    public void onFollowStateChanged(UserProto.AnchorInfoEntity entity) {
    }

    @Override
    public void onRichLevelLoaded(RichLv entityList) {

    }

    @Override
    public void onTopicsLoaded(List<TopicConfig> entityList) {

    }

    @Override
    public void onCuteNumberLoaded(CuteNumberEntity entity) {

    }

    @Override
    public void onUploadProgress(String filePath, int progress) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onReportSuccess(Object entity) {

    }

    @Override
    public void onFollowToggled() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // pauseVoice stops a running clip and clears the adapter flag, then pause is called on the
        // player as well.
        pauseVoice();
        voicePlayer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released together with the view, so playVoice must not run after
        // onDestroyView.
        voicePlayer.release();
    }

    /**
     * Events whose isExpanded is true are ignored. A non-empty replyName is passed to
     * removeMoment; otherwise the moment is updated from the event. If that leaves no moments, the
     * empty placeholder is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicEvent(CommentItemState event) {
        if (event == null || event.isExpanded()) {
            return;
        }
        if (StringUtils.isNotEmpty(event.getReplyName())) {
            dynamicAdapter.removeMoment(event.getReplyName());
        } else {
            dynamicAdapter.updateMoment(event);
        }
        if (dynamicAdapter.getData().size() == 0) {
            dynamicEmptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Set by shareMoment and used once by the next SHARE_SUC_EVENT, which passes it to the
     * presenter's followUser and then clears it.
     */
    private String pendingShareMomentId = null;

    @Override
    public void handleEvent(EventMessage event) {
        // Only SHARE_SUC_EVENT is handled; other actions do nothing.
        switch (event.getAction()) {
            case "SHARE_SUC_EVENT":
                ((UserInfoPresenter) presenter).followUser(pendingShareMomentId);
                pendingShareMomentId = null;
                break;
        }
    }
}
