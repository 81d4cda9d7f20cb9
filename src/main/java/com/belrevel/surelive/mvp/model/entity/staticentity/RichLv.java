/*
 * Describes one level row: its number, experience value, icon level, two texts, optional head
 * frame and car ids, and several int switches for what is shown. Fields are plain storage with
 * getters, setters and a toString; no method here derives a level from exp or relates one row to
 * another.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RichLv extends BaseStaticDataEntity {
    private Long ids;
    /**
     * Primitive int, so an unset level reads as 0 rather than null.
     */
    private int level;
    /**
     * No range, and no ordering against other rows, is enforced here.
     */
    private int exp;
    private int iconLevel;
    private String desc;
    private String levelDesc;
    /**
     * An int flag rather than a boolean, like the enterShow and show fields below; none of them is
     * range-checked.
     */
    private int isSendMsg;
    /**
     * Kept as a String while level and exp are ints, and so is carId.
     */
    private String headFrameId;
    private String carId;
    /**
     * enterShow and enterShowFrame are separate ints, so either can be set without the other.
     */
    private int enterShow;
    private int enterShowFrame;
    private int showSpeak;
    private int showCar;
    private int showHeadFrame;
    private int showIdArea;

    /**
     * Assigns all fifteen fields positionally; its ten int parameters sit in runs, so two swapped
     * flags would compile unnoticed.
     */
    public RichLv(Long ids, int level, int exp, int iconLevel, String desc, String levelDesc, int isSendMsg, String headFrameId, String carId, int enterShow, int enterShowFrame, int showSpeak, int showCar, int showHeadFrame, int showIdArea) {
        this.ids = ids;
        this.level = level;
        this.exp = exp;
        this.iconLevel = iconLevel;
        this.desc = desc;
        this.levelDesc = levelDesc;
        this.isSendMsg = isSendMsg;
        this.headFrameId = headFrameId;
        this.carId = carId;
        this.enterShow = enterShow;
        this.enterShowFrame = enterShowFrame;
        this.showSpeak = showSpeak;
        this.showCar = showCar;
        this.showHeadFrame = showHeadFrame;
        this.showIdArea = showIdArea;
    }

    /**
     * Leaves ids, desc, levelDesc, headFrameId and carId null and every int at 0.
     */
    public RichLv() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getIconLevel() {
        return iconLevel;
    }

    public void setIconLevel(int iconLevel) {
        this.iconLevel = iconLevel;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public int getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public String getHeadFrameId() {
        return headFrameId;
    }

    public void setHeadFrameId(String headFrameId) {
        this.headFrameId = headFrameId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getEnterShow() {
        return enterShow;
    }

    public void setEnterShow(int enterShow) {
        this.enterShow = enterShow;
    }

    public int getEnterShowFrame() {
        return enterShowFrame;
    }

    public void setEnterShowFrame(int enterShowFrame) {
        this.enterShowFrame = enterShowFrame;
    }

    public int getShowSpeak() {
        return showSpeak;
    }

    public void setShowSpeak(int showSpeak) {
        this.showSpeak = showSpeak;
    }

    public int getShowCar() {
        return showCar;
    }

    public void setShowCar(int showCar) {
        this.showCar = showCar;
    }

    public int getShowHeadFrame() {
        return showHeadFrame;
    }

    public void setShowHeadFrame(int showHeadFrame) {
        this.showHeadFrame = showHeadFrame;
    }

    public int getShowIdArea() {
        return showIdArea;
    }

    public void setShowIdArea(int showIdArea) {
        this.showIdArea = showIdArea;
    }

    @Override
    public String toString() {
        // String fields print in single quotes and ints print bare, so a null headFrameId appears
        // as 'null'.
        return "RichLv{" +
                "ids=" + ids +
                ", level=" + level +
                ", exp=" + exp +
                ", iconLevel=" + iconLevel +
                ", desc='" + desc + '\'' +
                ", levelDesc='" + levelDesc + '\'' +
                ", isSendMsg=" + isSendMsg +
                ", headFrameId='" + headFrameId + '\'' +
                ", carId='" + carId + '\'' +
                ", enterShow=" + enterShow +
                ", enterShowFrame=" + enterShowFrame +
                ", showSpeak=" + showSpeak +
                ", showCar=" + showCar +
                ", showHeadFrame=" + showHeadFrame +
                ", showIdArea=" + showIdArea +
                '}';
    }
}
