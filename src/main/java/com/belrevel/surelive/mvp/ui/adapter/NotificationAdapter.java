/*
 * Binds interaction notifications: the other user's avatar, name and relative time, a thumbnail or
 * text excerpt of the target content, and a message line. The type passed to the constructor
 * chooses between comment/reply wording (type 1) and like wording (any other value). Avatar taps
 * are forwarded as the user's id to whatever listener is set at tap time.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.InteractiveRespProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

import java.util.ArrayList;

/**
 * 通知列表
 */
public class NotificationAdapter extends BaseQuickAdapter {

    /**
     * Optional; when null, avatar taps do nothing.
     */
    private OnAvatarClickListener listener;

    /**
     * Fixed per adapter: 1 means comment/reply notifications, and every other value shows the like
     * layout.
     */
    private final int type;

    private Context context;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindNotification(helper, (InteractiveRespProto.NotificationItem) item);
    }

    /**
     * Stores its own context because binding uses this field for Glide, resources and strings.
     */
    public NotificationAdapter(Context context, int type) {
        super(R.layout.item_interactive_notification, new ArrayList());
        this.type = type;
        this.context = context;
    }

    public void setListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    protected void bindNotification(BaseViewHolder helper, InteractiveRespProto.NotificationItem item) {
        final UserProto.UserInfo2 user = item.getNoteUserInfo();

        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(user.getNickName()))
                .setText(R.id.tv_time, MiscUtils.formatTimeAgoMillis(Long.parseLong(item.getCreateTime()), 2));

        ImageView iv = (ImageView) helper.getView(R.id.iv_icon);
        GlideManager.loaderCircle(context, iv, ImageUrls.getLogoUrl(user));
        ImageView iv_dynamic = (ImageView) helper.getView(R.id.iv_dynamic);
        TextView tv_dynamic = (TextView) helper.getView(R.id.tv_dynamic);
        // A picture takes priority: the rounded thumbnail is shown and the text excerpt hidden,
        // otherwise the word text is shown with the image hidden.
        if (StringUtils.isNotEmpty(item.getPic())) {
            tv_dynamic.setVisibility(View.GONE);
            iv_dynamic.setVisibility(View.VISIBLE);
            String url = ImageUrls.getSureImageUrl(item.getPic());
            GlideManager.loaderRound(context, iv_dynamic, url, 14, R.drawable.bg_ffe6d5_r4_shape);
        } else {
            tv_dynamic.setVisibility(View.VISIBLE);
            iv_dynamic.setVisibility(View.GONE);
            tv_dynamic.setText(StringUtils.nullToEmpty(item.getWord()));
        }

        TextView tv_message = helper.getView(R.id.tv_message);
        // The first 5 characters are exactly the prefix "评论了你:" or "回复了你:", coloured grey, and the
        // rest, the auxiliary text, is dark. Source types other than 1 and 2 leave the string
        // empty.
        if (type == 1) {
            String like = "";
            if (item.getSourceType() == 1) {
                like = "评论了你:" + StringUtils.nullToEmpty(item.getAuxiliaryWord());
            } else if (item.getSourceType() == 2) {
                like = "回复了你:" + StringUtils.nullToEmpty(item.getAuxiliaryWord());
            }
            SpannableStringBuilder spanString = new SpannableStringBuilder(like);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999)),
                    0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_151515)),
                    5, like.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_message.setText(spanString);
        } else {
            // Like notifications prefix the message with a small thumbs-up drawable whose bounds
            // must be set explicitly, because setCompoundDrawables does not size it.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.fabulous_small);
            drawable.setBounds(0, 0, drawable.getMinimumHeight(), drawable.getMinimumWidth());
            tv_message.setCompoundDrawables(drawable, null, null, null);
            // Source type 3 means a like on your post and 4 a like on your comment; any other
            // value keeps whatever text the holder had.
            if (item.getSourceType() == 3) {
                tv_message.setText(context.getString(R.string.fabulous_your_dynamic));
            } else if (item.getSourceType() == 4) {
                tv_message.setText(context.getString(R.string.fabulous_your_comment));
            }
        }


        // Reads listener when the tap happens, so a listener set after binding still receives
        // clicks.
        helper.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(user.getUserId());
                }
            }
        });

    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String userId);
    }
}
