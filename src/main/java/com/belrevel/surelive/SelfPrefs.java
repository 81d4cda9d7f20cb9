/*
 * Stores the signed-in user's data as static typed accessors. Most accessors go through key, so
 * each name is stored with the self_ prefix, e.g. nick_name as self_nick_name; login state instead
 * uses AppPrefs' own token, uid and user-sig calls, and the login way sits under
 * AppConstants2.tipsLoginWayKey without the prefix. Each getter carries its own default, returned
 * until a setter has written the key. Several accessors share one key, so writing through one
 * changes what another reads.
 */
package com.belrevel.surelive;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The signed-in user's profile, wallet and UI state, kept in the app's preferences (AppPrefs).
 */
public final class SelfPrefs {

    /**
     * Namespaces this class's keys, keeping them apart from unprefixed AppPrefs keys such as the
     * login way.
     */
    private static final String PREFIX = "self_";

    private SelfPrefs() {
    }

    private static String key(String name) {
        return PREFIX + name;
    }

    private static String getStr(String name) {
        // Whatever AppPrefs returns passes through StringUtils.nullToEmpty before any string
        // getter here hands it on.
        return StringUtils.nullToEmpty(AppPrefs.getString(key(name)));
    }

    private static void putStr(String name, String value) {
        // Writes go through AppPrefs.saveString with the prefixed key; the value is passed on as
        // given.
        AppPrefs.saveString(key(name), value);
    }

    private static int getInt(String name, int def) {
        // The caller's default is handed to AppPrefs, so each getter names its own fallback.
        return AppPrefs.getIntOr(key(name), def);
    }

    private static void putInt(String name, int value) {
        AppPrefs.saveInt(key(name), value);
    }

    private static boolean getBool(String name, boolean def) {
        return AppPrefs.getBooleanOr(key(name), def);
    }

    private static void putBool(String name, boolean value) {
        AppPrefs.saveBoolean(key(name), value);
    }

    // ---- login state

    public static boolean isLogonValid() {
        // Both a token and a uid must be non-empty; either one missing counts as logged out.
        return StringUtils.isNotEmpty(AppPrefs.getToken()) && StringUtils.isNotEmpty(AppPrefs.getUid());
    }

    public static String getUserSig() {
        // The user sig is stored per uid, so after switching accounts it reads the new uid's
        // entry.
        return AppPrefs.getUserSig(AppPrefs.getUid());
    }

    public static boolean hasUserSig() {
        return StringUtils.isNotEmpty(getUserSig());
    }

    /** The last login way (tips_login_way) was the visitor login. */
    public static boolean isVisitor() {
        // The constant is on the left, so a missing login way compares as not-visitor instead of
        // throwing.
        return AppConstants2.loginByVisitorModelKey.equals(AppPrefs.getString(AppConstants2.tipsLoginWayKey));
    }

    public static void setVisitor(boolean visitor) {
        // Clearing the visitor flag writes null rather than another login way, so isVisitor then
        // answers false.
        AppPrefs.saveString(AppConstants2.tipsLoginWayKey, visitor ? AppConstants2.loginByVisitorModelKey : null);
    }

    /** Signed in: a token and a user id are stored, whichever way the login went. */
    public static boolean isLoggedIn() {
        return isLogonValid();
    }

    public static String getSelfUserId() {
        return AppPrefs.getUid();
    }

    public static void setRegister(boolean register) {
        putBool("register", register);
    }

    public static boolean isNewUser() {
        // Reads the new key that setNew writes; setRegister writes a separate register key.
        return getBool("new", false);
    }

    public static void setNew(boolean isNew) {
        putBool("new", isNew);
    }

    // ---- profile

    public static String getNickName() {
        return getStr("nick_name");
    }

    public static void setNickName(String nickName) {
        putStr("nick_name", nickName);
    }

    public static int getSex() {
        return getInt("sex", 0);
    }

    public static void setSex(int sex) {
        putInt("sex", sex);
    }

    public static int getAge() {
        return getInt("age", 0);
    }

    public static void setAge(int age) {
        putInt("age", age);
    }

