/*
 * Groups integer codes, gift and box key strings with separate box display names, on/off flag
 * strings, and field name strings. Many names share a value: CODE_63 and CODE_63_ALT are both 63,
 * and CODE_1A through CODE_1G are all 1. A switch over these constants therefore cannot use two
 * same-valued names as separate cases, since Java rejects duplicate case labels.
 */
package com.belrevel.surelive;

/**
 * 错误码和常量的集合类
 */
public interface ErrorAndPrefConstants {






    int CODE_30 = 30;
    int CODE_31 = 31;
    int CODE_63 = 63;
    int CODE_64 = 64;
    int CODE_32 = 32;
    int CODE_33 = 33;
    int CODE_34 = 34;
    int CODE_35 = 35;
    int CODE_63_ALT = 63;
    int CODE_51 = 51;
    int CODE_52 = 52;
    int CODE_53 = 53;
    int CODE_54 = 54;
    int CODE_55 = 55;
    int CODE_56 = 56;
    int CODE_57 = 57;
    int CODE_58 = 58;
    int CODE_59 = 59;
    int CODE_60 = 60;
    int CODE_61 = 61;
    int CODE_NEG_ONE = -1;
    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;

    int CODE_1A = 1;
    int CODE_1B = 1;
    int CODE_2A = 2;
    int CODE_3A = 3;


    /**
     * Gift keys are plain strings, and the leading digits are part of the key text.
     */
    String GIFT_KEY_520 = "520dongxiao";
    String GIFT_KEY_1314 = "1314dongxiao";
    /**
     * Box keys and the three box display names below are independent constants; no code here links
     * a key to its name.
     */
    String BOX_KEY_BALL = "ball";
    String BOX_KEY_BOGOLDEN = "bogoldenbox";
    String BOX_KEY_GOLDEN = "goldenbox";
    String BOX_KEY_SILVER = "silverbox";
    String BOX_KEY_LIWUYU = "liwuyu";
    String PLATINUM_BOX_NAME = "铂金宝箱";
    String GOLD_BOX_NAME = "黄金宝箱";
    String SILVER_BOX_NAME = "白银宝箱";
    int CODE_1C = 1;
    int CODE_2B = 2;
    int CODE_3B = 3;
    /**
     * The flags are the strings "0" and "1", so compare them with equals, not against the integer
     * codes.
     */
    String FLAG_OFF = "0";
    String FLAG_ON = "1";
    int CODE_34A = 34;
    int CODE_39 = 39;
    int CODE_44 = 44;
    int CODE_87 = 87;
    int CODE_94 = 94;
    int CODE_57A = 57;
    int CODE_63A = 63;
    int CODE_64A = 64;
    int CODE_NEG_ONE_A = -1;
    int CODE_0A = 0;
    int CODE_1D = 1;
    int CODE_2C = 2;
    String SENSITIVE_INPUT_VIEW ="sensitive_input_view";//输入框
    String SENSITIVE_NOTIFY = "sensitive_notify";
    String KICK_MEMBER = "kick_member";
    String NOTICE = "notic";
    String BACKGROUND = "bg";
    String PASSWORD = "password";
    String DIVIDED_ID = "dividedId";
    String ROOM_MODE = "roomMode";
    String GROUP_ID ="groupId";

    int CODE_1E = 1;
    int CODE_2D = 2;
    int CODE_0B = 0;
    int CODE_1F = 1;
    int CODE_3C = 3;
    int CODE_5 = 5;
    int CODE_7 = 7;



    int CODE_1G = 1;
    int CODE_2E = 2;
    int CODE_3D = 3;
    int CODE_6 = 6;
    int CODE_3E = 3;
    int CODE_0C = 0;
    int CODE_2F = 2;
    int CODE_3F = 3;
    int CODE_4 = 4;
    int CODE_5B = 5;
    int CODE_6B = 6;
    int CODE_7B = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;
    /**
     * This run skips 16 and 17, and the one below skips 26, so CODE_18 follows CODE_15 directly.
     */
    int CODE_18 = 18;
    int CODE_19 = 19;
    int CODE_20 = 20;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;
    int CODE_24 = 24;
    int CODE_25 = 25;

    int CODE_27 = 27;
    int CODE_28 = 28;
    int CODE_29 = 29;
}
