/*
 * Binds a queue of users into rows showing a 1-based position, nickname, sex icon, avatar with
 * head frame and two action buttons. The action buttons show only when showActions is true, and
 * mode picks the label of the top button. setNewData drops repeated users before the list reaches
 * the base adapter.
 */
package com.belrevel.surelive.app.view.liveroom;

import android.support.annotation.Nullable;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.ArrayList;
import java.util.List;

public class MicQuesListAdapter extends BaseQuickAdapter<UserBaseVo, BaseViewHolder> {

    /**
     * Fixed at construction; controls whether tv_top and tv_remove are visible on every row.
     */
    private boolean showActions;

    /**
     * 0 labels tv_top "置顶" and any other value labels it "抱麦"; setMode rebinds all rows so the new
     * label appears.
     */
    private int mode = 0;

    @Override
    public void convert(BaseViewHolder baseViewHolder, UserBaseVo userBaseVo) {
        bindUser(baseViewHolder,userBaseVo);
    }

    public MicQuesListAdapter(boolean showActions,int mode) {
        super(R.layout.item_room_ques_list);
        this.showActions = showActions;
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<UserBaseVo> data) {
        // Null or empty input goes to the base adapter unchanged.
        if (data==null||data.size()==0){
            super.setNewData(data);
        }else {
            // Keeps the first occurrence of each user as judged by UserBaseVo.equals and preserves
            // order; for example [A, B, A, C] becomes [A, B, C]. The contains check makes this
            // quadratic in the list size.
            List<UserBaseVo> models = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (!models.contains(data.get(i))){
                    models.add(data.get(i));
                }
            }
            super.setNewData(models);
        }

    }

    protected void bindUser(BaseViewHolder holder, UserBaseVo data){
        // Position text is the layout position plus one, so the first row shows "1".
        holder.setText(R.id.tv_position, String.valueOf(holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_nickName, StringUtils.nullToEmpty(data.getNickName()));

        holder.setVisible(R.id.tv_top, showActions);//队列操作
        holder.setVisible(R.id.tv_remove, showActions);//队列操作

        // Routes taps on tv_top and tv_remove to the base adapter's child-click handling.
        holder.addOnClickListener(R.id.tv_top, R.id.tv_remove);
        HeaderImageView smallQuesHeaderView = (HeaderImageView) holder.getView(R.id.iv_avatar);
        // A sex value of 1 gets the man icon; every other value gets the woman icon.
        if (data.getSex() == 1){
            holder.setBackgroundRes(R.id.iv_sex,R.mipmap.icon_room_man);
        }else {
            holder.setBackgroundRes(R.id.iv_sex,R.mipmap.icon_room_woman);
        }

        smallQuesHeaderView.setAvatarUrl(ImageUrls.resolveLogoUrl(data.getUserId(), data.getLogoTime(), data.getThirdIconurl()));
        smallQuesHeaderView.loadHeadFrame(data.getHeadFrameId(),13);

        if (mode==0){
            holder.setText(R.id.tv_top,"置顶");
        }else {
            holder.setText(R.id.tv_top,"抱麦");
        }
    }



}
