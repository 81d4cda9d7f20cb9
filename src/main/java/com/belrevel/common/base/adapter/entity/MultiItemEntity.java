package com.belrevel.common.base.adapter.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; the type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    /**
     * Each value returned needs a layout registered with addItemType.
     */
    int getItemType();
}
