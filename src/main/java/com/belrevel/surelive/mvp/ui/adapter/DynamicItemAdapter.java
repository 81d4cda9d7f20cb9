/*
 * Binds the moment rows of one user's feed. Name, avatar, gender and the chat target come from
 * adapter-wide fields set through setUserInfo, while text, topic, location, time, counts and media
 * come from each SquareMomentEntity. The content type shows one of three media blocks: voice, a
 * video thumbnail or a photo grid. The voice animation runs only in the row whose id matches
 * playingMomentId while playing is true. Like, avatar and voice taps go to an ItemListener, and
 * updateMoment and removeMoment patch the data list from outside and refresh the affected rows.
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
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.App;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommentItemState;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.TopicTextFormatter;
import com.belrevel.surelive.app.chat.emoji.MoonUtil;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.app.widget.MagicTextView;
import com.belrevel.surelive.mvp.model.entity.moment.CommentMixtureEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentChangeDataEntity;
import com.belrevel.surelive.mvp.model.entity.moment.MomentEntity;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.ui.activity.TopicDetailsActivity;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemAdapter extends BaseQuickAdapter<SquareMomentEntity, BaseViewHolder> {
    /**
     * Profile fields shared by every row, because all moments in this list are shown under one
     * user; targetUserId is the chat target for the say-hello button.
     */
    private String targetUserId;
    private String userName;
    private String avatarUrl;
    private int userType;
    private int gender;
    /**
     * Together with playing, picks the single row whose voice animation runs. Both setters rebind
     * every row.
     */
    private String playingMomentId;
    private boolean playing;

    private Context context;
    private MessagePicturesLayout.PicturesLayoutListener pictureCallback;
    /**
     * A value of 1 hides the say-hello button. Any other value, including the default 0, wires the
     * button to open a chat.
     */
    private int viewType = 0;

    public DynamicItemAdapter(Context context) {
        super(R.layout.item_dynamic_list_new);
        this.context = context;
    }

    public DynamicItemAdapter(Context context, int viewType) {
        super(R.layout.item_dynamic_list_new);
        this.context = context;
        this.viewType = viewType;
    }

    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void onLikeClick(ImageView tvlike, SquareMomentEntity entity, ImageView ivlike);

        void onMomentChanged(MomentChangeDataEntity changeDataEntity);

        void onVoicePlay(SquareMomentEntity entity, ImageView imageView, int position);

        void onAvatarClick(String targetUserId);
    }

    @Override
    public void convert(BaseViewHolder helper, SquareMomentEntity item) {
        bindMoment(helper, item);
    }

    public void setPictureCallback(MessagePicturesLayout.PicturesLayoutListener pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    protected void bindMoment(BaseViewHolder helper, SquareMomentEntity item) {

        MessagePicturesLayout gvPhoto = helper.getView(R.id.gv_photo);

        HeaderImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvFabulousCount = helper.getView(R.id.tv_fabulous_count);

        MomentEntity momentEntity = item.getMomentVO();

        // originalVideoUrl is only logged. The thumbnail shown for video moments is loaded from
        // getVideoPic instead.
        String videoPic = momentEntity.getVideo();
        String originalVideoUrl = ServerUrls.getVideoRoomImagePath() + videoPic;
        Logger.debug("视频Url：" + originalVideoUrl);
        MomentChangeDataEntity changes = item.getChanges();
        // Counts are shown raw here, without the "99+" cap that the like tap applies. The share
        // area is registered for the base adapter's item-child click callback, so its tap is
        // handled there.
        helper.setText(R.id.tv_name, userName)
                .setText(R.id.tv_fabulous_count, momentEntity.getLikes() + "")
                .setText(R.id.tv_moment_count, momentEntity.getComments() + "")
                .setText(R.id.tv_share_count, momentEntity.getShares()+"")
                .addOnClickListener(R.id.ll_share);



        // 设置动态内容
        MagicTextView tvContent = helper.getView(R.id.tv_description);

        // The text is trimmed before the emptiness check, so whitespace-only text hides the
        // description view.
        if (StringUtils.isEmpty(momentEntity.getWord().trim())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            MoonUtil.identifyFaceExpression(App.getAppContext(), tvContent,
                    StringUtils.nullToEmpty(momentEntity.getWord().trim()), 0);
        }

        if (StringUtils.isEmpty(momentEntity.getTopic())) {
            // Clearing the tag matters for recycled rows. A lookup still pending for the row's
            // previous topic compares its id with this tag, finds null and drops its result.
            helper.getView(R.id.tv_topic).setTag(R.id.tv_topic, null);
            helper.getView(R.id.tv_topic).setVisibility(View.GONE);
        } else {
            loadTopic((TextView) helper.getView(R.id.tv_topic), momentEntity.getTopic());
        }

        LinearLayout llIsLiving = helper.getView(R.id.ll_is_living);
        ImageView ivIsLiving = helper.getView(R.id.iv_is_living);

        ivAvatar.setAvatarUrl(avatarUrl);
        // The unknown-city label is used only when the issue time is positive. If issueTime is 0
        // or less, the raw location is shown alone and may be empty.
        String city = StringUtils.isEmpty(momentEntity.getLocation()) ? "未知城市" : momentEntity.getLocation();
        if (momentEntity.getIssueTime() > 0) {
            helper.setText(R.id.tv_address, city+"   "+ MiscUtils.formatTimeAgoMillis(momentEntity.getIssueTime(), 2));
        } else {
            helper.setText(R.id.tv_address, momentEntity.getLocation());
        }
        // A gender of 1 shows the male icon; every other value, including 0, shows the female
        // icon.
        if (gender == 1) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.ic_male2);
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.ic_female2);
        }
        // As in the content-type branches below, passing true shows the view. The hot badge
        // therefore appears only for hot moments.
        helper.setGone(R.id.iv_hot, momentEntity.isHot());
        ImageView ivFabulous = helper.getView(R.id.iv_fabulous);
        // The like state comes from the changes object, which updateMoment keeps current, rather
        // than from the moment itself.
        ivFabulous.setSelected(changes.isLike());
        ImageView ivVoicePlay = (ImageView) helper.getView(R.id.iv_living_voice);

        AnimationDrawable background = (AnimationDrawable) ivVoicePlay.getBackground();


        // Every bind either starts the animation or stops it and rewinds it to frame 0. A recycled
        // view may still be running frames from the row it showed before. With playingMomentId
        // "m1" and playing true, only the row for "m1" animates.
        if (momentEntity.getId().equals(playingMomentId) && playing) {
            background.start();
        } else {
            background.stop();
            background.selectDrawable(0);
        }


        Logger.debug("动态类型：" + momentEntity.getContType());
        // Types 2 and 3 both show the voice block with its duration in seconds, and type 5 shows
        // the video thumbnail. Any other type falls through to the photo grid.
        if (momentEntity.getContType() == 3) {
            helper.setGone(R.id.ll_voice_dynamic_content, true).
                    setGone(R.id.gv_photo, false).
                    setGone(R.id.rl_video_layout, false)
                    .setText(R.id.tv_voice_content_length, momentEntity.getVoiceDuration() + "s");
        } else if (momentEntity.getContType() == 2) {
            helper.setGone(R.id.ll_voice_dynamic_content, true).
                    setGone(R.id.gv_photo, false).
                    setGone(R.id.rl_video_layout, false)
                    .setText(R.id.tv_voice_content_length, momentEntity.getVoiceDuration() + "s");
        } else if (momentEntity.getContType() == 5) {
            // has video
            helper.setGone(R.id.ll_voice_dynamic_content, false).
                    setGone(R.id.gv_photo, false).
                    setGone(R.id.rl_video_layout, true);

            ImageView rivPhotoVideo = (ImageView) helper.getView(R.id.iv_video_pic);
            Glide.with(context).load(ImageUrls.getSureImageUrl(momentEntity.getVideoPic())).into(rivPhotoVideo);

            // The video area is registered for the base adapter's item-child click callback, so
            // playback is started from that callback and not from this adapter.
            helper.addOnClickListener(R.id.rl_video_layout);
        } else {
//          photos
            helper.setGone(R.id.ll_voice_dynamic_content, false).
                    setGone(R.id.rl_video_layout, false).
                    setGone(R.id.gv_photo, true);

            List<String> pics = momentEntity.getPics();

            // Each picture path is resolved to a full image URL and parsed. The same list is
            // passed as both arguments of setPictures, and an empty pics list gives an empty grid.
            List<Uri> videoPics = new ArrayList<>();
            for (int i = 0; i < pics.size(); i++) {
                videoPics.add(Uri.parse(ImageUrls.getSureImageUrl(pics.get(i))));
            }

            gvPhoto.setPictures(videoPics, videoPics);
            gvPhoto.refresh();
            // The callback is reassigned on every bind, so a pictureCallback set later takes
            // effect when the row is next bound.
            gvPhoto.setCallback(pictureCallback);
        }


        if(viewType == 1){
            helper.setVisible(R.id.ll_say_hello,false);
        }else {
            helper.getView(R.id.ll_say_hello).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat is opened for the adapter-wide targetUserId, not for an id taken
                    // from the item, with the fixed source value 4.
                    ChatActivity.startFromSource(context, targetUserId, 4);
                }
            });
        }


        // 点赞
        helper.getView(R.id.ll_fabulous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new count is computed from the stored likes, not from the text on screen,
                // and is capped for display. For example, stored likes of 99 on an unselected icon
                // give 100, which shows as "99+". The stored count itself is left for the listener
                // or a later updateMoment call to change.
                if (ivFabulous.isSelected()) {
                    ivFabulous.setSelected(false);
                    int curSize = momentEntity.getLikes() - 1;
                    tvFabulousCount.setText(curSize > 99 ? "99+" : curSize + "");
                } else {
                    ivFabulous.setSelected(true);
                    int curSize = momentEntity.getLikes() + 1;
                    tvFabulousCount.setText(curSize > 99 ? "99+" : curSize + "");
                }

                if (listener != null) {
                    // The listener receives the like icon view under both image parameters,
                    // together with the bound item.
                    listener.onLikeClick((ImageView) helper.getView(R.id.iv_fabulous), item, ivFabulous);
                }
            }
        });
        // 头像
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The avatar tap reports an empty string as the id. The profile shown in every
                    // row belongs to targetUserId, which is set through setUserInfo.
                    listener.onAvatarClick("");
                }
            }
        });
        // 语音
        helper.getView(R.id.ll_voice_dynamic_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at tap time, so it gives the row's current adapter
                    // position, including any header offset.
                    listener.onVoicePlay(item, ivVoicePlay, helper.getLayoutPosition());
                }
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseHolder(holder);
    }

    /**
     * Releases the images in both the avatar and the video thumbnail, for every row type, so a
     * recycled view is cleared before its next bind.
     */
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        HeaderImageView hivAvatar = (HeaderImageView) holder.getView(R.id.iv_avatar);
        if (hivAvatar != null) {
            hivAvatar.clearAvatar(context);
        }
        ImageView thumb = holder.getView(R.id.iv_video_pic);
        GlideManager.clearImageView(context, thumb);
    }

    /**
     * 动态删除
     */
    public void removeMoment(String momentId) {
        // Removes only the first moment with a matching id and then rebinds the whole list. An id
        // that is not present leaves the data unchanged.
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
        // The state object's fields are reused with other meanings. The comment id is the moment
        // id, the group position is the new comment count and the child position is the new like
        // count. A value of -1 in either count leaves that part unchanged.
        String momentId = state.getCommentId();
        CommentMixtureEntity commentMixtureEntity = state.getEntity();
        int comments = state.getGroupPosition();
        boolean like = state.isSelected();
        int likes = state.getChildPosition();

        for (int i = 0; i < getData().size(); i++) {
            SquareMomentEntity moment = getData().get(i);
            if (moment.getMomentVO().getId().equals(momentId)) {
                if (comments != -1) {
                    List<CommentMixtureEntity> commentMixtureVO = moment.getChanges().getCommentMixtureVO();
                    // The new comment is put at the front of the changes list, so it is listed
                    // first.
                    commentMixtureVO.add(0, commentMixtureEntity);
                    moment.getChanges().setCommentMixtureVO(commentMixtureVO);
                    moment.getMomentVO().setComments(comments);
                }
                if (likes != -1) {
                    moment.getMomentVO().setLikes(likes);
                    moment.getChanges().setLike(like);
                }
                // Adapter positions count one header row when a header is present. A moment at
                // data index 2 is refreshed at position 3 with a header and at position 2 without
                // one.
                if (getHeaderLayout() != null) {
                    notifyItemChanged(i+1);
                } else {
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * The topic view stays as bound until the lookup returns; with no content it is hidden.
     */
    private void loadTopic(TextView topicView, String topicId) {
        if(TextUtils.isEmpty(topicId)) {
            return;
        }

        // The tag records which topic this view is waiting for, and the callback below checks it.
        topicView.setTag(R.id.tv_topic, topicId);
        // The result arrives asynchronously; it is applied only if the row still shows this topic.
        StaticDataRepository.getTopicConfigById(topicId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<TopicConfig>() {
                    @Override
                    public void onResult(TopicConfig config) {
                        if (!topicId.equals(topicView.getTag(R.id.tv_topic))) {
                            return;
                        }
                        if(config != null
                                && !TextUtils.isEmpty(config.getContent())) {
                            topicView.setText(TopicTextFormatter.format(config.getContent()));
                            topicView.setVisibility(View.VISIBLE);
                            topicView.setOnClickListener(new View.OnClickListener() {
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
                            topicView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Rows read these fields when they are bound, so call this before data is shown. Unlike
     * setPlayingMomentId and setPlaying, this setter does not refresh any rows.
     */
    public void setUserInfo(String targetUserId,String userName, String avatarUrl, int userType, int gender) {
        this.userName = userName;
        this.targetUserId = targetUserId;
        this.avatarUrl = avatarUrl;
        this.userType = userType;
        this.gender = gender;
    }

    /**
     * Each call rebinds every row, so the previously playing row stops and the new one starts.
     * Calling this and then setPlaying refreshes the list twice.
     */
    public void setPlayingMomentId(String playId) {
        playingMomentId  = playId;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean state) {
        playing = state;
        notifyDataSetChanged();
    }
}
