/*
 * Holds one task row: a completion flag, content text and award text. All three are set once in
 * the constructor and read through getters, with no setters.
 */
package com.belrevel.surelive.mvp.model.entity;

public class TaskBean {
    private boolean taskStatus;
    private String taskContent;
    private String taskAward;

    public TaskBean(boolean taskStatus, String taskContent, String taskAward) {
        this.taskStatus = taskStatus;
        this.taskContent = taskContent;
        this.taskAward = taskAward;
    }

    public boolean isTaskStatus() {
        return taskStatus;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskAward() {
        return taskAward;
    }
}
