/*
 * Mutable bean pairing a table name with two int versions and a boxed ids that stays null until
 * set. The no-arg constructor leaves both versions at 0. This class does not compare the two
 * versions.
 */
package com.belrevel.surelive.mvp.model.entity;

/**
 * 静态表版本：oldVersion为本地已载入版本，newVersion为服务端最新版本
 */
public class DataVersion {

    private Long ids;
    private String tableName;
    private int oldVersion;
    private int newVersion;

    /**
     * Arguments go in field order; oldVersion and newVersion are adjacent ints, so swapping them
     * compiles without error.
     */
    public DataVersion(Long ids, String tableName, int oldVersion, int newVersion) {
        this.ids = ids;
        this.tableName = tableName;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }

    public DataVersion() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(int oldVersion) {
        this.oldVersion = oldVersion;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }
}
