/*
 * Chooses and starts the activity for a room described by RoomProto2.DynamicDetail. When the
 * current user created the room, the required permissions are checked first. Any denial triggers a
 * permission request and an early return without launching, so the caller must open the room again
 * afterwards. The other overloads fill in defaults and delegate to the six-argument openRoom.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Intent;

import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomMFriendsActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LoversRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.VideoMakeFriendActivity;

/**
 * @desc: 直播间入口
 */

public class LiveRoomLauncher {

    public static void openRoom(Activity context, RoomProto2.DynamicDetail data, boolean isFinish, String isInvite, boolean isToast, int from) {
        if (data == null) {
            return;
        }

        // Type 6 rooms need camera and audio; all other types need only audio recording.
        boolean isTeamRoom = data.getType() == 6 && true;
        String[] perms = isTeamRoom ? PermissionGroups.CAMERA_AUDIO : PermissionGroups.RECORD_AUDIO;
        // 房主进房前需先获得所需权限
        if (data.getCreateId().equals(AppPrefs.getUid())) {
            for (String perm : perms) {
                if (MiscUtils.isPermissionDenied(context, perm)) {
                    requestRoomPermissions(context, isTeamRoom);
                    return;
                }
            }
        }

        Intent intent = new Intent();
        // type is tested before roomType, so a type 3 or 6 room never reaches the roomType 3
        // check; for example, type 3 with roomType 3 opens LiveRoomMFriendsActivity.
        if (data.getType() == 3) {
            intent.setClass(context, LiveRoomMFriendsActivity.class);
        } else if (data.getType() == 6) {
            intent.setClass(context, VideoMakeFriendActivity.class);
        } else if (data.getRoomType() == 3) {
            intent.setClass(context, LoversRoomActivity.class);
        } else {
            intent.setClass(context, LiveRoomActivity.class);
        }

        AnalyticsEvents.reportEvent0005First(from, data.getRoomType());
        if (isFinish) {
            context.finish();
        }
        // The room travels as a JSON string of the entity built by RoomConvert.roomData2Entity.
        intent.putExtra("roomData", GsonUtils.toJson(RoomConvert.roomData2Entity(data)));
        intent.putExtra("isInvite", isInvite);
        intent.putExtra("isToast", isToast);
        context.startActivity(intent);
    }

    public static void openRoom(Activity ctx, RoomProto2.DynamicDetail data, boolean isFinish,int from) {
        openRoom(ctx, data, isFinish, "", false, from);
    }

    public static void openRoom(Activity ctx, RoomProto2.DynamicDetail data, boolean isFinish, String isInvite) {
        openRoom(ctx, data, isFinish, isInvite, false, 7);
    }

    public static void openRoom(Activity ctx, RoomProto2.DynamicDetail data, boolean isFinish, boolean isToast) {
        openRoom(ctx, data, isFinish, "", isToast, 7);
    }

    public static void requestRoomPermissions(Activity context, boolean isVideo) {
        // Permissions are requested from the top activity reported by ActivityLifecycleTracker;
        // the context argument is not used.
        PermissionRequester requester = new PermissionRequester(ActivityLifecycleTracker.getInstance().getTopActivity());
        if (isVideo) {
            requester.ensurePermissions(PermissionGroups.CAMERA_AUDIO);
        } else {
            requester.ensurePermissions(PermissionGroups.RECORD_AUDIO);
        }
    }
}
