/*
 * One item of a moment feed list: the author, the moment content, the change data and a position
 * index, built by SquareMomentConvert. As a MultiItemEntity it reports the moment's content type
 * as its item type, and two items count as equal when their moments share an id.
 */
package com.belrevel.surelive.mvp.model.entity.moment;

import android.support.annotation.Nullable;

import com.belrevel.common.base.adapter.entity.MultiItemEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

public class SquareMomentEntity implements MultiItemEntity {
    /**
     * getItemType returns contType as it is, so these constants match an item only when contType
     * uses the same numbers.
     */
    public static final int TXT = 4;
    public static final int IMAGE = 1;
    public static final int VOICE = 2;
    public static final int VOICE2 = 3;
    public static final int VIDEO = 5;

    private UserBaseVo userBaseVo;
    private MomentEntity momentVO;
    private MomentChangeDataEntity changes;
    private int index;

    public UserBaseVo getUserBaseVo() {
        return userBaseVo;
    }

    public void setUserBaseVo(UserBaseVo userBaseVo) {
        this.userBaseVo = userBaseVo;
    }

    public MomentEntity getMomentVO() {
        return momentVO;
    }

    public void setMomentVO(MomentEntity momentVO) {
        this.momentVO = momentVO;
    }

    public MomentChangeDataEntity getChanges() {
        return changes;
    }

    public void setChanges(MomentChangeDataEntity changes) {
        this.changes = changes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Compares only the momentVO ids and ignores the user, the changes and the index. It needs a
     * non-null momentVO on both sides and a non-null id on obj's moment, or it throws a
     * NullPointerException. Objects of other types fall back to Object identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof SquareMomentEntity) {
            return ((SquareMomentEntity) obj).getMomentVO().getId().equals(getMomentVO().getId());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        return "SquareMomentEntity{" +
                "userBaseVo=" + userBaseVo +
                ", momentVO=" + momentVO +
                ", changes=" + changes +
                ", index=" + index +
                '}';
    }

    /**
     * momentVO must be set before the list asks for the type.
     */
    @Override
    public int getItemType() {
        return momentVO.getContType();
    }
}
