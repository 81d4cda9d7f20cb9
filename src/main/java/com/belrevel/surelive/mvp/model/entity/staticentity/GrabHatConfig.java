/*
 * Holds one hat-config record as a mutable bean of eleven fields, all filled by the all-args
 * constructor and each exposed through a plain getter and setter. heartValue, ratio and buffValue
 * are typed as String, while levelId, serverSwitch and buffAction are int. Nothing here parses or
 * checks the strings, so any conversion, and what to do when it fails, falls to callers. No method
 * derives values or links fields to one another.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 帽子类型
 */
public class GrabHatConfig extends BaseStaticDataEntity {

    private Long ids;
    /**
     * hatId and buffHatId are both free strings, and nothing here checks that a buffHatId names
     * any existing hatId.
     */
    private String hatId;
    private int levelId;
    private String name;
    private String heartValue;
    private String ratio;
    /**
     * serverSwitch and buffAction are plain ints with no range enforced, so any value, including 0
     * from the no-arg constructor, is accepted.
     */
    private int serverSwitch;
    private int buffAction;
    private String buffValue;
    private String imTips;
    private String buffHatId;

    public GrabHatConfig(Long ids, String hatId, int levelId, String name, String heartValue, String ratio, int serverSwitch, int buffAction, String buffValue, String imTips, String buffHatId) {
        this.ids = ids;
        this.hatId = hatId;
        this.levelId = levelId;
        this.name = name;
        this.heartValue = heartValue;
        this.ratio = ratio;
        this.serverSwitch = serverSwitch;
        this.buffAction = buffAction;
        this.buffValue = buffValue;
        this.imTips = imTips;
        this.buffHatId = buffHatId;
    }

    /**
     * Leaves ids and every String field null and every int field 0, until the setters fill them.
     */
    public GrabHatConfig() {
    }

    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getHatId() {
        return this.hatId;
    }

    public void setHatId(String hatId) {
        this.hatId = hatId;
    }

    public int getLevelId() {
        return this.levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeartValue() {
        return this.heartValue;
    }

    public void setHeartValue(String heartValue) {
        this.heartValue = heartValue;
    }

    public String getRatio() {
        return this.ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getServerSwitch() {
        return this.serverSwitch;
    }

    public void setServerSwitch(int serverSwitch) {
        this.serverSwitch = serverSwitch;
    }

    public int getBuffAction() {
        return this.buffAction;
    }

    public void setBuffAction(int buffAction) {
        this.buffAction = buffAction;
    }

    public String getBuffValue() {
        return this.buffValue;
    }

    public void setBuffValue(String buffValue) {
        this.buffValue = buffValue;
    }

    public String getImTips() {
        return this.imTips;
    }

    public void setImTips(String imTips) {
        this.imTips = imTips;
    }

    public String getBuffHatId() {
        return this.buffHatId;
    }

    public void setBuffHatId(String buffHatId) {
        this.buffHatId = buffHatId;
    }

}
