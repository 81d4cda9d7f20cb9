/*
 * Maps numeric levels to mipmap resource ids for charm, large charm, rich, generic level, large
 * rich and ball badges. Three methods index a private array with level - 1 and fall back to a
 * fixed id when that index is out of range. The other three use a switch over exact levels with a
 * default branch. Every method returns a resource id rather than a drawable, and none throws for
 * any int input.
 */
package com.belrevel.surelive;

public class LevelIcons {
    /**
     * 魅力资源id
     */
    private static final int[] charmIcons = {
            R.mipmap.charm_lv0,

            R.mipmap.charm_lv1_1, R.mipmap.charm_lv1_2, R.mipmap.charm_lv1_3, R.mipmap.charm_lv1_4, R.mipmap.charm_lv1_5,

            R.mipmap.charm_lv2_1, R.mipmap.charm_lv2_2, R.mipmap.charm_lv2_3, R.mipmap.charm_lv2_4, R.mipmap.charm_lv2_5,

            R.mipmap.charm_lv3_1, R.mipmap.charm_lv3_2, R.mipmap.charm_lv3_3, R.mipmap.charm_lv3_4, R.mipmap.charm_lv3_5,

            R.mipmap.charm_lv4_1, R.mipmap.charm_lv4_2, R.mipmap.charm_lv4_3, R.mipmap.charm_lv4_4, R.mipmap.charm_lv4_5,

            R.mipmap.charm_lv5_1, R.mipmap.charm_lv5_2, R.mipmap.charm_lv5_3, R.mipmap.charm_lv5_4, R.mipmap.charm_lv5_5
    };

    /**
     * 大号魅力资源id
     */
    private static final int[] bigCharmIcons = {
            R.mipmap.big_charm_lv1,

            R.mipmap.big_charm_lv2, R.mipmap.big_charm_lv3, R.mipmap.big_charm_lv4, R.mipmap.big_charm_lv5,
            R.mipmap.big_charm_lv6, R.mipmap.big_charm_lv7, R.mipmap.big_charm_lv8, R.mipmap.big_charm_lv9,

            R.mipmap.big_charm_lv10, R.mipmap.big_charm_lv11, R.mipmap.big_charm_lv12, R.mipmap.big_charm_lv13,
            R.mipmap.big_charm_lv14, R.mipmap.big_charm_lv15, R.mipmap.big_charm_lv16, R.mipmap.big_charm_lv17,

            R.mipmap.big_charm_lv18, R.mipmap.big_charm_lv19, R.mipmap.big_charm_lv20, R.mipmap.big_charm_lv21,
            R.mipmap.big_charm_lv22, R.mipmap.big_charm_lv23, R.mipmap.big_charm_lv24, R.mipmap.big_charm_lv25, R.mipmap.big_charm_lv26
    };

    /**
     * 富豪资源id
     */
    private static final int[] richIcons = {
            R.mipmap.rich_lv0,

            R.mipmap.rich_lv1_1, R.mipmap.rich_lv1_2, R.mipmap.rich_lv1_3, R.mipmap.rich_lv1_4, R.mipmap.rich_lv1_5,

            R.mipmap.rich_lv2_1, R.mipmap.rich_lv2_2, R.mipmap.rich_lv2_3, R.mipmap.rich_lv2_4, R.mipmap.rich_lv2_5,

            R.mipmap.rich_lv3_1, R.mipmap.rich_lv3_2, R.mipmap.rich_lv3_3, R.mipmap.rich_lv3_4, R.mipmap.rich_lv3_5,

            R.mipmap.rich_lv4_1, R.mipmap.rich_lv4_2, R.mipmap.rich_lv4_3, R.mipmap.rich_lv4_4, R.mipmap.rich_lv4_5,

            R.mipmap.rich_lv5_1, R.mipmap.rich_lv5_2, R.mipmap.rich_lv5_3, R.mipmap.rich_lv5_4, R.mipmap.rich_lv5_5,
            R.mipmap.rich_lv6_1, R.mipmap.rich_lv6_2, R.mipmap.rich_lv6_3, R.mipmap.rich_lv6_4, R.mipmap.rich_lv6_5,
            R.mipmap.rich_lv7_1, R.mipmap.rich_lv7_2, R.mipmap.rich_lv7_3, R.mipmap.rich_lv7_4, R.mipmap.rich_lv7_5
    };

