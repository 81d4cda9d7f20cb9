/*
 * Immutable value for a group entry. Id, name, logo-change time and inviter name are final, set by
 * the constructor and only read afterwards. Nothing checks for null or empty strings, and the logo
 * time is kept as a raw long.
 */
package com.belrevel.surelive.mvp.model.entity;

public class EntryGroupEntity {

    private final String groupId;
    /**
     * 群名称
     */
    private final String groupName;
    /**
     * 更改群logo 的时间
     */
    private final long groupLogoTime;
    /**
     * 群邀请者
     */
    private final String groupInviterName;

    public EntryGroupEntity(String groupId, String groupName, long groupLogoTime, String groupInviterName) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupLogoTime = groupLogoTime;
        this.groupInviterName = groupInviterName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getGroupLogoTime() {
        return groupLogoTime;
    }

    public String getGroupInviterName() {
        return groupInviterName;
    }
}
