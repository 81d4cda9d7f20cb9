/*
 * Drives a dating room list made of one optional banner header (type 2) and room rows (type 1),
 * where every item is a RoomInfoEntity. bindItem switches on the view type. The header reads the
 * entity's banners into a field that its click listener uses later. Room rows show the owner, then
 * either the user on the mic or an empty-seat placeholder, and a looping avatar animation.
 * addItems appends pages of rooms, skips rooms already in the list, and turns load-more off when a
 * page adds nothing new.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseMultiItemQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BannerImageLoader;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.OnBannerClickListener;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.room.MicUserBase;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;
import com.youth.banner.Banner;

import java.util.List;

public class DatingAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Banners of the most recently bound header; the click listener reads this field at click time
     * rather than keeping its own list.
     */
    private List<SquareBanner> banners;
    /**
     * Loaded on first use and then shared by all room rows.
     */
    private Animation itemAnimation;

    public DatingAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_blind_date_list);
        addItemType(2, R.layout.layout_blind_date_header);
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        RoomInfoEntity entity = (RoomInfoEntity) item;
        bindItem(helper, entity);
    }

    public void addItems(List<RoomInfoEntity> rooms) {
        // Stays true unless some room is new, so an empty page also counts as all repeats and
        // turns load-more off.
        boolean repeatData = true;
        for (int i = 0; i < rooms.size(); i++) {
            // contains relies on RoomInfoEntity equality, and a room repeated within the same page
            // is also caught because each room is added before the next one is checked.
            if (!getData().contains(rooms.get(i))) {
                super.addData(rooms.get(i));
                repeatData = false;
            }
        }
        // Loading is marked complete before deciding whether more pages may be requested.
        loadMoreComplete();
        if (repeatData) {
            //全部为重复数据时停止加载更多
            setEnableLoadMore(false);
        }
    }

    protected void bindItem(BaseViewHolder holder, RoomInfoEntity item) {
        switch (holder.getItemViewType()) {
            case 2: {
                banners = item.getSquareBanners();
                Banner bannerView = holder.getView(R.id.header_banner);
                // Breaking here skips the image loader, the listener and start for a header
                // without banners.
                if (banners == null || banners.size() == 0) {
                    //没banner就整个隐藏
                    bannerView.setVisibility(View.GONE);
                    break;
                } else {
                    bannerView.setVisibility(View.VISIBLE);
                }

                bannerView.setImageLoader(new BannerImageLoader());
                bannerView.setImages(banners);
                bannerView.isAutoPlay(true);
                bannerView.setOnBannerListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // Ignores a position past the end of a list that a later bind may have
                        // replaced.
                        if (banners == null || position > banners.size() - 1) {
                            return;
                        }
                        SquareBanner squareBanner = banners.get(position);
                        // For type 2, targetobject holds a room id and a SWITCH_TO_OTHER_ROOM
                        // event is posted; every other type treats targetobject as a web address
                        // and opens it with the banner title.
                        if (squareBanner.getType() == 2) {
                            //切换到其他房间
                            String roomId = squareBanner.getTargetobject();
                            EventBus.getDefault().post(new EventMessage("SWITCH_TO_OTHER_ROOM", roomId));
                        } else {
                            //打开网页
                            H5Entity h5Entity = new H5Entity(squareBanner.getTitle(), squareBanner.getTargetobject());
                            WebViewActivity.start(mContext, h5Entity);
                        }
                        // Reported after either branch, once per click.
                        AnalyticsEvents.reportEvent0007Sixth("5");
                    }
                });
                bannerView.start();
                break;
            }

            case 1: {
                ImageView ivRoomAvatar = holder.getView(R.id.item_blind_date_create_avatar);
                //房主头像，房名
                GlideManager.loaderCircle(mContext, ivRoomAvatar, ImageUrls.getRoomLogoUrlWithVo(item.getLogoTime(), item.getBase(), item.getRoomId()));
                holder.setText(R.id.item_blind_date_create_name, StringUtils.nullToEmpty(item.getBase().getNickName()));
                holder.setText(R.id.item_blind_date_create_room_name, StringUtils.nullToEmpty(item.getRoomName()));
                MicUserBase micUser = item.getMicUserBase();
                // A mic user counts only when it exists and has a non-empty id; otherwise the row
                // shows the empty-seat image and label.
                if (micUser != null && !TextUtils.isEmpty(micUser.getUserId())) {
                    ImageView ivUserAvatar = holder.getView(R.id.item_blind_date_avatar);
                    GlideManager.loaderCircle(mContext, ivUserAvatar, ImageUrls.resolveLogoUrl(micUser.getUserId(),
                            micUser.getLogoTime(), micUser.getThirdIconurl()));

                    holder.setText(R.id.item_blind_date_name, micUser.getNickName());
                    // Sex 1 gets the male icon; any other value, including 0, gets the female
                    // icon.
                    if (micUser.getSex() == 1) {
                        holder.setBackgroundRes(R.id.item_blind_date_sex, R.mipmap.icon_gift_tip_sex_man);
                    } else {
                        holder.setBackgroundRes(R.id.item_blind_date_sex, R.mipmap.icon_gift_tip_sex_women);
                    }
                    holder.setText(R.id.item_blind_date_age, String.valueOf(micUser.getAge()));
                    holder.setText(R.id.item_blind_date_city, micUser.getPosition());
                    holder.setVisible(R.id.tv_no_mic_user, false);
                    holder.setVisible(R.id.ll_mic_user, true);
                    holder.setVisible(R.id.item_blind_date_name, true);
                    holder.setText(R.id.tv_label, "相亲中")
                            .setBackgroundRes(R.id.ll_label_bg, R.drawable.bg_blind_date_tag_r19);
                    holder.getView(R.id.point_label).setVisibility(View.VISIBLE);


                } else {
                    ImageView ivUserAvatar = holder.getView(R.id.item_blind_date_avatar);
                    ivUserAvatar.setImageResource(R.mipmap.ic_dating);
                    holder.setText(R.id.tv_label, "虚位以待").setText(R.id.item_blind_date_name, "")
                            .setBackgroundRes(R.id.ll_label_bg, R.drawable.bg_blind_date_tag2_r19)
                            .setVisible(R.id.point_label, false)
                            .setVisible(R.id.tv_no_mic_user, true)
                            .setVisible(R.id.ll_mic_user, false);
                    // Runs after the chained calls, so the label ends up GONE.
                    holder.getView(R.id.point_label).setVisibility(View.GONE);

                }

                View flAvatar = holder.getView(R.id.fl_avatar);
                Animation animation = flAvatar.getAnimation();
                if (itemAnimation == null) {
                    itemAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_dating_item);
                }
                // The animation starts only when the view has none attached, so rebinding a reused
                // row does not restart it.
                if (animation == null) {
                    flAvatar.startAnimation(itemAnimation);
                }
                break;
            }
        }
    }
}
