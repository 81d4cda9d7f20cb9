/*
 * Shows live rooms with name, host nickname, online count, a running live animation, lock icon,
 * logo, room type name and a label image. Room type names come from a list supplied later through
 * setRoomTypes. A label is loaded either from its label id or, asynchronously, from the host's
 * current label, and a tag token keeps late results off recycled rows. appendRooms adds only
 * unseen rooms and turns paging off when a page brings nothing new. onViewRecycled clears the
 * Glide images of rows leaving the screen.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomTypeAdapter extends BaseQuickAdapter<RoomInfoEntity, BaseViewHolder> {
    private Context context;
    /**
     * Null until setRoomTypes is called; until then every row shows "..." as its type.
     */
    private List<RoomType> roomTypes;

    @Override
    public void convert(BaseViewHolder helper, RoomInfoEntity item) {
        renderRoom(helper, item);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        clearImages(holder);
    }

    public RoomTypeAdapter(Context context) {
        // Starts with an empty list so appendRooms can add to it directly.
        super(R.layout.item_room_type, new ArrayList<>());
        this.context = context;
    }

    public RoomTypeAdapter(Context context, boolean flag) {
        super(R.layout.item_room_type, new ArrayList<>());
        this.context = context;
        // When true, renderRoom records the content view of the row at adapter position 1 for
        // getContentView.
        this.flag = flag;
    }

    public void setRoomTypes(List<RoomType> roomTypes){
        this.roomTypes = roomTypes;
        notifyDataSetChanged();
    }

    private boolean flag = false;

    /**
     * 添加房间数据
     */
    public void appendRooms(List<RoomInfoEntity> list){
        // Stays true unless at least one item is new. Example: a page of three rooms that are all
        // already shown, or an empty page, leaves it true and disables further loading.
        boolean hasRepeat = true;
        for (int i = 0; i < list.size(); i++){
            //判断是否有条目相同
            if(!getData().contains(list.get(i))){
                super.addData(list.get(i));//不重复的数据才能添加进去
                hasRepeat = false;
            }
        }
        // The load-more state is finished before the decision, so the footer stops loading whether
        // or not paging continues.
        loadMoreComplete();
        if(hasRepeat){
            setEnableLoadMore(false);
        }
    }

    private View contentView;
    /**
     * Null until a row at position 1 is bound with the flag on. After that it holds the most
     * recently bound such view.
     */
    public View getContentView() {
        return contentView;
    }

    protected void renderRoom(BaseViewHolder helper, RoomInfoEntity item) {
        helper.setText(R.id.tv_room_name, StringUtils.nullToEmpty(item.getRoomName()))
                .setText(R.id.tv_nick_name, StringUtils.nullToEmpty(item.getBase().getNickName()))
                .setText(R.id.tv_online_num, String.valueOf(item.getOnlineNum()) + "人");
        //设置滚动
        helper.getView(R.id.tv_room_name).setSelected(true);
        ImageView ivIsLiving = helper.getView(R.id.iv_is_living);
        // The item layout must give iv_is_living an AnimationDrawable background for this cast to
        // succeed. Starting it on each bind keeps recycled rows animating.
        AnimationDrawable isLivingAnim = (AnimationDrawable) ivIsLiving.getBackground();
        isLivingAnim.start();

        //密码标志
        helper.setGone(R.id.iv_small_lock, item.isPassword());
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        String logoUrl = ImageUrls.getRoomLogoUrlWithVo(item.getLogoTime(), item.getBase(), item.getRoomId());

        //加载房间logo
        GlideManager.loader(context,ivAvatar,logoUrl);

        //开启标记时记录第二个条目的内容视图
        if (flag && helper.getAdapterPosition() == 1) {
            contentView = helper.getView(R.id.layout_content);
        }
        //房间类型
        helper.setText(R.id.tv_room_type, getRoomTypeName(item.getRoomType()));
        //房间标签
        ImageView ivLabel = helper.getView(R.id.iv_label);
        // The label is hidden and its token cleared on every bind. A late result meant for the
        // previous item bound to this view then no longer matches.
        ivLabel.setVisibility(View.GONE);
        ivLabel.setTag(R.id.iv_label, null);
        // A positive label id loads its image directly; otherwise the host's current label is
        // fetched.
        if (item.getLableId() > 0) {//根据房间标签id设置标签图片
            String label = ServerUrls.getRoomLabelUrl(item.getLableId(), "");
            Glide.with(context)
                    .load(label)
                    .into(ivLabel);
            ivLabel.setVisibility(View.VISIBLE);
        } else {//加载房主当前使用的标签
            loadRoomLabel(ivLabel, item.getBase().getUserId());
        }
    }

    /**
     * 清除图片
     */
    public void clearImages(@NonNull BaseViewHolder helper){
        // Clears the avatar and label image views through GlideManager as the row is recycled.
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlideManager.clearImageView(context,avatar);
        ImageView labelView = helper.getView(R.id.iv_label);
        GlideManager.clearImageView(context,labelView);
    }
    /**
     * 加载房间标签
     *
     * @param ivLabel 标签容器
     * @param userId   房主id
     */
    private void loadRoomLabel(ImageView ivLabel, final String userId) {
        // A new object for each request. Only its identity matters, which is why the later check
        // uses ==.
        final Object token = new Object();
        ivLabel.setTag(R.id.iv_label, token);
        StaticDataRepository.getCurrentRoomLabelText(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String url) {
                        applyLabel(url);
                    }

                    public void applyLabel(String url){
                        Logger.debug("房间标签：" + userId + "::" + url);
                        // The result may arrive after the row was recycled, so it is applied only
                        // while the view still belongs to this request.
                        if (ivLabel != null && ivLabel.getTag(R.id.iv_label) == token) {
                            // A null or empty URL hides the label instead of loading an image.
                            if (!TextUtils.isEmpty(url)) {
                                Glide.with(context).load(url).into(ivLabel);
                                ivLabel.setVisibility(View.VISIBLE);
                            } else {
                                ivLabel.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    /**
     * 获取房间类型名称
     *
     * @return 房间类型名称
     */
    private String getRoomTypeName(int roomType) {
        // Searches the types linearly by id. It returns "..." when the types are not set or none
        // has a matching id.
        if (roomTypes == null) {
            return "...";
        }
        int size = roomTypes.size();
        for (int i = 0; i < size; i++) {
            if (roomType == roomTypes.get(i).getId()) {
                return roomTypes.get(i).getType();
            }
        }
        return "...";
    }
}
