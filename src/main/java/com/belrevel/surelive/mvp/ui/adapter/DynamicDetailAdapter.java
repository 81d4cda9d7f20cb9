/*
 * Binds each comment row of a detail list from a CommentItems builder: author avatar, name,
 * relative time, like count and the comment text. If the item names a replied-to user with a
 * non-empty id, the text is built in reply form with that user's nickname. Otherwise it is the
 * plain comment with emoji rendering. Taps on the like area and the avatar go to a DetailListener
 * set through setListener, and a recycled row has its avatar image released.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.App;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;

/**
 * 评论
 */


public class DynamicDetailAdapter extends BaseQuickAdapter<CommentListProto.CommentItems.Builder, BaseViewHolder> {

    /**
     * Context used for avatar loading, reply formatting and image release; it is held for the
     * adapter's whole lifetime.
     */
    private Context context;

    public DynamicDetailAdapter(Context context) {
        super(R.layout.item_dynamic_detail);
        this.context = context;
    }

    /**
     * Optional callback target. Each click handler checks it for null, so taps do nothing until
     * setListener has been called.
     */
    private DetailListener listener;

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }

    public interface DetailListener {
        void onLikeClick(TextView tvLike, ImageView ivlike, CommentListProto.CommentItems.Builder entity);

        void onCommentClick(CommentListProto.CommentInfo commentVO, UserProto.UserInfo2 replyUserInfo);

        void onCommentLongClick(CommentListProto.CommentInfo commentVO, UserProto.UserInfo2 replyUserInfo, View tvContent, int position);

        void onAvatarClick(String targetUserId);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentListProto.CommentItems.Builder item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, CommentListProto.CommentItems.Builder item) {
        UserProto.UserInfo2 beReplyUserInfo = item.getBeReplyUserInfo();
        CommentListProto.CommentInfo commentVO = item.getCommentVO();
        UserProto.UserInfo2 userInfo2 = item.getUserInfo();

        ImageView ivIcon = helper.getView(R.id.iv_icon);

        GlideManager.loaderCircle(context, ivIcon, ImageUrls.getLogoUrl(userInfo2));

        helper.setText(R.id.tv_time, MiscUtils.formatTimeAgoMillis(commentVO.getIssueTime(), 2))
                .setText(R.id.tv_fabulous_count, commentVO.getLikes() + "")
                .setText(R.id.tv_name, StringUtils.nullToEmpty(userInfo2.getNickName()));
        String id = beReplyUserInfo.getUserId();

        TextView tvComment = (TextView) helper.getView(R.id.tv_comment);
        // A null or empty id for the replied-to user marks a top-level comment. Any other id
        // selects the reply format: an id of "42" with nickname "A" sends "A" and the comment text
        // to dealingWithComment.
        if (id == null || id.equals("")) {

            MoonUtil.identifyFaceExpression(App.getAppContext(), tvComment,
                    StringUtils.nullToEmpty(commentVO.getWord()), 0);
        } else {
            String nickName = StringUtils.nullToEmpty(beReplyUserInfo.getNickName());
            MoonUtil.dealingWithComment(context, tvComment, nickName,
                    StringUtils.nullToEmpty(commentVO.getWord()));
        }


        ImageView ivFabulous = helper.getView(R.id.iv_fabulous);
        // The like state comes from the comment itself. This adapter never toggles the icon or the
        // count on tap; both views are handed to the listener, which must update them.
        ivFabulous.setSelected(commentVO.getIsLike());
        TextView tvFabulous = helper.getView(R.id.tv_fabulous_count);
        helper.getView(R.id.ll_fabulous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(tvFabulous, ivFabulous, item);
                }
            }
        });

        // The listener receives the comment author's id, not the replied-to user's id.
        helper.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(userInfo2.getUserId());
                }
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // The avatar image is released when the row is recycled, so the view is cleared before it
        // is bound to another comment.
        releaseHolder(holder);
    }
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        ImageView hivAvatar = holder.getView(R.id.iv_icon);
        GlideManager.clearImageView(context,hivAvatar);
    }
}
