/*
 * Binds guardian members: 1-based index, avatar through HeaderImageView, nickname, a tag shown
 * only for type 3, level, a guardian name shared by every row, and intimacy. The medal loads in
 * two asynchronous steps. A level lookup gives an icon level, which maps to a webp name that
 * loadWebpInto fetches as an animated drawable. Each bind stores a new token object on the medal
 * view under the iv_medal tag key. Both callbacks compare the view's current tag with the token
 * they captured and drop results that arrive after the view was rebound.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;

public class GuardianAdapter extends BaseQuickAdapter<GuardProto.GuardMember, BaseViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_VIP = 3;

    /**
     * Shared by every row. It stays null until setGuardianName is called.
     */
    private String guardianName;

    public GuardianAdapter() {
        super(R.layout.item_guardian);
    }

    @Override
    public void convert(BaseViewHolder holder, GuardProto.GuardMember guardMember) {
        renderItem(holder, guardMember);
    }

    protected void renderItem(BaseViewHolder holder, GuardProto.GuardMember guardMember) {
        holder.setText(R.id.tv_index, String.valueOf(holder.getLayoutPosition() + 1));
        HeaderImageView headIV = holder.getView(R.id.iv_avatar);
        headIV.setAvatarUrl(guardMember.getBase());
        holder.setText(R.id.tv_nickname, StringUtils.nullToEmpty(guardMember.getBase().getNickName()));

        ImageView tagIV = holder.getView(R.id.iv_tag);
        tagIV.setVisibility(guardMember.getType() == TYPE_VIP ? View.VISIBLE : View.GONE);

        final ImageView medalIV = holder.getView(R.id.iv_medal);
        // Cleared first so a recycled view does not show the previous member's medal while the new
        // loads run.
        medalIV.setImageDrawable(null);
        // A fresh object is unique to this bind, and the later checks compare it by reference.
        final Object medalToken = new Object();
        medalIV.setTag(R.id.iv_medal, medalToken);
        StaticDataRepository
                .getGuardianLevelById(guardMember.getLevel())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<GuardianLevel>() {
                    @Override
                    public void onResult(GuardianLevel guardianLevel) {
                        if (guardianLevel == null || medalIV.getTag(R.id.iv_medal) != medalToken) {
                            return;
                        }
                        String medalResName = "";
                        // Only icon levels 10, 20 and 30 map to a name. Any other level leaves the
                        // name empty, loadWebpInto returns at once, and the medal stays blank.
                        switch (guardianLevel.getIconLevel()) {
                            case 10:
                                medalResName = "screen_guard_ten";
                                break;
                            case 20:
                                medalResName = "screen_guard_twenty";
                                break;
                            case 30:
                                medalResName = "screen_guard_thirty";
                                break;
                        }

                        // The target view is captured, so a result is applied only while the view
                        // still carries the token of this bind.
                        loadWebpInto(medalIV, medalResName);
                    }
                });

        holder.setText(R.id.tv_guard_level, String.valueOf(guardMember.getLevel()));
        holder.setText(R.id.tv_guardian_name, guardianName);

        holder.setText(R.id.tv_intimate_value, String.valueOf(guardMember.getIntimacy()));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        clearAvatar(holder);
    }

    public void clearAvatar(@NonNull BaseViewHolder holder) {
        HeaderImageView headIV = holder.getView(R.id.iv_avatar);
        if (headIV != null) {
            // Skipped when the holder has no avatar view.
            headIV.clearAvatar(mContext);
        }
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    /**
     * Must be called after the token is set on the view, because it reads the tag on entry. Called
     * from the level callback, it captures that bind's token.
     */
    public void loadWebpInto(final ImageView imageView, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // The tag read now becomes the expected value for the drawable callback. If the view is
        // rebound before the drawable arrives, the check below fails.
        final Object bindTag = imageView.getTag(R.id.iv_medal);
        String url = ImageUrls.getPublicWebpUrl(name);
        WebpStreamLoader
                .loadWebpDrawableAsync(url)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable drawable) {
                        // A destroyed drawable is never set, nor is one arriving after the view
                        // was rebound.
                        if (!drawable.isDestroyed() && imageView.getTag(R.id.iv_medal) == bindTag) {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
    }
}
