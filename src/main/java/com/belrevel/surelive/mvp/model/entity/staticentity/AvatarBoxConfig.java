/*
 * A static-table row holding a position and an isShow value, with bean accessors, a full
 * constructor and a no-arg constructor.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 头像框显示位置配置（静态表AvatarBoxConfig）
 */
public class AvatarBoxConfig extends BaseStaticDataEntity {

    private Long ids;
    private int position;
    /**
     * isShow is an int rather than a boolean, and nothing here limits it to particular values.
     */
    private int isShow;

    public AvatarBoxConfig(Long ids, int position, int isShow) {
        this.ids = ids;
        this.position = position;
        this.isShow = isShow;
    }

    public AvatarBoxConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
