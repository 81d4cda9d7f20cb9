/*
 * Holds one behavior row, a Long ids, an int jobId, a String operAction and an int limit, set by
 * the four-argument constructor or by the empty constructor plus the inherited parse.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * @Title: 行为
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class Behavior extends BaseStaticDataEntity {
    private Long ids;
    /**
     * jobId and limit are ints, so parse converts their cells with Integer.parseInt; a non-numeric
     * cell is logged and leaves the field at its previous value, 0 on a fresh object.
     */
    private int jobId;
    private String operAction;
    private int limit;

    public Behavior(Long ids,int jobId,String operAction,int limit){
        this.ids = ids;
        this.jobId = jobId;
        this.operAction = operAction;
        this.limit = limit;
    }

    public Behavior(){}

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getOperAction() {
        return operAction;
    }

    public void setOperAction(String operAction) {
        this.operAction = operAction;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
