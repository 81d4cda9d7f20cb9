/*
 * Header for the square page with two cards, each of which opens its own activity on tap. The
 * voice card opens RandomFitActivity. The test card first reports an analytics event and then
 * opens MoreTestActivity.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.ui.activity.MoreTestActivity;
import com.belrevel.surelive.mvp.ui.activity.RandomFitActivity;

public class SquareHeadView extends LinearLayout implements View.OnClickListener {

    public SquareHeadView(Context context) {
        super(context);
        initViews();
    }

    public SquareHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SquareHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.square_head_view, this);
        findViewById(R.id.iv_voice_card).setOnClickListener(this);
        findViewById(R.id.iv_test_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any other view id, so a click from another view starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_voice_card:
                intent = new Intent(getContext(), RandomFitActivity.class);
                break;
            case R.id.iv_test_card:
                AnalyticsEvents.reportEvent0003Fifth();
                intent = new Intent(getContext(), MoreTestActivity.class);
                break;
        }
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }
}
