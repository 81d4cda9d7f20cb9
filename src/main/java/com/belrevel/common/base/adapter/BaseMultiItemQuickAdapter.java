/*
 * Maps each item's type to a layout. Subclasses register type-to-layout pairs with addItemType.
 * getDefItemViewType reads the type from the item at a position, and onCreateDefViewHolder creates
 * a holder from the layout registered for that type.
 */
package com.belrevel.common.base.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.belrevel.common.base.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * An adapter whose items pick their layout by MultiItemEntity.getItemType().
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * This is the view type reported for a null item, so it needs no layout of its own.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // SparseIntArray.get returns 0 for a type that was never registered, and that 0 is passed
        // on as the layout id.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /**
     * The map is created on first use, and registering the same type again replaces its earlier
     * layout.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
