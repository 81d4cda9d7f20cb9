// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins at once (no approval in process); the login user then receives the group's messages. */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack cb) {
        if (TIMManager.getInstance().join(groupId))
            TIMManager.post(cb::onSuccess);
        else
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
    }

    public void quitGroup(String groupId, final TIMCallBack cb) {
        final boolean member = TIMManager.getInstance().quit(groupId);
        if (cb == null)
            return;
        if (member)
            TIMManager.post(cb::onSuccess);
        else
            TIMManager.post(() -> cb.onError(10007, "not a group member"));
    }
}
