package com.belrevel.surelive;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default EventBus.
 */
public final class EventBus2 {

    private EventBus2() {
    }

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check makes register safe to
        // repeat.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
