/*
 * Holds live-setup settings in three fields, with getters, setters and a toString. needrealname
 * has two getters, isNeedrealname and getNeedrealname, that read the same field, so either one
 * gives the same result.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 直播设置
 */
public class LiveSetUp extends BaseStaticDataEntity {

    private Long ids;
    private String identifymode;
    private boolean needrealname;

    public LiveSetUp(Long ids, String identifymode, boolean needrealname) {
        this.ids = ids;
        this.identifymode = identifymode;
        this.needrealname = needrealname;
    }

    public LiveSetUp() {

    }

    public String getIdentifymode() {
        return this.identifymode;
    }

    public void setIdentifymode(String identifymode) {
        this.identifymode = identifymode;
    }

    public boolean isNeedrealname() {
        return this.needrealname;
    }

    public void setNeedrealname(boolean needrealname) {
        this.needrealname = needrealname;
    }

    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    /**
     * Reads the same field as isNeedrealname, so the two getters cannot disagree.
     */
    public boolean getNeedrealname() {
        return this.needrealname;
    }

    @Override
    public String toString() {
        // Only identifymode is quoted, for example LiveSetUp{ids=1, identifymode='x',
        // needrealname=true}.
        return "LiveSetUp{" +
                "ids=" + ids +
                ", identifymode='" + identifymode + '\'' +
                ", needrealname=" + needrealname +
                '}';
    }
}
