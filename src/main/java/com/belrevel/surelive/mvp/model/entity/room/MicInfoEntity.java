package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

/**
 * 麦位信息实体
 */
public class MicInfoEntity implements IMicOpEntiry {

    /**
     * Mic seat entity. Identity comes from base; everything else is the seat's own state.
     */
    private int jobId;
    private UserBaseVo base;
    private int position;
    private String hatId;//麦位皇冠
    private List<UserBaseVo> contributeUser;  //贡献用户信息
    private boolean lock; //麦位是否上锁
    private boolean isHatBuff; // 是否要显示礼帽buff
    private String hatBuffId;
    private String banners;
    private boolean forbidMic; // 禁麦
    private String friendRemark; // 好友备注
    /**
     * Free slot for callers to attach anything (the seat adapter keeps its view holder here). It is
     * not included in toString() nor in the room data RoomConvert copies.
     */
    private transient Object tagObject;
    private boolean openMic;

    private boolean isOpenVideo;

    /**
     * Kept as a list of integers as sent.
     */
    private List<Integer> dragonBalls;

    private int friendStatus;


    private String chooseId;


    private long heartValue;
    /**
     * Paired with forbidMic; a timestamp whose unit is not fixed here.
     */
    private long forbidTime; //禁麦时间戳


    public List<UserBaseVo> getContributeUser() {
        return contributeUser;
    }

    public void setContributeUser(List<UserBaseVo> contributeUser) {
        this.contributeUser = contributeUser;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }


    public boolean isOpenVideo() {
        return isOpenVideo;
    }

    public void setOpenVideo(boolean openVideo) {
        isOpenVideo = openVideo;
    }

    public String getHatBuffId() {
        return hatBuffId;
    }

    public void setHatBuffId(String hatBuffId) {
        this.hatBuffId = hatBuffId;
    }

    /**
     * Throws a NullPointerException when no user is on the seat (base is null). Check getBase()
     * before calling.
     */
    @Override
    public String getUserId() {
        return base.getUserId();
    }

    /**
     * Has the same null-base precondition as getUserId().
     */
    @Override
    public String getNickName() {
        return base.getNickName();
    }

    public List<Integer> getDragonBalls() {
        return dragonBalls;
    }

    public void setDragonBalls(List<Integer> dragonBalls) {
        this.dragonBalls = dragonBalls;
    }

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

    public Object getTagObject() {
        return tagObject;
    }

    public void setTagObject(Object tagObject) {
        this.tagObject = tagObject;
    }


    public String getChooseId() {
        return chooseId;
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    public long getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(long heartValue) {
        this.heartValue = heartValue;
    }

    public UserBaseVo getBase() {
        return base;
    }

    public void setBase(UserBaseVo base) {
        this.base = base;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public boolean isForbidMic() {
        return forbidMic;
    }

    public void setForbidMic(boolean forbidMic) {
        this.forbidMic = forbidMic;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public boolean isOpenMic() {
        return openMic;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }

    public long getForbidTime() {
        return forbidTime;
    }

    public void setForbidTime(long forbidTime) {
        this.forbidTime = forbidTime;
    }

    @Override
    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }




    @Override
    public String toString() {
        // Logs only part of the fields. Hat, video, dragonBalls, banners and contributors are left
        // out.
        return "MicInfoEntity{" +
                "base=" + base +
                ", position=" + position +
                ", lock=" + lock +
                ", forbidMic=" + forbidMic +
                ", friendRemark='" + friendRemark + '\'' +
                ", openMic=" + openMic +
                ", forbidTime=" + forbidTime +
                ", heartValue=" + heartValue +
                ", chooseId='" + chooseId + '\'' +
                '}';
    }


}
