/*
 * Binds task rows with a description and a claim button. The button's text, background and click
 * state come from the task's reach count compared with a target parsed from a comma-separated
 * string.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.Task;

public class TaskAdapter extends BaseQuickAdapter<Task, BaseViewHolder> {

    public TaskAdapter() {
        super(R.layout.item_broker_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, Task item) {
        bindTask(helper, item);
    }


    protected void bindTask(BaseViewHolder helper,Task item){
        helper.setText(R.id.tv_des,item.getBrokderTaskDesc());
        TextView tv = helper.getView(R.id.tv_get);
        // A reach count of -1 marks a task already claimed. Its button is greyed, shows the
        // claimed text and is not clickable.
        if (item.getReachNum()==-1) {
            tv.setText("已领取");
            tv.setBackgroundResource(R.drawable.shape_bg_d3d3d3_r);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setClickable(false);
        }else {
            // The third comma-separated field of the target is the goal that the label shows in
            // minutes. A target with fewer than three fields throws
            // ArrayIndexOutOfBoundsException. A non-numeric third field throws
            // NumberFormatException.
            long targNum = Long.parseLong(item.getTarget().split(",")[2]) ;
            // The reach count is compared at 60 units per goal minute, and the comparison is
            // strict. For a target "a,b,30", a count of 1900 beats 1800 and shows the claim
            // button, while a count of exactly 1800 still shows progress.
            if(item.getReachNum()>targNum*60){
                tv.setText("领取");
                tv.setBackgroundResource(R.drawable.shape_main_btn);
                // Only this claimable branch registers the button for child clicks.
                helper.addOnClickListener(R.id.tv_get);
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setClickable(true);
            }else {
                // Integer division floors the progress. A count of 1259 against a goal of 30 shows
                // 20/30 followed by the minutes suffix.
                tv.setText(new StringBuilder((item.getReachNum()/60)+"/"+targNum+"分钟"));
                tv.setBackgroundResource(R.drawable.shape_bg_f6f0ff_r16);
                tv.setTextColor(mContext.getResources().getColor(R.color.black));
                tv.setClickable(true);
            }
        }
    }

}
