/*
 * Holds two string settings, channelhide and versionhide, with getters, setters and a toString;
 * unlike the other entities here it has no ids or id field.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 红包入口显示开关
 */
public class RedEnvelopeRule extends BaseStaticDataEntity {

    /**
     * 渠道
     */
    private String channelhide;
    /**
     * 版本号
     */
    private String versionhide;

    /**
     * Stores both values exactly as given; the no-arg constructor below leaves them null.
     */
    public RedEnvelopeRule(String channelhide, String versionhide) {
        this.channelhide = channelhide;
        this.versionhide = versionhide;
    }

    public RedEnvelopeRule() {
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

    @Override
    public String toString() {
        // Both values print inside quotes, so a null shows as 'null'.
        return "RedEnvelopeRule{" +
                "channelhide='" + channelhide + '\'' +
                ", versionhide='" + versionhide + '\'' +
                '}';
    }
}
