/*
 * Binds the chosen contacts as circular avatars loaded from each entity's avatar URL. Each avatar
 * is registered as a child click target, so taps go to the adapter's child click listener.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;

import java.util.List;

public class SelectContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    private Context context;
    /**
     * The initial list may be null and goes straight to the base adapter.
     */
    public SelectContactAdapter(Context context,@Nullable List<ContactEntity> data) {
        super(R.layout.item_select_contact, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        bindContact(helper, item);
    }

    protected void bindContact(BaseViewHolder helper, ContactEntity item){
        ImageView imageView=helper.getView(R.id.item_select_contact_avatar);
        GlideManager.loaderCircle(context,imageView,item.getAvatarUrl());

        // Registers the avatar as a child click target. Taps on it then reach the item child click
        // listener set on this adapter.
        helper.addOnClickListener(R.id.item_select_contact_avatar);
    }
}
