/*
 * Carries one configuration record as plain fields with getters, setters and a toString for
 * logging. Every field except ids and isShowScreen is a String, so values such as num and range
 * keep their raw text and nothing here parses or checks them.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

public class RecreationConfig extends BaseStaticDataEntity {

    private Long ids;
    private String id;
    private String name;
    private String playType;
    private String num;
    private String range;
    private String msg;
    private String flashName;
    private String flashVersion;
    /**
     * An int flag rather than a boolean; the no-arg constructor leaves it 0 and no range of values
     * is enforced.
     */
    private int isShowScreen;

    /**
     * Assigns all ten fields positionally without validation; its eight String parameters can be
     * swapped without a compile error.
     */
    public RecreationConfig(Long ids, String id, String name, String playType, String num, String range, String msg, String flashName, String flashVersion, int isShowScreen) {
        this.ids = ids;
        this.id = id;
        this.name = name;
        this.playType = playType;
        this.num = num;
        this.range = range;
        this.msg = msg;
        this.flashName = flashName;
        this.flashVersion = flashVersion;
        this.isShowScreen = isShowScreen;
    }

    /**
     * Leaves every reference field null and isShowScreen at 0 until the setters run.
     */
    public RecreationConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFlashName() {
        return flashName;
    }

    public void setFlashName(String flashName) {
        this.flashName = flashName;
    }

    public String getFlashVersion() {
        return flashVersion;
    }

    public void setFlashVersion(String flashVersion) {
        this.flashVersion = flashVersion;
    }

    public int getIsShowScreen() {
        return isShowScreen;
    }

    public void setIsShowScreen(int isShowScreen) {
        this.isShowScreen = isShowScreen;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while ids and isShowScreen are not, so a null
        // String prints as 'null' and a null ids prints as null.
        return "RecreationConfig{" +
                "ids=" + ids +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", playType='" + playType + '\'' +
                ", num='" + num + '\'' +
                ", range='" + range + '\'' +
                ", msg='" + msg + '\'' +
                ", flashName='" + flashName + '\'' +
                ", flashVersion='" + flashVersion + '\'' +
                ", isShowScreen=" + isShowScreen +
                '}';
    }
}
