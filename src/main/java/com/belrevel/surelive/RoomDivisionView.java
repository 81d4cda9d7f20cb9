/*
 * Lets the user pick a room revenue-split mode from a grid. The constructor inflates the layout
 * and starts loading the visible modes at once. When the modes arrive, the description text is
 * built, the adapter gets the list, and it also gets the caller's preselected id. Confirm reads
 * the adapter's selected mode, reports it to the listener and closes the view. Closing logs the id
 * of the last confirmed mode.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.app.widget.FixedGridView;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改房间分成模式
 */
public class RoomDivisionView extends ActivityBaseView implements View.OnClickListener {

    private Context context;
    private OnDivisionSelectListener listener;
    private TextView descriptionView;
    private FixedGridView gridView;
    private TextView confirmView;
    private DivisionRateAdapter adapter;
    /**
     * Holds the id of the last confirmed mode for the close log; it stays "-1" until a confirm
     * happens with a mode selected.
     */
    private String selectedModeId = "-1";
    /**
     * Holds the caller's preselected id; it is applied to the adapter after loading and again on
     * each hide.
     */
    private String selectedId;

    public RoomDivisionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_change_division_view, container);
        LinearLayout contentView = (LinearLayout) findView(R.id.ll_content);
        confirmView = (TextView) findView(R.id.tv_confirm);
        descriptionView = (TextView) findView(R.id.tv_description);
        gridView = (FixedGridView) findView(R.id.gv_division);
        // Clicks on the content area also reach onClick, but only the confirm id does anything
        // there.
        contentView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        adapter = new DivisionRateAdapter(context);
        gridView.setAdapter(adapter);
        // Loading starts inside the constructor; the result handler reads selectedId only when the
        // data arrives, so it uses whatever value is set at that moment.
        loadDivisions();
    }


    public void loadDivisions() {
        StaticDataRepository.getVisibleRoomDividedRateModes()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<RoomDividedRateMode>>() {
                    @Override
                    public void onResult(List<RoomDividedRateMode> data) {
                        updateDivisions(data);
                    }

                    public void updateDivisions(final List<RoomDividedRateMode> data) {
                        StringBuilder sb = new StringBuilder();
                        // The fixed heading comes first, then one detail line for each mode whose
                        // isShow is "1". For example, three modes flagged "1", "0", "1" give the
                        // heading plus two lines.
                        sb.append("所有麦上嘉宾都可收礼，分成模式由主题决定。\n");
                        for (int i = 0; i < data.size(); i++) {
                            if ("1".equals(data.get(i).getIsShow())) {
                                sb.append(data.get(i).getDetail());
                                sb.append("\n");
                            }
                        }
                        descriptionView.setText(sb.toString());
                        // The adapter receives every mode, including those left out of the
                        // description.
                        adapter.setData(data);
                        adapter.setSelectedId(selectedId);
                    }
                });
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void onHide() {
        if (context instanceof Activity) {
            // While the activity is finishing, the whole hide is skipped, including the base class
            // hide.
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.onHide();
        // Puts the adapter's selection back to the caller's id, which drops any pick made in the
        // grid but not confirmed.
        adapter.setSelectedId(selectedId);
    }

    @Override
    public void onClose() {
        super.onClose();
        Map<String,String> map = new HashMap<>();
        // Logged under key1; if confirm was pressed with nothing selected, the earlier value is
        // sent again.
        map.put("key1",selectedModeId);
        AnalyticsReporter.sendAnalyticsLog("0005", "0005-0008", map);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (listener != null) {
                RoomDividedRateMode selectedMode = adapter.getSelectedMode();
                if (selectedMode != null) {
                    selectedModeId= selectedMode.getId();
                    listener.onSelect(selectedMode);
                }
            }
            // The view closes on confirm even when there is no listener or no selected mode.
            onClose();
        }
    }

    public OnDivisionSelectListener getListener() {
        return listener;
    }

    public void setListener(OnDivisionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDivisionSelectListener {
        void onSelect(RoomDividedRateMode mode);
    }
}