    public static String getAvatarUrl() {
        return getStr("avatar_url");
    }

    public static void setAvatarUrl(String url) {
        putStr("avatar_url", url);
    }

    public static void setHeadIconId(int iconId) {
        putInt("head_icon_id", iconId);
    }

    public static String getHeadFrameId() {
        return getStr("head_frame_id");
    }

    public static void setHeadFrameId(String headFrameId) {
        putStr("head_frame_id", headFrameId);
    }

    /** The own avatar's address, as the user info stores it (setAvatarUrl). */
    public static String getThirdIconUrl() {
        return getAvatarUrl();
    }

    public static int getLogoTime() {
        return getInt("logo_time", 0);
    }

    public static void setLogoTime(int logoTime) {
        putInt("logo_time", logoTime);
    }

    public static String getPosition() {
        return getStr("position");
    }

    public static void setPosition(String position) {
        putStr("position", position);
    }

    /** The city found by the last location fix, or "" while there is none. */
    public static String getLocation() {
        // Read from the static AppConstants2.cityName, not from preferences, so this class never
        // stores it.
        return StringUtils.nullToEmpty(AppConstants2.cityName);
    }

    public static String getArea() {
        // The area code from ServerUrls, turned into its decimal string.
        return String.valueOf(ServerUrls.getAreaCode());
    }

    public static String getCarId() {
        return getStr("car_id");
    }

    public static void setCarId(String carId) {
        putStr("car_id", carId);
    }

    public static void setFamilyId(String familyId) {
        putStr("family_id", familyId);
    }

    public static int getVipLv() {
        return getInt("vip_lv", 0);
    }

    public static int getLevel() {
        return getInt("level", 0);
    }

    public static void setLevel(int level) {
        putInt("level", level);
    }

    public static int getContributeLv() {
        return getInt("contribute_lv", 0);
    }

    public static void setContributeLv(int lv) {
        putInt("contribute_lv", lv);
    }

    public static void setContribute(long contribute) {
        // Long values skip the int helpers and go straight to AppPrefs.saveLong with the prefixed
        // key.
        AppPrefs.saveLong(key("contribute"), contribute);
    }

    public static int getCharmLv() {
        return getInt("charm_lv", 0);
    }

    public static void setCharmLv(int lv) {
        putInt("charm_lv", lv);
    }

    public static void setCharm(long charm) {
        AppPrefs.saveLong(key("charm"), charm);
    }

    public static void setFriends(int friends) {
        // Friends are stored under fans_count, the key getFansCount reads.
        putInt("fans_count", friends);
    }

    public static void setMyLoves(int myLoves) {
        // Same key as setFollowCount, so the two setters overwrite each other.
        putInt("follow_count", myLoves);
    }

    public static void setGuardians(int guardians) {
        // Same key as setGuardCount and getGuardCount.
        putInt("guard_count", guardians);
    }

    public static int getFollowCount() {
        return getInt("follow_count", 0);
    }

    public static void setFollowCount(int count) {
        putInt("follow_count", count);
    }

    public static int getFansCount() {
        return getInt("fans_count", 0);
    }

    public static int getGuardCount() {
        return getInt("guard_count", 0);
    }

    public static void setGuardCount(int count) {
        putInt("guard_count", count);
    }

