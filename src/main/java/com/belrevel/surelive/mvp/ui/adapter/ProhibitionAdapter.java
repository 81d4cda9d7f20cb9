/*
 * Lists users tied to IM messages, with a circular avatar, name, message time and click callbacks;
 * type decides how each row finds its message. For type 1, messages sit in a list matched to rows
 * by adapter position, and the row shows the name with the user id plus a source and reason line
 * parsed from the message text. For other types, messages sit in a map keyed by user id, and the
 * row shows the id with its detail view visible. addItem inserts at the top of both the rows and
 * the message store so that they stay matched.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LocalOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProhibitionAdapter extends BaseQuickAdapter<UserProto.UserInfo2, BaseViewHolder> {
    private Context context;
    /**
     * For type 1, element i is the message for row i, so this list must keep the same order and
     * length as the data.
     */
    private List<TIMMessage> messageList;
    /**
     * Keyed by user id. addItem fills it using the message sender, so the sender and the row's
     * user id must match for a lookup to hit.
     */
    private Map<String, TIMMessage> messageMap;
    private int type;
    private ItemActionListener listener;

    public ProhibitionAdapter(Context context, int type) {
        super(R.layout.item_prohibition);
        this.context = context;
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, UserProto.UserInfo2 item) {
        bindItem(helper, item);
    }

    public void setMessageMap(Map<String, TIMMessage> messageMap) {
        this.messageMap = messageMap;

    }

    public void setMessageList(List<TIMMessage> messageList) {
        this.messageList = messageList;
    }

    public List<TIMMessage> getMessageList() {
        return messageList;
    }

    protected void bindItem(BaseViewHolder holder, final UserProto.UserInfo2 item) {
        GlideManager.loaderCircle(context, (ImageView) holder.getView(R.id.iv_avatar), ImageUrls.getLogoUrl(item),
                R.mipmap.default_head_icon);

        if (type == 1) {
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getNickName())
                    + "(" + item.getUserId() + ")");
            holder.setVisible(R.id.tv_detail,false);
        } else {
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getNickName()));
            holder.setText(R.id.tv_message, item.getUserId());
            holder.setVisible(R.id.tv_detail,true);
        }
        final TIMMessage message;
        if (type == 1) {
            if (messageList == null) {
                message = null;
            } else {
                int position = holder.getAdapterPosition();
                // Relies on messageList being aligned with the data list, which addItem keeps by
                // inserting into both at index 0.
                message = messageList.get(position);

            }
        } else {
            if (messageMap == null) {
                message = null;
            } else {
                // A user with no entry gets a null message and the cleared row below.
                message = messageMap.get(item.getUserId());
            }
        }

        // Rows with no message have their click listeners, time and reason cleared, so a recycled
        // view does not keep the old ones.
        if (message != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(type, message, item);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        // The position is read at press time rather than captured at bind time, so
                        // it reflects inserts made since the row was bound.
                        listener.onItemLongClick(type, view, holder.getAdapterPosition(), message, item);
                    }
                    // Returning true consumes the long press so a normal click does not also fire.
                    return true;
                }
            });

            // The timestamp is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000.
            holder.setText(R.id.tv_time, TimeFormatter.formatTime(message.timestamp() * 1000L, false));

            if (type == 1) {
                holder.setText(R.id.tv_message, getReasonText(message));
            }

        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.setText(R.id.tv_time, "");
            if (type == 1) {
                holder.setText(R.id.tv_message, "");
            }
        }

    }

    /**
     * Splits the message text on the pipe character, maps field 2 to a source name and field 3 to
     * a reason, and returns "来源：source  理由：reason". The same reason code means a different reason
     * when the source code is 3. For example, "a|b|1|2|e" gives the source 个人主页, and because the
     * source is not 3, code 2 gives 色情暴力违规. Unknown source codes give 未知来源, and unknown reason
     * codes give 未知理由.
     */
    @LocalOnly
    private String getReasonText(TIMMessage message) {
        Message message2 = MessageFactory.getMessage(message);
        // A message that cannot be parsed yields an empty line rather than an exception.
        if (message2 == null) {
            return "";
        }
        String text = message2.getText(context);
        // split takes a regular expression, so the pipe is escaped to match it literally.
        String[] arr = text.split("\\|");
        // At least five fields are required, even though only fields 2 and 3 are read.
        if (arr.length < 5) {
            return "";
        }
        String comefrom;

        if ("1".equals(arr[2])) {
            comefrom = "个人主页";
        } else if ("2".equals(arr[2])) {
            comefrom = "个人签名卡片";
        } else if ("3".equals(arr[2])) {
            comefrom = "个人动态";
        } else if ("4".equals(arr[2])) {
            comefrom = "IM消息";
        } else if ("5".equals(arr[2])) {
            comefrom = "群资料页";
        } else {
            comefrom = "未知来源";
        }

        String reason;
        switch (arr[3]) {
            case "0":
                // Some pairs of reason code and source map to an empty reason, which leaves the
                // text after 理由： blank.
                reason = "3".equals(arr[2]) ? "诈骗垃圾消息" : "";
                break;

            case "1":
                reason = "3".equals(arr[2]) ? "色情暴力违规" : "政治敏感内容";
                break;

            case "2":
                reason = "3".equals(arr[2]) ? "攻击他人恶意挑衅" : "色情暴力违规";
                break;

            case "3":
                reason = "3".equals(arr[2]) ? "政治敏感内容" : "诈骗垃圾消息";
                break;

            case "4":
                reason = "3".equals(arr[2]) ? "" : "攻击他人恶意挑衅";
                break;
            default:
                reason = "未知理由";
                break;
        }
        return "来源：" + comefrom + "  理由：" + reason;
    }

    /**
     * Puts the new user row at the top. For type 1, the message goes to index 0 of the list to
     * keep alignment. For other types, it is stored under its sender, replacing any earlier
     * message from that sender.
     */
    public void addItem(TIMMessage timMessage, UserProto.UserInfo2 userInfo2) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (type == 1) {
            if (messageList == null) {
                messageList = new ArrayList<>();
            }
            messageList.add(0, timMessage);
        } else {
            if (messageMap == null) {
                messageMap = new HashMap<>();
            }
            String sender = timMessage.getSender();
            messageMap.put(sender, timMessage);
        }
        mData.add(0, userInfo2);
        // Every existing position shifts by one, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row's type, message and user. The long-press callback also gets the pressed
     * view and the current adapter position.
     */
    public interface ItemActionListener {
        void onItemLongClick(int type, View view, int position, TIMMessage message, UserProto.UserInfo2 userInfo2);

        void onItemClick(int type, TIMMessage message, UserProto.UserInfo2 userInfo2);
    }
}
