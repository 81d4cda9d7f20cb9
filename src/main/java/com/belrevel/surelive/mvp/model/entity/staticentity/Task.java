/*
 * Describes one task with a boxed Long ids, three Strings (taskId, description and target), and an
 * int reachNum for progress.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 经纪人任务（静态表Task）；reachNum为服务端进度，不入库
 */
public class Task extends BaseStaticDataEntity {

    private Long ids;
    private String taskId;
    private String brokderTaskDesc;
    /**
     * target is a String, so comparing it with reachNum needs a parse, which this class does not
     * do.
     */
    private String target;
    /**
     * The four-argument constructor leaves this at 0, so progress must be set through setReachNum
     * after the object is built.
     */
    private int reachNum;

    public Task(Long ids, String taskId, String brokderTaskDesc, String target) {
        this.ids = ids;
        this.taskId = taskId;
        this.brokderTaskDesc = brokderTaskDesc;
        this.target = target;
    }

    public Task() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getBrokderTaskDesc() {
        return brokderTaskDesc;
    }

    public void setBrokderTaskDesc(String brokderTaskDesc) {
        this.brokderTaskDesc = brokderTaskDesc;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getReachNum() {
        return reachNum;
    }

    public void setReachNum(int reachNum) {
        this.reachNum = reachNum;
    }
}
