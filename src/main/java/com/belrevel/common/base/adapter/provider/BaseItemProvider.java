/*
 * Base for one row kind in a multi-type adapter: subclasses give a view type id, a layout, and
 * convert to bind an item to a holder.
 */
package com.belrevel.common.base.adapter.provider;

import android.content.Context;

import com.belrevel.common.base.adapter.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public BaseItemProvider() {
    }

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T item, int position);

    public void onClick(V helper, T item, int position) {
    }

    public boolean onLongClick(V helper, T item, int position) {
        return false;
    }
}