    /**
     * 获取魅力信息
     *
     * @param level 等级
     * @return charm icons
     */
    public static int getCharmIcon(int level) {
        // charmIcons holds charm_lv0 followed by five tiers of five, 26 entries in all, so valid
        // levels are 1 to 26. Level 1 gives charm_lv0, level 2 gives charm_lv1_1 and level 7 gives
        // charm_lv2_1. Level 0, negative levels and levels from 27 up get charm_lv0, the same as
        // level 1. Integer.MIN_VALUE minus 1 wraps to a large index and is caught by the upper
        // bound.
        if (level - 1 < 0 || level - 1 >= charmIcons.length) {
            return R.mipmap.charm_lv0;
        }
        return charmIcons[level - 1];
    }

    /**
     * bigCharmIcons runs from big_charm_lv1 to big_charm_lv26 with no level-0 entry, so level n
     * gives big_charm_lvn for 1 to 26 and any other level gives big_charm_lv1.
     */
    public static int getBigCharmIcon(int level) {
        // Both bounds use level - 1, so the accepted range is 1 to bigCharmIcons.length inclusive.
        if (level - 1 < 0 || level - 1 >= bigCharmIcons.length) {
            return R.mipmap.big_charm_lv1;
        }
        // Level 26 gives index 25, the last entry; level 27 gives index 26, equal to the length,
        // so the bound check returns the default instead.
        return bigCharmIcons[level - 1];
    }

    /**
     * 获取富豪级别信息
     *
     * @param level 等级
     * @return rich icons
     */
    public static int getRichIcon(int level) {
        // richIcons holds rich_lv0 followed by seven tiers of five, 36 entries in all. Level 1
        // gives rich_lv0, level 12 gives index 11 (rich_lv3_1) and level 36 gives rich_lv7_5.
        // Out-of-range levels return rich_lv0, the same as level 1.
        if (level - 1 < 0 || level - 1 >= richIcons.length) {
            return R.mipmap.rich_lv0;
        }
        return richIcons[level - 1];
    }

    /**
     * 等级对应的图片
     *
     * @param level 等级
     * @return level icon
     */
    public static int getLevelIcon(int level) {
        // Covers levels 1 to 51 one to one; unlike the array methods, the level is not shifted, so
        // level 1 gives lv_1.
        switch (level) {
            case 1:
                return R.mipmap.lv_1;
            case 2:
                return R.mipmap.lv_2;
            case 3:
                return R.mipmap.lv_3;
            case 4:
                return R.mipmap.lv_4;
            case 5:
                return R.mipmap.lv_5;
            case 6:
                return R.mipmap.lv_6;
            case 7:
                return R.mipmap.lv_7;
            case 8:
                return R.mipmap.lv_8;
            case 9:
                return R.mipmap.lv_9;
            case 10:
                return R.mipmap.lv_10;
            case 11:
                return R.mipmap.lv_11;
            case 12:
                return R.mipmap.lv_12;
            case 13:
                return R.mipmap.lv_13;
            case 14:
                return R.mipmap.lv_14;
            case 15:
                return R.mipmap.lv_15;
            case 16:
                return R.mipmap.lv_16;
            case 17:
                return R.mipmap.lv_17;
            case 18:
                return R.mipmap.lv_18;
            case 19:
                return R.mipmap.lv_19;
            case 20:
                return R.mipmap.lv_20;
            case 21:
                return R.mipmap.lv_21;
            case 22:
                return R.mipmap.lv_22;
            case 23:
                return R.mipmap.lv_23;
            case 24:
                return R.mipmap.lv_24;
            case 25:
                return R.mipmap.lv_25;
            case 26:
                return R.mipmap.lv_26;
            case 27:
                return R.mipmap.lv_27;
            case 28:
                return R.mipmap.lv_28;
            case 29:
                return R.mipmap.lv_29;
            case 30:
                return R.mipmap.lv_30;
            case 31:
                return R.mipmap.lv_31;
            case 32:
                return R.mipmap.lv_32;
            case 33:
                return R.mipmap.lv_33;
            case 34:
                return R.mipmap.lv_34;
            case 35:
                return R.mipmap.lv_35;
            case 36:
                return R.mipmap.lv_36;
            case 37:
                return R.mipmap.lv_37;
            case 38:
                return R.mipmap.lv_38;
            case 39:
                return R.mipmap.lv_39;
            case 40:
                return R.mipmap.lv_40;
            case 41:
                return R.mipmap.lv_41;
            case 42:
                return R.mipmap.lv_42;
            case 43:
                return R.mipmap.lv_43;
            case 44:
                return R.mipmap.lv_44;
            case 45:
                return R.mipmap.lv_45;
            case 46:
                return R.mipmap.lv_46;
            case 47:
                return R.mipmap.lv_47;
            case 48:
                return R.mipmap.lv_48;
            case 49:
                return R.mipmap.lv_49;
            case 50:
                return R.mipmap.lv_50;
            case 51:
                return R.mipmap.lv_51;
            // Any other level, including 0 and 52, shows lv_1, so an unknown level cannot be told
            // apart from level 1 by its icon.
            default:
                return R.mipmap.lv_1;
        }
    }

