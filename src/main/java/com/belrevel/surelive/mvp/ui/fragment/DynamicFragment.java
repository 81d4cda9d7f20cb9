/*
 * Shows a feed of moments in a RecyclerView and handles likes, shares, detail pages, picture
 * preview and voice playback for each moment. DynamicPresenter does the loading: showMoments and
 * appendMoments fill the adapter, and replaceMoments fills a separate queue that type-2 feeds use
 * to play voices one after another. A voice is downloaded through AudioCacheLoader and then played
 * by MusicPlayer. The completion callback moves through the queue using currentIndex and
 * currentPlayMomentId. Like changes go out as local broadcasts so instances with another feed type
 * can mirror them, and EventBus and RxBus events remove moments or update comments.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.base.LazyBaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.rxbus2.RxBus;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcher;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcherHelper;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.app.view.ShareView;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.ParticleAnimator;
import com.belrevel.surelive.MusicPlayer;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.FeedSortType;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MomentDeletedEvent;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.IntValueHolder;
import com.belrevel.surelive.GlideImageLoader;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.SquareMomentContract;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.AudioCacheLoader;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.mvp.model.entity.MessageEvent;
import com.belrevel.surelive.mvp.model.entity.moment.MomentChangeDataEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.presenter.DynamicPresenter;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.FullVideoActivity;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.DynamicSquareItemAdapter;
import com.belrevel.surelive.mvp.ui.adapter.TopicDynamicAdapter;
import com.belrevel.surelive.mvp.ui.view.DynamicTopicView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter field is always cast to DynamicPresenter, which newPresenter supplies. The three
 * interfaces let the image watcher, the picture grid in each row and the presenter call back into
 * this fragment.
 */
