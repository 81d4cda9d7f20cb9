/*
 * Relays group tips events from the IM SDK to Observable subscribers. configure registers the
 * single eager instance as group event and group assistant listener on a user config. Each tips
 * event is then wrapped in a GroupEventMessage typed TIPS_EVENT and pushed to observers.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class GroupEventManager extends Observable implements TIMGroupEventListener {

    private final String tag = "GroupInfo";

    private GroupEventManager() {
    }

    public TIMUserConfig configure(TIMUserConfig config) {
        config.setGroupSettings(new TIMGroupSettings());
        config.setGroupAssistantListener(this);
        config.setGroupEventListener(this);
        return config;
    }

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static GroupEventManager instance = new GroupEventManager();

    public static GroupEventManager getInstance() {
        return instance;
    }

    /**
     * 群tips事件通知
     */
    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        // Observable.notifyObservers sends nothing unless setChanged is called first.
        setChanged();
        notifyObservers(new GroupEventMessage(GroupEventType.TIPS_EVENT, elem));
    }

    public enum GroupEventType {
        REFRESH,
        ADD,
        DEL,
        UPDATE,
        TIPS_EVENT
    }


    public class GroupEventMessage {
        public final GroupEventType type;
        public final Object data;

        GroupEventMessage(GroupEventType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
