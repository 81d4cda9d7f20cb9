/*
 * Payload of a group member change tip, decoded through GsonUtils from a "22#" custom message in
 * CustomMessage. The action code selects how CustomMessage phrases the tip. operator and info name
 * the acting user and the affected members, and a non-empty modifyInfo on an exit notice names the
 * only user who keeps that tip.
 */
package com.belrevel.surelive.app.chat.model;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

public class GroupMemberChangeMessage extends AbstractEntity {
    private String groupId;
    /**
     * CustomMessage.getSummary reads 1 and 101 as an invite, 2 as an exit, 3 as a removal, 4 as a
     * join, 102 as dissolution and 103 as an owner transfer. Any other value gives no summary.
     */
    private int action;
    /**
     * Affected members. For removals and joins, only the first entry's nickname is shown, and for
     * owner transfer the first entry is the new owner.
     */
    private List<UserBaseVo> info;
    private int memberCount;
    private UserBaseVo operator;

    /**
     * 修改信息的ID
     */
    private String modifyInfo;

    public String getModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(String modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public List<UserBaseVo> getInfo() {
        return info;
    }

    public void setInfo(List<UserBaseVo> info) {
        this.info = info;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public UserBaseVo getOperator() {
        return operator;
    }

    public void setOperator(UserBaseVo operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        return "GroupMemberChangeMessage{" +
                "groupId='" + groupId + '\'' +
                ", action=" + action +
                ", info=" + info +
                ", memberCount=" + memberCount +
                ", operator=" + operator +
                ", modifyInfo='" + modifyInfo + '\'' +
                '}';
    }
}
