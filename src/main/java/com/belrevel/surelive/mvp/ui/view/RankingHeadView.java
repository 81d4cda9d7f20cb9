/*
 * Ranking header with up to three circular avatars and a text line. setRankingData chooses how
 * many avatar slots to show from the list size. It loads each shown avatar through
 * GlideManager.loaderCircle, using the URL from ImageUrls.getLogoUrl, and then sets the text.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

/**
 * 描述:排行榜头部
 */
public class RankingHeadView extends LinearLayout {

    private ImageView firstHead;
    private ImageView secondHead;
    private ImageView thirdHead;
    private TextView dataText;
    /**
     * Extra marker view, shown only when two or more avatars are visible.
     */
    private View pointTags;

    public RankingHeadView(Context context) {
        super(context);
        initViews();
    }

    public RankingHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RankingHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_ranking_head_view, this);
        pointTags = findViewById(R.id.point_tags1);
        firstHead = findViewById(R.id.iv_first_head);
        secondHead = findViewById(R.id.iv_second_head);
        thirdHead = findViewById(R.id.iv_third_head);
        dataText = findViewById(R.id.tv_data);
    }

    public void setRankingData(List<UserBaseVo> userList, String data) {
        // A null list leaves the avatars and their visibility as they were; only the text is
        // updated.
        if (userList != null) {
            int len = userList.size();
            // An empty list hides all three avatars and the marker.
            if (len == 0) {
                firstHead.setVisibility(GONE);
                secondHead.setVisibility(GONE);
                thirdHead.setVisibility(GONE);
                pointTags.setVisibility(GONE);
            } else if (len == 1) {
                firstHead.setVisibility(VISIBLE);
                secondHead.setVisibility(GONE);
                thirdHead.setVisibility(GONE);
                pointTags.setVisibility(GONE);
                GlideManager.loaderCircle(getContext(), firstHead, ImageUrls.getLogoUrl(userList.get(0)));
            } else if (len == 2) {
                firstHead.setVisibility(VISIBLE);
                secondHead.setVisibility(VISIBLE);
                thirdHead.setVisibility(GONE);
                pointTags.setVisibility(VISIBLE);
                GlideManager.loaderCircle(getContext(), firstHead, ImageUrls.getLogoUrl(userList.get(0)));
                GlideManager.loaderCircle(getContext(), secondHead, ImageUrls.getLogoUrl(userList.get(1)));
            } else {
                firstHead.setVisibility(VISIBLE);
                secondHead.setVisibility(VISIBLE);
                thirdHead.setVisibility(VISIBLE);
                pointTags.setVisibility(VISIBLE);
                GlideManager.loaderCircle(getContext(), firstHead, ImageUrls.getLogoUrl(userList.get(0)));
                GlideManager.loaderCircle(getContext(), secondHead, ImageUrls.getLogoUrl(userList.get(1)));
                GlideManager.loaderCircle(getContext(), thirdHead, ImageUrls.getLogoUrl(userList.get(2)));
            }
        }

        // Set in every case, even for a null list; TextView shows empty text for null.
        dataText.setText(data);
    }

}
