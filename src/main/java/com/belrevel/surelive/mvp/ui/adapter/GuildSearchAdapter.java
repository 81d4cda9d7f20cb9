/*
 * Shows family search results, each with its name and a circular logo. The loader also gets a
 * default head icon resource. A tap on the apply view hands that row's family to the listener
 * registered with setOnApplyClickListener. The adapter starts with an empty list.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;

import java.util.ArrayList;

public class GuildSearchAdapter extends BaseQuickAdapter<AnchorProto2.FamilyInfo, BaseViewHolder> {

    private Context context;

    private OnApplyClickListener clickListener;

    public GuildSearchAdapter(Context context) {
        // Starts from an empty list, so the adapter has data to bind even before results arrive.
        super(R.layout.item_search_guild, new ArrayList<AnchorProto2.FamilyInfo>());
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorProto2.FamilyInfo familyInfo) {
        renderItem(holder, familyInfo);
    }

    protected void renderItem(BaseViewHolder holder, final AnchorProto2.FamilyInfo familyInfo) {
        holder.setText(R.id.tv_name, familyInfo.getFamilyName());

        ImageView avatarIV = holder.getView(R.id.iv_avatar);
        final TextView applyTV = holder.getView(R.id.tv_apply);

        // The logo URL is built from the creator id and the logo field, then written to the error
        // log.
        String logoUrl = ImageUrls.getFamilyLogoUrl(familyInfo.getCreateId(), familyInfo.getFamilyLogo());
        Logger.e(logoUrl);
        GlideManager.loaderCircle(context, avatarIV, logoUrl, R.mipmap.default_head_icon);

        // Each bind sets a new listener that captures this row's familyInfo and replaces the one
        // left on a recycled view, so a click reports the family currently shown.
        applyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set later also applies to rows
                // already bound. With none set, clicks do nothing.
                if (clickListener != null) {
                    clickListener.onApplyClick(familyInfo);
                }
            }
        });
    }

    public void setOnApplyClickListener(OnApplyClickListener applyClickListener) {
        this.clickListener = applyClickListener;
    }

    public interface OnApplyClickListener {
        void onApplyClick(AnchorProto2.FamilyInfo familyInfo);
    }
}
