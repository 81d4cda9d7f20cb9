/*
 * Binds room members into list rows showing nickname, an age badge colored by sex, a role label,
 * an on-mic tag, a wealth-level icon, an avatar with head frame, and an invite-to-mic button. The
 * owning screen adds pages through appendMembers and sets the room context through
 * setRoomAndAnchor, setMode and setForceUpMic. bindMember reads those fields at bind time, so rows
 * already on screen keep their old look until they are bound again. Within bindMember the label
 * texts are written first and then read back to decide whether the invite button appears. Avatars
 * are cleared when a row is recycled.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;
import com.belrevel.surelive.mvp.ui.view.BtnUpMicView;

import java.util.ArrayList;
import java.util.List;

public class OnlineMemberAdapter extends BaseQuickAdapter<MemberInfoVo, BaseViewHolder> {
    /**
     * Room and anchor ids drive the anchor label, the button rule and the upMic request;
     * setRoomAndAnchor sets them together.
     */
    private String roomId;
    private String anchorId;
    /**
     * Compared with R.id.belong_video_room; when equal, the labels use the sex-specific role words
     * instead of the anchor, owner and on-mic words.
     */
    private final int belongType;
    /**
     * Compared with R.id.belong_square_online_fragment, which gates both showing and clicking the
     * button.
     */
    private final int fromPage;
    /**
     * mode values 0, 2 and 3 allow the button, and freeLineMode 1 turns a click on the square page
     * into a toast. setMode sets all three flags together.
     */
    private int mode;
    private int freeLineMode;
    private boolean fromSquare;
    /**
     * When true, every bound row's button is set to the invited status after all other binding.
     */
    private boolean forceUpMic = false;

    public OnlineMemberAdapter(int belongType, int fromPage, String roomId, String anchorId) {
        // Starts with an empty list so getData().contains in appendMembers works before the first
        // page arrives.
        super(R.layout.item_online_members_list, new ArrayList<>());
        this.belongType = belongType;
        this.fromPage = fromPage;
        setRoomAndAnchor(roomId, anchorId);

    }

    public void setRoomAndAnchor(String roomId, String anchorId) {
        this.roomId = roomId;
        this.anchorId = anchorId;
    }

    /**
     * Adds each incoming member not already in the list, comparing with MemberInfoVo.equals, and
     * then ends the load-more state. If nothing new was added, including for an empty page, load
     * more is switched off. With data [A, B], a page [B, C] adds C and keeps paging, while a page
     * [A, B] stops it. A page [C, C] adds C once, because contains already sees the first copy.
     */
    public void appendMembers(List<MemberInfoVo> members) {
        boolean loadMoreFinished = true;
        for (int i = 0; i < members.size(); i++) {
            if (!getData().contains(members.get(i))) {
                super.addData(members.get(i));
                loadMoreFinished = false;
            }
        }
        // Runs before setEnableLoadMore so the loading footer is finished even when paging is then
        // disabled.
        loadMoreComplete();

        if (loadMoreFinished) {
            setEnableLoadMore(false);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MemberInfoVo item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder baseViewHolder, MemberInfoVo item) {
        baseViewHolder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getBase().getNickName()));
        HeaderImageView headImg = baseViewHolder.getView(R.id.iv_avatar);
        baseViewHolder.setText(R.id.tv_age, String.valueOf(item.getBase().getAge()));
        LinearLayout llAge = baseViewHolder.getView(R.id.ll_age);
        // Only sex 1 gets the blue male badge; any other value falls through to the pink female
        // badge.
        if (item.getBase().getSex() == 1) {
            llAge.setBackgroundResource(R.drawable.bg_r8_blue);
            baseViewHolder.setTextColor(R.id.tv_age, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setImageResource(R.id.iv_gender, R.mipmap.ic_male4);
        } else {
            baseViewHolder.setTextColor(R.id.tv_age, mContext.getResources().getColor(R.color.white));
            llAge.setBackgroundResource(R.drawable.bg_r8_ff8ac4);
            baseViewHolder.setImageResource(R.id.iv_gender, R.mipmap.ic_female4);
        }

        boolean isVideoRoom = (belongType == R.id.belong_video_room);
        TextView tv_user_onmic = baseViewHolder.getView(R.id.tv_user_onmic);
        TextView tv_user_label = baseViewHolder.getView(R.id.tv_user_label);
        // The anchor test comes before the jobId tests, so an anchor whose jobId is 2 or 3 still
        // shows the anchor wording.
        if (ReadyBroadcastingContract.hasTPrefix(roomId) && !TextUtils.isEmpty(anchorId) && anchorId.equals(item.getBase().getUserId())) {
            if (isVideoRoom) {
                if (item.getBase().getSex() == 1) {
                    tv_user_label.setText("月老");
                } else {
                    tv_user_label.setText("红娘");
                }
            } else {
                tv_user_label.setText("主播");
            }
            tv_user_label.setBackgroundResource(R.drawable.bg_empty_r8_red);
            tv_user_label.setTextColor(mContext.getResources().getColor(R.color.red1));
            tv_user_label.setVisibility(View.VISIBLE);
        } else if (item.getJobId() == 2) {
            if (isVideoRoom) {
                if (item.getBase().getSex() == 1) {
                    tv_user_label.setText("月老");
                } else {
                    tv_user_label.setText("红娘");
                }
            } else {
                tv_user_label.setText("房主");
            }

            tv_user_label.setBackgroundResource(R.drawable.bg_empty_r8_red);
            tv_user_label.setTextColor(mContext.getResources().getColor(R.color.red1));
            tv_user_label.setVisibility(View.VISIBLE);
        } else if (item.getJobId() == 3) {
            tv_user_label.setText("管理");
            tv_user_label.setVisibility(View.VISIBLE);
            tv_user_label.setTextColor(mContext.getResources().getColor(R.color.color_8f5bff));
            tv_user_label.setBackgroundResource(R.drawable.bg_empty_r8_8f5bff);
        } else {
            // The text is cleared as well as hidden because the button check below reads it back,
            // and a recycled row would otherwise keep its old label.
            tv_user_label.setText("");
            tv_user_label.setVisibility(View.GONE);
        }

        if (item.isOnMic()) {
            if (isVideoRoom) {
                if (item.getBase().getSex() == 1) {
                    tv_user_onmic.setText("男嘉宾");
                } else {
                    tv_user_onmic.setText("女嘉宾");
                }
            } else {
                tv_user_onmic.setText("麦上");
            }

            tv_user_onmic.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
            tv_user_onmic.setBackgroundResource(R.drawable.bg_empty_r8_yellow);
            tv_user_onmic.setVisibility(View.VISIBLE);
        } else {
            // Cleared for the same reason as the label above, since its text is also read back
            // below.
            tv_user_onmic.setText("");
            tv_user_onmic.setVisibility(View.GONE);
        }

        BtnUpMicView tv_up_mic = baseViewHolder.getView(R.id.tv_up_mic);
        // Hidden first so a recycled row that fails the checks below does not keep a visible
        // button.
        tv_up_mic.setVisibility(View.GONE);
        tv_up_mic.setBelong(belongType, fromPage);
        // Outside square mode, or in modes 0, 2 and 3, or when the current user is the anchor of a
        // T-prefixed room, the button may be shown. The isEmpty check guards equals against a null
        // anchorId.
        if ((!fromSquare || fromPage != R.id.belong_square_online_fragment)
                && (mode == 2 || mode == 3 || mode == 0 ||
                (ReadyBroadcastingContract.hasTPrefix(roomId) && !TextUtils.isEmpty(anchorId) && anchorId.equals(AppPrefs.getUid())))
        ) {
            // Members labelled anchor, owner or matchmaker, or tagged on mic, never get the
            // button, but admins can. Users for whom MiscUtils.isValidNumber returns true are also
            // excluded.
            String s1 = tv_user_label.getText().toString();
            String s2 = tv_user_onmic.getText().toString();
            if (!(s1.equals("主播") || s1.equals("房主") || s2.equals("麦上") || s1.equals("红娘") || s1.equals("月老") || s2.equals("男嘉宾") || s2.equals("女嘉宾")) && !MiscUtils.isValidNumber(item.getBase().getUserId())) {
                tv_up_mic.setStatus(item.isUpMic());
                tv_up_mic.setVisibility(View.VISIBLE);
                tv_up_mic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (freeLineMode == 1 && fromPage == R.id.belong_square_online_fragment) {
                            ToastUtil.showToastAsync("请先开启自由连线模式");
                        } else {
                            // On success only the model flag is set, so the invited status
                            // survives when the row is bound again.
                            tv_up_mic.upMic(roomId, item.getBase().getUserId(), new BtnUpMicView.OnUpMicListener() {
                                @Override
                                public void onUpMicSuccess() {
                                    item.setUpMic(true);
                                }
                            });
                        }
                    }
                });
            } else {
                tv_up_mic.setVisibility(View.GONE);
            }
        }
        baseViewHolder.setImageResource(R.id.iv_rich_lv, LevelIcons.getRichIcon(item.getBase().getContributeLv()));
        // getUserId must be non-null here. The current user's own row loads the third-party icon
        // url, while other rows pass the whole base record.
        if (item.getBase().getUserId().equals(AppPrefs.getUid())) {
            headImg.setAvatarUrl(item.getBase().getThirdIconurl());

        } else {
            headImg.setAvatarUrl(item.getBase());
        }
        headImg.loadHeadFrame(item.getBase().getHeadFrameId(), 11);
        // Runs last, so it overrides the status taken from isUpMic, even on rows where the button
        // stays hidden.
        if (forceUpMic) {
            tv_up_mic.setStatus(true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseAvatar(holder);
    }

    /**
     * The null check covers item views that have no avatar view.
     */
    public void releaseAvatar(@NonNull BaseViewHolder baseViewHolder) {
        HeaderImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
        if (iv_avatar != null) {
            iv_avatar.clearAvatar(mContext);
        }
    }

    /**
     * Affects only rows bound after the call; rows already bound are not refreshed here.
     */
    public void setMode(int mode, int freeLineMode, boolean fromSquare) {
        this.mode = mode;
        this.freeLineMode = freeLineMode;
        this.fromSquare = fromSquare;
    }

    public void setForceUpMic(boolean forceUpMic) {
        this.forceUpMic = forceUpMic;
    }
}
