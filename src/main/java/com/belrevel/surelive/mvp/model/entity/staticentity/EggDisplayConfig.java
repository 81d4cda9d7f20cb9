/*
 * Holds one pair of channelhide and versionhide Strings, set by the two-argument constructor or by
 * the inherited parse, which stores each matching cell as read.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 蛋渠道配置
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class EggDisplayConfig extends BaseStaticDataEntity {

    /**
     * There is no ids field here, so a parse header named ids finds no field and is skipped
     * instead of failing.
     */
    private String channelhide; //渠道号
    private String versionhide; //版本号

    public EggDisplayConfig(String channelhide,String versionhide){
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    public EggDisplayConfig(){
    }

    public String getChannelhide() {
        return channelhide;
    }

    public void setChannelhide(String channelhide) {
        this.channelhide = channelhide;
    }

    public String getVersionhide() {
        return versionhide;
    }

    public void setVersionhide(String versionhide) {
        this.versionhide = versionhide;
    }
}
