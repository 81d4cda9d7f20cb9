/*
 * Describes the user attached to a message as sender or receiver. It holds the head image URL,
 * nickname, id, sex, head frame, several level values, guardian name and state, new-user flag and
 * hat state. Each field is a plain value with a getter and setter, and nothing is validated or
 * derived. Ints default to 0, booleans to false and strings to null.
 */
package com.belrevel.surelive.mvp.model.entity;

public class SendUserEntity extends AbstractEntity{
    /**
     * The field keeps an m prefix while its accessors are getHeadUrl/setHeadUrl, so bean-style
     * access sees headUrl, whereas a tool that maps fields by name sees mHeadUrl.
     */
    private String mHeadUrl;
    private String nickName;
    private String userId;
    private int sex;
    private String headFrameId;
    private int vipLv;
    private int charmLv;
    private int contributeLv;
    private int guardianLv;
    private String guardianName;
    /**
     * The boolean fields carry an is prefix that their accessors drop, for example
     * isNewUser/setNewUser, so the bean property name is newUser.
     */
    private boolean isNewUser;
    private boolean isGuardian;
    private boolean isHatBuff;
    private String hatId;

    public String getHatId() {
        return hatId;
    }

    public void setHatId(String hatId) {
        this.hatId = hatId;
    }

    public boolean isHatBuff() {
        return isHatBuff;
    }

    public void setHatBuff(boolean hatBuff) {
        isHatBuff = hatBuff;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        mHeadUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadFrameId() {
        return headFrameId;
    }

    public void setHeadFrameId(String headFrameId) {
        this.headFrameId = headFrameId;
    }

    public int getVipLv() {
        return vipLv;
    }

    public void setVipLv(int vipLv) {
        this.vipLv = vipLv;
    }

    public int getCharmLv() {
        return charmLv;
    }

    public void setCharmLv(int charmLv) {
        this.charmLv = charmLv;
    }

    public int getContributeLv() {
        return contributeLv;
    }

    public void setContributeLv(int contributeLv) {
        this.contributeLv = contributeLv;
    }

    public int getGuardianLv() {
        return guardianLv;
    }

    public void setGuardianLv(int guardianLv) {
        this.guardianLv = guardianLv;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public boolean isGuardian() {
        return isGuardian;
    }

    public void setGuardian(boolean guardian) {
        isGuardian = guardian;
    }

    @Override
    public String toString() {
        // Prints only part of the state. Head frame, guardian, hat and the levels other than vip,
        // charm and contribute are left out.
        return "SendUserEntity{" +
                "mHeadUrl='" + mHeadUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                ", sex=" + sex +
                ", vipLv=" + vipLv +
                ", charmLv=" + charmLv +
                ", contributeLv=" + contributeLv +
                ", isNewUser=" + isNewUser +
                '}';
    }
}
