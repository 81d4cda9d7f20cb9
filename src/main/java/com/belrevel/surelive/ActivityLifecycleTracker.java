/*
 * Tracks activities through one shared lifecycle-callback object. Each created activity runs
 * AppBootstrap.init while a valid user id is stored. Each resumed activity other than MainActivity
 * sends one foreground action type chosen by its class. Live-room activities are reordered in the
 * inherited activityStack on resume and on pause. Static helpers save a restart reason to a
 * private file before restarting the app, and readRestartReason returns that text once and then
 * deletes the file.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.BaseApplication;
import com.belrevel.surelive.mvp.ui.activity.AnchorCenterActivity;
import com.belrevel.surelive.mvp.ui.activity.DynamicDetailActivity;
import com.belrevel.surelive.mvp.ui.activity.FollowAndFansActivity;
import com.belrevel.surelive.mvp.ui.activity.GuardActivity;
import com.belrevel.surelive.mvp.ui.activity.LevelDescriptionActivity;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;
import com.belrevel.surelive.mvp.ui.activity.NewDynamicActivity;
import com.belrevel.surelive.mvp.ui.activity.RandomFitActivity;
import com.belrevel.surelive.mvp.ui.activity.RankingListActivity;
import com.belrevel.surelive.mvp.ui.activity.SeenActivity;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LiveRoomMFriendsActivity;
import com.belrevel.surelive.mvp.ui.activity.liveroom.LoversRoomActivity;

import java.io.File;

public class ActivityLifecycleTracker extends ActivityCallbacks {

    /**
     * Created when the class loads, so register, getInstance and the static restart helpers all
     * use the same object.
     */
    private static ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Runs for every activity created while the stored uid passes the check, not only for the
        // first one.
        if (StringUtils.isValidUserId(AppPrefs.getUid())) {
            AppBootstrap.init();
        }
    }

    @Override
    protected void reportInitialEvent() {
        // Uses action type 6, which none of the resume branches below send.
        AnalyticsReporter.sendActionType(6);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        //检测房间Activity栈顺序
        if (activity instanceof LiveRoomActivity
                || activity instanceof LiveRoomMFriendsActivity
                || activity instanceof LoversRoomActivity) {
            // Removing the earlier entry before appending keeps one entry per room and moves the
            // resumed room to the end; for example [R1, R2] with R1 resumed becomes [R2, R1].
            int pos = activityStack.indexOf(activity);
            if (pos != -1) {
                activityStack.remove(pos);
            }
            activityStack.add(activity);
        }

        /* 首页不上报前台类型 */
        if (activity instanceof MainActivity) {
            // MainActivity skips the report only after the room-stack step, which never applies to
            // it.
            return;
        }

        // LiveRoomActivity sends 2 only while auto play is enabled; otherwise it falls through to
        // the final else and sends 1, as the other two room types do.
        if (activity instanceof LiveRoomActivity
                && AudioEngineManager.isAutoPlayEnabled()) {
            AnalyticsReporter.sendActionType(2);
        } else if (activity instanceof TopicDetailsActivity
                || activity instanceof DynamicDetailActivity
                || activity instanceof NewDynamicActivity) {
            AnalyticsReporter.sendActionType(3);
        } else if (activity instanceof ChatActivity) {
            AnalyticsReporter.sendActionType(5);
        } else if (activity instanceof RandomFitActivity) {
            AnalyticsReporter.sendActionType(4);
        } else {
            AnalyticsReporter.sendActionType(1);
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        //检测房间Activity栈顺序
        if (activity instanceof LiveRoomActivity
                || activity instanceof LiveRoomMFriendsActivity
                || activity instanceof LoversRoomActivity) {
            // The paused room is taken out and put back ahead of the last two remaining entries,
            // or at the front when one or none remain; for example [R1, R2, R3] with R3 paused
            // becomes [R3, R1, R2], and [A, B, C, D] with D paused becomes [A, D, B, C].
            activityStack.remove(activity);
            int pos = 0;
            if (activityStack.size() > 1) {
                pos = activityStack.size() - 2;
            }
            activityStack.add(pos, activity);
        }
    }

    /**
     * 页面栈展示的页面
     */
    public static boolean isPageStackActivity(Activity activity) {
        // The check uses instanceof, so subclasses of the listed activities also count.
        return activity instanceof MainActivity
                || activity instanceof RankingListActivity
                || activity instanceof ChatActivity
                || activity instanceof SeenActivity
                || activity instanceof RandomFitActivity
                || activity instanceof LevelDescriptionActivity
                || activity instanceof AnchorCenterActivity
                || activity instanceof FollowAndFansActivity
                || activity instanceof GuardActivity;

    }

    /**
     * 记录重启的原因并重启应用
     */
    public static void saveRestartReason(String reason) {
        if (INSTANCE == null) {
            return;
        }
        Activity currentActivity = INSTANCE.getCurrentActivity();
        // The reason is written only when the current activity is a BaseActivity and the text is
        // non-empty; the restart below runs either way, so an empty reason still restarts the app
        // but leaves no record.
        if (currentActivity != null && currentActivity instanceof BaseActivity && !TextUtils.isEmpty(reason) && getRestartRecordFile() != null) {
            FileHelper.writeFile(getRestartRecordFile(), reason, false);
        }
        BaseApplication.restartApp();
    }

    /**
     * 重启记录
     */
    private static File getRestartRecordFile() {
        if (INSTANCE == null) {
            return null;
        }
        // The fixed name in the internal files directory means saveRestartReason and
        // readRestartReason always resolve the same file.
        File file = new File(BaseApplication.getInstance().getFilesDir(), "app_restart_record");
        return file;
    }


    /**
     * 获取重启的原因，读取后删除记录
     */
    public static String readRestartReason() {
        File file = getRestartRecordFile();
        if (file == null) {
            return null;
        }
        // Deleting right after reading makes each saved reason readable once; a later call no
        // longer sees it.
        String reason = FileHelper.readFile(file);
        FileHelper.deleteFile(file);
        return reason;
    }
}
