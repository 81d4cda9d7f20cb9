/*
 * Binds each greeting-list row for one user: an age badge styled by sex, the constellation,
 * nickname, position and a circular avatar. It then fills in the last chat message with that user
 * asynchronously. Binding first clears the summary, time and unread badge, and tags the row with a
 * fresh token. It then asks the IM conversation for one message. The callback writes to the row
 * only if the tag still holds that token, so a row reused for another user never shows a late
 * result meant for the old one. Recycling a row clears its avatar through releaseHolder.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TimeFormatter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.chat.model.MessageFactory;
import com.belrevel.surelive.app.chat.model.NomalConversation;

import java.util.List;

public class SayHelloAdapter extends BaseQuickAdapter<UserProto.UserInfo3, BaseViewHolder> {

    /**
     * Supplies resources for colours and drawables, and the context for image loading, for as long
     * as the adapter lives.
     */
    private Context context;

    public SayHelloAdapter(Context context) {
        super(R.layout.item_say_hello);

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserProto.UserInfo3 userInfo3) {
        bindSayHello(holder, userInfo3);

    }

    /**
     * A sex value of 1 picks the male icon, text colour and blue background. Any other value,
     * including 0 or an unknown one, gets the female styling.
     */
    protected void bindSayHello(final BaseViewHolder holder, final UserProto.UserInfo3 userInfo3) {
        TextView tv_age = holder.getView(R.id.tv_age);
        if (userInfo3.getSex() == 1) {
            Drawable dra = context.getResources().getDrawable(R.mipmap.small_men);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds come
            // from the drawable's minimum size.
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());//设置宽高
            tv_age.setCompoundDrawables(dra, null, null, null);
            tv_age.setTextColor(context.getResources().getColor(R.color.color_man));
            tv_age.setBackgroundResource(R.drawable.bg_empty_r50_blue);
        } else {
            Drawable dra = context.getResources().getDrawable(R.mipmap.small_women);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());//设置宽高
            tv_age.setCompoundDrawables(dra, null, null, null);
            tv_age.setTextColor(context.getResources().getColor(R.color.color_pink));
            tv_age.setBackgroundResource(R.drawable.bg_empty_r50_pink);
        }

        holder.setText(R.id.tv_age, String.valueOf(userInfo3.getAge()));
        // A blank constellation shows the fixed placeholder text instead of an empty label.
        holder.setText(R.id.tv_constellation, StringUtils.isBlank(userInfo3.getConstellation()) ? "未知星座" : userInfo3.getConstellation());

        //头像名称
        holder.setText(R.id.tv_user_name, StringUtils.nullToEmpty(userInfo3.getNickName()));
        holder.setText(R.id.tv_address, userInfo3.getPosition());

        ImageView imageView = holder.getView(R.id.iv_user_icon);
        // The logo URL is built from the user info, and the default head icon resource goes to the
        // loader with it.
        GlideManager.loaderCircle(context, imageView, ImageUrls.getLogoUrl(userInfo3), R.mipmap.default_head_icon);

        // This is a one-to-one conversation keyed by the row's user id, and the message lookup
        // below runs against it.
        TIMConversation toUserConversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                userInfo3.getUserId());

        // Rows are reused, so these resets are needed. Without them a recycled row would show the
        // previous user's summary, time and unread count until the callback arrives. If the lookup
        // fails or returns nothing, those old values would stay for good.
        holder.setText(R.id.tv_summary, "");
        holder.setText(R.id.tv_hello_time, "");
        holder.setText(R.id.iv_hello_notify, "");
        holder.setVisible(R.id.iv_hello_notify, false);
        holder.getView(R.id.tv_summary_icon).setVisibility(View.GONE);
        // Each bind stores a new object under this tag. Only the callback from the latest bind
        // finds its own token there.
        final Object bindToken = new Object();
        holder.itemView.setTag(R.id.tv_summary, bindToken);

        // Asks for only the newest message, with a count of 1 and no starting message. Errors are
        // ignored, which leaves the cleared fields in place.
        toUserConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(final List<TIMMessage> timMessages) {
                // This is a reference comparison. A callback from an earlier bind of this view
                // sees a different token and writes nothing.
                if (holder.itemView.getTag(R.id.tv_summary) != bindToken) {
                    return;
                }
                showLastMessage(timMessages);
            }

            public void showLastMessage(List<TIMMessage> timMessages) {
                // An empty result leaves the summary, time and unread badge as cleared at binding.
                if (timMessages.size() > 0) {
                    TIMMessage timMessage = timMessages.get(0);
                    TIMConversation timConversation = timMessage.getConversation();
                    NomalConversation conversation = new NomalConversation(timConversation);
                    Message message = MessageFactory.getMessage(timMessage);
                    // If the factory can't turn the message into a Message, the row stays as it
                    // was cleared at binding.
                    if (message == null) {
                        return;
                    }
                    conversation.setLastMessage(message);
                    // An unread count above zero shows the badge with the number, so 3 shows "3".
                    // Otherwise the badge is emptied and hidden.
                    if (conversation.getUnreadNum() > 0) {
                        holder.setVisible(R.id.iv_hello_notify, true);
                        holder.setText(R.id.iv_hello_notify, String.valueOf(conversation.getUnreadNum()));
                    } else {
                        holder.setText(R.id.iv_hello_notify, "");
                        holder.setVisible(R.id.iv_hello_notify, false);
                    }
                    ImageView friend_item_challenge_tv = holder.getView(R.id.tv_summary_icon);
                    friend_item_challenge_tv.setVisibility(View.GONE);
                    String summary = conversation.getLastMessageSummary();
                    // Open-room messages show the extra summary icon. It was hidden just above so
                    // the state from a previous bind does not carry over.
                    if (conversation.isOpenRoomMessage()) {
                        friend_item_challenge_tv.setVisibility(View.VISIBLE);
                    }

                    holder.setText(R.id.tv_summary, summary);
                    // The time text comes from the last message time, passed to the formatter with
                    // its flag set to true.
                    holder.setText(R.id.tv_hello_time, TimeFormatter.formatTime(conversation.getLastMessageTime(), true));
                }
            }
        });
    }

    /**
     * Clears the avatar on this row's ImageView so a recycled row is not left with the old user's
     * image.
     */
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.iv_user_icon);
        GlideManager.clearImageView(context, imageView);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseHolder(holder);
    }

}