    public static List<String> getSelectedMedals() {
        String medals = getStr("selected_medals");
        // An empty string would split into one empty entry, so it maps to an empty list instead;
        // e.g. a,b gives [a, b]. A new ArrayList is returned each time, so callers may change it
        // without writing back.
        return medals.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(medals.split(",")));
    }

    public static void setSelectedMedals(List<String> medals) {
        // Joined with commas, the reverse of getSelectedMedals; an entry holding a comma would
        // come back split in two.
        putStr("selected_medals", TextUtils.join(",", medals));
    }

    public static boolean hasNewMedal() {
        return getBool("new_medal", false);
    }

    public static void setHasNewMedal(boolean has) {
        putBool("new_medal", has);
    }

    public static void setAcceptMicInvite(boolean accept) {
        putBool("accept_mic_invite", accept);
    }

    public static void setOpenLoveRing(boolean open) {
        putBool("open_love_ring", open);
    }

    public static void setNotFriendNeedAgree(boolean needAgree) {
        putBool("not_friend_need_agree", needAgree);
    }

    public static boolean isGenderEditable() {
        // Defaults to true, so gender stays editable until false is stored under the key.
        return getBool("gender_editable", true);
    }

    /** The user's matchmaker standing (0 while an application is under review). */
    public static int getUserType() {
        // Reads the same matchmaker_status value as getBrokerStatus and isBroker, so these three
        // always agree.
        return getMatchmakerStatus();
    }

    /** The matchmaker status (1 approved, 3 cancelled). */
    public static int getBrokerStatus() {
        return getMatchmakerStatus();
    }

    public static boolean isBroker() {
        // Only status 1 counts as broker; any other value, including the default 0, does not.
        return getMatchmakerStatus() == 1;
    }

    public static boolean isAnchor() {
        // anchor defaults to false, so only a stored true makes the user an anchor.
        return getBool("anchor", false);
    }

    public static void setAnchor(boolean anchor) {
        putBool("anchor", anchor);
    }

    public static int getMatchmakerStatus() {
        return getInt("matchmaker_status", 0);
    }

    public static void setMatchmakerStatus(int status) {
        putInt("matchmaker_status", status);
    }

    // ---- guardians, per room owner

    public static boolean isGuardian(String ownerId, String userId) {
        // The key joins owner and user, e.g. owner 12 and user 34 give self_guardian_12_34, so
        // each pair is kept separately; unknown pairs read false.
        return getBool("guardian_" + ownerId + "_" + userId, false);
    }

    public static void saveGuardian(String ownerId, String userId, boolean guardian) {
        putBool("guardian_" + ownerId + "_" + userId, guardian);
    }

    public static int getGuardianLv(String ownerId, String userId) {
        // Uses its own guardian_lv_ key, so the level and the guardian flag are set independently.
        return getInt("guardian_lv_" + ownerId + "_" + userId, 0);
    }

    public static void setGuardianLv(String ownerId, String userId, int lv) {
        putInt("guardian_lv_" + ownerId + "_" + userId, lv);
    }

    // ---- wallet

    public static long getBalance() {
        // Read without an explicit default, so an unset balance is whatever AppPrefs.getLong
        // returns.
        return AppPrefs.getLong(key("balance"));
    }

    public static void setWalletBalance(long balance) {
        AppPrefs.saveLong(key("balance"), balance);
    }

    public static void setGoldShell(long goldShell) {
        AppPrefs.saveLong(key("gold_shell"), goldShell);
    }

    public static long getDiamonds() {
        // Like getBalance, no explicit default is given here.
        return AppPrefs.getLong(key("diamonds"));
    }

    public static void setDiamonds(long diamonds) {
        AppPrefs.saveLong(key("diamonds"), diamonds);
    }

    public static void saveAttribute110(long value) {
        AppPrefs.saveLong(key("attribute_110"), value);
    }

    public static int getPendingRedPacket() {
        // Stored as an int, unlike the long wallet values around it.
        return getInt("pending_red_packet", 0);
    }

    public static void setPendingRedPacket(int amount) {
        putInt("pending_red_packet", amount);
    }

    /**
     * Whether the red-packet entries show, as the CS_RedEnvelopeRule table decides for this version
     * and channel.
     */
    public static boolean isRedPacketEnabled() {
        return getBool("red_packet_enabled", false);
    }

    public static void setRedPacketEnabled(boolean enabled) {
        putBool("red_packet_enabled", enabled);
    }

    // ---- pending navigation (push, official messages)

    public static int getPendingTabIndex() {
        // -1 is the unset default, which is never a valid tab index.
        return getInt("pending_tab", -1);
    }

    public static void setPendingTabIndex(int index) {
        putInt("pending_tab", index);
    }

    public static String getPendingRoomId() {
        return getStr("pending_room");
    }

    public static void setPendingRoomId(String roomId) {
        putStr("pending_room", roomId);
    }

    public static String getPendingWebUrl() {
        return getStr("pending_web_url");
    }

    public static void setPendingWebUrl(String url) {
        putStr("pending_web_url", url);
    }

    public static String getJumpToChatUserId() {
        return getStr("jump_chat_user");
    }

    public static void setJumpToChatUserId(String userId) {
        putStr("jump_chat_user", userId);
    }

    // ---- rooms

    public static String getChannelRoom() {
        // The channel room and its tips are separate keys, so one can change without the other.
        return getStr("channel_room");
    }

    public static void setChannelRoom(String roomId) {
        putStr("channel_room", roomId);
    }

    public static String getChannelRoomTips() {
        return getStr("channel_room_tips");
    }

    public static void setChannelRoomTips(String tips) {
        putStr("channel_room_tips", tips);
    }

    public static String getRoomBackground() {
        return getStr("room_background");
    }

    public static void setRoomBackground(String url) {
        putStr("room_background", url);
    }

    public static String getBackgroundPath() {
        return getStr("background_path");
    }

    public static void setBackgroundPath(String path) {
        putStr("background_path", path);
    }

    // ---- counters and switches

    public static boolean isCountingEnabled() {
        // Defaults to true, like isCountingSends, isFollowCountEnabled, isFirstEntry and
        // isShowGuide: each reads true until false has been stored.
        return getBool("counting_messages", true);
    }

    public static int getMessageCount() {
        return getInt("message_count", 0);
    }

    public static void setMessageCount(int count) {
        putInt("message_count", count);
    }

    public static boolean isCountingSends() {
        return getBool("counting_sends", true);
    }

    public static int getSendCount() {
        return getInt("send_count", 0);
    }

    public static void setSendCount(int count) {
        putInt("send_count", count);
    }

    public static int getGiftSeenCount() {
        return getInt("gift_seen_count", 0);
    }

    public static void setGiftSeenCount(int count) {
        putInt("gift_seen_count", count);
    }

    public static boolean isFollowCountEnabled() {
        return getBool("follow_count_enabled", true);
    }

    public static boolean shouldCheckPublicConfig() {
        // Reads show_character_test, the key setShowCharacterTest writes.
        return getBool("show_character_test", false);
    }

    public static void saveSwitchState(boolean on) {
        putBool("switch_state", on);
    }

    /** The group join verification (入群验证) as last set. */
    public static boolean getSwitchState() {
        // Shares switch_state with saveSwitchState.
        return getBool("switch_state", false);
    }

    /** Invisible mode (隐身) as last set. */
    public static boolean isInvisible() {
        return getBool("invisible", false);
    }

    public static void saveInvisible(boolean invisible) {
        putBool("invisible", invisible);
    }

    public static boolean isFirstEntry() {
        return getBool("first_entry", true);
    }

    public static void setFirstEntry(boolean first) {
        putBool("first_entry", first);
    }

    public static boolean isShowGuide() {
        return getBool("show_guide", true);
    }

    public static void setShowGuide(boolean show) {
        putBool("show_guide", show);
    }

    public static boolean isGuideShown() {
        // Unlike isShowGuide, guide_shown defaults to false.
        return getBool("guide_shown", false);
    }

    public static boolean hasUnreadFeedback() {
        return getBool("unread_feedback", false);
    }

    public static void setHasUnreadFeedback(boolean unread) {
        putBool("unread_feedback", unread);
    }

    public static void setAnchorRedPoint(boolean show) {
        putBool("anchor_red_point", show);
    }

    public static void setInviteRedPoint(boolean show) {
        putBool("invite_red_point", show);
    }

    public static void setMessageRedPoint(boolean show) {
        putBool("message_red_point", show);
    }

    public static void setLoveBellEnabled(boolean enabled) {
        putBool("love_bell", enabled);
    }

    public static void setNewPkgGift(boolean has) {
        putBool("new_pkg_gift", has);
    }

    public static void setShowLoginPackage(boolean show) {
        putBool("show_login_package", show);
    }

    public static void setShowCharacterTest(boolean show) {
        putBool("show_character_test", show);
    }
}
