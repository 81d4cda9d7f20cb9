package com.belrevel.surelive;

import android.view.View;

import com.belrevel.common.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * Supplies a TagFlowLayout with one view per item.
 */
public abstract class TagFlowAdapter<T> {

    private final List<T> mTagDatas;

    public TagFlowAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View createTagView(FlowLayout parent, int position, T t);
}
