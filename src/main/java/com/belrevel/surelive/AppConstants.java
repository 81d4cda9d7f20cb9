/*
 * Shared constants for the app: integer codes, the preference keys under which local values are
 * saved, and four report reason texts. The keys cover GoldShell, RabbitCoin, friend, guard and
 * lover counts, user name, family id, and guardian level and status. Several names hold the same
 * number. For example, VALUE_4 and VALUE_4_ALT are both 4, so code that compares values cannot
 * tell those names apart.
 */
package com.belrevel.surelive;

public interface AppConstants {

    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_NEG_ONE = -1;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4_ALT = 4;
    public static final int VALUE_5_ALT = 5;
    public static final int VALUE_6_ALT = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;
    public static final int VALUE_14 = 14;
    public static final int VALUE_15 = 15;
    public static final int VALUE_16 = 16;
    public static final int VALUE_1_ALT = 1;
    public static final int VALUE_2_ALT = 2;
    public static final int VALUE_21 = 21;
    public static final int VALUE_22 = 22;
    public static final int VALUE_23 = 23;
    public static final int VALUE_1_B = 1;
    public static final int VALUE_24 = 24;
    public static final int VALUE_25 = 25;

    public static final int VALUE_26 = 26;
    /**
     * Report types are numbered 1 to 4, while the four REPORT_REASONS entries are indexed 0 to 3.
     */
    public static final int REPORT_TYPE_1 = 1;
    public static final int REPORT_TYPE_2 = 2;
    public static final int REPORT_TYPE_3 = 3;
    public static final int REPORT_TYPE_4 = 4;
    public static final int VALUE_2_B = 2;
    public static final int VALUE_100 = 100;
    public static final int VALUE_5_B = 5;
    public static final int VALUE_101 = 101;
    public static final int VALUE_102 = 102;
    public static final int VALUE_103 = 103;
    public static final int VALUE_104 = 104;
    public static final int VALUE_105 = 105;
    public static final int VALUE_106 = 106;
    public static final int VALUE_107 = 107;
    public static final int VALUE_108 = 108;
    public static final int VALUE_109 = 109;
    public static final int VALUE_110 = 110;
    /**
     * Each key is the literal string used for saving. Renaming a key's text means values already
     * saved under the old text are no longer found.
     */
    String KEY_GOLD_SHELL = "save_local_GoldShell";
    String KEY_RABBIT_COIN = "save_local_RabbitCoin";
    String KEY_FRIENDS_COUNT = "save_local_FriendsCount";
    String KEY_GUARD_COUNT = "save_local_guard_count";
    String KEY_LOVERS_COUNT = "save_local_MyLoversCount";
    String KEY_USER_NAME = "save_local_UserName";
    String KEY_FAMILY_ID = "save_family_id";

    /**
     * The exact key string must match wherever the guardian level was saved, including its
     * lowercase suffix.
     */
    String KEY_GUARDIAN_LEVEL = "save_local_guardian_level";

    //是否守护
    String KEY_IS_GUARDIAN = "save_local_is_guardian";

    /**
     * Another 1, 2, 3 triple, equal in value to VALUE_1, VALUE_2 and VALUE_3.
     */
    int VALUE_1_C = 1;
    int VALUE_2_C = 2;
    int VALUE_3_C = 3;

    //举报原因
    String REPORT_REASONS[] = {
            "政治敏感内容",
            "色情暴力违规",
            "诈骗垃圾消息",
            "攻击他人恶意挑衅"
    };
}
