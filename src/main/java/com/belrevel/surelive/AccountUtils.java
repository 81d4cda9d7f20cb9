package com.belrevel.surelive;

/**
 * In-memory state of the main screens that decides when automatic refreshes and pop-ups
 * (blind-date suggestion, room invite) may appear.
 */
public final class AccountUtils {

    /** Gap after the last pop-up before the next suggestion, short and long kind. */
    private static final long SUGGEST_GAP_MS = 60 * 1000L;
    private static final long SUGGEST_LONG_GAP_MS = 5 * 60 * 1000L;

    /**
     * volatile so a flag written on one thread is seen by readers on others.
     */
    private static volatile boolean pageActive;
    private static volatile boolean tabSwitching;
    private static volatile boolean datingTabSelected;
    private static volatile boolean suggestShowing;
    private static volatile long suggestDismissTime;
    private static volatile boolean inviteShowing;
    private static volatile long inviteTime;

    private AccountUtils() {
    }

    public static void setPageActive(boolean active) {
        pageActive = active;
    }

    public static void setTabSwitching(boolean switching) {
        tabSwitching = switching;
    }

    public static void setDatingTabSelected(boolean selected) {
        datingTabSelected = selected;
    }

    /** The dating tab is the square's first page, so it is the selected one until a page change. */
    public static void setSquareFirstTab(boolean first) {
        // This writes the same flag as setDatingTabSelected.
        datingTabSelected = first;
    }

    public static void setSuggestShowing(boolean showing) {
        suggestShowing = showing;
    }

    public static void setSuggestDismissTime(long time) {
        suggestDismissTime = time;
    }

    public static void setInviteShowing(boolean showing) {
        inviteShowing = showing;
    }

    public static void setInviteTime(long time) {
        inviteTime = time;
    }

    /** The recommended rooms refresh only while the dating tab is on screen. */
    public static boolean canLoadRecommend() {
        return pageActive && !tabSwitching && datingTabSelected;
    }

    /**
     * A suggestion may show on the visible dating tab when no pop-up is open and enough time has
     * passed since the last suggestion or invite closed.
     */
    public static boolean canShowSuggest(long now, boolean isLongTime) {
        // An open suggestion or invite always blocks a new one.
        if (!canLoadRecommend() || suggestShowing || inviteShowing) {
            return false;
        }
        long gap = isLongTime ? SUGGEST_LONG_GAP_MS : SUGGEST_GAP_MS;
        // The gap counts from whichever of the two closed later. Example: closed at 1,000,000 with
        // the short gap, a suggestion is allowed from 1,060,000.
        return now - Math.max(suggestDismissTime, inviteTime) >= gap;
    }
}
