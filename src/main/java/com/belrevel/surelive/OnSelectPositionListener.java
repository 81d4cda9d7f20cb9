package com.belrevel.surelive;

/**
 * 列表位置选择
 */
public interface OnSelectPositionListener {

    /**
     * 选择某个位置
     */
    void onSelectPosition(int position);
}
