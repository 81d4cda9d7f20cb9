/*
 * Wraps an IM SDK TIMMessage whose first element carries a custom payload written as a numeric
 * tag, a "#", then a body that is usually a Gson-serialized entity. The static builders make
 * outgoing messages by prepending a tag to the body. The TIMMessage constructor runs parse, which
 * matches the same tags to pick a Type, keeps the body in data and builds a summary for the
 * conversation list. Payloads with no known tag are read as JSON, and only a userAction of 14
 * becomes a typing status. Group change tips go through getSummary(GroupMemberChangeMessage),
 * which picks a phrase by action code and writes "你" for the current uid from AppPrefs.
 */
package com.belrevel.surelive.app.chat.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.belrevel.surelive.App;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.BeckoningMsgEntity;
import com.belrevel.surelive.mvp.model.entity.DataMsg;
import com.belrevel.surelive.mvp.model.entity.EntryGroupEntity;
import com.belrevel.surelive.mvp.model.entity.InformantEntity;
import com.belrevel.surelive.mvp.model.entity.OfficialMsgEntity;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.ShareLiveEntity;
import com.belrevel.surelive.mvp.model.entity.TipEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TrueWrods;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message {

    /**
     * 消息类型
     */
    public enum Type {
        /**
         * Only TYPING and INVALID come from untagged JSON. parse chooses every other value from a
         * tag prefix, and getDataByStr chooses the official and secretary values.
         */
        TYPING, // 正在输入
        INVALID, // 无效
        SAY_HELLO, // 打招呼
        TRUE_WORDS, // 真心话
        TRUE_WORDS_ANSWER,// 真心话回复
        GIFT, // 礼物
        OPEN_ROOM_INVITE,// 房间邀请
        INFORMANT,// 举报
        TIP,// 提示
        PERSON_CARD,// 个人名片
        OFFICIAL_TEXT, // 官方文本
        OFFICIAL_TEXT_LINK, // 官方文本链接
        OFFICIAL_TEXT_AND_PIC, // 官方图文
        SECRETARY_TEXT, // 秘书文本
        SECRETARY_TEXT_LINK, // 秘书文本链接
        SECRETARY_TEXT_AND_PIC, // 秘书图文
        BECKONING_MSG, // 招手消息
        GROUP_TIPS,//群相关的提示信息
        GROUP_NOTICE,//群公告
        GROUP_EXIT,//退出群
        GROUP_INVITE,//群邀请
        SHARE_LIVE_ROOM,//分享房间
    }

    private String TAG = getClass().getSimpleName();
    /**
     * The userAction value that marks a typing status, written by the TYPING constructor and
     * checked in the untagged branch of parse.
     */
    private final int TYPE_TYPING = 14;//正在输入
    /**
     * message type
     */
    private Type type;
    /**
     * 概述
     */
    private String summary;
    /**
     * 消息内容
     */
    private String data;
    /**
     * 无法删除的ID
     */
    private String noDeleteId;

    /**
     * Precondition: element 0 must be a TIMCustomElem, or the cast throws ClassCastException.
     * parse then fills type, data and summary from its bytes, and isSelf chooses the wording of
     * some summaries.
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMMessage timMessage = message;
        TIMCustomElem e = (TIMCustomElem) timMessage.getElement(0);
        parse(timMessage.isSelf(), e.getData());
    }

    /**
     * Builds an outgoing status message. Only TYPING gets a payload: a JSON object with userAction
     * 14 and actionParam EIMAMSG_InputStatus_Ing, which parse maps back to TYPING through its
     * untagged branch. Any other type sends an empty custom element. This constructor does not set
     * the type field, so getType returns null until setType is called.
     */
    public CustomMessage(CustomMessage.Type type) {
        message = new TIMMessage();
        String customInfo = "";
        JSONObject data = new JSONObject();
        try {
            switch (type) {
                case TYPING:
                    data.put("userAction",TYPE_TYPING);
                    data.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    customInfo = data.toString();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // customInfo is assigned only after both puts succeed, so on failure it stays empty
            // and an empty element is still attached.
            Logger.e(TAG, "generate json error");
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(customInfo.getBytes());
        message.addElement(elem);
    }

    /**
     * 真心话
     */
    public static TIMMessage getTrueWordsMsg(TrueWrods trueWrods){
        // Tag "4#" plus the JSON of trueWrods. parse keeps that JSON in data and uses a fixed
        // string resource as the summary.
        TIMMessage msg = new TIMMessage();
        String data = "4#";
        data += GsonUtils.toJson(trueWrods);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 直播间分享
     */
    public static TIMMessage getShareLiveRoomMsg(ShareLiveEntity shareLiveEntity) {
        // Same scheme built with a StringBuilder: "20#" plus JSON, which parse turns into
        // SHARE_LIVE_ROOM with the live_share_txt summary.
        TIMMessage msg = new TIMMessage();
        StringBuilder data = new StringBuilder();
        data.append("20#");
        data.append(GsonUtils.toJson(shareLiveEntity));

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.toString().getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 入群邀请
     */
    public static TIMMessage getInviteEntryGroupMsg(EntryGroupEntity entryGroupEntity){
        // Tag "100#". parse reads groupInviterName from this JSON to build a summary such as
        // "A邀请你入群".
        TIMMessage msg = new TIMMessage();
        String data = "100#";

        data += GsonUtils.toJson(entryGroupEntity);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 招手消息
     */
    public static TIMMessage getBeckoningMsg(BeckoningMsgEntity msgEntity) {
        // Tag "21#". The receiver fills live_beckoning_txt with 送出 or 收到, depending on whether it
        // sent the message, plus the gift name and group number from this entity.
        TIMMessage msg = new TIMMessage();
        String data = "21#";
        data += GsonUtils.toJson(msgEntity);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 群成员变动提示
     */
    public static TIMMessage getGroupMemberChange(GroupMemberChangeMessage changeMessage) {
        // Tag "22#". The receiver decodes a GroupMemberChangeMessage, then either drops the
        // message or derives its summary by action code.
        TIMMessage msg = new TIMMessage();
        String data = "22#";
        data += GsonUtils.toJson(changeMessage);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 群公告消息体
     */
    public static TIMMessage getGroupNotice(String str) {
        // Unlike most builders, this one appends the notice text as it is, not as JSON. parse
        // shows it as "[群公告]" plus the text.
        TIMMessage msg = new TIMMessage();
        String data = "101#";
        data += str;
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 真心话回复
     */
    public static TIMMessage getTrueWordsAnswerMsg(String trueWordContent){
        // Plain text follows "5#", and parse uses that same text as both data and summary.
        TIMMessage msg = new TIMMessage();
        String data = "5#";
        data += trueWordContent;

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 礼物消息体
     */
    public static TIMMessage getGiftMsg(GiftListEntity giftListEntity){
        // Tag "6#". parse ignores the gift fields for the summary and picks the self or other
        // string resource.
        TIMMessage msg = new TIMMessage();
        String data = "6#";

        data += GsonUtils.toJson(giftListEntity);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 直播间邀请
     */
    public static TIMMessage getOpenRoomInviteMsg(OpenRoomEntity openRoomEntity){
        // Tag "7#". The summary likewise depends only on whether the message is the sender's own.
        TIMMessage msg = new TIMMessage();
        String data = "7#";
        data += GsonUtils.toJson(openRoomEntity);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 举报
     */
    public static TIMMessage getInformantMsg(InformantEntity informantEntity) {
        // Tag "8#". parse uses the entity's description as the summary.
        TIMMessage msg = new TIMMessage();
        String data = "8#";
        data += GsonUtils.toJson(informantEntity);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * tip
     */
    public static TIMMessage getTipMsg(TipEntity tipEntity) {
        // Tag "11#". parse uses the entity's tip text as the summary.
        TIMMessage msg = new TIMMessage();
        String data = "11#";
        data += GsonUtils.toJson(tipEntity);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * 个人名片
     */
    public static TIMMessage getPersonCardMsg(UserBaseVo userBaseVo) {
        // Tag "12#". parse keeps the user JSON in data and sets an empty summary.
        TIMMessage msg = new TIMMessage();
        String data = "12#";
        data += GsonUtils.toJson(userBaseVo);

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }

    /**
     * Builds the "102#" exit notice as a JSON map of the current uid and nickname from local prefs
     * plus the given ownerId. parse reads only exitNickName, so nickname A gives "A已退出群聊".
     */
    public static TIMMessage createExitGroupMsg(String ownerId) {
        String userId = AppPrefs.getUid();
        String userName = SelfPrefs.getNickName();
        Map<String, String> map = new HashMap<>();
        map.put("exitUserId", userId);
        map.put("exitNickName", userName);
        map.put("ownerId", ownerId);
        TIMMessage msg = new TIMMessage();
        String data = "102#";
        data += GsonUtils.toJson(map);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        msg.addElement(elem);
        return msg;
    }


    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void checkMessage() {
        //自定义消息不进行参数的校验
    }

    /**
     * Starts at INVALID, so an unmatched payload stays invalid. Tags are tested with startsWith,
     * and each tag ends in "#", so none is a prefix of another (for example, "100#" does not match
     * "11#"). The order of the checks therefore does not change the result.
     */
    private void parse(boolean isSelf, byte[] data) {
        type = Type.INVALID;

        try {
            String str = new String(data, StandardCharsets.UTF_8);
            if (str.startsWith("3#")) {
                type = Type.SAY_HELLO;
                str = str.replace("3#", "");
                // The say-hello body is a DataMsg whose data string serves as both the body and
                // the summary.
                DataMsg userDataEntity = GsonUtils.fromJson(str, DataMsg.class);
                this.data = userDataEntity.getData();
                this.summary = userDataEntity.getData();
            } else if (str.startsWith("4#")) {
                type = Type.TRUE_WORDS;
                this.data = str.replace("4#", "");
                summary = App.getAppContext().getResources().getString(R.string.true_words_summary);
            } else if (str.startsWith("5#")) {
                type = Type.TRUE_WORDS_ANSWER;
                this.data = str.replace("5#", "");
                summary = str.replace("5#", "");
            } else if (str.startsWith("6#")) {
                type = Type.GIFT;
                this.data = str.replace("6#", "");
                summary = isSelf ? App.getAppContext().getString(R.string.gift_summary_by_self) : App.getAppContext().getString(R.string.gift_summary_by_other);
            } else if (str.startsWith("7#")) {
                type = Type.OPEN_ROOM_INVITE;
                this.data = str.replace("7#", "");
                summary = isSelf ? App.getAppContext().getString(R.string.open_room_invite_by_self) : App.getAppContext().getString(R.string.open_room_invite_by_other);
            } else if (str.startsWith("8#")) {
                type = Type.INFORMANT;
                this.data = str.replace("8#", "");
                // The tag-specific type is already set here, so if decoding the body throws, the
                // type stays INFORMANT while summary stays null.
                summary = GsonUtils.fromJson(this.data, InformantEntity.class).getDescription();
            } else if (str.startsWith("11#")) {
                type = Type.TIP;
                this.data = str.replace("11#", "");
                summary = GsonUtils.fromJson(this.data, TipEntity.class).getTip();
            } else if (str.startsWith("12#")) {//个人名片
                type = Type.PERSON_CARD;
                this.data = str.replace("12#", "");
                summary = "";
            } else if (str.startsWith("13#")) {//官方
                getDataByStr(str, "13#");
            } else if (str.startsWith("14#")) {//秘书
                getDataByStr(str, "14#");
            } else if (str.startsWith("20#")) {//分享直播间
                type = Type.SHARE_LIVE_ROOM;
                this.data = str.replace("20#", "");
                summary = App.getAppContext().getResources().getString(R.string.live_share_txt);
            } else if (str.startsWith("21#")) {//招手
                type = Type.BECKONING_MSG;
                this.data = str.replace("21#", "");
                BeckoningMsgEntity msgEntity = GsonUtils.fromJson(this.data, BeckoningMsgEntity.class);
                // The first format argument depends only on isSelf. The gift name and group number
                // come from the decoded body.
                summary = App.getAppContext().getResources().getString(R.string.live_beckoning_txt, isSelf ? "送出" : "收到", msgEntity.getGiftName(), msgEntity.getGroupNum());
            } else if (str.startsWith("22#")) { // 群消息提示
                type = Type.GROUP_TIPS;
                this.data = str.replace("22#", "");
                GroupMemberChangeMessage notification = GsonUtils.fromJson(this.data, GroupMemberChangeMessage.class);
                // 退群提示只保留给 modifyInfo 指定的用户
                if (notification.getAction() == 2) {
                    // Only exit notices (action 2) with a non-empty modifyInfo are filtered. When
                    // modifyInfo is not the current uid, the inherited remove() is called and
                    // parsing returns before summary is set, so summary stays null.
                    noDeleteId = notification.getModifyInfo();
                    if (StringUtils.isNotEmpty(noDeleteId)) {
                        boolean mIsSelfKning = AppPrefs.getUid().equals(noDeleteId);
                        if (!mIsSelfKning) {
                            remove();
                            return;
                        }
                    }
                }
                // All other actions, and exit notices kept for this user, get their text from
                // getSummary.
                summary = getSummary(notification);
            } else if (str.startsWith("100#")) { // 群邀请
                type = Type.GROUP_INVITE;
                this.data = str.replace("100#", "");
                EntryGroupEntity entryGroupEntity = GsonUtils.fromJson(this.data, EntryGroupEntity.class);
                // String concatenation turns a null inviter name into the text "null".
                summary = entryGroupEntity.getGroupInviterName() + "邀请你入群";
            } else if (str.startsWith("101#")) {//群公告
                type = Type.GROUP_NOTICE;
                this.data = str.replace("101#", "");
                summary = "[群公告]" + this.data;
            } else if (str.startsWith("102#")) {//退群
                type = Type.GROUP_EXIT;
                this.data = str.replace("102#", "");
                // This local reflect Type hides the type field only inside this branch. Gson needs
                // the TypeToken to decode the body into a Map<String, String>.
                java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> map = GsonUtils.fromJson(this.data, type);
                // Reads the nickname written by createExitGroupMsg. A missing key gives
                // "null已退出群聊".
                this.summary = map.get("exitNickName") + "已退出群聊";
            } else {
                // An untagged payload must be JSON with an int userAction, otherwise the exception
                // is caught and the type stays INVALID. For example, userAction 14 with
                // actionParam EIMAMSG_InputStatus_Ing becomes TYPING, the same with
                // EIMAMSG_InputStatus_End is reset to INVALID, and any other userAction leaves
                // INVALID.
                JSONObject jsonObject = new JSONObject(str);
                int action = jsonObject.getInt("userAction");
                if (action == TYPE_TYPING) {
                    this.type = Type.TYPING;
                    this.data = jsonObject.getString("actionParam");
                    if (this.data.equals("EIMAMSG_InputStatus_End")) {
                        type = Type.INVALID;
                    }
                }
            }

        } catch (Exception e) {
            // Errors are only logged. Fields set before the throw keep their values, so type may
            // already name a specific kind while data or summary is still null.
            Logger.e(TAG, "parse json error：" + e.getMessage());
        }
    }

    /**
     * Shared decoder for "13#" (official) and "14#" (secretary). The entity's data becomes the
     * summary, and its numeric type picks text (2), link (3) or text with picture (4). For
     * example, "14#" with type 3 gives SECRETARY_TEXT_LINK. Any other type value, or a null
     * entity, leaves the INVALID set at the start of parse.
     */
    private void getDataByStr(String str, String perf_str) {
        data = str.replace(perf_str, "");
        OfficialMsgEntity msgEntity = GsonUtils.fromJson(data, OfficialMsgEntity.class);
        if (msgEntity != null) {
            this.summary = msgEntity.getData();
            switch (msgEntity.getType()) {
                case 2:
                    if ("13#".equals(perf_str)) {
                        type = CustomMessage.Type.OFFICIAL_TEXT;
                    } else {
                        type = CustomMessage.Type.SECRETARY_TEXT;
                    }
                    break;
                case 3:
                    if ("13#".equals(perf_str)) {
                        type = CustomMessage.Type.OFFICIAL_TEXT_LINK;
                    } else {
                        type = CustomMessage.Type.SECRETARY_TEXT_LINK;
                    }
                    break;
                case 4:
                    if ("13#".equals(perf_str)) {
                        type = CustomMessage.Type.OFFICIAL_TEXT_AND_PIC;
                    } else {
                        type = CustomMessage.Type.SECRETARY_TEXT_AND_PIC;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the raw body after the tag, not the summary, so for most kinds callers get JSON.
     */
    @Override
    public String getText(Context context) {
        return data;
    }

    public String getData() {
        return data;
    }

    /**
     * Set only for exit notices in the "22#" branch; null for every other message.
     */
    public String getNoDeleteId() {
        return noDeleteId;
    }

    /**
     * Replaces only data; type and summary are not recomputed.
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 用于会话列表显示展示的内容
     */
    @Override
    public String getSummary() {
        // May be null when parsing threw, when the message was removed, or when getSummary matched
        // no case. Person cards get an empty string instead.
        return summary;
    }

    /**
     * Stores this message in its own conversation through the IM SDK and logs the returned id.
     * Exceptions are printed and swallowed, so callers get no failure signal.
     */
    @Override
    public void save() {
        try {
            String msgId = getMessage().getConversation().saveMessage(getMessage(), getMessage().getMsgId(), true);
            Logger.e("------------save:" + msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "CustomMessage{" +
                "TAG='" + TAG + '\'' +
                ", TYPE_TYPING=" + TYPE_TYPING +
                ", type=" + type +
                ", summary='" + summary + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Builds the group tip text by action code, writing "你" for any user whose id equals the
     * current uid. summary starts as null, so it returns null for unlisted actions and for cases
     * whose operator or info is missing.
     */
    private String getSummary(GroupMemberChangeMessage notification) {
        String summary = null;
        UserBaseVo operator = notification.getOperator();
        String selfIdentifier = AppPrefs.getUid();
        if ((notification.getAction() == 1 ||
                notification.getAction() == 101) &&
                operator != null && notification.getInfo() != null && notification.getInfo().size() != 0) {
            // 邀请入群
            StringBuilder stringBuilder = new StringBuilder();
            // Index of the last member, so "、" goes between names but not after the last one. For
            // example, operator B and info [A, self] give "B邀请A、你进入群聊".
            int pos = notification.getInfo().size() - 1;
            for (int i = 0; i < notification.getInfo().size(); i++) {
                stringBuilder.append(notification.getInfo().get(i).getUserId().equals(selfIdentifier) ? "你" :
                        StringUtils.nullToEmpty(notification.getInfo().get(i).getNickName()));
                if (i < pos) {
                    stringBuilder.append("、");
                }
            }
            summary = operator.getUserId().equals(selfIdentifier) ? "你" :
                    StringUtils.nullToEmpty(notification.getOperator().getNickName());
            summary += "邀请" + stringBuilder + "进入群聊";
        } else if (notification.getAction() == 1 || notification.getAction() == 101) {
            // 邀请入群但缺少操作者或成员信息
        } else if (notification.getAction() == 2) { // 退群
            // The operator is the user who left. With no operator, the summary stays null.
            if (notification.getOperator() != null) {
                String str = notification.getOperator().getUserId().equals(selfIdentifier) ? "你" :
                        StringUtils.nullToEmpty(notification.getOperator().getNickName());
                summary = str + "已退出群聊";
            }
        } else if (notification.getAction() == 3) { // 移除成员
            if (operator != null && notification.getInfo() != null && notification.getInfo().size() != 0) {
                // Only the first removed member is named, with "..." appended when more follow;
                // members A and B give "A...".
                String nickname = StringUtils.nullToEmpty(notification.getInfo().get(0).getNickName());
                if (notification.getInfo().size() > 1) {
                    nickname = nickname + "...";
                }
                if (operator.getUserId().equals(selfIdentifier)) {
                    summary = "你将" + nickname + "移除群聊";
                } else {
                    // When someone else removed the members, the wording switches to "将你移除群聊" if
                    // the current uid is anywhere in the list.
                    boolean contain = false;
                    for (int i = 0; i < notification.getInfo().size(); i++) {
                        if (notification.getInfo().get(i).getUserId().equals(AppPrefs.getUid())) {
                            contain = true;
                            break;
                        }
                    }
                    if (contain) {
                        summary = StringUtils.nullToEmpty(operator.getNickName()) + "将你移除群聊";
                    } else {
                        summary = StringUtils.nullToEmpty(operator.getNickName()) + "将" +
                                nickname + "移除群聊";
                    }
                }
            }
        } else if (notification.getAction() == 4) { // 加入群聊
            if (notification.getInfo() != null && notification.getInfo().size() != 0) {
                // Same first-name-plus-ellipsis rule as removal: info [A, B, C] gives "A...加入群聊".
                String str = StringUtils.nullToEmpty(notification.getInfo().get(0).getNickName());
                if (notification.getInfo().size() > 1) {
                    str = str + "...";
                }
                summary = str + "加入群聊";
            }
        } else if (notification.getAction() == 102) { // 解散群
            // Dissolution needs no member data, so action 102 always yields text.
            summary = "该群已被解散";
        } else if (notification.getAction() == 103) { // 转让群主
            if (notification.getOperator() != null && notification.getInfo() != null && notification.getInfo().size() != 0) {
                // The old owner comes from the operator and the new owner from the first info
                // entry; each becomes "你" when it is the current user.
                String str1 = AppPrefs.getUid().equals(notification.getOperator().getUserId()) ? "你" : StringUtils.nullToEmpty(notification.getOperator().getNickName());
                String str2 = AppPrefs.getUid().equals(notification.getInfo().get(0).getUserId()) ? "你" : StringUtils.nullToEmpty(notification.getInfo().get(0).getNickName());
                summary = str1 + "已将群主权限转让给" + str2;
            }
        }
        return summary;
    }
}