    /**
     * Covers levels 1 to 36 from the big_rich set, the same range as richIcons, but level n maps
     * straight to big_rich_lvn with no shift.
     */
    public static int getBigRichIcon(int level) {
        switch (level) {
            case 1:
                return R.mipmap.big_rich_lv1;
            case 2:
                return R.mipmap.big_rich_lv2;
            case 3:
                return R.mipmap.big_rich_lv3;
            case 4:
                return R.mipmap.big_rich_lv4;
            case 5:
                return R.mipmap.big_rich_lv5;
            case 6:
                return R.mipmap.big_rich_lv6;
            case 7:
                return R.mipmap.big_rich_lv7;
            case 8:
                return R.mipmap.big_rich_lv8;
            case 9:
                return R.mipmap.big_rich_lv9;
            case 10:
                return R.mipmap.big_rich_lv10;
            case 11:
                return R.mipmap.big_rich_lv11;
            case 12:
                return R.mipmap.big_rich_lv12;
            case 13:
                return R.mipmap.big_rich_lv13;
            case 14:
                return R.mipmap.big_rich_lv14;
            case 15:
                return R.mipmap.big_rich_lv15;
            case 16:
                return R.mipmap.big_rich_lv16;
            case 17:
                return R.mipmap.big_rich_lv17;
            case 18:
                return R.mipmap.big_rich_lv18;
            case 19:
                return R.mipmap.big_rich_lv19;
            case 20:
                return R.mipmap.big_rich_lv20;
            case 21:
                return R.mipmap.big_rich_lv21;
            case 22:
                return R.mipmap.big_rich_lv22;
            case 23:
                return R.mipmap.big_rich_lv23;
            case 24:
                return R.mipmap.big_rich_lv24;
            case 25:
                return R.mipmap.big_rich_lv25;
            case 26:
                return R.mipmap.big_rich_lv26;
            case 27:
                return R.mipmap.big_rich_lv27;
            case 28:
                return R.mipmap.big_rich_lv28;
            case 29:
                return R.mipmap.big_rich_lv29;
            case 30:
                return R.mipmap.big_rich_lv30;
            case 31:
                return R.mipmap.big_rich_lv31;
            case 32:
                return R.mipmap.big_rich_lv32;
            case 33:
                return R.mipmap.big_rich_lv33;
            case 34:
                return R.mipmap.big_rich_lv34;
            case 35:
                return R.mipmap.big_rich_lv35;
            case 36:
                return R.mipmap.big_rich_lv36;
            // Levels outside 1 to 36 fall back to rich_lv0 from the small rich set, not to a
            // big_rich icon.
            default:
                return R.mipmap.rich_lv0;
        }
    }

    /**
     * Maps levels 1 to 6 to ball1 through ball6.
     */
    public static int getBallIcon(int level) {
        switch (level) {
            case 1:
                return R.mipmap.ball1;
            case 2:
                return R.mipmap.ball2;
            case 3:
                return R.mipmap.ball3;
            case 4:
                return R.mipmap.ball4;
            case 5:
                return R.mipmap.ball5;
            case 6:
                return R.mipmap.ball6;
            // Other levels return 0, which is never a valid Android resource id, so callers must
            // check for it before using the result as an image.
            default:
                return 0;
        }
    }
}
