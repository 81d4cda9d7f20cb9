/*
 * Keeps process-wide static flags for the live room's overlays, plus a saved gift-tip timer. Views
 * call the setters as panels open and close, and the tip timer calls setGiftTipDue and
 * setSavedTimer. isClear combines the flags into one check, and resetFlags clears the sixteen
 * display flags in one call. Every field is static, so the state is shared by all callers and
 * lasts until a setter or resetFlags changes it or the process ends.
 */
package com.belrevel.surelive;

/**
 * 直播间的静态状态标记。noticeShowing 至 bigEmojiPanelShowing 记录各面板、抽屉或大礼物动画是否在显示，
 * giftTipShown 记录礼物提示是否已请求，dragonBallCalled 记录呼叫的球是否尚未亮出或送出；
 * giftTipDue 与 giftTipTimerExpired 由礼物提示计时器置位。以上十六个均未置位且 giftTipDue 已置位时
 * isClear 为 true
 */
public class FlagState {
    private static boolean noticeShowing;
    private static boolean giftPanelShowing;
    private static boolean chatInputShowing;
    private static boolean leftDrawerOpen;
    private static boolean rightDrawerOpen;
    private static boolean messageListShowing;
    private static boolean micQueueShowing;
    private static boolean moreMenuShowing;
    private static boolean shareDialogShowing;
    private static boolean messageDetailShowing;
    private static boolean gashaponShowing;
    private static boolean eggGameShowing;
    private static boolean bigGiftShowing;
    private static boolean bigEmojiPanelShowing;
    /**
     * It can be read through isGiftTipShown, and while it is true isClear stays false.
     */
    private static boolean giftTipShown;
    private static boolean dragonBallCalled;
    /**
     * Besides gating isClear, a true value makes setSavedTimer ignore new values.
     */
    private static boolean giftTipDue;
    /**
     * Stays 0 until setSavedTimer runs while giftTipDue is false; resetFlags never clears it or
     * savedMaxSeconds.
     */
    private static int savedElapsedSeconds;
    private static int savedMaxSeconds;

    /**
     * Only its own getter and setter touch it; isClear and resetFlags ignore it.
     */
    private static boolean giftTipTimerExpired;

    /**
     * giftTipDue and giftTipTimerExpired are not reset here, so after a reset isClear depends only
     * on giftTipDue.
     */
    public static void resetFlags() {
        noticeShowing = false;
        giftPanelShowing = false;
        chatInputShowing = false;
        leftDrawerOpen = false;
        rightDrawerOpen = false;
        messageListShowing = false;
        micQueueShowing = false;
        moreMenuShowing = false;
        shareDialogShowing = false;
        messageDetailShowing = false;
        gashaponShowing = false;
        eggGameShowing = false;
        bigGiftShowing = false;
        bigEmojiPanelShowing = false;
        giftTipShown = false;
        dragonBallCalled = false;
    }

    public static boolean isClear() {
        // True only when all sixteen flags from noticeShowing to dragonBallCalled are false and
        // giftTipDue is true. Setting any one of those sixteen blocks it.
        return (!noticeShowing && !giftPanelShowing && !chatInputShowing && !leftDrawerOpen && !rightDrawerOpen && !messageListShowing && !micQueueShowing && !moreMenuShowing && !shareDialogShowing && !messageDetailShowing && !gashaponShowing && !eggGameShowing && !bigGiftShowing && !bigEmojiPanelShowing && !giftTipShown && !dragonBallCalled) && giftTipDue;
    }

    /**
     * Setters store the value as given, with no counting: two true calls followed by one false
     * call leave the flag false.
     */
    public static void setNoticeShowing(boolean noticeShowing) {
        FlagState.noticeShowing = noticeShowing;
    }

    public static void setGiftPanelShowing(boolean giftPanelShowing) {
        FlagState.giftPanelShowing = giftPanelShowing;
    }

    public static void setChatInputShowing(boolean chatInputShowing) {
        FlagState.chatInputShowing = chatInputShowing;
    }

    public static void setLeftDrawerOpen(boolean leftDrawerOpen) {
        FlagState.leftDrawerOpen = leftDrawerOpen;
    }

    public static void setRightDrawerOpen(boolean rightDrawerOpen) {
        FlagState.rightDrawerOpen = rightDrawerOpen;
    }

    public static void setMessageListShowing(boolean messageListShowing) {
        FlagState.messageListShowing = messageListShowing;
    }

    public static void setMicQueueShowing(boolean micQueueShowing) {
        FlagState.micQueueShowing = micQueueShowing;
    }

    public static void setMoreMenuShowing(boolean moreMenuShowing) {
        FlagState.moreMenuShowing = moreMenuShowing;
    }

    public static void setShareDialogShowing(boolean shareDialogShowing) {
        FlagState.shareDialogShowing = shareDialogShowing;
    }

    public static void setMessageDetailShowing(boolean messageDetailShowing) {
        FlagState.messageDetailShowing = messageDetailShowing;
    }

    public static void setGashaponShowing(boolean gashaponShowing) {
        FlagState.gashaponShowing = gashaponShowing;
    }

    public static void setEggGameShowing(boolean eggGameShowing) {
        FlagState.eggGameShowing = eggGameShowing;
    }

    public static void setBigGiftShowing(boolean bigGiftShowing) {
        FlagState.bigGiftShowing = bigGiftShowing;
    }

    public static void setBigEmojiPanelShowing(boolean bigEmojiPanelShowing) {
        FlagState.bigEmojiPanelShowing = bigEmojiPanelShowing;
    }

    public static void setGiftTipShown(boolean giftTipShown) {
        FlagState.giftTipShown = giftTipShown;
    }

    /**
     * Lets a caller check whether the tip was already requested without calling isClear, which
     * folds this flag in with fifteen others.
     */
    public static boolean isGiftTipShown() {
        return giftTipShown;
    }

    public static void setDragonBallCalled(boolean dragonBallCalled) {
        FlagState.dragonBallCalled = dragonBallCalled;
    }

    /**
     * Setting it back to false does not clear the saved seconds; it only lets setSavedTimer
     * overwrite them again.
     */
    public static void setGiftTipDue(boolean giftTipDue) {
        FlagState.giftTipDue = giftTipDue;
    }

    public static boolean isGiftTipDue() {
        return giftTipDue;
    }

    public static void setGiftTipTimerExpired(boolean giftTipTimerExpired) {
        FlagState.giftTipTimerExpired = giftTipTimerExpired;
    }

    public static boolean isGiftTipTimerExpired() {
        return giftTipTimerExpired;
    }

    public static int getSavedElapsedSeconds() {
        return savedElapsedSeconds;
    }

    public static int getSavedMaxSeconds() {
        return savedMaxSeconds;
    }

    /**
     * The timer is recorded only while giftTipDue is false. Once giftTipDue is set, the stored
     * elapsed and maximum seconds stay as they were.
     */
    public static void setSavedTimer(int elapsedSeconds, int maxSeconds) {
        // Example: with giftTipDue false, setSavedTimer(30, 60) stores 30 and 60; after
        // setGiftTipDue(true), setSavedTimer(45, 60) leaves 30 and 60 in place.
        if (!giftTipDue) {
            FlagState.savedElapsedSeconds = elapsedSeconds;
            FlagState.savedMaxSeconds = maxSeconds;
        }
    }
}
