package com.belrevel.surelive.mvp.ui.activity.liveroom;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.EnterShowModel;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.view.BottomUpView;
import com.belrevel.surelive.app.view.livemsgbubble.MsgBubbleView;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.LiveRoomClient;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.CommonUtils2;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.ListDialog;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.AnimUtil;
import com.belrevel.surelive.RoomInfo;
import com.belrevel.surelive.RoomUnlockDialog;
import com.belrevel.surelive.RoomDivisionView;
import com.belrevel.surelive.RoomNoticeView;
import com.belrevel.surelive.RoomExitPopup;
import com.belrevel.surelive.RoomQueueView;
import com.belrevel.surelive.BgMusicView;
import com.belrevel.surelive.RoomBottomMoreView;
import com.belrevel.surelive.RoomRechargeGradePopup;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.LoversRoomView;
import com.belrevel.surelive.RoomLockDialog;
import com.belrevel.surelive.GiftPanelView;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.RoomContract;
import com.belrevel.surelive.RoomContract2;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.GiftDispatcher;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.MicSeatListener;
import com.belrevel.surelive.MicSeatView;
import com.belrevel.surelive.BehaviorManager;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.room.RoomDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.model.entity.user.UserConvert;
import com.belrevel.surelive.mvp.model.enums.RoomActionEnum;
import com.belrevel.surelive.mvp.presenter.AbstractLiveRoomPresenter;
import com.belrevel.surelive.mvp.presenter.MainPresenter;
import com.belrevel.surelive.mvp.ui.activity.MyWalletActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.PublicScreenMessageAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseLiveRoomActivity extends BaseActivity
    implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        RoomGuardDialogFragment.GuardDialogListener,
        LiveRoomInputView.InputListener,
        RoomDivisionView.OnDivisionSelectListener,
        RoomNoticeView.OnNoticeSubmitListener,
        RoomExitPopup.OnExitPopupListener,
        RoomQueueView.QueueListener,
        RoomBottomMoreView.OnMoreItemClickListener,
        GiftPanelView.GiftPanelListener,
        RoomContract.RoomView,
        GiftDispatcher.GiftDispatchListener,
        MicSeatListener {

  protected RoomBottomMoreView giftView;
  protected RoomRechargeView bannerHelper;
  private LoversRoomView chatPanel;
  private RoomNoticeView roomNoticeView;
  private BgMusicView bottomPanel2;
  private ListDialog actionMenu;
  private RoomQueueView menuPanel;
  private RoomRechargeGradePopup micMenuPanel;

  // 公屏消息适配器
  private PublicScreenMessageAdapter messageAdapter;

  private int roomType;

  protected ImageView bottomLeftIcon;

  @BindView(R.id.buv_msg_list)
  BottomUpView buvMsgList;

  protected TextView charmLevelText;
  protected TextView bottomShowText;
  protected ImageView ivFollow;
  protected TextView bottomNoticeText;
  protected ImageView hatIcon;
  protected ImageView actionIcon;
  protected ImageView extraIcon;
  protected ImageView sideIcon;

  @BindView(R.id.ll_enter_show)
  LinearLayout llEnterShow;

  @BindView(R.id.mbv_add_view)
  MsgBubbleView msgBubbleView;

  protected TextView msgBadgeText;

  protected String roomId;

  protected String currentUserId;

  @BindView(R.id.tv_online_num)
  TextView tvOnlineNum;

  protected RoomDataEntity roomData;
  protected boolean isAnchor;
  protected int maxMicCount = 4;

  private List<UserBaseVo> roomUsers = new ArrayList<>();

  class HeadsetPlugReceiver extends BroadcastReceiver {
    private HeadsetPlugReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
      // A "state" extra of 1 means plugged in and 0 means unplugged. The extra defaults to 0 when
      // it is missing, and other values are ignored.
      if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
        int state = intent.getIntExtra("state", 0);
        Logger.error("---------------onReceive--" + state);
        if (state == 1) {
          liveController.onHeadsetPlugged();
        } else if (state == 0) {
          liveController.onHeadsetUnplugged();
        }
      }
    }
  }

  /** 房间成员操作菜单 */
  private void showMemberMenu(
      final String userId, final String nickName, final long forbidTime, int userRole) {
    // micIndex is the 0-based seat of the target user, or -1 when they are not on a mic. Both the
    // action list and the click handling branch on it.
    final int micIndex = getMicManager().indexOfUser(userId);
    int targetSeat = -1;
    if (micIndex == -1) {
      // 不在麦上时取第一个未上锁的空麦位
      int count = getMicManager().getCount();
      for (int i = 0; i < count; i++) {
        if (!getMicManager().getMicAt(i).isLock()
            && StringUtils.isEmpty(getMicManager().getMicAt(i).getBase().getUserId())) {
          // Seats are reported 1-based (index 0 becomes seat 1). targetSeat stays -1 when every
          // seat is locked or taken, and that -1 later selects the "queued" toast instead of the
          // hug toast.
          targetSeat = i + 1;
          break;
        }
      }
    } else {
      targetSeat = micIndex + 1;
    }
    final List<RoomActionEnum> actions =
        buildMemberActions(micIndex, userId, forbidTime, userRole);
    actionMenu = new ListDialog(this);
    actionMenu.setItems(actions);
    final int seat = targetSeat;
    actionMenu.setOnItemClickListener(
        new ListDialog.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            // 按 RoomActionEnum 的序号分派
            switch (actions.get(position).ordinal()) {
              case 10:
                ((AbstractLiveRoomPresenter) presenter)
                    .operateMember(10, userId, micIndex != -1 ? seat : 0, "");
                return;
              case 0:
                UserInfoActivity.start(getActivityInstance(), userId, 2);
                return;
              case 20:
                ((AbstractLiveRoomPresenter) presenter)
                    .setUserRole(roomData.getRoomId(), userId, nickName, -1, -1);
                return;
              case 19:
                ((AbstractLiveRoomPresenter) presenter)
                    .setUserRole(roomData.getRoomId(), userId, nickName, 3, -1);
                return;
              case 1:
                showGiftPanel(userId, true);
                return;
              case 3:
              case 5:
                // Hug up and hug down both fall out of the switch to the shared code below; every
                // other case returns before reaching it.
                break;
              case 13:
              case 14:
                ((AbstractLiveRoomPresenter) presenter)
                    .operateMember(forbidTime == 0L ? 13 : 14, userId, forbidTime == 0L ? 30 : 0, "");
                ToastUtil.show(
                    "您已将"
                        + StringUtils.sanitize(nickName)
                        + (forbidTime == 0L ? "禁言30分钟" : "解除禁言"));
                return;
              case 16:
                AnalyticsEvents.report("3");
                ((AbstractLiveRoomPresenter) presenter).operateMember(30, userId, -2, "true");
                ToastUtil.show("您已将" + StringUtils.sanitize(nickName) + "抱上主麦");
                return;
              case 18:
                ((AbstractLiveRoomPresenter) presenter).operateMember(31, userId, -2, "true");
                // No toast when the operator moved themselves off the main mic.
                if (!userId.equals(AppPrefs.getUid())) {
                  ToastUtil.show("您已将" + StringUtils.sanitize(nickName) + "抱下主麦");
                }
                return;
              default:
                return;
            }
            // Off-mic users are hugged up with seat 0, while on-mic users are sent operation 2
            // with their own seat.
            if (micIndex == -1) {
              AnalyticsEvents.report("3");
              hugUpToMic(userId, 0, "true");
            } else {
              ((AbstractLiveRoomPresenter) presenter).operateMember(2, userId, seat, "true");
            }
            if (seat == -1) {
              ToastUtil.show("您已进入排队列表");
            } else {
              ToastUtil.show(
                  "您已将"
                      + StringUtils.sanitize(nickName)
                      + (micIndex == -1 ? "抱上麦" : "抱下麦"));
            }
          }
        });
    actionMenu.show();
  }

  private List<RoomActionEnum> buildMemberActions(
      int micIndex, String userId, long forbidTime, int userRole) {
    List<RoomActionEnum> list = new ArrayList<>();
    // The order of these checks is the order the menu shows. Each permission code is tested with
    // the room's mic count and the target's role. View info and send gift are always listed.
    if (BehaviorManager.hasPermission(10, maxMicCount, userRole)) {
      list.add(RoomActionEnum.KICK_MEMBER);
    }
    list.add(RoomActionEnum.VIEW_INFO);
    if (userRole == 3) {
      if (BehaviorManager.hasPermission(60, maxMicCount, userRole)) {
        list.add(RoomActionEnum.CANCEL_SET_MANAGER);
      }
    } else if (userRole == 4 && BehaviorManager.hasPermission(59, maxMicCount, userRole)) {
      list.add(RoomActionEnum.SETTING_MANAGER);
    }
    list.add(RoomActionEnum.SEND_GIFTS);
    // Rooms with a main mic offer main-mic actions. The creator only ever gets "hug down from main
    // mic"; other users get the ordinary hug up or down depending on whether they hold a seat.
    if (RoomContract2.hasMainMic(roomData.getRoomId())) {
      if (userId.equals(roomData.getCreateId())) {
        if (BehaviorManager.hasPermission(31, maxMicCount, userRole)) {
          list.add(RoomActionEnum.HUG_MAIN_MIC_DOWN);
        }
      } else if (micIndex == -1) {
        if (BehaviorManager.hasPermission(1, maxMicCount, userRole)) {
          list.add(RoomActionEnum.HUG_MIC_UP);
        }
        if (BehaviorManager.hasPermission(30, maxMicCount, userRole)) {
          list.add(RoomActionEnum.HUG_MAIN_MIC_UP);
        }
      } else if (BehaviorManager.hasPermission(2, maxMicCount, userRole)) {
        list.add(RoomActionEnum.HUG_MIC_DOWN);
      }
    } else if (micIndex == -1) {
      if (BehaviorManager.hasPermission(1, maxMicCount, userRole)) {
        list.add(RoomActionEnum.HUG_MIC_UP);
      }
    } else if (BehaviorManager.hasPermission(2, maxMicCount, userRole)) {
      list.add(RoomActionEnum.HUG_MIC_DOWN);
    }
    // Only one of mute or unmute appears, chosen by whether forbidTime is nonzero.
    if (forbidTime != 0L) {
      if (BehaviorManager.hasPermission(14, maxMicCount, userRole)) {
        list.add(RoomActionEnum.UNFORBID);
      }
    } else if (BehaviorManager.hasPermission(13, maxMicCount, userRole)) {
      list.add(RoomActionEnum.FORBID);
    }
    return list;
  }

  @Override
  public void onMicRefresh(int micIndex) {
    if (bottomPanel2 != null) {
      bottomPanel2.clearEffectSelection();
    }
  }

  /** 显示/设置房间密码 */
  public void showPasswordDialog() {

    if (roomData.isNeedPassword()) {
      new RoomUnlockDialog.Builder(this)
          .show()
          .setListener(
              new RoomUnlockDialog.OnUnlockListener() {
                @Override
                public void onConfirm() {
                  ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("password", "");
                }
              });
    } else {
      new RoomLockDialog.Builder(this)
          .show()
          .setListener(
              new RoomLockDialog.OnPasswordListener() {
                @Override
                public void onPasswordEntered(String pwd) {
                  ((AbstractLiveRoomPresenter) presenter).updateRoomPassword("password", pwd);
                }
              });
    }
  }

  @Override
  public void onRecharge() {
    startActivity(new Intent(this, MyWalletActivity.class));
  }

  @Override
  public void onLocalRecharge(long amountThreshold) {
    // The banner is created once and reused. The threshold and listener are reapplied on every
    // call.
    if (bannerHelper == null) {
      bannerHelper = new RoomRechargeView(this);
    }
    bannerHelper.setThreshold(amountThreshold);

    bannerHelper.setListener(
        new RoomRechargeView.OnRechargeActionListener() {
          @Override
          public void onPayChannelSelected(int payType, Recharge recharge) {

            payRecharge(payType, recharge, "");
          }

          @Override
          public void onConvertRequested() {}

          @Override
          public void onGradeClicked(View anchor) {
            showRechargePopup(anchor);
          }
        });
    bannerHelper.show();
  }

  protected void payRecharge(int payType, Recharge recharge, String bizExt) {
    if (recharge == null) return;

    PayOrderParam payOrderParam = new PayOrderParam();
    payOrderParam.setAppName(EmulatorDetector.getAppName());
    payOrderParam.setAppPackage(EmulatorDetector.getPackageName2());

    // The price string is read as whole units and converted to cents, for example "6" becomes 600.
    // Integer.parseInt throws NumberFormatException for a decimal or empty price, and values above
    // 21474836 overflow int once multiplied by 100.
    int amountInCents = Integer.parseInt(recharge.getPrice()) * 100;
    payOrderParam.setMoney(amountInCents);
    payOrderParam.setPayType(payType);
    payOrderParam.setProductId(recharge.getId());
    payOrderParam.setProductDesc(recharge.getDesc());
    // An empty bizExt means an ordinary recharge, which uses the product's own name. A non-empty
    // bizExt builds a guard-recharge name from the valid time.
    if (TextUtils.isEmpty(bizExt)) {
      payOrderParam.setProductName(recharge.getProductName());
    } else {
      String productName =
          getString(R.string.txt_guard_recharge_product_name, recharge.getValidTime());
      payOrderParam.setProductName(productName);
    }
    payOrderParam.setWapPay(false);

    payOrderParam.setUserId(AppPrefs.getUid());
    payOrderParam.setUserName(AppPrefs.getString("user_logon_userName"));
    payOrderParam.setExtension(bizExt); // 守护充值时设置此字段，其他情况为空字符串
    // This static counter is set before the pay call, so it is already 1 whenever pay runs.
    MainPresenter.joinGuardianCount = 1;
    ((AbstractLiveRoomPresenter) presenter).pay(this, payOrderParam);
  }

  protected void showRechargePopup(View anchor) {
    if (micMenuPanel == null) {
      micMenuPanel = new RoomRechargeGradePopup(this);
    }
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    // Centres the popup horizontally over the anchor and places it 1200 px above the anchor's top,
    // in screen coordinates. For example, an anchor at x=100 that is 200 wide, with a popup 300
    // wide, gives x = 100 + 100 - 150 = 50.
    micMenuPanel.showAtLocation(
        anchor,
        Gravity.NO_GRAVITY,
        location[0] + anchor.getWidth() / 2 - micMenuPanel.getWidth() / 2,
        location[1] - 1200);
    micMenuPanel.setListener(
        new RoomRechargeGradePopup.OnRechargeGradeSelectListener() {
          @Override
          public void onRechargeGradeSelected(Recharge recharge) {
            if (bannerHelper != null) {
              bannerHelper.setRecharge(recharge);
            }
          }
        });
    // This dereferences bannerHelper, so it relies on being reached through onLocalRecharge, which
    // creates it first.
    micMenuPanel.selectRecharge(bannerHelper.getRecharge());
  }

  @Override
  public void onLike(final String userId, final String nickName) {
    ((AbstractLiveRoomPresenter) presenter).setFriendFlag(userId, nickName, true, 2);
  }

  public void sendIfOwner(String userId, String name) {
    if (userId.equals(roomData.getCreateId()))
      sendRoomMessageTo(userId, name);
  }

  @Override
  public void onJoinChannel(String channel, int uid, int elapsed) {
    // 自己加入频道
    if (AppPrefs.getUid().equals(String.valueOf(uid))) {
      // The engine reports a numeric uid; it is compared as a string against the stored user id,
      // and auto-play is enabled only for our own join.
      AudioEngineManager.setAutoPlayEnabled(true);
    }
    Logger.error("onJoinChannelSuccess---" + uid);
  }

  @Override
  public void onCarEnter(CarList car, boolean self, RoomProto2.UserEnterEvent userEnterEvent) {
    // Only cars with pictype 2 produce a car message, stamped with the current time. For our own
    // entry the RoomInfo's room id is set to the current user id.
    if (car != null && car.getPictype() == 2) {
      car.setEnterTime(System.currentTimeMillis());
      RoomInfo roomInfo = new RoomInfo(6);
      if (self) {
        roomInfo.setRoomId(currentUserId);
      }
      EnterShowModel enterShow = buildEnterShowModel(userEnterEvent);
      roomInfo.setEnterShow(enterShow);
      roomInfo.setCar(car);
      sendCarMessage(roomInfo);
    }
  }

  @Override
  public void onUserEnter(RoomProto2.UserEnterEvent event) {
    Logger.error("有人进入了房间" + event.getSource());
    // Source 2 adds a public "accepted the link-mic invitation" system line before the normal
    // entry handling runs.
    if (event.getSource() == 2) {
      String content =
          StringUtils.sanitize(
              event.getBase().getNickName())
              + "接受了连麦邀请";
      SendMessageEntity systemMessage =
          ((AbstractLiveRoomPresenter) presenter).buildSystemMessage(3, content);
      onSendMessage(systemMessage);
    }

    UserProto.UserBase userBase = event.getBase();
    if (userBase == null) {
      return;
    }

    // Entry messages and entry shows are produced only when the user id does not pass
    // CommonUtils2.isValidNumber. Room gifts are reloaded for every event that has a user base.
    if (!CommonUtils2.isValidNumber(userBase.getUserId())) {
      sendEnterRoomMessage(event);

      if (event.getShowCar()) {
        EnterShowModel enterShow = buildEnterShowModel(event);
        showEnterShow(enterShow);
        if (StringUtils.isNotEmpty(event.getCarId())) {
          ((AbstractLiveRoomPresenter) presenter).notifyCarInfo(event.getCarId(), false, event);
        }
      }
    }
    ((AbstractLiveRoomPresenter) presenter).loadRoomGifts(roomData.getRoomId());
  }

  @Override
  public void onUserExit(RoomProto2.UserExitEvent event) {
    // Room gifts are reloaded only when the leaving user is in roomUsers, and at most once per
    // event.
    if (roomUsers != null) {
      for (int i = 0; i < roomUsers.size(); i++) {
        if (event.getUserId().equals(roomUsers.get(i).getUserId())) {
          ((AbstractLiveRoomPresenter) presenter).loadRoomGifts(roomData.getRoomId());
          return;
        }
      }
    }
  }

  @Override
  public void onOnlineUsersChanged(boolean isAdd, int number, String userId) {
    // Locale.CHINA pins the digit formatting of the count.
    tvOnlineNum.setText(String.format(Locale.CHINA, "%d人在线>", number));
    // A change involving the creator refreshes the whole room. Other users only update the chat
    // panel's online list, if that panel exists.
    if (userId.equals(roomData.getCreateId())) {
      ((AbstractLiveRoomPresenter) presenter).refreshRoom();
    } else {
      if (chatPanel != null) {
        if (isAdd) {
          chatPanel.addOnlineMember(userId);
        } else {
          chatPanel.removeOnlineMember(userId);
        }
      }
    }
  }

  private EnterShowModel buildEnterShowModel(RoomProto2.UserEnterEvent event) {
    // A null event yields null, and showGuardEnter then returns early for it.
    if (event == null) return null;
    EnterShowModel enterShow = new EnterShowModel();
    enterShow.setGuardian(event.getIsGuardian());
    enterShow.setGuardianLv(event.getGuardianLv());
    enterShow.setGuardianName(roomData.getGuardName());
    enterShow.setCarId(event.getCarId());
    UserBaseVo userBaseVo = UserConvert.userBase2UserBaseVo(event.getBase());
    enterShow.setUserBase(userBaseVo);
    return enterShow;
  }

  /** 播放用户入场特效 */
  private void showEnterShow(EnterShowModel enterShow) {
    ((AbstractLiveRoomPresenter) presenter).showEnterEffect(enterShow);
  }

  /** 展示守护入场横幅 */
  @Override
  public void showGuardEnter(EnterShowModel enterShow, int guardianLv) {
    if (enterShow == null || enterShow.getUserBase() == null) return;

    final View rootView =
        View.inflate(getActivityInstance(), R.layout.layout_room_enter_show, null);
    HeaderImageView headerImage = rootView.findViewById(R.id.iv_guard_head);
    ImageView ivGuardRichLevel = rootView.findViewById(R.id.iv_guard_rich_level);
    View vGuardLevel = rootView.findViewById(R.id.v_guard_level);
    final ImageView ivGuardMedal = rootView.findViewById(R.id.iv_guard_medal);
    final TextView tvGuardLevel = rootView.findViewById(R.id.tv_guard_level);
    TextView tvGuardianName = rootView.findViewById(R.id.tv_guardian_name);
    TextView tvGuardMemberName = rootView.findViewById(R.id.tv_guard_member_name);
    ImageView ivGuardCar = rootView.findViewById(R.id.iv_guard_car);
    final View finalLlEnterShow = vGuardLevel;
    final ImageView finalIvGuardMedal = ivGuardMedal;
    final TextView finalTvGuardLevel = tvGuardLevel;
    final TextView finalTvGuardianName = tvGuardianName;
    // Level 10 uses a static medal image. Levels 20 and 30 show the level block only after their
    // animated WebP finishes loading. Any other level hides the whole level block.
    if (guardianLv == 10) {
      final View finalLlEnterShow2 = vGuardLevel;
      finalLlEnterShow2.setVisibility(View.VISIBLE);
      finalIvGuardMedal.setImageResource(R.mipmap.icon_guard_medal_ten);
      finalTvGuardLevel.setText(String.valueOf(enterShow.getGuardianLv()));
      String guardianName = roomData.getGuardName();
      finalTvGuardianName.setText(
          TextUtils.isEmpty(guardianName)
              ? getString(R.string.txt_guard_default_guardian_name)
              : StringUtils.sanitize(guardianName));
    } else if (guardianLv == 20 || guardianLv == 30) {

      String enterShowUrl =
          guardianLv == 20
              ? ImageUrls.getImageUrl("screen_guard_twenty")
              : ImageUrls.getImageUrl("screen_guard_thirty");

      // This load is asynchronous, so the banner may already have been removed, after 2250 ms, by
      // the time the medal is set.
      WebpStreamLoader.loadWebpDrawableAsync(enterShowUrl)
          .compose(RxTransformers.<WebpSequenceDrawable>applySchedulers())
          .subscribe(
              new BaseObserver<WebpSequenceDrawable>() {
                @Override
                public void onResult(WebpSequenceDrawable result) {
                  finalLlEnterShow.setVisibility(View.VISIBLE);
                  finalTvGuardLevel.setText(String.valueOf(enterShow.getGuardianLv()));
                  String guardianName = roomData.getGuardName();
                  finalTvGuardianName.setText(
                      TextUtils.isEmpty(guardianName)
                          ? getString(R.string.txt_guard_default_guardian_name)
                          : StringUtils.sanitize(guardianName));
                  final WebpSequenceDrawable webpDrawable = result;
                  finalIvGuardMedal.setImageDrawable(webpDrawable);
                }
              });
    } else {
      finalTvGuardLevel.setVisibility(View.GONE);
      finalIvGuardMedal.setVisibility(View.GONE);
      finalTvGuardianName.setVisibility(View.GONE);
      final View finalLlEnterShow3 = vGuardLevel;
      finalLlEnterShow3.setVisibility(View.GONE);
    }
    // These fields are set after the branch for every level, so hidden views still hold current
    // text.
    finalTvGuardLevel.setText(String.valueOf(enterShow.getGuardianLv()));

    String guardianName = roomData.getGuardName();
    tvGuardianName.setText(
        TextUtils.isEmpty(guardianName)
            ? getString(R.string.txt_guard_default_guardian_name)
            : StringUtils.sanitize(guardianName));

    UserBaseVo baseVo = enterShow.getUserBase();
    headerImage.setAvatarUrl(baseVo);
    headerImage.setHeadFrame(baseVo.getHeadFrameId());
    ivGuardRichLevel.setImageResource(LevelIcons.getRichIcon(baseVo.getContributeLv()));
    tvGuardMemberName.setText(StringUtils.format("%s进入房间", StringUtils.sanitize(baseVo.getNickName())));

    if (!TextUtils.isEmpty(enterShow.getCarId())) {
      ivGuardCar.setVisibility(View.VISIBLE);

      GlideManager.loader(this, ivGuardCar, ImageUrls.getCarImageUrl(enterShow.getCarId(), ""));
    }

    llEnterShow.addView(rootView);

    // Slides in from 91 dp to 0 over 1000 ms with deceleration. The view is removed 2250 ms after
    // it is posted, leaving about 1.25 s fully visible.
    final ObjectAnimator animator =
        AnimUtil.slideIn(
            rootView, CommonUtils2.dpToPx(91.0F), 0.0F, 0, 1000, new DecelerateInterpolator());
    animator.start();
    rootView.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            try {
              final ObjectAnimator animator1 = animator;
              final View rootView1 = rootView;
              animator1.cancel();
              // The fade is given a 0 ms duration, and removeView follows immediately.
              CommonUtils2.fadeOut(rootView1, 0L);
              if (llEnterShow != null) {
                llEnterShow.removeView(rootView1);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        },
        2250L);
  }

  @Override
  public void onNewMessage(TIMMessage message) {
    // 显示新增消息
    if (isMessageFromRoom(message)) {
      ((AbstractLiveRoomPresenter) presenter).loadPeerUser(message);
    }
    // Starts the unread counter only while the message list has no fragment shown.
    if (!buvMsgList.hasFragment()) {
      ((AbstractLiveRoomPresenter) presenter).observeCounter(true);
    }
  }

  @Override
  public void showMsgBubble(UserBaseVo sender, TIMMessage message) {
    Message msg = MessageFactory.getMessage(message);
    if (msg == null) return;

    if (msgBubbleView != null) {
      TIMConversation conversation = message.getConversation();
      // A message without a conversation is treated as a one-to-one (C2C) message for the bubble.
      final TIMConversationType type =
          conversation != null ? conversation.getType() : TIMConversationType.C2C;
      msgBubbleView.show(
          sender.getUserId(),
          ImageUrls.getAvatarUrl(sender),
          StringUtils.sanitize(sender.getNickName()),
          msg.getSummary(),
          type);
    }
  }

  /**
   * A message counts as coming from the room when its peer is the creator or any user currently
   * seated on a mic. An empty peer never counts.
   */
  private boolean isMessageFromRoom(TIMMessage message) {
    String peer = message.getConversation().getPeer();
    if (StringUtils.isEmpty(peer)) return false;
    if (peer.equals(roomData.getCreateId())) {
      return true;
    } else {
      MicSeatView manager = getMicManager();
      int count = manager.getCount();
      for (int i = 0; i < count; i++) {
        String userId = manager.getMicAt(i).getBase().getUserId();
        if (!StringUtils.isEmpty(userId) && userId.equals(peer)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void onCustomMessages(TIMMessage message, boolean self) {
    for (int i = 0; i < message.getElementCount(); ++i) {
      TIMElem elem = message.getElement(i);
      if (elem instanceof TIMCustomElem) {
        // 解析消息数据
        TIMCustomElem customElem = (TIMCustomElem) elem;
        // The bytes are decoded with the platform default charset before JSON parsing.
        String json = new String(customElem.getData());
        SendMessageEntity entity = GsonUtils.fromJson(json, SendMessageEntity.class);
        // Messages from others are relayed to the room channel. Our own messages are not relayed
        // here; they were already sent by onSendMessage.
        if (!self) { // 不是自己发出的信息
          LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(entity));
        }
        messageAdapter.addData(entity);
      }
    }

    // Scrolls once after all elements have been added, not once per element.
    scrollToBottomDelayed();
  }

  /** 发送消息后显示 */
  @Override
  public void onSendMessage(SendMessageEntity message) {
    // Without the adapter the message is dropped entirely, including the room send that follows.
    if (messageAdapter == null) {
      Logger2.error("----------------------------------->messageAdapter==null");
      return;
    }
    messageAdapter.addData(message);
    scrollToBottomDelayed();
    // Local display happens before the network send, so the sender sees the message even if the
    // send fails.
    LiveRoomClient.getInstance().sendMessage(roomData.getRoomId(), GsonUtils.toJson(message));
  }

}
