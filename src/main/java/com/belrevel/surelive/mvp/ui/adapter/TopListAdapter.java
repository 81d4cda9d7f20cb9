/*
 * Binds topic list rows: the topic text wrapped in # marks, its description, and an HTML-styled
 * line with the moment and participant counts. It also shows a cover image, loaded from the topic
 * id and update time with center crop and rounded corners.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;

/**
 * 话题列表
 */


public class TopListAdapter extends BaseQuickAdapter<TopicConfig, BaseViewHolder> {


    private Context context;

    public TopListAdapter(Context context) {
        super(R.layout.item_topic_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicConfig item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder helper,TopicConfig item){
        StringBuilder topic=new StringBuilder();
        // Content "abc" is shown as "#abc#".
        topic.append("#").append(item.getContent()).append("#");
        long momentCount =item.getMomentCount();
        long jionCount= item.getJoinCount();
        // The info line is built as HTML so the two counts get their own colours. The &nbsp
        // entities put space between the two parts, so 12 moments and 5 joins render as 12, the
        // content suffix, four spaces, then 5 and the participant suffix.
        helper.setText(R.id.tv_topic,topic)
                .setText(R.id.tv_topic_des,item.getDescription())
                .setText(R.id.tv_topic_info, Html.fromHtml("<font color=\"#FE849D\">"+momentCount+"</font>内容&nbsp&nbsp&nbsp&nbsp<font color=\"#333333\">"+jionCount+"</font>人参与"));

        ImageView imageView=helper.getView(R.id.iv_topic_bg);
        // The update time is part of the cover URL, so a new update time gives a different URL.
        String coverUrl= ImageUrls.getTopicUrl(item.getTopicid(),item.getUpdatetime());

        // Failed loads show the chat failed-image resource. Center crop runs before rounding, so
        // the 3 dp corners, converted to pixels for the device density, are cut from the cropped
        // image.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.chat_default_img_failed)
                .transforms(new CenterCrop(),new RoundedCorners(DensityUtils.dp2px(3.0F)));
        GlideManager.loader(context,imageView,coverUrl,options);
    }
}
