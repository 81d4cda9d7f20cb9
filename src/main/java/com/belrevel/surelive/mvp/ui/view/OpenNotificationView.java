/*
 * Shows a prompt row only while app notifications are disabled, with a button that opens the
 * system notification settings. Visibility is checked at construction and again on each
 * refreshVisibility call; nothing here re-checks it on its own.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.NotificationUtils;
import com.belrevel.surelive.R;

/**
 * 描述:开启通知
 */
public class OpenNotificationView extends LinearLayout {

    private RelativeLayout notificationLayout;

    public OpenNotificationView(Context context) {
        super(context);
        initViews();
    }

    public OpenNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OpenNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_open_notification, this);

        notificationLayout = findViewById(R.id.rl_notification);
        findViewById(R.id.tv_open_notification).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility does not change on return from settings until refreshVisibility is
                // called.
                NotificationUtils.openSettings(getContext());
            }
        });

        refreshVisibility();

    }

    public void refreshVisibility() {
        boolean areEnabled = NotificationUtils.areEnabled(getContext());
        // Every refresh also reports an analytics event: "1" when enabled, "2" when disabled.
        AnalyticsEvents.reportEvent0009Second(areEnabled ? "1" : "2");
        notificationLayout.setVisibility(areEnabled ? GONE : VISIBLE);
    }

}
