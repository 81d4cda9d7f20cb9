/*
 * Shows one clickable entry that sums up the dating list: the first user's nickname and round
 * avatar, plus a line with the total count. loadDynamics fetches page 0 through DatingModel. It
 * then either binds the first user or hides the inner container, which it does when the list is
 * empty or the request fails. Tapping anywhere on the view opens DatingDynamicActivity and reports
 * an analytics event.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.DatingModel;
import com.belrevel.surelive.mvp.ui.activity.DatingDynamicActivity;

import java.util.List;

public class DatingDynamicEntryView extends LinearLayout {
    private LinearLayout listContainer;
    private TextView infoText;
    private TextView countText;
    private ImageView headerImage;

    private DatingModel datingModel = new DatingModel();

    public DatingDynamicEntryView(Context context) {
        super(context);
        initView();
    }

    public DatingDynamicEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DatingDynamicEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_dating_dynamic, this);
        listContainer = findViewById(R.id.ll_dating_dynamic);
        // Visible from the start; loadDynamics may hide it later.
        listContainer.setVisibility(View.VISIBLE);

        infoText = findViewById(R.id.tv_info);
        countText = findViewById(R.id.tv_count);
        headerImage = findViewById(R.id.tv_header);

        setOnClickListener(new OnClickListener() {
            // One Intent is built along with the listener and reused on every tap.
            private final Intent intent = new Intent(getContext(), DatingDynamicActivity.class);
            @Override
            public void onClick(View v) {
                getContext().startActivity(intent);
                AnalyticsEvents.reportEvent0010Second();
            }
        });
    }

    /**
     * 加载动态列表
     */
    public void loadDynamics() {
        // Requests page 0 on every call, so calling again refetches and rebinds.
        datingModel.fetchRoomPage(0, false)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.DatingDynamicResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.DatingDynamicResponse> model) {
                        bindData(model);
                    }

                    public void bindData(JsonResultModel<RoomProto2.DatingDynamicResponse> model) {
                        // Null data, a null list or an empty list all hide the container, so
                        // bindEntry never sees an empty list.
                        if (model.getData() == null || model.getData().getListList() == null || model.getData().getListList().size() == 0) {
                            listContainer.setVisibility(View.GONE);
                        } else {
                            listContainer.setVisibility(View.VISIBLE);
                            List<RoomProto2.DatingUser> list = model.getData().getListList();
                            // Only the first user is shown; the count is the size of this page's
                            // list. Example: 7 users show the first nickname and a count of 7.
                            bindEntry(list.get(0).getBase(), list.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request hides the container in the same way an empty list does.
                        listContainer.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The nickname passes through nullToEmpty, so a missing name shows blank. The avatar URL is
     * built from the user id, logo time and getThirdIconurl value, and the image is loaded as a
     * circle.
     */
    private void bindEntry(UserProto.UserInfo2 info, int count) {
        infoText.setText(StringUtils.nullToEmpty(info.getNickName()));
        // Wraps the count in a fixed phrase; a count of 7 gives 等7人正在相亲.
        countText.setText(new StringBuilder("等" + count + "人正在相亲"));
        GlideManager.loaderCircle(getContext(), headerImage,
                ImageUrls.resolveLogoUrl(info.getUserId(), info.getLogoTime(), info.getThirdIconurl()));
    }

}
