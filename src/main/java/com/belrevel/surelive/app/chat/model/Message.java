/*
 * Defines the abstract chat-message wrapper around a TIMMessage, which subclasses fill by
 * assigning the package-visible message field in their constructors and extend with save and
 * getSummary. getItemType picks a list-row type from the first non-custom element that getTimElem
 * finds. Only when every element is custom does it read the custom payload's text prefix to choose
 * among the subtype constants. Static helpers inspect raw messages and conversations for marker
 * prefixes in custom elements, group-tip elements and peer-id prefixes. getString renders text and
 * face elements into a spannable where each face is its index digits covered by a scaled emoticon
 * image, the layout that TextMessage(Editable) parses back. Instance methods such as isSelf,
 * remove and getSender dereference message without a null check.
 */
package com.belrevel.surelive.app.chat.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.belrevel.common.base.adapter.entity.MultiItemEntity;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GsonUtils;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.mvp.model.entity.OfficialMsgEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TrueWrods;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class Message implements MultiItemEntity {
    protected final String TAG = "BroadcastMessage";

    /**
     * Item types for plain elements; getItemType returns 0 rather than any of these when the
     * message or element is missing or its element type is not handled.
     */
    public static final int TEXT = 1;
    public static final int VOICE = 2;
    public static final int IMG = 3;
    public static final int CUSTOM = 4;

    /***
     * 自定义消息类型
     */
    public static final int TRUE_WORDS_OPTION_TWO = 5;
    public static final int TRUE_WORDS_OPTION_THREE = 6;
    public static final int TRUE_WORDS_OPTION_FOUR = 7;
    public static final int TRUE_WORDS_OPTION_FIRE = 8;
    public static final int TRUE_WORDS_ANSWER = 9;
    public static final int GIFT = 10;//礼物
    public static final int OPEN_ROOM_INVITE = 11;//邀请房间
    public static final int TIP = 12;//系统提示
    public static final int PERSON_CARD = 13;//个人名片
    public static final int OFFICIAL_TEXT = 14;//官方通知 只有文字
    public static final int OFFICIAL_TEXT_LINK = 15;//官方通知
    public static final int OFFICIAL_TEXT_AND_PIC = 16;//官方通知 图片+文字
    public static final int SECRETARY_TEXT = 17;//小秘书通知 只有文字
    public static final int SECRETARY_TEXT_LINK = 18;//小秘书通知
    public static final int SECRETARY_TEXT_AND_PIC = 19;//小秘书通知 图片+文字
    public static final int SHAER_LIVE_ROOM = 20;//分享直播间
    public static final int BECKONING_MSG = 21;//招手
    public static final int GROUP_TIP = 22;//群消息通知
    public static final int GROUP_NOTICE = 23;//群消息通知
    public static final int GROUP_INVITE = 24;//群消息邀请呼吁大家加入群组
    /**
     * Set by subclass constructors; TipsMessage never sets it, so it stays null there and
     * getItemType gives 0.
     */
    TIMMessage message;
    private int type;

    /**
     * Opaque per-item object held for callers; nothing in this class reads it.
     */
    private Object tagObject;
    /**
     * In-memory value returned by the base getter; VoiceMessage overrides getCustomInt to read the
     * SDK message extension instead, so setCustomInt does not change what a VoiceMessage reports.
     */
    private int customInt = 0;

    private String desc;

    public Message() {
    }

    public void setPublicType(int type) {
        this.type = type;
    }

    public Object getTagObject() {
        return tagObject;
    }

    public void setTagObject(Object tagObject) {
        this.tagObject = tagObject;
    }

    @Override
    public int getItemType() {
        // Stays 0 when there is no message, no element, or an element type outside the switch such
        // as GroupTips.
        int itemType = 0;
        if (message != null) {
            TIMElem timElem = getTimElem(message);
            if (timElem != null) {
                switch (timElem.getType()) {
                    case Text:
                    case Face:
                        itemType = Message.TEXT;
                        break;
                    case Sound:
                        itemType = Message.VOICE;
                        break;
                    case Image:
                        itemType = Message.IMG;
                        break;
                    // Reached only when getTimElem found no non-custom element, so the decision
                    // moves to the custom payload's prefix.
                    case Custom:
                        itemType = getSubtype();
                        break;
                }
            }
        }
        return itemType;
    }

    /**
     * Returns the first element that is not Custom, so a voice or image message carrying an extra
     * marker element is classified by its media element; e.g. elements [Custom, Sound] give the
     * Sound element. When all elements are Custom it falls back to element 0.
     */
    public static TIMElem getTimElem(TIMMessage message) {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                continue;
            }
            return elem;
        }
        return message.getElement(0);
    }


    /**
     * True if an element in any position is a group tip; MessageFactory discards such messages.
     */
    public static boolean isGroupTips(TIMMessage message) {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.GroupTips) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自定义类型
     */
    private int getSubtype() {
        try {
            // Reads only element 0 as the payload; if it is not a TIMCustomElem, or parsing fails,
            // the exception is caught and CUSTOM is returned.
            TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
            String s = new String(customElem.getData(), StandardCharsets.UTF_8);
            // Any payload with an unlisted prefix, such as '3#', falls through to CUSTOM.
            if (s.startsWith("4#")) {
                // replace removes every occurrence of the prefix text, not only the leading one,
                // before the rest is parsed as TrueWrods JSON; a null option throws and also ends
                // in CUSTOM.
                TrueWrods bean = GsonUtils.fromJson(s.replace("4#", ""), TrueWrods.class);
                // Chooses the layout by part count after splitting on '#': 'a#b#c' gives 3 parts
                // and TRUE_WORDS_OPTION_THREE, five or more give TRUE_WORDS_OPTION_FIRE, one or
                // two give TRUE_WORDS_OPTION_TWO; split drops trailing empty parts, so 'a#b#'
                // counts as 2.
                String[] option = bean.getOption().split("#");
                if (option.length >= 5) {
                    return TRUE_WORDS_OPTION_FIRE;
                } else if (option.length == 4) {
                    return TRUE_WORDS_OPTION_FOUR;
                } else if (option.length == 3) {
                    return TRUE_WORDS_OPTION_THREE;
                }
                return TRUE_WORDS_OPTION_TWO;
            } else if (s.startsWith("5#")) {
                return TRUE_WORDS_ANSWER;
            } else if (s.startsWith("6#")) {
                return GIFT;
            } else if (s.startsWith("7#")) {
                return OPEN_ROOM_INVITE;
            } else if (s.startsWith("11#")) {
                return TIP;
            } else if (s.startsWith("12#")) {
                return PERSON_CARD;
            } else if (s.startsWith("13#")) {
                return getTypeBystr(s, "13#");
            } else if (s.startsWith("14#")) {
                return getTypeBystr(s, "14#");
            } else if (s.startsWith("20#")) {
                return SHAER_LIVE_ROOM;
            } else if (s.startsWith("21#")) {
                return BECKONING_MSG;
            } else if (s.startsWith("22#")) {
                return GROUP_TIP;
            } else if (s.startsWith("100#")) {
                return GROUP_INVITE;
            } else if (s.startsWith("101#")) {
                return GROUP_NOTICE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CUSTOM;
    }

    /**
     * Maps the JSON type field of a notice to a layout: the '13#' prefix selects the OFFICIAL
     * family and any other prefix the SECRETARY family, with 3 giving the link layout, 4 text and
     * picture, and 2 or anything else text only; e.g. '14#' with type 4 gives
     * SECRETARY_TEXT_AND_PIC (19).
     */
    private int getTypeBystr(String s, String type) {
        OfficialMsgEntity msgEntity = GsonUtils.fromJson(s.replace(type, ""), OfficialMsgEntity.class);
        switch (msgEntity.getType()) {
            case 2:
                return "13#".equals(type) ? OFFICIAL_TEXT : SECRETARY_TEXT;
            case 3:
                return "13#".equals(type) ? OFFICIAL_TEXT_LINK : SECRETARY_TEXT_LINK;
            case 4:
                return "13#".equals(type) ? OFFICIAL_TEXT_AND_PIC : SECRETARY_TEXT_AND_PIC;
            default:
                return "13#".equals(type) ? OFFICIAL_TEXT : SECRETARY_TEXT;
        }
    }

    public int getCustomInt() {
        return customInt;
    }


    public void setCustomInt(int num) {
        customInt = num;
    }

    /**
     * 获取消息
     */
    public TIMMessage getMessage() {
        return message;
    }


    /**
     * 保存消息
     */
    public abstract void save();

    /**
     * 获取消息摘要
     *
     * @return 用于会话界面显示
     */
    public abstract String getSummary();


    /**
     * Builds a typed wrapper through MessageFactory and returns true only for an ImageMessage or
     * VoiceMessage that also carries a custom element beginning '3#', the marker VoiceMessage adds
     * when built with fromCall; any exception gives false. Because MessageFactory removes
     * group-tip messages, calling this on one also triggers that removal.
     */
    public static boolean checkImageAndVoiceMessage(TIMMessage tmpMessage) {
        try {
            Message curMessage = MessageFactory.getMessage(tmpMessage);
            if (curMessage == null) {
                return false;
            }
            if (curMessage instanceof ImageMessage) {
                TIMMessage message = ((ImageMessage) curMessage).getMessage();
                if (checkIsStranger(message)) return true;
            } else if (curMessage instanceof VoiceMessage) {
                TIMMessage message = ((VoiceMessage) curMessage).getMessage();
                if (checkIsStranger(message)) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans every element, not only the first, for a custom payload beginning '3#'.
     */
    private static boolean checkIsStranger(TIMMessage message) throws UnsupportedEncodingException {
        long elementCount = message.getElementCount();
        for (long j = 0; j < elementCount; ++j) {
            TIMElem timElem = message.getElement((int) j);
            if (timElem instanceof TIMCustomElem) {
                String data = new String(((TIMCustomElem) timElem).getData(), StandardCharsets.UTF_8);
                if (data.startsWith("3#")) return true;
            }
        }
        return false;
    }

    /**
     * False as soon as any custom element's data begins '9#'; a message with no custom elements
     * counts as visible.
     */
    public static boolean checkVisible(TIMMessage message) throws UnsupportedEncodingException {

        long elementCount = message.getElementCount();
        for (long j = 0; j < elementCount; ++j) {
            TIMElem timElem = message.getElement((int) j);
            if (timElem instanceof TIMCustomElem) {
                String data = new String(((TIMCustomElem) timElem).getData(), "UTF-8");
                if (data.startsWith("9#")) return false;
            }
        }
        return true;
    }

    /**
     * 是否是己方发送
     *
     * @return 是否是己方发送
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * Skips conversations with an empty peer id; otherwise stores -1 as the count for that peer
     * under AppConstants2.STRANGER_MSG.
     */
    public static void strangerBreak(TIMMessage message) {
        if (StringUtils.isEmpty(message.getConversation().getPeer())) {
            return;
        }
        AppPrefs.saveStrangerMsgCount(AppConstants2.STRANGER_MSG, message.getConversation().getPeer(), -1);
    }

    /**
     * True for group conversations whose peer id does not start with 'G'; non-group conversations
     * always give false.
     */
    public static boolean isFilterGroup(TIMConversation conversation) {
        return conversation.getType() == TIMConversationType.Group && !conversation.getPeer().startsWith("G");
    }

    /**
     * True for group conversations whose peer id starts with 'A'; every such group also satisfies
     * isFilterGroup.
     */
    public static boolean isLiveRoomGroup(TIMConversation conversation) {
        return conversation.getType() == TIMConversationType.Group && conversation.getPeer().startsWith("A");
    }

    /**
     * 获取撤回的消息摘要
     */
    String getRevokeSummary() {
        // Returns null unless the message was revoked, letting subclass getSummary fall through to
        // its normal text; for others' messages the sender id fills the %1$s slot.
        if (message.status() == TIMMessageStatus.HasRevoked) {
            if (message.isSelf()) {
                return "你撤回了一条消息";
            }
            return String.format("'%1$s'撤回了一条消息", message.getSender());
        }
        return null;
    }

    /**
     * 删除消息
     */
    public void remove() {
        message.remove();
    }

    /**
     * 设置消息为导入的消息
     */
    public void convertToImportedMsg(String numStr) {
        // Marks the message imported, then reassigns the sender to the local user id and stamps
        // the current time in seconds, the unit NomalConversation multiplies by 1000; numStr is
        // kept as the message's custom string.
        message.convertToImportedMsg();
        message.setSender(AppPrefs.getUid());
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setCustomStr(numStr);
    }

    /**
     * 是否应该显示时间
     *
     * @return 是否显示时间
     */
    public boolean getHasTime() {
        return hasTime;
    }

    private boolean hasTime;

    /**
     * 设置时间
     */
    public void setHasTime(TIMMessage lastMessage) {
    }

    /**
     * 是否发送失败
     *
     * @return 是否发送失败
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 获取消息的发送者
     */
    public String getSender() {
        // Maps a null sender to an empty string so callers can concatenate or compare without a
        // null check.
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Renders every element through getString and returns plain text, so spans are dropped and
     * each face appears as its index digits; with no Text element a leading space is inserted,
     * e.g. a lone face 12 gives ' 12'.
     */
    public String getText(Context context) {
        List<TIMElem> timElems = new ArrayList<>();
        boolean isText = false;
        for (int i = 0; i < message.getElementCount(); i++) {
            timElems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                isText = true;
            }
        }
        SpannableStringBuilder spannableStringBuilder = getString(timElems, context);
        if (!isText) {
            spannableStringBuilder.insert(0, " ");
        }
        return spannableStringBuilder.toString();
    }

    /**
     * Appends Text elements verbatim; for each Face it appends the index as digits and covers
     * exactly those characters with an ImageSpan of emoticon/<index>.gif, e.g. index 105 appends
     * '105' and spans 3 characters. Other element types add nothing.
     */
    public static SpannableStringBuilder getString(List<TIMElem> timElems, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < timElems.size(); i++) {
            switch (timElems.get(i).getType()) {
                case Text:
                    spannableStringBuilder.append(((TIMTextElem) timElems.get(i)).getText());
                    break;
                case Face: { // 添加表情
                    TIMFaceElem faceElem = (TIMFaceElem) timElems.get(i);
                    int start = spannableStringBuilder.length();
                    int end;
                    try {
                        InputStream is = context.getAssets().open(StringUtils.format("emoticon/%d.gif", faceElem.getIndex()));
                        if (is == null) {
                            // This check and the IOException handler both continue the outer loop,
                            // so a face whose asset cannot be read adds no digits at all.
                            continue;
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Doubles both axes; the crop below uses the full source width and height,
                        // so the whole image is kept.
                        matrix.postScale(2f, 2f); // 长和宽放大缩小的比例
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
                        spannableStringBuilder.append(String.valueOf(faceElem.getIndex()));
                        end = start + getNumLength(faceElem.getIndex());
                        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException e) {
                        continue;
                    }
                    break;
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Digit count of the decimal form, which getString uses as the span length; a negative value
     * also counts its minus sign.
     */
    protected static int getNumLength(int i) {
        return String.valueOf(i).length();
    }

    /**
     * Builds a custom element with '#nickname#' followed by the local nickname, encoded in the
     * platform default charset; TextMessage.getSummary leaves out text elements containing the
     * same marker.
     */
    protected TIMCustomElem getNickNameElem() {
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(("#nickname#" + SelfPrefs.getNickName()).getBytes());
        return customElem;
    }
}
