package com.belrevel.surelive.mvp.ui.activity.liveroom;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.AppConfig2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.BroadcastProto;
import com.belrevel.surelive.DataConfirmCallback;
import com.belrevel.surelive.FlagState;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RcontractHolder;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.room.IMicOpEntiry;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.enums.RoomActionEnum;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveRoomActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RoomGuardDialogFragment.GuardDialogListener,
        LiveRoomInputView.InputListener, RoomDivisionView.OnDivisionSelectListener,
        RoomNoticeView.OnNoticeSubmitListener, RoomExitPopup.OnExitPopupListener,
        RoomQueueView.QueueListener, RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener , RoomContract.RoomView, GiftDispatcher.GiftDispatchListener,
        MicSeatListener {

    protected TextView bottomNoticeText, bottomShowText, countLabel;

    protected RoomBottomMoreView giftView;
    protected GiftPanelView micPresenter;

    @BindView(R.id.room_owner_id)
    TextView roomOwnerId;

    @BindView(R.id.room_owner_id_icon)
    ImageView roomOwnerIdIcon;

    private RoomExitPopup giftPanelView;
    protected TextView msgBadgeText;
    private ImageView bigEmojiIcon;
    protected ImageView bottomLeftIcon, bottomMoreIcon, ivFollow, avatarImage2, hatIcon;

    protected RoomDataEntity roomData;
    protected String currentUserId, roomId;
    protected boolean isCreator, isAnchor;

    private LoversRoomView chatPanel;

    protected int maxMicCount = 4;
    private ListDialog actionMenu;
    protected FrameLayout flContainer ;
    protected LinearLayout bottomLayout ;


    private String roomCharmId  ;
    private String roomPassword;


    private PublicScreenMessageAdapter publicScreenAdapter;
    private String roomContributeId;
    private String worldContributeId;


    @Override
    public final void onCuteNumberLoaded(CuteNumberEntity cuteNumberEntity) {
        // The icon is shown only when a cute number id exists. Otherwise it is hidden, so a stale
        // icon from an earlier load never stays visible.
        if (cuteNumberEntity != null && StringUtils.isNotEmpty(cuteNumberEntity.getId())) {
            roomOwnerId.setText(String.format("ID:%s", cuteNumberEntity.getId()));
            roomOwnerIdIcon.setVisibility(View.VISIBLE);
            GlideManager.loader(this,roomOwnerIdIcon,cuteNumberEntity.getUrl());
        } else {
            // With no cute number, the room id is shown without its first character, so a room id
            // of "X42" displays as "ID:42".
            roomOwnerId.setText(String.format("ID:%s", roomData.getRoomId().substring(1)));
            roomOwnerIdIcon.setVisibility(View.GONE);
        }
    }

    private void refreshContributeAndCharm() {
        //刷新贡献信息
        UserBaseVo roomContribute = roomData.getRoomContribute();
        // A contribution entry with an empty user id hides the avatar below instead of loading it.
        this.roomContributeId = roomContribute.getUserId();
        this.worldContributeId = roomData.getWorldContribute();
        publicScreenAdapter.setContributeId(roomContributeId, worldContributeId);
        //刷新魅力信息
        this.roomCharmId = roomData.getRoomCharm().getUserId();
        this.roomPassword = roomData.getWorldCharm();
        publicScreenAdapter.setCharmId(roomCharmId, roomPassword);


        //房间贡献王头像
        if (!StringUtils.isEmpty(roomContribute.getUserId())) {
            ImageUrls.loadAvatar(getActivityInstance(), bigEmojiIcon, roomContribute);
            bigEmojiIcon.setVisibility(View.VISIBLE);
        } else {
            bigEmojiIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRoomTypeChanged(RoomProto2.RoomTypeNotify roomTypeNotify) {
        // An unchanged type is ignored. Otherwise the room is rejoined with an empty password when
        // the presenter reports that the type change requires it.
        if (roomTypeNotify.getType() == roomData.getType()) return;

        if (isRoomTypeChanged(roomData.getType(), roomTypeNotify.getType())) {
            ((AbstractLiveRoomPresenter) presenter).joinRoom(roomData.getRoomId(), "", false);
        }
    }

    @Override
    public void postMessage(SendMessageEntity messageEntity) {
        if (messageEntity != null)
            onSendMessage(messageEntity);

    }

    @Override
    public void onOtherRoomSelected(RoomInfo otherRoomInfo) {
        if (otherRoomInfo != null) {
            switchRoom(otherRoomInfo);
        }
    }

    @Override
    public void slideOthersRoom(RoomProto2.DynamicDetail roomInfo, boolean blessing) {
        LiveRoomLauncher.openRoom(getActivityInstance(), roomInfo, true, blessing);
    }

    @Override
    public void slideOthersRoom(RoomProto2.DynamicDetail otherRoomInfo) {
        LiveRoomLauncher.openRoom(getActivityInstance(), otherRoomInfo, true, false);
    }

    /**
     * 获取群魅力王-房间贡献值-用户数据
     *
     * @param contributeKing 贡献榜对象
     */
    @Override
    public void changeContributeKing(BroadcastProto.ContributeKing contributeKing) {
        Logger.c("changeContributeKing");
        if (contributeKing != null && contributeKing.getBase() != null) {
            Logger.c("changeContributeKing contributeKing room" + contributeKing.getRoom());
            UserProto.UserInfo2 base = contributeKing.getBase();
            // The room flag picks which holder changes. Only the room holder updates the avatar,
            // and the world holder only updates the adapter.
            if (contributeKing.getRoom()) {
                this.roomContributeId = base.getUserId();
                bigEmojiIcon.setVisibility(View.VISIBLE);
                String url = ImageUrls.buildAvatarUrl(base.getUserId(), base.getLogoTime(), base.getThirdIconurl());
                GlideManager.loaderCircle(this, bigEmojiIcon, url, R.mipmap.icon_vulgar_tycoon);
            } else {
                worldContributeId = base.getUserId();
            }
            // Both ids are always passed together, so the adapter keeps the one that did not
            // change.
            publicScreenAdapter.setContributeId(roomContributeId, worldContributeId);
        }
    }

    /**
     * 获取群魅力王-房间魅力榜-用户数据
     *
     * @param charmKing 魅力榜对象
     */
    @Override
    public void changeCharmKing(BroadcastProto.CharmKing charmKing) {
        Logger.c("changeCharmKing");
        if (charmKing != null && charmKing.getBase() != null) {
            Logger.c("changeCharmKing contributeKing room" + charmKing.getRoom());
            UserProto.UserInfo2 base = charmKing.getBase();
            // The same pattern as contribution applies: the room flag picks the room id, and any
            // other flag updates the world id.
            if (charmKing.getRoom()) {
                this.roomCharmId = base.getUserId();
            } else {
                roomPassword = base.getUserId();
            }
            publicScreenAdapter.setCharmId(roomCharmId, roomPassword);
        }
    }


    private void refreshMicState() {
        refreshMicSeats();
        // This stops after refreshing the seats when the layout has no container, so the labels
        // below are never touched.
        if (flContainer == null)
            return;
        boolean seatLimited = isSeatLimited();
        // Owners, and users with seat control, always see the container. Other users see it only
        // while they are not on a mic.
        if (isRoomOwner() || seatLimited) {
            flContainer.setVisibility(View.VISIBLE);
        } else {
            if (getMicManager().indexOfUser(currentUserId) != -1) {
                flContainer.setVisibility(View.GONE);
            } else {
                flContainer.setVisibility(View.VISIBLE);
            }
        }
        // The count shows the queue length, including 0 for an empty queue.
        countLabel.setText(String.valueOf(roomData.getMicQues().size()));

        // A throwaway entity carrying only the current user id is used for the queue lookup. This
        // relies on UserBaseVo equality matching on that id.
        UserBaseVo tmp = new UserBaseVo();
        tmp.setUserId(currentUserId);
        // A user already in the queue sees the count instead of the follow icon, as do owners and
        // users with seat control.
        if (roomData.getMicQues().contains(tmp)) {
            countLabel.setVisibility(View.VISIBLE);
            ivFollow.setVisibility(View.GONE);
        } else {
            if (isRoomOwner() || seatLimited) {
                countLabel.setVisibility(View.VISIBLE);
                ivFollow.setVisibility(View.GONE);
            } else {
                countLabel.setVisibility(View.GONE);
                ivFollow.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showMicOperationMenu(final IMicOpEntiry entiry, final int position) {
        // On a room whose id has the T prefix, the main mic seat gets a reduced one-item menu and
        // the method returns before the general menu is built.
        if ( RcontractHolder.hasTPrefix(roomData.getRoomId()) && RoomDataEntity.isMainMicPosition(position)) {
            if (TextUtils.isEmpty(entiry.getUserId())) {
                RoomActionEnum[] actions = {
                        RoomActionEnum.HUG_MIC_UP};
                actionMenu = new ListDialog(this);
                actionMenu.setItems(actions);
                actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        if (index == 0) {
                            // Seats are passed to the presenter as position + 1 throughout this
                            // class.
                            requestMicUp(entiry.getUserId(), position + 1, "true");
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName())+"抱上麦");
                        }
                    }
                });
            } else {
                RoomActionEnum action;
                // The user's own seat offers stepping down. Another user's seat offers an action
                // chosen by whether it is the main mic.
                if (entiry.getUserId().equals(AppPrefs.getUid())) {
                    if (RoomDataEntity.isMainMicPosition(position)) {
                        action = RoomActionEnum.MAIN_MIC_DOWN;
                    } else {
                        action = RoomActionEnum.MIC_DOWN;
                    }
                } else {
                    if (RoomDataEntity.isMainMicPosition(position)) {
                        action = RoomActionEnum.HUG_MAIN_MIC_DOWN;
                    } else {
                        action = RoomActionEnum.HUG_MIC_UP;
                    }
                }
                actionMenu = new ListDialog(this);
                actionMenu.setItems(new RoomActionEnum[]{action});
                // A final copy of the action is needed so the anonymous listener can read it in
                // its toast text.
                final RoomActionEnum finalAction = action;

                actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        if (index == 0) {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(2, entiry.getUserId(), position + 1, "true");
                            // No toast is shown when acting on your own seat.
                            if (!entiry.getUserId().equals(AppPrefs.getUid()))
                                ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName())+ String.valueOf(finalAction));
                        }
                    }
                });
            }
            actionMenu.show();
            return;
        }


        // The order of this array matters. The last slot is swapped for MIC_UNFORBID, and slot 2
        // is swapped for CANCEL_SET_MANAGER, by fixed index below.
        RoomActionEnum[] raes ={
                 RoomActionEnum.KICK_MEMBER,
                 RoomActionEnum.VIEW_INFO,
                 RoomActionEnum.SETTING_MANAGER,
                 RoomActionEnum.SEND_GIFTS,
                 RoomActionEnum.HUG_MIC_DOWN,
                 RoomActionEnum.MIC_FORBID
        };
        // This replaces the forbid entry in place, so the menu always shows exactly one of forbid
        // or unforbid.
        if (entiry.isForbidMic()) {
            raes[raes.length - 1] = RoomActionEnum.MIC_UNFORBID;
        }
        // Job id 3 marks a manager. For a manager, the setting entry becomes its cancel entry.
        if (entiry.getJobId() == 3) {
            raes[2] = RoomActionEnum.CANCEL_SET_MANAGER;
        }
        actionMenu = new ListDialog(this);
        actionMenu.setItems(raes);
        actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int index) {
                RoomActionEnum ra = raes[index];
                switch (ra) {
                    case VIEW_INFO:
                        UserInfoActivity.start4(getActivityInstance(), entiry.getUserId(), 2);
                        break;
                    case KICK_MEMBER:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(10, entiry.getUserId(), position + 1, "30");
                        break;
                    case CANCEL_SET_MANAGER:
                    case SETTING_MANAGER:
                        ((AbstractLiveRoomPresenter) presenter).sendRoomRequest(roomData.getRoomId(), entiry.getUserId(), entiry.getNickName(),
                                entiry.getJobId() == 3 ? -1 : 3, entiry.getPosition());
                        break;


                    case SEND_GIFTS:
                        openGiftPanel(entiry.getUserId(), true); //赠送
                        break;
                    case HUG_MIC_DOWN:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(2, entiry.getUserId(), position + 1, "true");
                        ToastUtil.showToastAsync("您已将"+StringUtils.nullToEmpty(entiry.getNickName()) +"抱下麦");
                        break;
                    case MIC_FORBID:
                    case MIC_UNFORBID:
                        if (entiry.isForbidMic()) {
                            //解封
                            ((AbstractLiveRoomPresenter) presenter).changeMic(7, entiry.getUserId(), 0, "");
                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(6, entiry.getUserId(), 30, "");
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName()) + "禁麦");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        actionMenu.show();
    }

    @Override
    public void onManagerChanged(String nickName, int jobId, int position) {
        ToastUtil.showToastAsync(String.format("%s房间管理员", (jobId == -1 ? "撤销" : "设为")) + "成功");
        String newMsg = "您已将"+ StringUtils.nullToEmpty(nickName)+ String.format("%s房间管理员", (jobId == -1 ? "撤销" : "设为"));
        // A position of -1 means the target is not on a mic, so there is no seat list to reload.
        if (position != -1) {
            ((AbstractLiveRoomPresenter) presenter).loadMicList(position);
        }
        onSendMessage(((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, newMsg));
    }


    /**
     * 麦位锁定及上麦操作菜单。
     */
    protected void showMicLockMenu(final IMicOpEntiry entiry, final int position,
                                   boolean openmicmenu) {
        // The list is built from conditions, so click handling must read from this same list by
        // index, not from fixed positions.
        final List<RoomActionEnum> raes = new ArrayList<>();
        // In the open-mic menu, lock and unlock skip the BehaviorManager checks.
        if (openmicmenu) {
            if (entiry.isLock()) {
                raes.add(RoomActionEnum.MIC_UNLOCK);
            } else {
                // The main mic position is never offered a lock.
                if (!RoomDataEntity.isMainMicPosition(entiry.getPosition())) {
                    raes.add(RoomActionEnum.MIC_LOCK);
                }
            }
        } else {
            if (entiry.isLock()) {
                // Action codes 9 (unlock) and 8 (lock) are the same codes later sent to changeMic.
                if (BehaviorManager
                        .isAllowedNext(9, maxMicCount))
                    raes.add(RoomActionEnum.MIC_UNLOCK);
            } else {
                if (!RoomDataEntity.isMainMicPosition(entiry.getPosition()))
                    if (BehaviorManager
                            .isAllowedNext(8, maxMicCount)) {
                        raes.add(RoomActionEnum.MIC_LOCK);
                    }
            }
        }
        // Sitting down is offered only on an unlocked seat outside the open-mic menu. A negative
        // position selects the main-mic variant.
        if (!entiry.isLock() && !openmicmenu) {
            raes.add(position < 0 ? RoomActionEnum.MAIN_MIC_UP : RoomActionEnum.MIC_UP);
        }
        // When nothing is allowed, no dialog is shown at all.
        if (raes.size() == 0)
            return;
        actionMenu = new ListDialog(this);
        actionMenu.setItemList(raes);
        actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int index) {
                RoomActionEnum action = raes.get(index);
                switch (action) {
                    case MIC_UNLOCK:
                    case MIC_LOCK:
                        // The lock state at the time of the click decides whether to unlock or
                        // lock, not which label was tapped.
                        if (entiry.isLock()) {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(9, "", position + 1, "");

                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(8, "", position + 1, "");
                        }

                        break;
                    case MAIN_MIC_UP:
                    case MIC_UP:
                        sitDownOnMic(entiry, position);
                        break;
                    default:
                        break;
                }
            }
        });
        actionMenu.show();
    }

    protected void onMicClicked(IMicOpEntiry entiry, int position) {
        // An empty seat means sitting down directly, or a lock menu for users with seat control.
        // For an occupied seat, your own offers stepping down, and another user's offers the
        // manager menu or gift panel.
        if (StringUtils.isEmpty(entiry.getUserId())) {
            //空麦
            if (isSeatLimited()) {
                //麦位点击>>显示麦位操作菜单
                showMicLockMenu(entiry, position, false);
            } else {
                //上麦
                sitDownOnMic(entiry, position);
            }
        } else {
            //点击有人的麦
            if (AppPrefs.getUid().equals(entiry.getUserId())) {
                RoomActionEnum[] raes ={ RoomActionEnum.MIC_DOWN,};
                actionMenu = new ListDialog(this);
                actionMenu.setItems(raes);
                actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        ((AbstractLiveRoomPresenter) presenter).changeMic(2, AppPrefs.getUid(), position + 1, "");
                        actionMenu.dismiss();
                    }
                });
                actionMenu.show();
            } else {
                if (isSeatLimited()) {
                    //其他人操作弹窗
                    showManagerMenu(entiry, position);
                } else {
                    //赠送弹窗
                    openGiftPanel(entiry.getUserId(), true);
                }
            }
        }
    }

    private void sitDownOnMic(IMicOpEntiry entiry, int position) {
        // Clicking a locked seat does nothing here. Callers may still route locked seats through
        // this method.
        if (!entiry.isLock()) {
            AnalyticsEvents.reportEvent0005Sixth("1");
            requestMicUp(currentUserId, position + 1, "");
            //进行上麦操作
        }
    }

    protected void showManagerMenu(final IMicOpEntiry entiry, final int position) {
        final List<RoomActionEnum> raes = buildMicActions(entiry);
        actionMenu = new ListDialog(this);
        actionMenu.setItemList(raes);
        actionMenu.setOnItemClickListener(new ListDialog.BottomMenuListener() {
            @Override
            public void onItemClick(View v, int index) {
                RoomActionEnum ra = raes.get(index);
                switch (ra) {
                    case VIEW_INFO:
                        UserInfoActivity.start4(getActivityInstance(), entiry.getUserId(), 2);
                        break;
                    case KICK_MEMBER:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(10, entiry.getUserId(), position + 1, "30");
                        break;
                    // Revoke sends -1 and appoint sends 3. onManagerChanged reads -1 as a
                    // revocation.
                    case CANCEL_SET_MANAGER:
                        ((AbstractLiveRoomPresenter) presenter).sendRoomRequest(roomData.getRoomId(), entiry.getUserId(), entiry.getNickName(),
                                -1, entiry.getPosition());
                        break;
                    case SETTING_MANAGER:
                        ((AbstractLiveRoomPresenter) presenter).sendRoomRequest(roomData.getRoomId(), entiry.getUserId(), entiry.getNickName(),
                                3, entiry.getPosition());
                        break;
                    case SEND_GIFTS:
                        openGiftPanel(entiry.getUserId(), true); //赠送
                        break;
                    case HUG_MIC_DOWN:
                        ((AbstractLiveRoomPresenter) presenter).changeMic(2, entiry.getUserId(), position + 1, "true");
                        ToastUtil.showToastAsync("您已将"+StringUtils.nullToEmpty(entiry.getNickName())+"抱下麦");
                        break;
                    case MIC_FORBID:
                    case MIC_UNFORBID:
                        if (entiry.isForbidMic()) {
                            //解封
                            ((AbstractLiveRoomPresenter) presenter).changeMic(7, entiry.getUserId(), 0, "");
                        } else {
                            ((AbstractLiveRoomPresenter) presenter).changeMic(6, entiry.getUserId(), 30, "");
                            ToastUtil.showToastAsync("您已将" + StringUtils.nullToEmpty(entiry.getNickName()) + "禁麦");
                            //点击禁麦
                        }
                        break;
                    default:
                        break;
                }


            }
        });
        actionMenu.show();
    }

    //按当前权限生成对他人麦位可做的操作
    private List<RoomActionEnum> buildMicActions(IMicOpEntiry entiry) {
        List<RoomActionEnum> list = new ArrayList<>();
        // This mirrors the T-prefix main-mic rule in showMicOperationMenu. Only info, hug up or
        // down, and gifts are offered there.
        if (RcontractHolder.hasTPrefix(roomData.getRoomId()) && RoomDataEntity.isMainMicPosition(entiry.getPosition())) {
            list.add(RoomActionEnum.VIEW_INFO);
            if (TextUtils.isEmpty(entiry.getUserId())) {
                if (BehaviorManager.isAllowedFor(30, maxMicCount, entiry.getJobId())) {
                    list.add(RoomActionEnum.HUG_MIC_UP);
                }
            } else if (BehaviorManager.isAllowedFor(31, maxMicCount, entiry.getJobId())) {
                list.add(RoomActionEnum.HUG_MIC_DOWN);
            }
            list.add(RoomActionEnum.SEND_GIFTS);
            return list;
        }
        // Each entry is gated by BehaviorManager using the same action code that the presenter
        // receives for it.
        if (BehaviorManager.isAllowedFor(10, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.KICK_MEMBER);
        }
        list.add(RoomActionEnum.VIEW_INFO);
        // Only a manager (3) can be revoked and only job 4 can be appointed. Other job ids get
        // neither entry.
        if (entiry.getJobId() == 3) {
            if (BehaviorManager.isAllowedFor(60, maxMicCount, entiry.getJobId())) {
                list.add(RoomActionEnum.CANCEL_SET_MANAGER);
            }
        } else if (entiry.getJobId() == 4 && BehaviorManager.isAllowedFor(59, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.SETTING_MANAGER);
        }
        list.add(RoomActionEnum.SEND_GIFTS);
        if (BehaviorManager.isAllowedFor(2, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.HUG_MIC_DOWN);
        }
        // At most one of forbid or unforbid is added, depending on the current forbid state.
        if (entiry.isForbidMic()) {
            if (BehaviorManager.isAllowedFor(7, maxMicCount, entiry.getJobId())) {
                list.add(RoomActionEnum.MIC_UNFORBID);
            }
        } else if (BehaviorManager.isAllowedFor(6, maxMicCount, entiry.getJobId())) {
            list.add(RoomActionEnum.MIC_FORBID);
        }
        return list;
    }

    protected void handlePublicConfig(PublicConfig publicConfig) {
        giftView = new RoomBottomMoreView(getActivityInstance());
        giftView.setListener(this);
        giftView.updateLockState(roomData.isNeedPassword(), roomData.getRoomType());
        giftView.updateEntities(buildMoreColumns(publicConfig));
        // The showing flag is set after show and cleared on dismiss, so other code can tell
        // whether the more-menu is open.
        giftView.setOnDismissCallback(new DataConfirmCallback() {
            @Override
            public void onConfirm(Object o) {
                FlagState.setMoreMenuShowing(false);
                BaseLiveRoomActivity.this.onDrawerDismiss();
            }
        });
        giftView.show();
        FlagState.setMoreMenuShowing(true);
    }

    @Override
    public void onBalanceChanged(long money) {
        if (micPresenter != null) {
            micPresenter.setMoney(money);
        }
    }

    protected void releaseMicPresenter() {
        if (micPresenter != null) {
            // Releasing flushes any gift still selected in the panel. It does nothing when no
            // panel exists.
            micPresenter.sendSelectedGift();
        }
    }
    @Override
    public void onGiftSend(GiftListEntity giftListEntity, int count, boolean isFastSend) {
        //是否弹出充值对话框
        if (giftListEntity == null) {
            return;
        }

        // Adds back the cost of the gift count already held on the entity to the coin balance.
        // With balance 100, count 2 and price 30, the spendable amount is 160.
        long availableCoin = AppConfig2.getCoinBalance() + giftListEntity.getCount() * giftListEntity.getPrice();
        int totalCoin;
        // A fast send goes to everyone else in the room. That means the creator, unless the
        // creator is the current user, plus each occupied mic seat not held by the current user.
        if (isFastSend) {
            //快速赠送
            int roomManCount = 0;

            //创建人ID - Entity
            if (!roomData.getCreateId().equals(AppPrefs.getUid())) {
                roomManCount++;
            }
            int micCount = getMicManager().getCount();
            //上麦人ID - MicEntity
            for (int index = 0; index < micCount; index++) {
                // Empty seats have an empty user id and are skipped, so they never add a
                // recipient.
                if (StringUtils
                        .isNotEmpty(getMicManager().getMicAt(index).getBase().getUserId())) {
                    if (!getMicManager().getMicAt(index).getBase().getUserId().equals(AppPrefs.getUid())) {
                        roomManCount++;
                    }
                }
            }
            // With price 10, count 2 and three other recipients, the total is 10 * 2 * 3 = 60. If
            // no one else is present, roomManCount stays 0 and the total is 0.
            totalCoin = giftListEntity.getPrice() * count * roomManCount;
        } else {
            totalCoin = giftListEntity.getPrice() * count;
        }
        // The difference passed here is negative whenever the balance covers the total. The first
        // argument alone says whether a recharge is needed.
        if (micPresenter != null)
            micPresenter.updateRechargeTip(totalCoin > availableCoin, totalCoin - availableCoin, giftListEntity);

    }


    class HeadsetPlugReceiver extends BroadcastReceiver {
        private HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // This matches the platform headset-plug broadcast by its literal action name.
            if ("android.intent.action.HEADSET_PLUG"
                    .equals(intent.getAction())) {          //采用的是固定的广播名称
                // A missing state extra defaults to 0 and is handled as an unplug. Values other
                // than 0 and 1 are ignored.
                int state = intent.getIntExtra("state", 0);
                Logger.e("---------------onReceive--" + state);
                if (state == 1) {     //插入耳机
                    BaseLiveRoomActivity.this.liveController.onHeadsetPlugged();
                } else if (state == 0) {  // 拔出耳机
                    BaseLiveRoomActivity.this.liveController.onHeadsetUnplugged();
                }
            }
        }
    }

}
