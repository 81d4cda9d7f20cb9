/*
 * Binds SquareMomentEntity rows, each holding a user, a moment and its live-room changes, into
 * item_dynamic_list_new: author header, text, location and time, topic, relation label, live
 * badge, counters, and a content area chosen by content type. The topic config and the author's
 * friend status may be fetched asynchronously, and each result is written to the row only if a tag
 * set at bind time still matches, because the holder may have been recycled meanwhile.
 * updateMoment, removeMoment and onCommentUpdated find a moment by id and refresh it. Live, like,
 * avatar and voice taps go to OnSquareActionListener, read at click time.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RelationLabel;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.TopicTextFormatter;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.MagicTextView;
import com.belrevel.surelive.mvp.model.DynamicDetailModel;
import com.belrevel.surelive.mvp.model.entity.moment.CommentMixtureEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentChangeDataEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSquareItemAdapter extends BaseQuickAdapter<SquareMomentEntity, BaseViewHolder> {

    private List<TopicConfig> topics;
    /**
     * Issues the friend-status queries made in bindFriendStatus.
     */
    private DynamicDetailModel detailModel = new DynamicDetailModel();
    /**
     * Created on first use and keyed by user id; entries are only ever added, so a status fetched
     * once is reused for later binds of that user for the adapter's lifetime.
     */
    private Map<String, UserProto.UserInfo3> friendStatusCache;
    private MessagePicturesLayout.PicturesLayoutListener pictureCallback;
    private OnSquareActionListener actionListener;
    private Context context;
    /**
     * Read once in the constructor; say-hello visibility compares each author against this value.
     */
    private String currentUserId;

    public DynamicSquareItemAdapter(Context context) {
        super(R.layout.item_dynamic_list_new);
        this.context = context;
        currentUserId = AppPrefs.getUid();
    }

    public void setActionListener(OnSquareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPictureCallback(MessagePicturesLayout.PicturesLayoutListener pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    /**
     * Adds only items not already in the list (by equals), keeping their order. If none are new,
     * including when items is empty, load-more is turned off after the current load is marked
     * complete; e.g. appending three items that are all already shown disables further loading.
     */
    public void appendMoments(@NonNull List<SquareMomentEntity> items) {
        boolean disableLoadMore = true;
        for (int i = 0; i < items.size(); i++) {
            if (!getData().contains(items.get(i))) {
                super.addData(items.get(i));
                disableLoadMore = false;
            }
        }
        loadMoreComplete();
        if (disableLoadMore) {
            setEnableLoadMore(false);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SquareMomentEntity item) {
        bindItem(baseViewHolder, item);
    }

    /**
     * Releases the row's images whenever its holder is recycled.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseItemViews(holder);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, SquareMomentEntity item) {
        final MessagePicturesLayout pictures = baseViewHolder.getView(R.id.gv_photo);
        HeaderImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
        TextView tv_fabulous_count = baseViewHolder.getView(R.id.tv_fabulous_count);

        // The three parts are used without null checks, so each must be present.
        UserBaseVo userBaseVo = item.getUserBaseVo();
        MomentEntity currentMoment = item.getMomentVO();
        MomentChangeDataEntity changesData = item.getChanges();

        iv_avatar.setAvatarUrl(userBaseVo);
        iv_avatar.loadHeadFrame(userBaseVo.getHeadFrameId(), 6);
        baseViewHolder.setText(R.id.tv_name, StringUtils.nullToEmpty(userBaseVo.getNickName()));

        //动态文字内容
        MagicTextView tv_dynamic_content = ((MagicTextView) baseViewHolder.getView(R.id.tv_description));
        // getWord must be non-null; a word that is blank after trimming hides the text view.
        if (StringUtils.isEmpty(currentMoment.getWord().trim())) {
            tv_dynamic_content.setVisibility(View.GONE);
        } else {
            tv_dynamic_content.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(App.getAppContext(), tv_dynamic_content, StringUtils.nullToEmpty(currentMoment.getWord().trim()), 0);
        }

        //定位
        String location;
        if (StringUtils.isEmpty(currentMoment.getLocation())) {
            location = "未知城市";
        } else {
            location = currentMoment.getLocation();
        }

        // A positive issue time appends a relative time after two spaces; zero or negative shows
        // the location alone.
        if (currentMoment.getIssueTime() > 0) {
            baseViewHolder.setText(R.id.tv_address, location + "  " + MiscUtils.formatTimeAgoMillis(currentMoment.getIssueTime(), 2));
        } else {
            baseViewHolder.setText(R.id.tv_address, location);
        }

        // Authors see no say-hello on their own moments; getUserId must be non-null.
        if (userBaseVo.getUserId().equals(currentUserId)) {
            baseViewHolder.setVisible(R.id.ll_say_hello, false);
        } else {
            baseViewHolder.setVisible(R.id.ll_say_hello, true);
        }

        // Clearing the tag makes any topic lookup still pending for this recycled view fail its
        // tag check, so it cannot show an old topic.
        if (StringUtils.isEmpty(currentMoment.getTopic())) {
            baseViewHolder.getView(R.id.tv_topic).setTag(null);
            baseViewHolder.getView(R.id.tv_topic).setVisibility(View.GONE);
        } else {
            bindTopic(baseViewHolder.getView(R.id.tv_topic), currentMoment.getTopic());
        }

        //设置性别头像
        if (userBaseVo.getSex() == 1) {
            // Sex 1 gets the male icon; any other value gets the female icon.
            baseViewHolder.setImageResource(R.id.iv_gender, R.mipmap.ic_male2);
        } else {
            baseViewHolder.setImageResource(R.id.iv_gender, R.mipmap.ic_female2);
        }

        LinearLayout ll_is_living = baseViewHolder.getView(R.id.ll_is_living);
        ImageView iv_is_living = baseViewHolder.getView(R.id.iv_is_living);

        // 0 =未播 1=开播 2=有密码
        TextView labelText = baseViewHolder.getView(R.id.tv_dynamic_label);
        // The label starts hidden and untagged on every bind, so a recycled row drops the previous
        // author's label, and any friend query still pending for it no longer matches its token.
        labelText.setVisibility(View.GONE);
        labelText.setTag(null);
        // Room status 0 means not live: the badge is hidden, its animation stopped, and the
        // relation label may be fetched. Live rows never show the label.
        if (changesData.getRoomStatus() == 0) {
            ll_is_living.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_is_living.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            String userId = currentMoment.getUserId();
            double lat = currentMoment.getLat(), lng = currentMoment.getLng();
            String cityCode = currentMoment.getCityCode();
            bindFriendStatus(userId, labelText, lat, lng, cityCode);
        } else {
            ll_is_living.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_is_living.getBackground();
            animationDrawable.start();
            ll_is_living.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onLivingClick(changesData);
                    }
                }
            });

            // Status 2 passes true for the lock icon; status 1 passes false.
            if (changesData.getRoomStatus() == 2) {
                baseViewHolder.setGone(R.id.iv_is_lock, true);
            } else {
                baseViewHolder.setGone(R.id.iv_is_lock, false);
            }
        }

        // Room type 6 labels the live badge as blind dating; any other type uses the broadcasting
        // text.
        if (changesData.getRoomType() == 6) {
            baseViewHolder.setText(R.id.tv_living, this.context.getResources().getString(R.string.txt_blind_dating));
        } else {
            baseViewHolder.setText(R.id.tv_living, this.context.getResources().getString(R.string.broadcasting));
        }

        baseViewHolder.setGone(R.id.iv_hot, currentMoment.isHot());
        // Counters show the raw numbers; the share area is registered through addOnClickListener
        // rather than a listener set here.
        baseViewHolder.setText(R.id.tv_fabulous_count, "" + currentMoment.getLikes())
                .setText(R.id.tv_moment_count, "" + currentMoment.getComments())
                .setText(R.id.tv_share_count, "" + currentMoment.getShares()).addOnClickListener(R.id.ll_share);
        ImageView iv_fabulous = baseViewHolder.getView(R.id.iv_fabulous);
        // This selected state is what the like click reads and toggles.
        iv_fabulous.setSelected(changesData.isLike());

        //语音播放动画
        ImageView iv_living_voice = baseViewHolder.getView(R.id.iv_living_voice);
        // Only the row whose moment id equals playingMomentId animates, and only while
        // voicePlaying is true; setting the background resource again replaces any animation a
        // recycled view was running.
        if (StringUtils.isNotEmpty(playingMomentId) && item.getMomentVO().getId().equals(playingMomentId) && voicePlaying == true) {
            iv_living_voice.setBackgroundResource(R.drawable.living_white_animation_dynamic_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_living_voice.getBackground();
            animationDrawable.start();
        } else {
            iv_living_voice.setBackgroundResource(R.mipmap.dynamic_voice_animation_4);
        }

        // Types 3 and 2 both show the voice block with its duration, e.g. 15 shows as 15s; type 5
        // shows the video cover; any other type shows the picture grid.
        if (currentMoment.getContType() == 3) {
            baseViewHolder.setGone(R.id.ll_voice_dynamic_content, true)
                    .setGone(R.id.gv_photo, false)
                    .setGone(R.id.rl_video_layout, false)
                    .setText(R.id.tv_voice_content_length, currentMoment.getVoiceDuration() + "s");
        } else if (currentMoment.getContType() == 2) {
            baseViewHolder.setGone(R.id.ll_voice_dynamic_content, true)
                    .setGone(R.id.gv_photo, false)
                    .setGone(R.id.rl_video_layout, false)
                    .setText(R.id.tv_voice_content_length, currentMoment.getVoiceDuration() + "s");
        } else if (currentMoment.getContType() == 5) {
            baseViewHolder.setGone(R.id.ll_voice_dynamic_content, false)
                    .setGone(R.id.gv_photo, false)
                    .setGone(R.id.rl_video_layout, true);

            ImageView iv_video_pic = baseViewHolder.getView(R.id.iv_video_pic);
            Glide.with(context).load(ImageUrls.getSureImageUrl(currentMoment.getVideoPic())).into(iv_video_pic);
            // Video taps also go through addOnClickListener rather than a listener here.
            baseViewHolder.addOnClickListener(R.id.rl_video_layout);
        } else {
            baseViewHolder.setGone(R.id.ll_voice_dynamic_content, false)
                    .setGone(R.id.rl_video_layout, false)
                    .setGone(R.id.gv_photo, true);

            // Each picture id is turned into a URI through ImageUrls.getSureImageUrl; getPics must
            // be non-null, and an empty list gives an empty grid. The same list serves display and
            // preview.
            List<String> pics = currentMoment.getPics();
            List<Uri> pictureUris = new ArrayList<>();
            for (int index = 0; index < pics.size(); index++) {
                pictureUris.add(Uri.parse(ImageUrls.getSureImageUrl(pics.get(index))));
            }
            pictures.setPictures(pictureUris, pictureUris);
            pictures.refresh();
            pictures.setCallback(pictureCallback);
        }

        // Opens chat with the author using source 4 and logs an analytics event; the listener is
        // attached even when the area is hidden.
        baseViewHolder.getView(R.id.ll_say_hello).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startFromSource(context, userBaseVo.getUserId(), 4);

                Map<String, String> map = new HashMap<>();
                map.put("key1", "2");
                AnalyticsReporter.sendAnalyticsLog("0007", "0007-0003", map);
            }
        });

        // Toggles the like state and adjusts the shown count at once, before the listener is told.
        // The entity's likes are not changed here, so a rebind shows the model value until
        // updateMoment or onCommentUpdated changes it.
        baseViewHolder.getView(R.id.ll_fabulous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 99+ stays as is either way; empty text counts as 0, and text that fails to parse
                // becomes 0. E.g. unselected with 12 becomes selected with 13; selected with 12
                // becomes 11.
                String countStr = tv_fabulous_count.getText().toString();
                if (StringUtils.isEmpty(countStr))
                    countStr = "0";
                if (iv_fabulous.isSelected()) {
                    iv_fabulous.setSelected(false);
                    try {
                        if (countStr.equals("99+")) {
                            tv_fabulous_count.setText("99+");
                        } else {
                            tv_fabulous_count.setText(Integer.parseInt(countStr) - 1 + "");
                        }
                    } catch (NumberFormatException e) {
                        tv_fabulous_count.setText("" + 0);
                    }
                } else {
                    iv_fabulous.setSelected(true);
                    try {
                        if (countStr.equals("99+")) {
                            tv_fabulous_count.setText("99+");
                        } else {
                            tv_fabulous_count.setText(Integer.parseInt(countStr) + 1 + "");
                        }
                    } catch (NumberFormatException e) {
                        tv_fabulous_count.setText("" + 0);
                    }
                }

                if (actionListener != null) {
                    // Both ImageView arguments are the iv_fabulous view, looked up by the same id.
                    actionListener.onFabulousClick((ImageView) baseViewHolder.getView(R.id.iv_fabulous), item, iv_fabulous);
                }
            }
        });

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAvatarClick(userBaseVo.getUserId());
                }
            }
        });

        baseViewHolder.getView(R.id.ll_voice_dynamic_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The position is read at click time, not bind time.
                    actionListener.onVoiceClick(item, iv_living_voice, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Does nothing without a context; otherwise clears the avatar and the video cover and recycles
     * the picture layout.
     */
    public void releaseItemViews(@NonNull BaseViewHolder holder) {
        if (context == null) return;
        HeaderImageView iv_avatar = holder.getView(R.id.iv_avatar);
        if (iv_avatar != null) {
            iv_avatar.clearAvatar(context);
        }

        ImageView iv_video_pic = holder.getView(R.id.iv_video_pic);
        GlideManager.clearImageView(context, iv_video_pic);

        MessagePicturesLayout pictures = holder.getView(R.id.gv_photo);
        if (pictures != null) {
            pictures.recycle(context);
        }
    }

    /**
     * Replaces the moment and changes on the first entity with the same moment id, keeping its
     * user, then refreshes that row. A header occupies adapter position 0, so data index 3 is
     * notified as 4 when a header exists. No match does nothing.
     */
    public void updateMoment(SquareMomentEntity item) {
        for (int index = 0; index < getData().size(); index++) {
            if (getData().get(index).getMomentVO().getId().equals(item.getMomentVO().getId())) {
                getData().get(index).setMomentVO(item.getMomentVO());
                getData().get(index).setChanges(item.getChanges());
                if (getHeaderLayout() != null) {
                    notifyItemChanged(index + 1);
                } else {
                    notifyItemChanged(index);
                }
                break;
            }
        }
    }

    /**
     * Removes the first moment with this id and rebinds all rows; no match does nothing.
     */
    public void removeMoment(String momentID) {
        for (int index = 0; index < getData().size(); index++) {
            if (getData().get(index).getMomentVO().getId().equals(momentID)) {
                getData().remove(index);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * CommentItemState fields are reused: commentId carries the moment id, groupPosition the new
     * comment count, childPosition the new like count, and selected the like state. E.g.
     * groupPosition 8 with childPosition -1 puts the entity first in the comment list and sets the
     * count to 8, leaving likes alone.
     */
    public void onCommentUpdated(CommentItemState state) {
        String currentMomentID = state.getCommentId();
        CommentMixtureEntity entity = state.getEntity();
        int commentCount = state.getGroupPosition();
        boolean isLike = state.isSelected();
        int likeCount = state.getChildPosition();
        for (int index = 0; index < getData().size(); index++) {
            if (getData().get(index).getMomentVO().getId().equals(currentMomentID)) {
                // -1 means the comment count did not change
                if (commentCount != -1) {
                    List<CommentMixtureEntity> comments = getData().get(index).getChanges().getCommentMixtureVO();
                    // The new comment goes to the front; the existing comment list must be
                    // non-null.
                    comments.add(0, entity);
                    getData().get(index).getChanges().setCommentMixtureVO(comments);
                    getData().get(index).getMomentVO().setComments(commentCount);
                }
                // -1 means the like count did not change
                if (likeCount != -1) {
                    getData().get(index).getMomentVO().setLikes(likeCount);
                    getData().get(index).getChanges().setLike(isLike);
                }
                // Same header offset as in updateMoment.
                if (getHeaderLayout() != null) {
                    notifyItemChanged(index + 1);
                } else {
                    notifyItemChanged(index);
                }
                break;
            }
        }
    }

    /**
     * Runs asynchronously. A result is applied only while the row still shows this topic.
     */
    protected void bindTopic(final TextView topicTxt, final String topicId) {
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        // Tagging before subscribing lets onResult check that this row still shows the same topic.
        topicTxt.setTag(topicId);
        StaticDataRepository.getTopicConfigById(topicId)
                .compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<TopicConfig>() {
            @Override
            public void onResult(TopicConfig data) {
                // A rebind to another topic, or to none (tag null), drops this result.
                if (topicId.equals(topicTxt.getTag())) {
                    showTopic(data);
                }
            }

            public void showTopic(final TopicConfig config) {
                // A missing config or empty content hides the view.
                if (config != null && !TextUtils.isEmpty(config.getContent())) {
                    topicTxt.setText(TopicTextFormatter.format(config.getContent()));
                    topicTxt.setVisibility(View.VISIBLE);
                    // Reports an analytics event, then opens topic details with the id, title,
                    // description and update time as extras.
                    topicTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsEvents.reportEvent0004Fourth("2");
                            Bundle bundle = new Bundle();
                            bundle.putString("topic_id", config.getTopicid());
                            bundle.putString("topic_title", config.getContent());
                            bundle.putString("topic_des", config.getDescription());
                            bundle.putString("topic_update_time", config.getUpdatetime());
                            Intent intent = new Intent(context, TopicDetailsActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    topicTxt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Together with playingMomentId, picks the row whose voice icon animates; each setter rebinds
     * every row.
     */
    private boolean voicePlaying;

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
        notifyDataSetChanged();
    }

    private String playingMomentId;

    public void setPlayingMomentId(String playingMomentId) {
        this.playingMomentId = playingMomentId;
        notifyDataSetChanged();
    }

    /**
     * On a cache hit the label is set synchronously; on a miss a query is sent and its result
     * applied later. Status 0 or an empty label leaves the label hidden as bindItem reset it. Two
     * rows for the same uncached user each send their own query.
     */
    private void bindFriendStatus(String userId, TextView labelTxt, double lat, double lng, String cityCode) {
        if (null == friendStatusCache) {
            friendStatusCache = new HashMap<>();
        }
        UserProto.UserInfo3 userInfo3 = friendStatusCache.get(userId);
        if (null != userInfo3) {
            int friendStatus = userInfo3.getFriendStatus();
            if (0 != friendStatus) {
                final String label = RelationLabel.getRelationLabel(lat, lng, cityCode, friendStatus);
                if (!TextUtils.isEmpty(label)) {
                    labelTxt.setText(label);
                    labelTxt.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A fresh object per bind, compared by identity, so only the latest bind of this view
            // can accept the result.
            final Object bindToken = new Object();
            labelTxt.setTag(bindToken);
            FollowProto.FriendQueryProto.Builder friendQueryBuilder = FollowProto.FriendQueryProto.newBuilder();
            friendQueryBuilder.addUserIds(userId);
            friendQueryBuilder.setType(2097152L);
            detailModel.queryUsers(friendQueryBuilder.build())
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<JsonResultModel<UserProto.AnchorInfoEntity>>() {
                        @Override
                        public void onResult(JsonResultModel<UserProto.AnchorInfoEntity> data) {
                            applyFriendStatus(data);
                        }

                        public void applyFriendStatus(final JsonResultModel<UserProto.AnchorInfoEntity> data) {
                            // Takes the first user in the reply and caches it under the returned
                            // user id before the tag check, so even a dropped result serves later
                            // binds.
                            final UserProto.UserInfo3 userInfo3 = data.getData().getList(0);
                            friendStatusCache.put(userInfo3.getUserId(), userInfo3);
                            int friendStatus = userInfo3.getFriendStatus();
                            // labelTxt may belong to a row that has since been recycled. The label
                            // is written only if the row still holds this bind.
                            if (labelTxt.getTag() != bindToken) {
                                return;
                            }
                            if (0 != friendStatus) {
                                final String label = RelationLabel.getRelationLabel(lat, lng, cityCode, friendStatus);
                                if (!TextUtils.isEmpty(label)) {
                                    labelTxt.setText(label);
                                    labelTxt.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
    }

    public interface OnSquareActionListener {

        void onLivingClick(MomentChangeDataEntity changesData);

        void onAvatarClick(String userId);

        void onFabulousClick(ImageView ivFabulous, SquareMomentEntity item, ImageView view);

        void onVoiceClick(SquareMomentEntity item, ImageView iv_living_voice, int position);
    }

}
