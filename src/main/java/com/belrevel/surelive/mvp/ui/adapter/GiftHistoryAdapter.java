/*
 * Lists received gift logs, each with its time, the gift name and count, the sender's nickname and
 * avatar. Gift names come from the list filled by addGifts, and user details come from the list
 * filled by addUsers, read at the row's own position. The user list must therefore be in the same
 * order as the gift logs. clearData empties both lists, and tapping an avatar passes the sender's
 * user id to the listener.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.ArrayList;
import java.util.List;

public class GiftHistoryAdapter extends BaseQuickAdapter<GiftProto2.GiftLog, BaseViewHolder> {
    /**
     * Only onUserClick is called from this adapter; onAvatarShow is never invoked here.
     */
    private OnHistoryActionListener listener;
    private List<GiftListEntity> giftList = new ArrayList<>();
    private List<UserProto.UserInfo3> userList = new ArrayList<>();

    public GiftHistoryAdapter(Context mContext) {
        super(R.layout.item_seen, new ArrayList<GiftProto2.GiftLog>());
        // Sets the inherited context directly, so Glide avatar loads work before the adapter is
        // attached.
        this.mContext = mContext;

    }

    public void setListener(OnHistoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftProto2.GiftLog item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final GiftProto2.GiftLog item) {
        helper.setText(R.id.tv_official_time, MiscUtils.formatTime(item.getLogDate(), "yyyy-MM-dd HH:mm:ss"));
        // The loop scans the whole list without stopping, so with duplicate ids the last match
        // wins; with no match the detail text is left as it was.
        for (int i = 0; i < giftList.size(); i++) {
            GiftListEntity entity = giftList.get(i);
            if (item.getGiftId().equals(entity.getGiftid())) {
                helper.setText(R.id.tv_official_message_detail, entity.getGiftname() + "*" + item.getNum());
            }
        }
        ImageView imageView = helper.getView(R.id.iv_official);
        TextView textView = helper.getView(R.id.tv_official_message);
        // Rows beyond the loaded users keep the nickname and avatar they had before.
        if (helper.getLayoutPosition() >= 0 && helper.getLayoutPosition() < userList.size()) {
            UserProto.UserInfo3 userInfo = userList.get(helper.getAdapterPosition());
            textView.setText(StringUtils.nullToEmpty(userInfo.getNickName()));
            ImageUrls.loadCircleLogo(mContext, imageView, userInfo);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Uses the sender stored in the log itself, not userList, so the tap still
                    // works when no user details are loaded.
                    listener.onUserClick(item.getSendUserBase().getUserId());
                }
            }
        });
    }

    public void addGifts(List<GiftListEntity> list) {
        if (list == null) return;

        // Appends rather than replaces, so repeated calls accumulate; call clearData first to
        // reload.
        giftList.addAll(list);
    }

    public void addUsers(UserProto.AnchorInfoEntity entity) {
        if (entity == null || entity.getListList() == null)
            return;

        // Users are appended in the order received, and that order must match the gift log rows.
        userList.addAll(entity.getListList());
    }

    public void clearData() {
        // Swaps in new empty lists without notifying the adapter, so bound rows keep their text
        // until they are rebound.
        userList = new ArrayList<>();
        giftList = new ArrayList<>();
    }

    public interface OnHistoryActionListener {
        void onAvatarShow(String userId, ImageView avatar, TextView gold);

        void onUserClick(String userId);
    }
}
