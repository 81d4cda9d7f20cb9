/*
 * A multi-layout variant of the moment feed adapter. The constructor registers one layout per
 * content type key from 1 to 5, with types 2 and 3 sharing the voice layout. Every row goes
 * through bindMomentInfo, which fills the fields common to all layouts from the item and from
 * adapter-wide user fields set by setUserInfo. Like and avatar taps are registered as item-child
 * clicks for the base adapter's callback. removeMoment and updateMoment edit the data list and
 * refresh rows.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseMultiItemQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TopicTextFormatter;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.MagicTextView;
import com.belrevel.surelive.mvp.model.entity.moment.CommentMixtureEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentChangeDataEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DynamicItemAdapterNew extends BaseMultiItemQuickAdapter<SquareMomentEntity, BaseViewHolder> {
    private String targetUserId;
    private String userName;
    private String avatarUrl;
    private int userType;
    private int gender;
    /**
     * A value of 1 hides the say-hello button. Any other value wires it to open a chat with
     * targetUserId.
     */
    private int hideSayHello;

    public DynamicItemAdapterNew( int hideSayHello) {
        super(null);
        this.hideSayHello = hideSayHello;
        // bindMomentInfo runs for every type, so each of these layouts must contain every view id
        // it looks up.
        addItemType(1, R.layout.item_dynamic_image);
        addItemType(2, R.layout.item_dynamic_voice);
        addItemType(3, R.layout.item_dynamic_voice);
        addItemType(4, R.layout.item_dynamic_txt);
        addItemType(5, R.layout.item_dynamic_video);
    }

    @Override
    public void convert(BaseViewHolder helper, SquareMomentEntity item) {
        bindMoment(helper, item);
    }

    protected void bindMoment(BaseViewHolder holder, SquareMomentEntity item) {
        MomentEntity momentEntity = item.getMomentVO();
        bindMomentInfo(holder, item);
        switch (momentEntity.getContType()) {
            case 1:
                break;
            case 2:
                break;
            case 3:

                break;
            case 4:
                break;
            case 5:

                break;
            default:
                break;
        }
    }

    private void bindMomentInfo(BaseViewHolder holder, SquareMomentEntity item) {
        MomentEntity momentEntity = item.getMomentVO();
        HeaderImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // Hiding the topic also clears its tag. A lookup still pending from the row's earlier
        // binding then sees null and discards its result.
        if (StringUtils.isEmpty(momentEntity.getTopic())) {
            holder.getView(R.id.tv_topic).setVisibility(View.GONE);
            holder.getView(R.id.tv_topic).setTag(R.id.tv_topic, null);
        } else {
            loadTopic((TextView) holder.getView(R.id.tv_topic), momentEntity.getTopic());
        }
        ivAvatar.setAvatarUrl(avatarUrl);
        // 设置动态内容
        MagicTextView tvContent = holder.getView(R.id.tv_description);

        // The trimmed text is tested, so whitespace-only text hides the description.
        if (StringUtils.isEmpty(momentEntity.getWord().trim())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(App.getAppContext(), tvContent,
                    StringUtils.nullToEmpty(momentEntity.getWord().trim()), 0);
        }


        // The "city   time-ago" form is used only when issueTime is positive. Otherwise the raw
        // location is shown alone and may be empty, because the unknown-city fallback applies only
        // in the first branch.
        String city = StringUtils.isEmpty(momentEntity.getLocation()) ? "未知城市" : momentEntity.getLocation();
        if (momentEntity.getIssueTime() > 0) {
            holder.setText(R.id.tv_address, city + "   " + MiscUtils.formatTimeAgoMillis(momentEntity.getIssueTime(), 2));
        } else {
            holder.setText(R.id.tv_address, momentEntity.getLocation());
        }


        // A gender of 1 shows the male icon; any other value shows the female icon.
        if (gender == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_male2);
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.ic_female2);
        }
        holder.setGone(R.id.iv_hot, momentEntity.isHot());
        ImageView ivFabulous = holder.getView(R.id.iv_fabulous);
        // The like state is read from the changes object, which updateMoment keeps current.
        ivFabulous.setSelected(item.getChanges().isLike());

        if(hideSayHello == 1){
            holder.setVisible(R.id.ll_say_hello,false);
        }else {
            holder.getView(R.id.ll_say_hello).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.startFromSource(mContext, targetUserId, 4);
                }
            });
        }


        // Counts above 99 collapse to "99+": 150 likes show "99+", while 99 likes show "99". The
        // like area and the avatar are handled by the base adapter's item-child click callback,
        // not here.
        holder.setText(R.id.tv_name, userName)
                .setText(R.id.tv_fabulous_count, momentEntity.getLikes() > 99 ? "99+" : momentEntity.getLikes() + "")
                .setText(R.id.tv_moment_count, momentEntity.getComments() > 99 ? "99+" : momentEntity.getComments() + "")
                .addOnClickListener(R.id.ll_fabulous)
                .addOnClickListener(R.id.iv_avatar);
    }

    /**
     * Rows read these fields when they are bound. This setter refreshes nothing, so call it before
     * data is shown.
     */
    public void setUserInfo(String userId,String userName, String avatarUrl, int userType, int gender) {
        this.targetUserId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.userType = userType;
        this.gender = gender;
    }


    /**
     * 动态删除
     */
    public void removeMoment(String momentId) {
        // Removes only the first moment whose id matches and then rebinds the whole list. An
        // unknown id leaves the data unchanged.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getMomentVO().getId().equals(momentId)) {
                getData().remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 刷新评论及点赞
     */
    public void updateMoment(CommentItemState state) {
        // The state fields are reused with other meanings. The comment id is the moment id, the
        // group position is the new comment count and the child position is the new like count. A
        // value of -1 skips that update.
        String momentId = state.getCommentId();
        CommentMixtureEntity commentMixtureEntity = state.getEntity();
        int comments = state.getGroupPosition();
        boolean like = state.isSelected();
        int likes = state.getChildPosition();

        for (int i = 0; i < getData().size(); i++) {
            SquareMomentEntity momentEntity = getData().get(i);
            if (momentEntity.getMomentVO().getId().equals(momentId)) {
                if (comments != -1) {
                    List<CommentMixtureEntity> commentMixtureVO = momentEntity.getChanges().getCommentMixtureVO();
                    // The new comment is put at index 0, so it is listed first.
                    commentMixtureVO.add(0, commentMixtureEntity);
                    momentEntity.getChanges().setCommentMixtureVO(commentMixtureVO);
                    momentEntity.getMomentVO().setComments(comments);
                }
                if (likes != -1) {
                    momentEntity.getMomentVO().setLikes(likes);
                    momentEntity.getChanges().setLike(like);
                }
                // With a header, adapter positions are shifted by one. Data index 2 is refreshed
                // at position 3 with a header and at position 2 without one.
                if (getHeaderLayout() != null) {
                    notifyItemChanged(i+1);
                } else {
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }


    private void loadTopic(TextView topicView, String topicId) {
        if(TextUtils.isEmpty(topicId)) {
            return;
        }

        topicView.setTag(R.id.tv_topic, topicId);
        // Delivery is switched to the main thread because the result updates views. The lookup
        // itself runs on whatever scheduler the repository uses.
        StaticDataRepository.getTopicConfigById(topicId)
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TopicConfig>() {
                    @Override
                    public void onResult(TopicConfig config) {
                        // If the row was rebound to another topic or cleared in the meantime, the
                        // tag no longer equals topicId and the result is dropped.
                        if (!topicId.equals(topicView.getTag(R.id.tv_topic))) {
                            return;
                        }
                        // A null config or empty content hides the label instead of showing a
                        // blank topic.
                        if(config != null
                                && !TextUtils.isEmpty(config.getContent())) {
                            topicView.setText(TopicTextFormatter.format(config.getContent()));
                            topicView.setVisibility(View.VISIBLE);
                            topicView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tap reports an analytics event, then opens the topic
                                    // details screen with the id, title, description and update
                                    // time under fixed keys.
                                    AnalyticsEvents.reportEvent0004Fourth("2");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topic_id", config.getTopicid());
                                    bundle.putString("topic_title", config.getContent());
                                    bundle.putString("topic_des", config.getDescription());
                                    bundle.putString("topic_update_time", config.getUpdatetime());
                                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            topicView.setVisibility(View.GONE);
                        }
                    }
                });
    }


    public interface ItemNewListener {
        void onLikeClick(ImageView tvlike, SquareMomentEntity entity, ImageView ivlike);

        void onMomentChanged(MomentChangeDataEntity changeDataEntity);

        void onVoicePlay(SquareMomentEntity entity, ImageView imageView, int position);

        void onAvatarClick(String targetUserId);
    }
}
