/*
 * Reuses the square moment item binding for a topic page. The first row gets a rounded white
 * background and the rest plain white. Topic label binding is replaced by an asynchronous lookup
 * of the topic config. The label is tagged with the topic id before the lookup, and the result is
 * applied on the main thread only if the tag still matches, so reused rows keep the right topic
 * text.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.TopicTextFormatter;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.moment.SquareMomentEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 话题页面的动态列表
 */


public class TopicDynamicAdapter extends DynamicSquareItemAdapter {


    public TopicDynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, SquareMomentEntity item) {
        bindItem(holder, item);
    }


    @Override
    protected void bindItem(BaseViewHolder helper, SquareMomentEntity item) {
        LinearLayout dynamic = helper.getView(R.id.ll_dynamic);
        // Position 0 gets the rounded background. Both branches set a background, so reused rows
        // do not keep the other style.
        if (helper.getLayoutPosition() == 0) {
            dynamic.setBackgroundResource(R.drawable.bg_live_white_r10);
        } else {
            dynamic.setBackgroundResource(R.color.white);
        }
        // The rest of the row is bound by the parent adapter after the background is chosen.
        super.bindItem(helper, item);
    }

    @Override
    protected void bindTopic(final TextView topicView, final String topicId){
        // The tag is set even for an empty id. Any lookup still pending for an earlier topic on
        // this view then fails its tag check.
        topicView.setTag(topicId);
        if(TextUtils.isEmpty(topicId)){
            return;
        }
       // The result is observed on the main thread because the callback changes the view.
       StaticDataRepository
               .getTopicConfigById(topicId)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseObserver() {
           @Override
           public void onResult(Object entity)  {
               // The untyped result is cast to TopicConfig before display.
               TopicConfig topicConfig=(TopicConfig)entity;
               showTopic(topicConfig);
           }

           public void showTopic(TopicConfig topicConfig){
                // A result for a topic the row no longer shows is dropped; a missing topic or
                // empty content hides the view.
                if(!TextUtils.equals(topicId, (CharSequence) topicView.getTag())){
                    return;
                }
                if(topicConfig ==null|| TextUtils.isEmpty(topicConfig.getContent())){
                    topicView.setVisibility(View.GONE);
                    return;
                }
               // Content goes through the topic text formatter before it is shown.
               topicView.setText(TopicTextFormatter.format(topicConfig.getContent()));
               topicView.setVisibility(View.VISIBLE);
               topicView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   }
               });
           }

       });

    }

}
