package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shenqi.app.client.flash.component.RCTFlashTextureView;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BottomBarView;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.FlashBallHelper;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GrabHatUpgradeView;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.Logger2;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.MicSeatView;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.ProtoMessage;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RechargeDialog2;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomContract2;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.RoomRedPacketHelper;
import com.belrevel.surelive.SplitMenuHelper;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.mvp.model.entity.GiftTipInfo;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;

import io.agora.rtc.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间的Activity基类
 */
public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener, LiveRoomInputView.InputListener,
        RoomDivisionView.OnDivisionSelectListener,
        RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener,
        RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener, RoomContract.RoomView,GiftDispatcher.GiftDispatchListener,MicSeatListener {
    protected RoomDataEntity roomData;//房间信息数据
    protected String roomId;//房间ID
    protected String currentUserId;//当前用户id  -- 登陆用户id
    protected int roomMode;//房间模式
    protected AudioEngineManager liveController;//音频引擎管理器
    protected boolean isCreator;
    protected boolean isAnchor;
    protected int maxMicCount = 4;//最大麦位数量
    protected List<GiftLabel> giftLabels = new ArrayList<>();//礼物标签
    protected PermissionRequester actionSheet;//权限请求弹框
    protected LinearLayout bottomLayout;
    protected BottomBarView bottomBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;//左右滑动侧栏的容器布局
    protected RelativeLayout bottomBar2;
    @BindView(R.id.rl_public)
    RelativeLayout rlPublic;
    protected ImageView avatarImage2;
    protected TextView countLabel;
    protected ImageView hatIcon;
    protected ImageView bottomLeftIcon;
    protected ImageView bottomHeibaIcon;//黑吧
    protected ImageView bottomMoreIcon;
    protected TextView bottomGiftText;
    protected TextView bottomNoticeText;
    protected TextView msgBadgeText;
    protected RelativeLayout giftAnimLayout;
    private String roomOwnerId;
    private boolean heibaLockedFlag = false;
    protected boolean isMuted = false;
    protected Boolean isLocked = false;
    private boolean isFollowing;
    private LiveRoomLeftFragment  leftFragment;//左边侧栏fragment
    private LiveRoomRankFragment  rankFragment;//右边侧栏fragment
    private int roomType;
    private RoomExitPopup  giftPanelView;//弹窗
    private FlashBallHelper giftPanelHelper;
    protected SplitMenuHelper splitMenuHelper;
    private RoomNoticeView noticeView;//通知View
    private RoomRedPacketHelper redPacketHelper;//红包View
    protected RoomRechargeView bannerHelper;
    protected RoomBottomMoreView bottomMoreView;
    private RoomGuardRechargeDialogFragment guardRechargeDialog;//充值弹框
    private RechargeDialog2 rechargeDialog;//充值弹框

    @Override
    public int getLayoutId2() {
        return R.layout.activity_base_live_room;
    }


    /**
     * Attaches the left and right drawer fragments, reusing existing instances so that repeated
     * calls only re-add the same fragments. The drawer listener is added again on every call.
     */
    private void setupDrawers() {
        if (leftFragment==null){
            // Type 6 is treated as a video room and every other type as a voice room. The
            // resulting layout id is what the left fragment receives as its room type.
            roomType=roomData.getType() == 6 ? R.id.belong_video_room : R.id.belong_voice_room;
            // For room ids where RoomContract2.hasTPrefix is true, the owner is taken from
            // getRoomOwnerId. For all other rooms it comes from getCreateId. The same rule is used
            // again when the left drawer opens.
            leftFragment=  LiveRoomLeftFragment.newInstance(roomType,roomData.getRoomId(),RoomContract2.hasTPrefix(roomData.getRoomId())? roomData.getRoomOwnerId():roomData.getCreateId(),roomData.getJobId(),roomData.getRoomMode(),roomData.isNeedPassword());
        }
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.left_slide, leftFragment);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved. The catch is that the change is lost if the activity is later restored from that
        // state.
        fragmentTransaction.commitAllowingStateLoss();

        if (rankFragment==null){
            rankFragment=LiveRoomRankFragment.newInstance(currentUserId,roomData.getRoomId());
        }
        FragmentTransaction fragmentTransaction2=getSupportFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.right_slide, rankFragment);
        fragmentTransaction2.commitAllowingStateLoss();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View view, float v) {
                    }
                    @Override
                    public void onDrawerOpened(@NonNull View view) {//打开监听
                        switch (view.getId()) {
                            case R.id.drawer_left_view:
                                FlagState.setLeftDrawerOpen(true);
                                if (leftFragment!=null){
                                    // Refreshes the left fragment with live data every time it
                                    // opens. Whether the current user holds a seat is read from
                                    // the mic manager at this moment, so it reflects seat changes
                                    // made since creation.
                                    leftFragment.updateRoom(roomType,roomData.getRoomId(),RoomContract2.hasTPrefix(roomData.getRoomId())? roomData.getRoomOwnerId():roomData.getCreateId(),getMicManager().getMicByUser(currentUserId)!=null,maxMicCount,roomData.getRoomMode(),roomData.isNeedPassword());
                                }
                                break;
                            case R.id.drawer_right_view:
                                FlagState.setRightDrawerOpen(true);
                                if (rankFragment!=null){
                                    // Opening the right drawer always resets it to the first page
                                    // and reloads the ranking.
                                    rankFragment.setPagerItem(0);
                                    rankFragment.refreshRanking();
                                }
                                break;
                        }
                    }
                    @Override
                    public void onDrawerClosed(@NonNull View view) {//关闭监听
                        switch (view.getId()) {
                            case R.id.drawer_left_view:
                                FlagState.setLeftDrawerOpen(false);
                                // Both drawers run the same dismiss hook after their FlagState
                                // flag is cleared. That hook reads FlagState, so the flag must be
                                // updated first.
                                onDrawerDismiss();
                                break;
                            case R.id.drawer_right_view:
                                FlagState.setRightDrawerOpen(false);
                                onDrawerDismiss();
                                break;
            }

        }

        @Override
        public void onDrawerStateChanged(int i) {

        }

    });
}
    @Override
    public void onRefreshRequested() {
        closeDrawersAndRefresh();
    }

    public void closeDrawersAndRefresh(){
        drawerLayout.closeDrawers();
        // Reloads room users keyed by the creator id, not the owner id used for the drawer
        // fragment.
        reloadRoomUser(roomData.getCreateId(),false);
    }


    //获取到支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent payResultEvent) {//支付结果
        Logger.error("result:"+payResultEvent.toString());
        // Result code 1 is the only one treated as a successful payment. Other codes are still
        // forwarded to the guard recharge dialog, but they do not close the recharge dialog or
        // reload banners.
        if(payResultEvent.getResultCode() == 1) {
            isFollowing = true;
        }
        if (guardRechargeDialog != null) {
            guardRechargeDialog.onPayResult(payResultEvent.getResultCode());
        }
        if (rechargeDialog != null && payResultEvent.getResultCode() == 1) {
            rechargeDialog.dismiss();
            AnalyticsEvents.reportRecharge("1");
        }
        if(payResultEvent.getResultCode() == 1) {
            ((AbstractLiveRoomPresenter)presenter).loadSmallBanners();
        }
    }

    @Override
    public void onLockChanged(Boolean isLocked) {
        this.isLocked = isLocked;
    }
    private boolean dataLoaded = false;
    @Override
    public void onHeibaStateChanged(boolean hasBackground) {//黑吧是否改变
        // Returns before storing the flag if the icon view is not yet available, so a state
        // reported before the bottom views exist is dropped.
        if (bottomHeibaIcon == null) {
            return;
        }
        this.dataLoaded = hasBackground;
        // The room owner sees the icon whenever the state is true. Everyone else sees it only
        // while holding a mic seat, meaning getSeatIndex is not -1.
        if (isRoomOwner()) {
            if (dataLoaded) {
                bottomHeibaIcon.setVisibility(View.VISIBLE);
            } else {
                bottomHeibaIcon.setVisibility(View.GONE);
            }
        } else {//观众和主播
            int seatIn= getMicManager().getSeatIndex(AppPrefs.getUid());
            if (seatIn!=-1) {
                if (dataLoaded) {
                    bottomHeibaIcon.setVisibility(View.VISIBLE);
                } else {
                    bottomHeibaIcon.setVisibility(View.GONE);
                }
            }else {
                bottomHeibaIcon.setVisibility(View.GONE);//观众
            }
        }
    }

    @Override
    public void onDragonBallAction(List<Integer> dragonBalls, int type, int picPos) {
        Logger2.error("-------------------"+dragonBalls+"=================action->"+type+"--------->"+picPos);
        // When no balls are passed, falls back to the balls already stored for the current user:
        // the room data for the owner, or the user's own mic entry otherwise.
        if(dragonBalls == null) {
            if(isRoomOwner()) {
                dragonBalls = roomData.getDragonBalls();
            } else {
                MicInfoEntity micInfo = getMicManager().getMicByUser(currentUserId);
                if (micInfo != null) {
                    dragonBalls = micInfo.getDragonBalls();
                }
            }
        }
        String nickName = "";
        int userSex = 1;
        boolean isMySelf = true;
        // A position of -1 is resolved to the current user's own slot. For example, a user in seat
        // index 2 becomes position 3. Because of the +1, a user without a seat (index -1) becomes
        // 0, the owner's position.
        if(picPos == -1) {
            userSex = AppConfig2.getUserSex();
            nickName = AppConfig2.getUserNickName();
            if(isRoomOwner()) {
                picPos = 0;
            } else {
                picPos = getMicManager().getSeatIndex(currentUserId)+1;
            }
        } else {
            if(picPos == 0){
                // Events for position 0 are skipped when the current user is the owner. The
                // owner's own view is driven only through the -1 path.
                if(isRoomOwner()) {//主播自己没有水晶球
                    return;
                }
                //房主
                nickName = StringUtils.safeText(roomData.getNickName());
                userSex = roomData.getSex();
            }else  {
                //麦上用户
                MicInfoEntity mic = getMicManager().getMicAt(picPos-1);
                if (mic == null) {
                    return;
                }
                if (StringUtils.isNotEmpty(mic.getBase().getUserId())) {
                    // Events targeting the current user's own seat are ignored here, so the user's
                    // balls are only updated through the -1 path.
                    if(currentUserId.equals(mic.getBase().getUserId())) {
                        return;
                    }
                }
                nickName = StringUtils.safeText(mic.getBase().getNickName());
                userSex = mic.getBase().getSex();
            }
            isMySelf = false;
        }

        // A missing ball list, even after the fallback, means the balls are cleared at that
        // position and no chat message is sent.
        if(dragonBalls == null) {
            removeDragonBall(picPos);
            return;
        }
        // The nickname colour follows sex: 1 gets one colour and any other value gets the other.
        String nickColor = "<font color=#B7B2FF>";
        if(userSex != 1) {
            nickColor = "<font color=#FF8AA7>";
        }
        String text = null;
        if(type == 3) {
            text = getString(R.string.txt_to_ball_give,  isMySelf ? "我" : nickColor+nickName+"</font>");
            removeDragonBall(picPos);
        } else if(type == 2) {
            showBalls(picPos,  dragonBalls);
            // Assumes at least three balls when showing. A shorter list throws
            // IndexOutOfBoundsException.
            String balls = "<br/> <img src='"+LevelIcons.getBallIcon(dragonBalls.get(0))+"'>  <img src='"
                    +LevelIcons.getBallIcon(dragonBalls.get(1))+"'>  <img src='"+LevelIcons.getBallIcon(dragonBalls.get(2))+"'>  ";
            text = getString(R.string.txt_to_ball_show, isMySelf ? "我" : nickColor+nickName+"</font>",balls);
        } else if(type == 1) {
            if (isMySelf) {
                showDragonBalls(picPos,dragonBalls,true);
            } else {
                showDragonBalls(picPos,dragonBalls,false);
            }
            text = getString(R.string.txt_to_ball_call,  isMySelf ? "我" : nickColor+nickName+"</font>");
        }
        // Unknown type values leave the text null, so no system message is sent for them.
        if(StringUtils.isNotEmpty(text)) {
            sendSystemMessage(text);
        }
    }

    private void showDragonBalls(int picPos, List<Integer> dragonBalls,boolean isAnimation){
        applyDragonBalls(picPos, dragonBalls, true, isAnimation);
    }

    private void applyDragonBalls(int picPos, List<Integer> dragonBalls, boolean firstRequest, boolean isAnimation) {
        Logger2.error("-------------------"+dragonBalls+"=================position->"+picPos);
        // Position 0 keeps the balls in the room data and draws them in the bottom bar's texture
        // view. Other positions are drawn on their mic seat.
        if (picPos == 0) {//主播
            roomData.setDragonBalls(dragonBalls);
            // The helper is created lazily, and the same lazy creation is repeated in showBalls
            // and removeDragonBall. Whichever of the three runs first creates it.
            if (giftPanelHelper == null) {
                giftPanelHelper = new FlashBallHelper(getActivityInstance());
            }
            RCTFlashTextureView textureView =  (RCTFlashTextureView)bottomBar2.findViewById(R.id.rct_flash_texture);
            giftPanelHelper.showBall(bottomBar2, textureView, dragonBalls,firstRequest,isAnimation);
        } else {
            //展示珠子
            getMicManager().updateSeatsWithLock(picPos, dragonBalls,isAnimation);
        }
    }

    private void showBalls(int picPos, List<Integer> dragonBalls) {
        if(picPos == 0) {//主播
            if (giftPanelHelper == null) {
                giftPanelHelper = new FlashBallHelper(getActivityInstance());
            }
            RCTFlashTextureView textureView =  (RCTFlashTextureView)bottomBar2.findViewById(R.id.rct_flash_texture);
            giftPanelHelper.replayBall(bottomBar2, textureView, dragonBalls);
        } else {
            //展示珠子
            getMicManager().updateSeats( picPos,  dragonBalls);
        }
    }

    private void removeDragonBall(int picPos) {
        if(picPos == 0) {
            // Clearing the owner's balls also nulls them in the room data, so a later fallback in
            // onDragonBallAction finds none.
            roomData.setDragonBalls(null);
            if (giftPanelHelper == null) {
                giftPanelHelper = new FlashBallHelper(getActivityInstance());
            }
            RCTFlashTextureView textureView =  (RCTFlashTextureView)bottomBar2.findViewById(R.id.rct_flash_texture);
            giftPanelHelper.removeBall(bottomBar2, textureView);
        } else {
            getMicManager().removeSeat(picPos);
        }
    }

    @Override
    public void onUserKicked(UserBaseVo userBase) {
        getMicManager().removeUser(userBase.getUserId());
    }

    @Override
    public void onGrabHatResult(UserBaseVo tManBase, UserBaseVo tGirlBase, GrabHatConfig grabHatConfig,
                                GrabHatConfig cpGrabHatConfig, int grabAction, String nickName) {
        String tManId;
        String tManName = "", tGirlName = "";
        String tGirlId;
        if (tManBase != null) {
            tManId = tManBase.getUserId();
            tManName = tManBase.getNickName();
        } else {
            tManId = "";
        }
        if (tGirlBase != null) {
            tGirlId = tGirlBase.getUserId();
            tGirlName = tGirlBase.getNickName();
        } else {
            tGirlId = "";
        }
        // The current user's hat id comes from the man's config or the woman's config, depending
        // on which role the user holds. Because the woman's check runs second, it wins if the user
        // holds both roles.
        if (tManId.equals(currentUserId)) {
            roomData.setHatId(grabHatConfig.getHatId());
        }

        if (tGirlId.equals(currentUserId)) {
            roomData.setHatId(cpGrabHatConfig.getHatId());
        }

        // When the room creator holds the woman's role, the creator's hat is drawn in the bottom
        // bar.
        if (tGirlId.equals(roomData.getCreateId())) {
            //特殊处理主播的皇冠
            showGrabHatIcon(false, cpGrabHatConfig.getHatId());
        }
        // Seats are animated only for actions other than 2.
        getMicManager().showGrabHat(tManId, tGirlId, grabHatConfig, cpGrabHatConfig, grabAction != 2);

        String text = null;
        // A visible notice is built only for action 0 (grabbed) and action 1 (upgraded). Other
        // actions update the seats but post no messages.
        if (grabAction == 0) {
            text = "恭喜 " + StringUtils.safeText(tManName) + " 和 " +
                    StringUtils.safeText(tGirlName) + " 抢到了"  + grabHatConfig.getLevelId() +"级" + grabHatConfig.getName()
                    + "," + nickName;
        } else if (grabAction == 1) {
            text = "恭喜 " + StringUtils.safeText(tManName) + " 和 " +
                    StringUtils.safeText(tGirlName) + " 升级为"  + grabHatConfig.getLevelId() +"级" + grabHatConfig.getName()
                    + "," + nickName;
        }
        if (StringUtils.isNotEmpty(text)) {
            GrabHatUpgradeView view = new GrabHatUpgradeView(getActivityInstance(), rlPublic);
            view.bindUpgradeData(tManBase, tGirlBase, grabHatConfig, grabAction, true);
            view.show();
            // A type 13 message carries both users and both hat configs into the chat. A separate
            // system message of type 3 carries the text.
            SendMessageEntity sendMessage = new SendMessageEntity(13);
            sendMessage.setUserBaseVo1(tManBase);
            sendMessage.setUserBaseVo2(tGirlBase);
            sendMessage.setGrabHat(grabHatConfig);
            sendMessage.setCpGrabHat(cpGrabHatConfig);
            sendMessage.setHatBuff(true);
            onSendMessage(sendMessage);
            SendMessageEntity systemMessage = ((AbstractLiveRoomPresenter)presenter).buildSystemMessage(3, text);
            onSendMessage(systemMessage);
        }
    }

    private void showGrabHatIcon(boolean isDelete, String hatId) {
        //抢主皇冠图标变化
        if (!StringUtils.isEmpty(hatId) && !isDelete) {
            // The icon is 45dp square, aligned to the parent's right edge with a 3dp right margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(45f), DensityUtils.dpToPx(45f));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = DensityUtils.dpToPx(3f);
            ImageView iv = (ImageView) bottomBar2.findViewById(R.id.iv_grab);
            if (StringUtils.isNotEmpty(hatId)) {
                roomData.setAnchorHatId(hatId);
                String url = ImageUrls.buildUrl(hatId, 3);
                // The ImageView is created once with a fixed id. Later calls find it by that id
                // and only reload the image.
                if (iv == null) {
                    iv = new ImageView(getActivityInstance());
                    iv.setId(R.id.iv_grab);
                    iv.setLayoutParams(params);
                    bottomBar2.addView(iv);
                }
                GlideManager.loaderWebp(getActivityInstance(), url, iv);
            } else if (iv != null) {
                bottomBar2.removeView(iv);
            }
        } else {
            roomData.setAnchorHatId(null);
            ImageView iv = (ImageView) bottomBar2.findViewById(R.id.iv_grab);
            if (iv != null) {
                bottomBar2.removeView(iv);
            }
        }
    }

    @Override
    public void onGrabHatRemoved(UserBaseVo tManBase, UserBaseVo tGirlBase) {
        // Mirrors onGrabHatResult: the creator's bottom-bar hat and the current user's hat id are
        // cleared for whichever roles they held.
        if (tGirlBase != null && roomData.getCreateId().equals(tGirlBase.getUserId())) {
            showGrabHatIcon(true, null);
        }
        if (tManBase != null && currentUserId.equals(tManBase.getUserId())) {
            roomData.setHatId(null);
        }
        if (tGirlBase != null && currentUserId.equals(tGirlBase.getUserId())) {
            roomData.setHatId(null);
        }
        // Passes "" for an absent user so the mic manager never receives null ids.
        getMicManager().setUserName(tManBase == null ? "" : tManBase.getUserId(), tGirlBase == null ? "" : tGirlBase.getUserId());
    }

    @Override
    public void onPublicConfigChanged(PublicConfig publicConfig) {
        // Only the config with id 44 is handled here. All other ids are ignored.
        if(publicConfig.getId() == 44) {
            handlePublicConfig(publicConfig);
        }
    }

    @Override
    public void onDrawerDismiss() {
        // The gift tip loads only when FlagState reports clear. The shown flag is set before the
        // request goes out.
        if (FlagState.isClear()) {
            FlagState.setGiftTipShown(true);
            if (presenter != null) {
                ((AbstractLiveRoomPresenter) presenter).loadGiftTipInfo();
            }
        }
    }

    @Override
    public void showGiftTip(GiftTipInfo giftTipInfo) {
        // A new helper is created for each tip, replacing the reference to any earlier one.
        redPacketHelper = new RoomRedPacketHelper(getActivityInstance());
        redPacketHelper.bind(giftTipInfo);
        redPacketHelper.setRechargeCallback(new RoomRechargeView.RechargeCallback() {

            @Override
            public void onPayChannelSelected( int payChannel, Recharge recharge) {
                payRecharge(payChannel, recharge, "");
            }

            @Override
            public void onConvertRequested() {
            }

            @Override
            public void onGradeClicked(View target) {
                redPacketHelper.onGradeClicked(target);
            }
        });
        redPacketHelper.setListener(new RoomRedPacketHelper.RedPacketListener() {
            @Override
            public void onRedPacketSend(String text, String second) {
                if (presenter == null) {
                    return;
                }
                ((AbstractLiveRoomPresenter) presenter).setFriendFlag(text,second,true,5);
            }

            @Override
            public void onLike(String first, String second) {
                if (presenter == null) {
                    return;
                }
                ((AbstractLiveRoomPresenter)presenter).reportTotalMoney( first,  second);
            }

            @Override
            public void onRedPacketGift(GiftListEntity entity, String text,int giftCount) {
                if (presenter == null) {
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(text);
                ((AbstractLiveRoomPresenter)presenter).sendGift(entity, list, 1, giftCount, list.size(), false);
            }

        });
        redPacketHelper.show();
    }

    protected void requestMicChange(String roomId, int seatIndex, String type) {
        // The mic change is requested whether permission is granted or denied. On denial in a type
        // 6 room, an empty type becomes "closeVideo" so the seat is taken without video.
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                ((AbstractLiveRoomPresenter)presenter).changeMic(1, roomId, seatIndex, type);
            }

            @Override
            public void onDenied() {
                String tmpType = type;
                if(roomData.getType() == 6) {
                    if (StringUtils.isEmpty(type)) {
                        tmpType =  "closeVideo";
                    }
                }
                ((AbstractLiveRoomPresenter)presenter).changeMic(1, roomId, seatIndex, tmpType);
            }
        };

        if(actionSheet == null) {
            actionSheet = new PermissionRequester(this);
        }
        // Type 6 rooms ask for camera and audio together. All other rooms ask only for audio
        // recording.
        if(roomData.getType() == 6) {
            actionSheet.requestWithCallback(PermissionGroups.CAMERA_AUDIO, callback);
        } else {
            actionSheet.requestWithCallback(PermissionGroups.RECORD_AUDIO, callback);
        }
    }

    /**
     * Only a move into or out of type 3 or type 6 counts as a change. For example, 3 to 6 returns
     * true and 1 to 2 returns false.
     */
    private boolean isRoomTypeChanged(int oldRoomType,int newRoomType){
        if (oldRoomType==3&&newRoomType!=3){
            return true;
        }
        if (oldRoomType!=3&&newRoomType==3){
            return true;
        }
        if (oldRoomType==6&&newRoomType!=6){
            return true;
        }

        if (oldRoomType!=6&&newRoomType==6){
            return true;
        }
        return false;
    }

    //绑定麦上信息
    public abstract MicSeatView getMicManager();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
    protected abstract int getRoomLayoutType();

    protected abstract int getRoomSeatLimit();

    protected abstract GridView getGiftGridView();

    protected abstract void initGiftPanel();

    protected abstract RelativeLayout getLiveLayout();

    protected abstract void initBottomViews();

    protected abstract View getContentView();

    protected abstract void initTopViews();

    protected abstract void initRoomViews();

    protected abstract void initMicViews();

    protected abstract List<PointF> resolveSeatPoints(AnchorProto2.GiftSendMessage giftMessage);

    protected abstract void setupLayout(Bundle savedInstanceState,View aniView,View msgSource);//设置界面

    @Override
    public void onRoomStart() {

    }
    @Override
    public void onRoomEvent(RoomProto2.RoomUpdate update) {

    }
    @Override
    public void onRoomLeave() {

    }
    @Override
    public void onRoomTypeChanged(RoomType roomType) {

    }
    @Override
    public void onUsersUpdated(List<String> userIds, int cursor, boolean isMemberUpdate) {

    }

    @Override
    public void onSpeakingChanged(boolean speaking,String uid) {

    }
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }
    @Override
    public void onCountChanged(int totalCount) {

    }
    @Override
    public void onNameChanged(String t) {

    }
    @Override
    public void onCounterChanged(int online, int guestCount) {

    }

    @Override
    public void onRoomUpdated(int roomNo, int level, int popularity) {

    }

    @Override
    public void onStateUpdated(int profit, String roomPassword) {

    }
    @Override
    public void onFlagChanged(int userId, boolean flag) {

    }
    public abstract List<RoomBottomMoreEntity> buildMoreEntities(PublicConfig config);

    @Override
    public void onPushReceived(int messageType, ProtoMessage message) {

    }

    @Override
    public void onMicModeToggled(boolean enabled) {

    }
    protected abstract boolean checkSeatAvailable(int currentRole, int seatIndex);

    protected abstract void restoreState(Bundle savedInstanceState);
    protected abstract void onMicModeChanged(boolean isOpen);

    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // The headset plug broadcast puts 1 in "state" for plugged and 0 for unplugged.
                // The missing-extra default is 0, which is treated as unplugged.
                int state = intent.getIntExtra("state", 0);
                Logger.error("---------------onReceive--" + state);
                // The speakerphone is turned off when a headset is plugged in and turned back on
                // when it is removed. Any other state value is ignored.
                if (state == 1) {
                    liveController.disableSpeakerphone();
                } else if (state == 0) {
                    liveController.enableSpeakerphone();
                }
            }
        }
    }

}
