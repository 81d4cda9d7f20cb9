/*
 * Receives Mars push messages for a fixed list of command ids and passes each one to every
 * registered PushListener. register() installs the singleton as the receiver for each id in
 * pushCommands, and it must run before pushes can reach any listener. Listeners live in a static
 * ConcurrentHashMap used as a set, so they can be added or removed from any thread, even during
 * dispatch. Each listener sees every command and must filter by cmd itself.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.mars.IPushMessageReceiver;
import com.belrevel.common.http.mars.net.MarsServiceProxy;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 推送消息分发器
 */
public class PushMessageDispatcher implements IPushMessageReceiver {

    /**
     * Created lazily by getInstance without locking.
     */
    private static PushMessageDispatcher instance;

    /**
     * Used as a set: the Integer value is only a placeholder, and adding the same listener twice
     * keeps one entry. The iterator is weakly consistent, so changes made during dispatch never
     * throw and may or may not affect the current pass.
     */
    private static final ConcurrentHashMap<PushListener, Integer> listeners = new ConcurrentHashMap<>();

    /**
     * Only the commands listed here are registered with MarsServiceProxy; a push type missing from
     * this array never reaches listeners.
     */
    private static final int[] pushCommands = new int[]{
            ProtoCmd.CommonResultCommonBroadcast.getProtoId(),                         //普通广播
            ProtoCmd.BroadcastResultRefreshRoomBanner.getProtoId(),                    //刷新广告推送
            ProtoCmd.RoomResultFriendRoomStageBroadcast.getProtoId(),
            ProtoCmd.RoomResultRoomActionBroadcast.getProtoId(),                       //房间动作广播
            ProtoCmd.RoomResultEnterRoomBroadcast.getProtoId(),                        //进入房间广播
            ProtoCmd.RoomResultLeaveRoomBroadcast.getProtoId(),                        //离开房间广播
            ProtoCmd.RoomResultAtRoomUserBroadcast.getProtoId(),                       //@对象消息广播
            ProtoCmd.LiveResultLiveRoomSendGiftsBroadcast.getProtoId(),                //广播给直播房间赠送礼物
            ProtoCmd.UserResultUpdateAttributes.getProtoId(),                          //同步推送更新用户属性
            ProtoCmd.RoomResultRecreationBroadcast.getProtoId(),                       //房间娱乐广播
            ProtoCmd.BroadcastResultChangeContributeKing.getProtoId(),                 //更换贡献王推送
            ProtoCmd.BroadcastResultChangeCharmKing.getProtoId(),                      //更换魅力王推送
            ProtoCmd.RoomResultChangeRoomType.getProtoId(),                            //修改房间类型广播
            ProtoCmd.MessageResultShowMessageBroadcast.getProtoId(),                   //弹屏消息广播
            ProtoCmd.BroadcastResultUpdateDataVersion.getProtoId(),                    //更新数据版本号
            ProtoCmd.BroadcastResultSystemAction.getProtoId(),                         //系统行为操作推送
            ProtoCmd.NotificationResultNewNoteBroadcast.getProtoId(),
            ProtoCmd.BroadcastResultUpdateFriends.getProtoId(),                        //全量更新好友列表
            ProtoCmd.BroadcastResultUpdateFriend.getProtoId(),                         //更新好友属性
            ProtoCmd.BroadcastResultUpdateUserInfo.getProtoId(),                       //更新用户资料属性
            ProtoCmd.MomentResultMomentBroadCast.getProtoId(),                         //动态发送更新广播
            ProtoCmd.ActivityResultBroadcastTaskAward.getProtoId(),                     //公频任务成就广播推送
            ProtoCmd.RoomResultRoomInvite.getProtoId(),
            ProtoCmd.RoomResultBreakInvite.getProtoId(),                                 //拒绝房间邀请广播推送
            ProtoCmd.BroadcastResultRedPoint.getProtoId(),
            ProtoCmd.UserResultUserServiceBroadcast.getProtoId(),
            ProtoCmd.BroadcastResultPullBlackBroadcast.getProtoId(),
            ProtoCmd.BagResultSmashEggResultBroadcast.getProtoId(),                 //推送砸蛋结果广播
            ProtoCmd.FishResultSyncFishData.getProtoId(),                 //捕鱼同步鱼缸信息
            ProtoCmd.FishResultSyncSendGift.getProtoId(),
            ProtoCmd.BroadcastResultYoungState.getProtoId(),                 //同步青少年模式
            ProtoCmd.BroadcastResultChangeToBlack.getProtoId(),
            ProtoCmd.GuardianResultJoinGuardianBroadcast.getProtoId(),                 //守护广播
            ProtoCmd.GuardianResultGuardMemberCountBroadcast.getProtoId(),
            ProtoCmd.GuardianResultUpdateGuardianLevelBroadcast.getProtoId(),
            ProtoCmd.GuardianResultUpdateGuardNameBroadcast.getProtoId(),                //修改守护名称 广播
            ProtoCmd.RoomResultCPRoomBroadcast.getProtoId(),
            ProtoCmd.RoomResultSyncHatData.getProtoId(),                //同步帽子
            ProtoCmd.RoomResultLiveflowYellowBroadcast.getProtoId(),
            ProtoCmd.GroupResultGroupMemberChangeBroadcast.getProtoId(),                //群组成员变更广播
            ProtoCmd.RoomResultmodifyGroupBroadcast.getProtoId(),                //房间群修改广播
            ProtoCmd.GroupResultDealGroupMemberBroadcast.getProtoId(),                //处理群聊成员广播
            ProtoCmd.GroupResultModifyGroupBroadcast.getProtoId(),                //修改群信息广播
            ProtoCmd.RoomResultSyncDragonBallData.getProtoId(),
            ProtoCmd.GroupResultGroupBreakBroadcast.getProtoId(),                //群组破裂广播
            ProtoCmd.BroadcastResultMatchmakerStatusBroadcast.getProtoId(),
            ProtoCmd.BroadcastResultSyncUploadLog.getProtoId(),                //上报日志广播

    };

    private PushMessageDispatcher() {
    }

    public static PushMessageDispatcher getInstance() {
        if (instance == null) {
            instance = new PushMessageDispatcher();
        }
        return instance;
    }

    /**
     * Each call registers the same singleton again for every command id.
     */
    public static void register() {
        getInstance().registerAll();
    }

    private void registerAll() {

        // The dispatcher itself is the receiver for every id, so all commands share one onPushData
        // entry point.
        for (int cmd : pushCommands) {
            setPushMessageListener(cmd, this);
        }
    }

    private static void setPushMessageListener(int cmd, IPushMessageReceiver receiver) {
        MarsServiceProxy.setOnPushMessageListener(cmd, receiver);
    }

    /**
     * Null listeners are ignored, since ConcurrentHashMap rejects null keys.
     */
    public void addListener(PushListener listener) {
        if (listener != null) {
            listeners.put(listener, 0);
        }
    }

    public void removeListener(PushListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners are called synchronously in this call, in no fixed order. An exception from one
     * listener escapes this method and skips the listeners after it. The return value is 0 in
     * every case.
     */
    @Override
    public int onPushData(int cmd, com.google.protobuf.Message obj) {
        Iterator<PushListener> it = listeners.keySet().iterator();
        while (it.hasNext()) {
            PushListener listener = it.next();
            if (listener == null) {
                it.remove();
            } else {
                listener.onPushReceived(cmd, obj);
            }
        }
        return 0;
    }
}
