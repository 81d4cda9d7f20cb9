/*
 * Holds a map position and a small integer type code for one location point. The type starts at
 * TYPE_0, and setType accepts only TYPE_0 through TYPE_8, keeping the old value otherwise. The
 * position is stored exactly as given, null included.
 */
package com.belrevel.surelive;

import com.amap.api.maps2d.model.LatLng;

public class LocationPoint {

    @Deprecated
    public static final int TYPE_0 = 0;

    @Deprecated
    public static final int TYPE_1 = 1;

    @Deprecated
    public static final int TYPE_2 = 2;

    @Deprecated
    public static final int TYPE_3 = 3;

    @Deprecated
    public static final int TYPE_4 = 4;

    @Deprecated
    public static final int TYPE_5 = 5;

    @Deprecated
    public static final int TYPE_6 = 6;

    @Deprecated
    public static final int TYPE_7 = 7;

    @Deprecated
    public static final int TYPE_8 = 8;

    private LatLng position;
    /**
     * Default 0 equals TYPE_0, so a point whose type was never set, or only given out-of-range
     * values, reports TYPE_0.
     */
    private int type = 0;

    /**
     * 设置地图点
     *
     * @param position 地图点
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * 设置点对应的类型，超出TYPE_0到TYPE_8范围的值被忽略
     *
     * @param type 点的类型
     */
    public void setType(int type) {
        // The upper bound TYPE_8 + 1 is exclusive, so 8 is accepted while 9 is not. For example,
        // setType(5) followed by setType(12) leaves 5.
        if (type >= TYPE_0 && type < (TYPE_8 + 1)) {
            this.type = type;
        }
    }

    /**
     * 获取地图点
     *
     * @return 点的地图坐标
     */
    public LatLng getPosition() {
        return position;
    }

    /**
     * 获取点坐标类型
     *
     * @return 参见setType接口
     */
    public int getType() {
        return type;
    }

}
