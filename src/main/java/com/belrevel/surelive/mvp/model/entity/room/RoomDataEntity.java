/*
 * Holds one room's detail as mutable fields, read by screens through getters and changed piecemeal
 * through setters. Three methods add logic: isMainMicPosition decides which seat index is the main
 * one, getMicOpEntiry walks the seat list infos to find that seat, and clearCreater blanks the
 * creator fields in place. Because the object moves between screens as JSON, a field added here is
 * carried along only if Gson can serialize it, and the receiving screen gets a new instance rather
 * than the same one.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.mvp.model.entity.AbstractEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room detail held by a live room screen: creator, seats, queue, guard, group and stage state. It travels between screens as Gson JSON (the "roomData" extra).
 */
public class RoomDataEntity extends AbstractEntity {
    private String roomId;
    private String roomName;
    private int roomType;
    private int type;
    private int logoTime;
    private String createId;
    private String roomOwnerId;
    private String nickName;
    private String headIcon;
    private int sex;
    private int contributeLv;
    private boolean createOnline;
    private boolean createOpenMic;
    private boolean createOpenVideo;
    private String notic;
    private String bg;
    private long freeGiftRemainTime;
    private boolean needPassword;
    private String guardName;
    private int guardMemberCount;
    /**
     * Gson reads and writes this under the field name isGuardian, since it maps fields and not the
     * getIsGuardian and setIsGuardian accessors.
     */
    private boolean isGuardian;
    private int guardianLv;
    private String hatId;
    private String anchorHatId;
    private String liveflowUrl;
    /**
     * Starts as an empty list, and Gson keeps that list when the JSON has no micQues key, because
     * it builds the object with the implicit no-arg constructor; an explicit JSON null still
     * leaves the field null.
     */
    private List<UserBaseVo> micQues = new ArrayList<>();
    private String roomGroupId;
    private boolean inRoomGroup;
    private int jobId;
    private int roomMode;
    private int roomH5;
    private int onlineNum;
    private long contribute;
    private String worldContribute;
    private String worldCharm;
    private UserBaseVo roomContribute;
    private UserBaseVo roomCharm;
    /**
     * dragonBalls and infos have no initializer, so they stay null until set or present in the
     * JSON; callers of getInfos must handle null, as getMicOpEntiry does.
     */
    private List<Integer> dragonBalls;
    private List<MicInfoEntity> infos;
    private FriendRoomDataEntity friendRoomData;
    private CpRoomDataEntity cpRoomData;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getType() {
        return type;
    }

    public int getLogoTime() {
        return logoTime;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getRoomOwnerId() {
        return roomOwnerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getContributeLv() {
        return contributeLv;
    }

    public void setContributeLv(int contributeLv) {
        this.contributeLv = contributeLv;
    }

    public boolean isCreateOnline() {
        return createOnline;
    }

    public void setCreateOnline(boolean createOnline) {
        this.createOnline = createOnline;
    }

    public boolean isCreateOpenMic() {
        return createOpenMic;
    }

    public void setCreateOpenVideo(boolean createOpenVideo) {
        this.createOpenVideo = createOpenVideo;
    }

    public String getNotic() {
        return notic;
    }

    public void setNotic(String notic) {
        this.notic = notic;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public long getFreeGiftRemainTime() {
        return freeGiftRemainTime;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public void setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public int getGuardMemberCount() {
        return guardMemberCount;
    }

    public void setGuardMemberCount(int guardMemberCount) {
        this.guardMemberCount = guardMemberCount;
    }

    public boolean getIsGuardian() {
        return isGuardian;
    }

    public void setIsGuardian(boolean isGuardian) {
        this.isGuardian = isGuardian;
    }

    public int getGuardianLv() {
        return guardianLv;
    }

    public void setGuardianLv(int guardianLv) {
        this.guardianLv = guardianLv;
    }

    public String getHatId() {
        return hatId;
    }

    public void setHatId(String hatId) {
        this.hatId = hatId;
    }

    public String getAnchorHatId() {
        return anchorHatId;
    }

    public void setAnchorHatId(String anchorHatId) {
        this.anchorHatId = anchorHatId;
    }

    public String getLiveflowUrl() {
        return liveflowUrl;
    }

    /**
     * The getter hands out the live list, so adding to or removing from it changes this room's
     * queue directly.
     */
    public List<UserBaseVo> getMicQues() {
        return micQues;
    }

    public String getRoomGroupId() {
        return roomGroupId;
    }

    public void setRoomGroupId(String roomGroupId) {
        this.roomGroupId = roomGroupId;
    }

    public boolean isInRoomGroup() {
        return inRoomGroup;
    }

    public void setInRoomGroup(boolean inRoomGroup) {
        this.inRoomGroup = inRoomGroup;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public int getRoomH5() {
        return roomH5;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public long getContribute() {
        return contribute;
    }

    public String getWorldContribute() {
        return worldContribute;
    }

    public String getWorldCharm() {
        return worldCharm;
    }

    public UserBaseVo getRoomContribute() {
        return roomContribute;
    }

    public UserBaseVo getRoomCharm() {
        return roomCharm;
    }

    public List<Integer> getDragonBalls() {
        return dragonBalls;
    }

    public void setDragonBalls(List<Integer> dragonBalls) {
        this.dragonBalls = dragonBalls;
    }

    public List<MicInfoEntity> getInfos() {
        return infos;
    }

    public void setInfos(List<MicInfoEntity> infos) {
        this.infos = infos;
    }

    public FriendRoomDataEntity getFriendRoomData() {
        return friendRoomData;
    }

    public CpRoomDataEntity getCpRoomData() {
        return cpRoomData;
    }

    /**
     * The main seat is seat 0, the host seat of rooms whose id has the T prefix.
     */
    public static boolean isMainMicPosition(int position) {
        // A pure check on the index: 0 gives true, while 1 or any negative value gives false.
        return position == 0;
    }

    /**
     * The seat shown by the mic-op menu of T-prefix rooms: the main seat.
     */
    public IMicOpEntiry getMicOpEntiry() {
        // Scans infos in order and returns the first non-null entry whose position is 0, typed as
        // IMicOpEntiry. For infos [null, seat at 2, seat at 0, another seat at 0], the third
        // element is returned. A null list, an empty list or a list with no seat 0 gives null, so
        // callers must check before use.
        if (infos != null) {
            for (MicInfoEntity info : infos) {
                if (info != null && isMainMicPosition(info.getPosition())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The creator has left the main seat: the room has no creator on it until the next detail.
     */
    public void clearCreater() {
        // Empty strings, not null, are written, so the getters for createId, nickName and headIcon
        // return "" after this call. createOpenVideo, roomOwnerId, the guard fields and infos are
        // left untouched, so a seat entry at position 0 in infos is not cleared by this method.
        createId = "";
        nickName = "";
        headIcon = "";
        sex = 0;
        contributeLv = 0;
        createOnline = false;
        createOpenMic = false;
    }
}
