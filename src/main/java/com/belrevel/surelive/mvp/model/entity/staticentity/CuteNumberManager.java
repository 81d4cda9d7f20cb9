/*
 * Holds one row of cute-number settings whose fields are all Strings except the Long ids, so the
 * inherited parse stores each matching cell unchanged and never meets a number-format error. It is
 * built either by the twelve-argument constructor in field declaration order or by the empty
 * constructor plus parse; toString prints each field and quotes the Strings.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 可爱号美化管理
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class CuteNumberManager extends BaseStaticDataEntity {

    /**
     * A Long with no conversion in parse, so it is set through the constructor or setIds and is
     * null otherwise.
     */
    private Long ids;
    /**
     * Kept as a String, so a value like "00088" keeps its leading zeros.
     */
    private String cutenumber;//美化号
    private String cutetypeid;//美化号类型ID
    private String datatype;
    /**
     * endtime and starttime stay text; neither parse nor this class compares them, so an end
     * before the start is stored as given.
     */
    private String endtime;//可用结束时间
    private String id;
    /**
     * A String, not a boolean, so parse stores "true", "1" or any other cell verbatim instead of
     * converting it.
     */
    private String istimerange;//时间限制
    private String operatorloginname;//操作管理员账号
    private String sociatynumber;//社交号
    private String starttime;//可用开始时间
    private String type;//规则类型
    private String updatetime;//时间戳

    /**
     * Twelve positional arguments, eleven of them Strings, are assigned in declaration order; a
     * swapped pair compiles and shows up only in the stored values.
     */
    public CuteNumberManager(Long ids,String cutenumber,String cutetypeid,String datatype,String endtime,String id,String istimerange,
                             String operatorloginname,String sociatynumber,String starttime,String type,String updatetime){
        this.ids = ids;
        this.cutenumber = cutenumber;
        this.cutetypeid = cutetypeid;
        this.datatype = datatype;
        this.endtime = endtime;
        this.id = id;
        this.istimerange = istimerange;
        this.operatorloginname = operatorloginname;
        this.sociatynumber = sociatynumber;
        this.starttime = starttime;
        this.type = type;
        this.updatetime = updatetime;
    }

    /**
     * Lets parse create the object first and then fill each field named by a header column.
     */
    public CuteNumberManager(){
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getCutenumber() {
        return cutenumber;
    }

    public void setCutenumber(String cutenumber) {
        this.cutenumber = cutenumber;
    }

    public String getCutetypeid() {
        return cutetypeid;
    }

    public void setCutetypeid(String cutetypeid) {
        this.cutetypeid = cutetypeid;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIstimerange() {
        return istimerange;
    }

    public void setIstimerange(String istimerange) {
        this.istimerange = istimerange;
    }

    public String getOperatorloginname() {
        return operatorloginname;
    }

    public void setOperatorloginname(String operatorloginname) {
        this.operatorloginname = operatorloginname;
    }

    public String getSociatynumber() {
        return sociatynumber;
    }

    public void setSociatynumber(String sociatynumber) {
        this.sociatynumber = sociatynumber;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Quotes every String field, so a null one prints as 'null'; ids is printed bare.
     */
    @Override
    public String toString() {
        return "CuteNumberManager{" +
                "ids=" + ids +
                ", cutenumber='" + cutenumber + '\'' +
                ", cutetypeid='" + cutetypeid + '\'' +
                ", datatype='" + datatype + '\'' +
                ", endtime='" + endtime + '\'' +
                ", id='" + id + '\'' +
                ", istimerange='" + istimerange + '\'' +
                ", operatorloginname='" + operatorloginname + '\'' +
                ", sociatynumber='" + sociatynumber + '\'' +
                ", starttime='" + starttime + '\'' +
                ", type='" + type + '\'' +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
