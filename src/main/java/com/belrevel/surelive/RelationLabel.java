package com.belrevel.surelive;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

/**
 * 关系标签
 * <p>
 * 附近：2公里内
 * 同城：同一城市
 * 好友、粉丝：由关系值决定
 */
public class RelationLabel {

    /**
     * 获取关系标签
     *
     * @param lat       他的lat
     * @param lon       他的lon
     * @param cityName  他的城市
     * @param relations 1 好友 3 粉丝
     */
    public static String getRelationLabel(double lat, double lon, String cityName, int relations) {
        // 我的位置信息
        double myLatitude = AppConstants2.latitude;
        double myLongitude = AppConstants2.longitude;
        String myCity = AppConstants2.cityName;
        // Distance and same-city checks run only when both positions are positive. A coordinate of
        // zero or below, such as a west or south position or an unset one, skips straight to the
        // relation check.
        if (lat > 0 && lon > 0 && myLatitude > 0 && myLongitude > 0) {
            // 附近(2公里)
            LatLng him = new LatLng(lat, lon);
            LatLng me = new LatLng(myLatitude, myLongitude);
            float distance = AMapUtils.calculateLineDistance(me, him);

            // calculateLineDistance returns metres here, so 2000 means 2 km.
            if (distance < 2000) {
                // 他在2公里内
                return "附近";
            }
            // Throws a NullPointerException if AppConstants2.cityName is null while both positions
            // are positive.
            if (myCity.equals(cityName)) {
                // 在同一个城市
                return "同城";
            }
        }


        // 是否是好友
        if (relations == 1) {
            return "好友";
        }
        if (relations == 3) {
            return "粉丝";
        }

        // Any relations value other than 1 or 3 gives an empty label.
        return "";
    }

}
