/*
 * Holds draw-rule settings in four string fields, with getters, setters and a toString. toString
 * prints gameswitch, channelhide and versionhide but leaves out visibleroom, so its output never
 * shows that value.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 抽奖规则
 */
public class PrizeRule extends BaseStaticDataEntity {

    /**
     * All four values, gameswitch included, are plain strings, and nothing here parses them into
     * booleans, numbers or lists.
     */
    private String gameswitch;
    private String channelhide;
    private String versionhide;
    private String visibleroom;

    public PrizeRule(String gameswitch, String channelhide, String versionhide, String visibleroom) {
        this.gameswitch = gameswitch;
        this.channelhide = channelhide;
        this.versionhide = versionhide;
        this.visibleroom = visibleroom;
    }

    public PrizeRule() {
    }


    public String getGameswitch() {
        return this.gameswitch;
    }

    public void setGameswitch(String gameswitch) {
        this.gameswitch = gameswitch;
    }

    public String getChannelhide() {
        return this.channelhide;
    }

    public void setChannelhide(String channelhide) {
        this.channelhide = channelhide;
    }

    public String getVersionhide() {
        return this.versionhide;
    }

    public void setVersionhide(String versionhide) {
        this.versionhide = versionhide;
    }

    public String getVisibleroom() {
        return visibleroom;
    }

    public void setVisibleroom(String visibleroom) {
        this.visibleroom = visibleroom;
    }

    @Override
    public String toString() {
        // For example, new PrizeRule("1", "a", "b", "c") prints PrizeRule{gameswitch='1',
        // channelhide='a', versionhide='b'}; null fields print as 'null'.
        return "PrizeRule{" +
                "gameswitch='" + gameswitch + '\'' +
                ", channelhide='" + channelhide + '\'' +
                ", versionhide='" + versionhide + '\'' +
                '}';
    }
}
