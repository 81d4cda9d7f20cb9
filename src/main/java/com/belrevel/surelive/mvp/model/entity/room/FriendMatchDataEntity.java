/*
 * Pairs two users, base1 and base2, with one long totalValue. It has accessors only: nothing ties
 * the value to either user or checks that both users are set, so either may be null.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

public class FriendMatchDataEntity extends AbstractEntity {
    private UserBaseVo base1;
    private UserBaseVo base2;
    private long totalValue;

    public UserBaseVo getBase1() {
        return base1;
    }

    public void setBase1(UserBaseVo base1) {
        this.base1 = base1;
    }

    public UserBaseVo getBase2() {
        return base2;
    }

    public void setBase2(UserBaseVo base2) {
        this.base2 = base2;
    }

    public long getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(long totalValue) {
        this.totalValue = totalValue;
    }
}