public class DynamicFragment extends LazyBaseFragment
        implements ImageWatcher.ImageWatcherListener, MessagePicturesLayout.PicturesLayoutListener, SquareMomentContract.SquareMomentView {

    //评论数
    public TextView commentCountText;

    /**
     * Created in initView, shown by onThumbPictureClick and hidden again by handleBackPressed.
     */
    private ImageWatcherHelper imageWatcherHelper;//图片浏览


    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Declared as the square adapter type, but initView assigns a TopicDynamicAdapter for the
     * topic feed and a DynamicSquareItemAdapter for every other feed.
     */
    private DynamicSquareItemAdapter adapter;

    //当前播放动态id
    private String currentPlayMomentId;

    //倒计时时长(秒)
    private int countdownSeconds;
    //倒计时
    private Disposable countdownDisposable;
    //播放语音
    private final MusicPlayer musicPlayer = new MusicPlayer();

    //语音队列
    private ArrayList<SquareMomentEntity> momentList = new ArrayList<SquareMomentEntity>();
    //当前索引
    private int currentIndex;

    /**
     * Read from the "bundle_dynamic_type" argument, defaulting to 1. Type 2 enables queued voice
     * playback, and the value is also sent as the "type" extra so receivers can tell broadcasts
     * from their own feed type apart.
     */
    private int dynamicType;//动态类型
    /**
     * The whole argument bundle is passed unchanged to every loadMoments call, so extra keys given
     * to newInstance reach the presenter.
     */
    private Bundle fragmentArgs; //页面传参

    /**
     * Set when a thumbnail opens the preview and cleared by handleBackPressed; it decides whether
     * the back key is consumed.
     */
    private boolean imageWatcherVisible = false;//大图预览界面是否可见

    /**
     * True during a first-page load and false during load-more. It decides whether showMoments
     * clears the adapter before appending and whether an empty result shows the empty layout or
     * just ends load-more.
     */
    private boolean isRefreshing = true;

    /**
     * Assigned only in registerLocalReceiver, so onDestroy null-checks it in case initData never
     * ran.
     */
    private LocalBroadcastManager localBroadcastManager;//本地广播
    /**
     * The sender and momentReceiver both use this action with the extras "type", "moment_id",
     * "fabulous" and "comment_count".
     */
    private final String likeMomentAction  = "like_moment";//点赞广播
    /**
     * Registered by momentReceiver, which stops playback when the broadcast carries a different
     * feed type.
     */
    private final String playVoiceAction  = "play_voice";//播放语音

    private String logTag = "hahaha";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_newest;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own DynamicPresenter without
        // overriding the base hook.
        return newPresenter();
    }

    protected DynamicPresenter newPresenter() {
        return new DynamicPresenter(this);
    }

    /**
     * The type is written into the caller's bundle itself when one is given, so that bundle is
     * changed. With a null bundle, a new one holding only the type is used.
     */
    public static DynamicFragment newInstance(FeedSortType feedSortType, Bundle extras) {
        DynamicFragment fragment = new DynamicFragment();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt("bundle_dynamic_type", feedSortType.type);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The null check covers calls made before the view is bound.
     */
    public void scrollRecyclerToTop(){
        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void initView(View rootView) {
        // Fetched first because abandonAudioFocus and onStop use audioManager without a null
        // check.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        RxBus.getDefault().register(this);
        imageWatcherHelper = ImageWatcherHelper.with(getActivity(), new GlideImageLoader());
        imageWatcherHelper.setImageWatcherListener(this);
        // Type 1 is assumed when the argument is absent.
        dynamicType = getArguments().getInt("bundle_dynamic_type", 1);
        fragmentArgs = getArguments();
        // The topic feed gets no header; other feeds get a DynamicTopicView header that
        // loadFirstPage refreshes.
        if (dynamicType == FeedSortType.topic.type) {
            adapter = new TopicDynamicAdapter(getActivity());
        } else {
            adapter = new DynamicSquareItemAdapter(getActivity());
            topicView = new DynamicTopicView(getHostActivity());
            adapter.addHeaderView(topicView);
        }

        initLoadingView();
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setPictureCallback(this);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the bounds check, so clickedPosition follows the last click even
                // when it is out of range. showPublishResult and onMomentUpdated later index the
                // adapter with it.
                clickedPosition = position;
                List<SquareMomentEntity> momentList = DynamicFragment.this.adapter.getData();
                if (position < 0 || position > momentList.size() - 1) {
                    return;
                }
                SquareMomentEntity momentEntity = momentList.get(position);
                String momentId = momentEntity.getMomentVO().getId();
                openDetail(momentId, position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefreshing = false;
                // The last loaded item is the paging cursor: its id plus its index plus one, so an
                // item with index 19 asks for index 20 onward.
                SquareMomentEntity lastData = DynamicFragment.this.adapter.getData().get(DynamicFragment.this.adapter.getData().size() - 1);
                ((DynamicPresenter) presenter).loadMoments(lastData.getMomentVO().getId(), dynamicType, lastData.getIndex() + 1, fragmentArgs);
            }
        }, recyclerView);
        adapter.setActionListener(new DynamicSquareItemAdapter.OnSquareActionListener() {
            @Override
            public void onFabulousClick(ImageView likeView, SquareMomentEntity squareMomentEntity, ImageView imageView) {
                MomentChangeDataEntity changeEntity = squareMomentEntity.getChanges();
                MomentEntity momentVO = squareMomentEntity.getMomentVO();
                boolean playing = momentVO.getId().equals(currentPlayMomentId);

                // The icon's selected state picks the direction. Selected means a new like: set
                // the flag, add one to the count and submit. Otherwise clear the flag, subtract
                // one and cancel. The local model changes before the server answers.
                if (imageView.isSelected()) {
                    //点赞
                    changeEntity.setLike(true);
                    momentVO.setLikes(momentVO.getLikes() + 1);
                    ((DynamicPresenter) presenter).submitMomentAction(momentVO.getId());

                    // The burst uses 100 particles over 800 ms, fading for the last 200 ms, and
                    // oneShot fires 10 of them from the icon.
                    ParticleAnimator animator = new ParticleAnimator(getHostActivity(), 100, AppConstants2.likeAnimFrames, 800L);
                    animator.setScaleRange(0.3f, 1.1f);
                    animator.setSpeedModuleAndAngleRange(0.1F, 0.5F, 180, 360);
                    animator.setAcceleration(0.0001F, 90);
                    animator.setRotationSpeedRange(0.0F, 360.0F);
                    animator.setFadeOut(200L, new AccelerateInterpolator());
                    animator.oneShot(imageView, 10, new DecelerateInterpolator());

                    // Sent after the count changes so receivers copy the new total rather than
                    // redo the arithmetic.
                    sendLikeBroadcast(momentVO.getId(), true, momentVO.getLikes());
                    // Content types 1 and 4 report "1", types 2 and 3 report "2", type 5 reports
                    // "3", and any other type leaves it empty. The topic flag is "1" when a topic
                    // is set, else "2". The try block keeps a failure in reporting from undoing
                    // the like.
                    try {
                        String type = "";
                        switch (momentVO.getContType()) {
                            case 1:
                                type = "1";
                                break;
                            case 2:
                                type = "2";
                                break;
                            case 3:
                                type = "2";
                                break;
                            case 4:
                                type = "1";
                                break;
                            case 5:
                                type = "3";
                                break;
                        }

                        AnalyticsEvents.reportEvent0004Third(type, TextUtils.isEmpty(momentVO.getTopic()) ? "2" : "1", "2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    changeEntity.setLike(false);
                    momentVO.setLikes(momentVO.getLikes() - 1);
                    ((DynamicPresenter) presenter).cancelMomentAction(momentVO.getId());
                    // The broadcast carries the already reduced count, e.g. 5 likes become 4 and 4
                    // is sent.
                    sendLikeBroadcast(momentVO.getId(), false, momentVO.getLikes());
                }
            }

            @Override
            public void onAvatarClick(String author) {
                UserInfoActivity.start(getActivity(), author, 1);
            }

            @Override
            public void onLivingClick(MomentChangeDataEntity changeEntity) {
                // Only MainActivity and TopicDetailsActivity hosts enter the room; under any other
                // host the click does nothing.
                if (changeEntity == null) {
                    return;
                }
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.enterRoom(changeEntity.getRoomId(), "", 7);
                }
                if (getActivity() instanceof TopicDetailsActivity) {
                    TopicDetailsActivity activity = (TopicDetailsActivity) getActivity();
                    activity.enterRoom(changeEntity.getRoomId(), "", 7, -1);
                }

            }

            @Override
            public void onVoiceClick(SquareMomentEntity e, ImageView voiceView, int position) {
                // Room audio is paused before a moment voice starts. The queue index goes back to
                // 0, and on a type-2 feed the presenter is asked for a fresh queue starting at
                // this moment, which arrives via replaceMoments. Playback of the tapped moment
                // starts at once, without waiting for that queue.
                AnalyticsReporter.sendAnalyticsLog("0004","0004-0005",null);
                AudioEngineManager.pauseRoomVoice();
                currentIndex = 0;
                if (dynamicType == 2) {
                    ((DynamicPresenter) presenter).loadSquareMoments(e.getMomentVO().getId(), e.getIndex());
                }
                playMomentVoice(e);
            }
        });

        //列表item点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position with no item, so such clicks are ignored.
                SquareMomentEntity moment = DynamicFragment.this.adapter.getItem(position);
                if (moment == null) {
                    return;
                }
                MomentEntity momentEntity = moment.getMomentVO();
                switch (view.getId()) {
                    case R.id.ll_share://分享
                        // The id and position are kept for handleEvent, which counts the share
                        // once SHARE_SUC_EVENT arrives.
                        shareMomentId = momentEntity.getId();
                        sharePosition = position;
                        shareMoment(momentEntity);
                        break;
                    case R.id.rl_video_layout://播放视频
                        Bundle bundle = new Bundle();
                        bundle.putString("video", moment.getMomentVO().getVideo());
                        startActivityWithExtras(FullVideoActivity.class, bundle);
                        break;
                }
            }
        });
    }

    //分享界面
    private ShareView shareDialog = null;
    private final String shareTitle = "OMG！星语的动态也太太好看了吧";
    private final String shareUrl = "http://share.example/";
    /**
     * Set on a share click, read by handleEvent and reset to null there.
     */
    private String shareMomentId = null;
    private int sharePosition = 0;
    /**
     * 分享动态
     *
     * @param moment
     */
    protected void shareMoment(MomentEntity moment) {
        if (moment == null) {
            return;
        }
        String shareBitmapUrl = null;//分享图片链接
        String momentId = moment.getId();
        // The preview image is the first picture for type 1 and the video cover for type 5; every
        // other type shares with a null image URL.
        switch (moment.getContType()) {
            case 1://图片动态
                shareBitmapUrl = ImageUrls.getSureImageUrl(moment.getPics().get(0));
                break;
            case 5://视频动态
                shareBitmapUrl = ImageUrls.getSureImageUrl(moment.getVideoPic());
                break;
        }

        // Text types 2 and 3 pass 1 as the last ShareView argument, and all other types pass 2. An
        // empty text is passed as "".
        if (moment.getContType() != 2 && moment.getContType() != 3) {
            //其他动态分享
            shareDialog = new ShareView("4", getHostActivity(), shareTitle, TextUtils.isEmpty(moment.getWord()) ? "" : StringUtils.nullToEmpty(moment.getWord()), shareBitmapUrl, shareUrl, 2);
        } else {
            //文字动态背景分享
            shareDialog = new ShareView("4", getHostActivity(), shareTitle, TextUtils.isEmpty(moment.getWord()) ? "" : StringUtils.nullToEmpty(moment.getWord()), shareBitmapUrl, shareUrl, 1);
        }
        // Closing the dialog records a view of the shared moment through the presenter.
        shareDialog.setDismissListener(new ShareView.DismissListener() {
            @Override
            public void onDismiss() {
                if (shareDialog != null) {
                    ((DynamicPresenter) presenter).recordMomentView(momentId);
                }
            }
        });
        shareDialog.show();
    }


    /**
     * Stays null for the topic feed, which is why loadFirstPage checks it.
     */
    private DynamicTopicView topicView;

    /**
     * The topic feed shows a plain empty message. Other feeds add a button that posts a
     * "go_square" MessageEvent on EventBus for whichever subscriber handles it.
     */
    private void initLoadingView() {
        if (dynamicType == FeedSortType.topic.type) {
            loadingFrameLayout.setNoDataParams(R.drawable.default_attention, "暂无话题");
        } else {
            loadingFrameLayout.setNoDataParamsWithButton(R.drawable.default_attention, "空空如也，主动关注说不定就有故事了呢?", "前往在线的人", new LoadingFrameLayout.NoDataButtonListener() {
                @Override
                public void onClick() {
                    EventBus.getDefault().post(new MessageEvent("go_square"));
                }
            });
        }
    }

    //开始播放语音
    private void playMomentVoice(final SquareMomentEntity moment) {
        final MomentEntity momentVO = moment.getMomentVO();
        // Tapping the moment that is playing stops it instead of restarting it. When nothing is
        // playing, the short-circuit keeps equals from running on a null currentPlayMomentId.
        if(musicPlayer.isPlaying()&& currentPlayMomentId.equals(momentVO.getId())){
            stopVoicePlayback();
            return;
        }
        // Set before the download finishes, so openDetail and the adapter treat this moment as
        // current while the file loads.
        currentPlayMomentId = momentVO.getId();
        // The stored voice path is appended to the server base path, and AudioCacheLoader returns
        // a local file path through onResult.
        String url = ServerUrls.getMorningRecordPath() + momentVO.getVoice();
        new AudioCacheLoader().downloadAudio(url).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        String path = (String) o;
                        playDownloadedVoice(path);
                    }

                    public void playDownloadedVoice(String path) {
                        playVoiceUrl(path, moment);
                    }
                });
    }

    private void playVoiceUrl(String s, final SquareMomentEntity moment) {
        // An empty path shows a failure toast and moves on via playNextMoment, which only advances
        // on type-2 feeds.
        if (StringUtils.isNotEmpty(s)) {
            musicPlayer.setCompletionListener(new MusicPlayer.CompletionListener() {
                @Override
                public void onComplete() {
                    try {
                        // Every completion first posts an IntValueHolder with value 0 on EventBus
                        // for other subscribers.
                        IntValueHolder intValueHolder = new IntValueHolder();
                        intValueHolder.setValue(0);
                        EventBus.getDefault().post(intValueHolder);

                        // With 3 queued moments, finishing index 1 plays index 2 (1 < 2), while
                        // finishing index 2 stops playback.
                        if (currentIndex < momentList.size() - 1) {
                            playNextMoment();
                        } else {
                            stopVoicePlayback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The adapter is told the playing state and moment id so the matching row can show it.
            musicPlayer.play(s);
            adapter.setVoicePlaying(true);
            adapter.setPlayingMomentId(moment.getMomentVO().getId());
        } else {
            ToastUtil.showToastAsync("播放失败");
            playNextMoment();
        }
    }

    //开始倒计时
    private void startCountdown(int timeout) {
        // The countdown length subtracts the seconds already played: a 60 s timeout at position
        // 15000 ms counts down 45.
        this.countdownSeconds = timeout;
        // Any earlier countdown is disposed first so only one runs at a time.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        Observable observable;
        if (musicPlayer != null) {
            observable = RxTimer.countdown(timeout - musicPlayer.getPosition() / 1000);
        } else {
            observable = RxTimer.countdown(timeout);
        }
        observable.subscribe(new DefaultObserver() {

            @Override
            public void onNext(Object o) {
                onTick((Integer) o);
            }

            // The disposable is kept for the next restart and also handed to the presenter's
            // disposable list.
            @Override
            public void onSubscribe(Disposable disposable) {
                countdownDisposable = disposable;
                ((DynamicPresenter) presenter).addDisposable(countdownDisposable);
            }

            public void onTick(Integer integer) {
                musicPlayer.isPlaying();
            }
        });
    }

    private void updateMomentLike(boolean like, String momentId, boolean like1) {
        // Every item whose id matches gets the new like flag and a count moved by one in that
        // direction, and the whole list is redrawn.
        if(like) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                SquareMomentEntity squareMomentEntity = adapter.getData().get(i);
                MomentEntity momentEntity = squareMomentEntity.getMomentVO();
                if (momentEntity.getId().equals(momentId)) {
                    MomentChangeDataEntity changeDataEntity = squareMomentEntity.getChanges();
                    changeDataEntity.setLike(like1);
                    squareMomentEntity.setChanges(changeDataEntity);
                    momentEntity.setLikes(like1 ? momentEntity.getLikes() + 1 : momentEntity.getLikes() - 1);
                    squareMomentEntity.setMomentVO(momentEntity);
                    adapter.notifyDataSetChanged();
                }
            }
        } else{
            momentId.equals(currentPlayMomentId);
        }
    }

    //播放下个语音
    private void playNextMoment() {
        // Like the completion callback, this posts an IntValueHolder of 0 before anything else.
        IntValueHolder intValueHolder = new IntValueHolder();
        intValueHolder.setValue(0);
        EventBus.getDefault().post(intValueHolder);

        // Only type-2 feeds advance. An index already past the end stops playback, while being on
        // the last item returns and leaves playback state untouched. For 3 items at index 1, index
        // 2 is played and currentIndex becomes 2.
        if (dynamicType == 2) {
            if (currentIndex > momentList.size() - 1) {
                stopVoicePlayback();
                return;
            }

            if (currentIndex + 1 > momentList.size() - 1) {
                return;
            }

            SquareMomentEntity nextMoment = momentList.get(currentIndex + 1);
            currentIndex = currentIndex + 1;
            playMomentVoice(nextMoment);
        }
    }

    //停止语音播放
    private void stopVoicePlayback() {
        // MusicPlayer is stopped only when it is playing, but the adapter flag is cleared and
        // focus released in every case, so the call is safe to repeat.
        if (musicPlayer.isPlaying()) {
            musicPlayer.stop();
            switch (dynamicType) {
                case 1:
                    break;
                case 2:
                    break;
            }
        }
        if (adapter != null) {
            adapter.setVoicePlaying(false);
            adapter.notifyDataSetChanged();
        }
        abandonAudioFocus();
    }

    private void registerLocalReceiver(){
        // Both actions go to one receiver. It is registered from initData and removed in
        // onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //注册本地广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(likeMomentAction);
        intentFilter.addAction(playVoiceAction);
        localBroadcastManager.registerReceiver(momentReceiver,intentFilter);
    }

    //变更点赞状态广播
    private void sendLikeBroadcast(String momentId,boolean like,int likeCount){
        //本地广播
        Intent intent = new Intent(likeMomentAction);
        intent.putExtra("type",dynamicType);
        intent.putExtra("moment_id",momentId);
        intent.putExtra("fabulous",like);
        // The "comment_count" key carries the like count, and momentReceiver reads the same key
        // back as likeCount.
        intent.putExtra("comment_count",likeCount);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    //动态详情
    private void openDetail(String momentId,int position){
        // The detail page gets the feed type, the row position and the id of the moment now
        // playing, which may be null.
        Intent intent = new Intent(getHostActivity(), DynamicDetailActivity.class);
        intent.putExtra("moment_id",momentId);
        intent.putExtra("type",dynamicType);
        intent.putExtra("position",position);
        intent.putExtra("current_play_moment_id",currentPlayMomentId);
        startActivity(intent);
    }

    /**
     * Like broadcasts from the same feed type are ignored, including this fragment's own, because
     * the sender already updated its model. Others are routed through
     * RxTransformers.applySchedulers before the adapter is touched, and every item with the id
     * gets the sent flag and count as absolute values.
     */
    private BroadcastReceiver momentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(likeMomentAction)){
                int type = intent.getIntExtra("type",0);
                String momentId = intent.getStringExtra("moment_id");
                boolean like = intent.getBooleanExtra("fabulous",false);
                int likeCount = intent.getIntExtra("comment_count",0);

                if(dynamicType != type){
                    Observable.just("").compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
                        @Override
                        public void onResult(Object o) {
                            String data = (String) o;

                            List<SquareMomentEntity> momentList = adapter.getData();
                            for(int i=0;i<momentList.size();i++){
                                SquareMomentEntity squareMomentEntity = momentList.get(i);
                                MomentEntity momentEntity = squareMomentEntity.getMomentVO();
                                MomentChangeDataEntity changeDataEntity = squareMomentEntity.getChanges();

                                if(momentEntity.getId().equals(momentId)){
                                    changeDataEntity.setLike(like);
                                    momentEntity.setLikes(likeCount);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            } else if(action.equals(playVoiceAction)){
                int type = intent.getIntExtra("type",0);
                if(dynamicType != type){
                    stopVoicePlayback();
                }
            }
        }
    };

    /**
     * Row index of the last item click, reused by showPublishResult and onMomentUpdated.
     */
    private int clickedPosition;//点击的item position

    //开始加载动态列表
    @Override
    public void initData() {
        // The topic feed loads its first page directly, while other feeds start with the
        // presenter's loadMomentList. The receiver is registered after the request is sent.
        if (dynamicType == FeedSortType.topic.type) {
            loadFirstPage();
        } else {
            ((DynamicPresenter) presenter).loadMomentList(dynamicType);
        }
        //注册广播
        registerLocalReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only feed type 1 reacts to the global refresh flag. It reloads 500 ms later without
        // holding the main thread, and clears the flag so the reload happens once.
        if (dynamicType == 1 && App.needRefreshMoments) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage();
                }
            }, 500L);
            App.needRefreshMoments = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicEvent(CommentItemState state) {
        // A non-empty reply name is treated as the id of a deleted moment and removed from the
        // adapter and the voice queue. Any other state is a comment update passed to the adapter.
        if (state == null) {
            return;
        }
        if (StringUtils.isNotEmpty(state.getReplyName())) {
            adapter.removeMoment(state.getReplyName());
            //删除动态
            removeMomentLocally(state.getReplyName());
        } else {
            adapter.onCommentUpdated(state);
        }
    }

    private void removeMomentLocally(String remainMomentId) {
        // When the removed moment is the one playing, a type-2 feed moves to the next queued voice
        // and other feeds stop. The queue entry is then removed.
        if (dynamicType == 2) {
            if (remainMomentId.equals(currentPlayMomentId)) {
                playNextMoment();
            }
        } else if (remainMomentId.equals(currentPlayMomentId)) {
            stopVoicePlayback();
        }
        for (int i = 0; i < momentList.size(); i++) {
            if (remainMomentId.equals(momentList.get(i).getMomentVO().getId())) {
                momentList.remove(i);
            }
        }
    }

    /*删除动态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MomentDeletedEvent entity) {
        // Removes every adapter item whose id matches the deleted moment and redraws the list
        // after each removal.
        if (entity == null) {//防崩溃
            return;
        }
        String momentId = entity.getValue();//动态

        for (int i = 0; i < adapter.getData().size(); i++) {
            SquareMomentEntity squareMomentEntity = adapter.getData().get(i);
            MomentEntity momentEntity = squareMomentEntity.getMomentVO();
            if (momentEntity.getId().equals(momentId)) {
                adapter.getData().remove(i);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //-----------------------------------mvp 接口--------------------------------------
    @Override
    public void hideLikeProgress() {
    }

    @Override
    public void showEmpty() {
        // On a first-page load the layout switches to its state 3 and the list is hidden; during
        // load-more the adapter just marks the end with no more data.
        if (isRefreshing) {
            loadingFrameLayout.setState(3);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void scrollToTop() {
    }

    /**
     * Direction -1 asks whether the list can still scroll toward its top; it is false before the
     * view is bound.
     */
    public boolean canScrollUp() {
        return recyclerView != null && recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus and the local broadcast so neither keeps delivering to a
        // destroyed fragment.
        super.onDestroy();
        RxBus.getDefault().unregister(this);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(momentReceiver);
        }
    }

    //-----------------------------------评论--------------------------------------
    @Override
    public void showPublishResult(CommentListProto.CommentItems commentInfoResponse) {
        // The shown count is parsed and raised by one, e.g. "4" becomes "5", so the text must hold
        // a plain integer.
        if (commentCountText != null) {
            commentCountText.setText(Integer.parseInt(commentCountText.getText().toString()) + 1 + "");
        }

        MiscUtils.hideKeyboardFromActivity(getActivity());
        // The new count is copied into the model of the row last clicked.
        adapter.getData().get(clickedPosition).getMomentVO().setComments(Integer.parseInt(commentCountText.getText().toString()));
        CommentListProto.CommentItems.Builder commentItem = CommentListProto.CommentItems.newBuilder();
        UserProto.UserInfo2.Builder userBuilder = UserProto.UserInfo2.newBuilder();
        userBuilder.setUserId(AppPrefs.getUid()).setNickName(SelfPrefs.getNickName() + "").setVipLv(Integer.parseInt(commentCountText.getText().toString()));
        CommentListProto.CommentInfo.Builder commentVO = CommentListProto.CommentInfo.newBuilder();
        commentVO.setUserId(AppPrefs.getUid());
        commentVO.setWord(commentInfoResponse.getCommentVO().getWord());
        commentVO.setId(commentInfoResponse.getCommentVO().getId());
        commentItem.setUserInfo(userBuilder);
        commentItem.setCommentVO(commentVO);
    }

    @Override
    public void onMomentUpdated(MomentResultProto.MomentListResponse response) {
        // An out-of-range clickedPosition is ignored. Otherwise that single row is redrawn when
        // the response holds at least one moment.
        if (clickedPosition > adapter.getData().size() - 1) {
            return;
        }
        List<MomentResultProto.MomentItem> squareMomentVOList = response.getSquareMomentVOList();
        if (squareMomentVOList != null && squareMomentVOList.size() >= 1) {
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showMoments(List<SquareMomentEntity> momentsList) {
        // loadMoreComplete runs first so the load-more footer resets whatever the result.
        adapter.loadMoreComplete();
        if (momentsList == null || momentsList.size() == 0) {
            // Empty first page: the layout shows its state 4 and the list hides. Empty later page:
            // load-more ends.
            if (isRefreshing) {
                loadingFrameLayout.setState(4);
                recyclerView.setVisibility(View.GONE);
            } else {
                adapter.loadMoreEnd(true);
            }
            return;
        }
        // A first-page result replaces the data: the list is shown, the layout goes to state 5,
        // and the old items are cleared before appending.
        if (isRefreshing) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingFrameLayout.setState(5);
            adapter.getData().clear();
        }
        adapter.appendMoments(momentsList);
    }

    @Override
    public void replaceMoments(List<SquareMomentEntity> momentsList) {
        // An empty or null list keeps the current queue. Otherwise the queue is replaced and
        // playback order restarts at index 0.
        if (momentsList == null || momentsList.size() == 0) {
            return;
        }
        momentList.clear();
        momentList.addAll(momentsList);
        currentIndex = 0;
    }

    @Override
    public void appendMoments(List<SquareMomentEntity> momentsList) {
        // Both paths end in loadFirstPage; a non-empty list is first appended and the list made
        // visible.
        if (momentsList == null || momentsList.size() == 0) {
            loadFirstPage();
            return;
        }
        adapter.appendMoments(momentsList);
        recyclerView.setVisibility(View.VISIBLE);
        loadingFrameLayout.setState(5);
        loadFirstPage();
    }

    //加载第一页
    public void loadFirstPage() {
        // isRefreshing is set so the coming result clears the adapter. Load-more is re-enabled in
        // case loadMoreEnd turned it off. The empty cursor with index 0 asks for the first page.
        if (momentList == null) {
            momentList = new ArrayList<>();
        }
        isRefreshing = true;
        adapter.setEnableLoadMore(true);
        ((DynamicPresenter) presenter).loadMoments("", dynamicType, 0, fragmentArgs);
        if (topicView != null) {
            topicView.refresh();
        }
    }

    public void refreshMoments() {
        // Ignored until a presenter exists, since loadFirstPage casts and calls it.
        if (presenter == null) {
            return;
        }
        loadFirstPage();
    }

    @Override
    public void onThumbPictureClick(ImageView view, SparseArray<ImageView> mThumbViewsMap, List<Uri> urlList) {
        // The flag is set before showing so the back key closes the preview from then on.
        imageWatcherVisible = true;
        imageWatcherHelper.show(view, mThumbViewsMap, urlList);
    }

    //---------------------------------------图片预览回调-------------------------------------------
    @Override
    public void onPictureLongPress(final ImageView imageView, final Uri uri, final int position) {
        // A long press on a preview picture offers to save it.
        MiscUtils.showSaveImageDialog(uri, getHostActivity());
    }

    /**
     * 处理返回键，大图预览可见时关闭预览
     *
     * @return 是否已处理
     */
    public boolean handleBackPressed() {
        if (imageWatcherVisible) {
// 如果 ImageWatcher 正在显示，则隐藏 ImageWatcher
            imageWatcherHelper.hide();
            imageWatcherVisible = false;
            return true;
        }
        return false;
    }

    /**
     * Set only by audioFocusListener; abandonAudioFocus does nothing while it is false.
     */
    private boolean audioFocusGranted;
    private AudioManager audioManager;
    /**
     * Any gain sets the flag. The three loss kinds clear it and then call abandonAudioFocus. Other
     * codes are only logged.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            Log.i(logTag, "AudioFocusChange AUDIOFOCUS_LOSS");
                            audioFocusGranted = false;
                            abandonAudioFocus();
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Log.i(logTag, "AudioFocusChange AUDIOFOCUS_GAIN");
                            audioFocusGranted = true;
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            Log.i(logTag, "AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT");
                            audioFocusGranted = true;
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            Log.i(logTag, "AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                            audioFocusGranted = true;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            Log.i(logTag, "AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                            audioFocusGranted = false;
                            abandonAudioFocus();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Log.i(logTag, "AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            audioFocusGranted = false;
                            abandonAudioFocus();
                            break;
                        default:
                            Log.i(logTag, "AudioFocusChange focus = " + focusChange);
                    }
                }
            };

    private void abandonAudioFocus() {
        // Logs the flag before the check, so the log shows whether focus will really be released.
        Log.v(logTag, "abandonAudioFocus mAudioFocus = " + audioFocusGranted);
        if (!audioFocusGranted) {
            return;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
        audioFocusGranted = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases focus on every stop, without checking or clearing audioFocusGranted as
        // abandonAudioFocus does.
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice, then pauses the player as well when leaving the screen.
        if (musicPlayer != null) {
            stopPlaybackIfPlaying();
            musicPlayer.pause();
        }
    }

    private void stopPlaybackIfPlaying() {
        // Unlike stopVoicePlayback, this leaves the rows undrawn and does not release audio focus.
        if (musicPlayer.isPlaying()) {
            musicPlayer.stop();
            adapter.setVoicePlaying(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view; after this it must not be used for playback.
        musicPlayer.release();
    }

    @Override
    public void handleEvent(EventMessage message) {
        // A successful share records a view, adds one to the share count of the remembered row
        // (e.g. 7 becomes 8) and redraws the list. The remembered id and position are then reset
        // to null and 0.
        switch (message.getAction()) {
            case "SHARE_SUC_EVENT":
                ((DynamicPresenter) presenter).recordMomentView(shareMomentId);
                //分享数量累加
                SquareMomentEntity squareMomentEntity = adapter.getItem(sharePosition);
                MomentEntity momentEntity = squareMomentEntity.getMomentVO();

                momentEntity.setShares(momentEntity.getShares() + 1);
                squareMomentEntity.setMomentVO(momentEntity);

                adapter.notifyDataSetChanged();

                shareMomentId = null;
                sharePosition = 0;
                break;
        }
    }
}
