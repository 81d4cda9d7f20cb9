/*
 * Binds a topic picker list. Each row shows the topic text and its moment count followed by a
 * fixed suffix. The row's button is selected when its topic id matches the id set through
 * setSelectedTopicId.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.Button;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

/**
 * 话题适配器
 */


public class SelectedTopicPopListAdapter extends BaseQuickAdapter<TopicConfig, BaseViewHolder> {



    /**
     * Null until set. In that case no topic id equals it, so every button is unselected.
     */
    private String selectedTopicId;

    public SelectedTopicPopListAdapter() {
        super(R.layout.item_pop_more_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicConfig item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder helper,TopicConfig item){
        Button button =helper.getView(R.id.btn_select);
        helper.setText(R.id.tv_topic,item.getContent())
                .setText(R.id.tv_count,item.getMomentCount()+"条动态");
        // Both branches set the selected state, so a reused row does not keep the previous topic's
        // selection.
        if(item.getTopicid().equals(selectedTopicId)){
            button.setSelected(true);
        }else {
            button.setSelected(false);
        }
    }

    /**
     * Only rows bound afterwards show the new selection. Rows already on screen need a refresh to
     * change.
     */
    public void setSelectedTopicId(String selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }
}
