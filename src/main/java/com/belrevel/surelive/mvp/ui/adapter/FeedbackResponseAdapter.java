/*
 * Lists the replies to one feedback entry, putting each reply's text and date into its row. A null
 * reply text is shown as empty.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.FeedbackProto;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;

public class FeedbackResponseAdapter extends BaseQuickAdapter<FeedbackProto.FeedbackReply, BaseViewHolder> {

    public FeedbackResponseAdapter() {
        super(R.layout.item_feedback_response);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedbackProto.FeedbackReply item) {
        bindItem(helper, item);
    }


    /**
     * Only the reply text goes through nullToEmpty; the date is passed straight to setText.
     */
    protected void bindItem(BaseViewHolder helper, FeedbackProto.FeedbackReply item) {
        helper.setText(R.id.item_content, StringUtils.nullToEmpty(item.getReply()));
        helper.setText(R.id.item_time, item.getDate());
    }

}
