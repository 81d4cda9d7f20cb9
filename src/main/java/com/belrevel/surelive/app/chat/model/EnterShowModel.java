/*
 * Mutable bean describing a user's entry into a room: a guardian flag, level and name, a car id
 * and the user's base info. All are exposed through plain getters and setters, and the class is
 * typed as a RoomInfoSource. Nothing is validated, so every field keeps its Java default until
 * set.
 */
package com.belrevel.surelive.app.chat.model;

import com.belrevel.surelive.RoomInfoSource;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

public class EnterShowModel implements RoomInfoSource {

    /**
     * 是否为守护
     */
    private boolean isGuardian;

    /**
     * 守护等级
     */
    private int guardianLv;

    /**
     * 守护名称
     */
    private String guardianName;
    /**
     * 座驾id
     */
    private String carId;

    /**
     * Profile of the entering user, null until setUserBase is called.
     */
    private UserBaseVo userBase;

    //========================getter and setter===================

    public boolean isGuardian() {
        return isGuardian;
    }

    public void setGuardian(boolean guardian) {
        // Paired with isGuardian; the setter name drops the "is" prefix of the field.
        isGuardian = guardian;
    }

    public int getGuardianLv() {
        return guardianLv;
    }

    public void setGuardianLv(int guardianLv) {
        this.guardianLv = guardianLv;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public UserBaseVo getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBaseVo userBase) {
        this.userBase = userBase;
    }
}
