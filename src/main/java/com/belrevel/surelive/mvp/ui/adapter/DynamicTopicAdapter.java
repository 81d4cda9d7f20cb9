/*
 * Binds each TopicConfig into an item_dynamic_topic row by writing its content between two # signs
 * into tv_topic, e.g. content travel shows as #travel#.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

public class DynamicTopicAdapter extends BaseQuickAdapter<TopicConfig, BaseViewHolder> {

    private Context context;

    public DynamicTopicAdapter(Context context) {
        super(R.layout.item_dynamic_topic);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, TopicConfig item) {
        bindTopic(helper, item);
    }

    /**
     * String concatenation turns a null content into #null#.
     */
    protected void bindTopic(BaseViewHolder holder, TopicConfig item) {
        holder.setText(R.id.tv_topic, "#" + item.getContent() + "#");
    }

}
