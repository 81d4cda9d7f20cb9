/*
 * Shows the room's divided-rate modes. When the data step runs, playEnterAnimation fetches the
 * visible modes from StaticDataRepository, fills the content view with their details and keeps the
 * list. It then marks the mode whose id was passed to the constructor. selectMode reads that
 * stored list, so it only has an effect once the fetch has returned. The sure button just
 * dismisses.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DivideModeDialog extends BaseDialog {

    private TextView divideModeView;
    private TextView divideContentView;
    /**
     * Id given at construction; it is applied by selectMode once the modes arrive, not when it is
     * set.
     */
    private String selectedModeId;
    private List<RoomDividedRateMode> divideModes;

    public DivideModeDialog(Context context, String selectedModeId) {
        super(context);
        this.selectedModeId = selectedModeId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_divide;
    }

    @Override
    protected void initViews() {
        setAnimatedView(findViewById(R.id.root_view));
        divideModeView = (TextView) findViewById(R.id.tv_divide_mode);
        divideContentView = (TextView) findViewById(R.id.tv_divide_content);
        setCancelableOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        // Starts the asynchronous fetch; the views found in initViews are written when the result
        // comes back.
        playEnterAnimation();
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void playEnterAnimation() {
        // Results are delivered on the main thread because showDivideModes writes to TextViews.
        StaticDataRepository.getVisibleRoomDividedRateModes().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RoomDividedRateMode>>() {
                    @Override
                    public void onResult(List<RoomDividedRateMode> modes) {
                        showDivideModes(modes);
                    }

                    public void showDivideModes(List<RoomDividedRateMode> modes) {
                        // Only modes whose isShow is "1" contribute their detail, each followed by
                        // a blank line; for two shown modes with details A and B the text is
                        // "A\n\nB\n\n", while hidden modes are still kept in divideModes.
                        StringBuilder descBuffer = new StringBuilder();
                        for (int i = 0; i < modes.size(); i++) {
                            if ("1".equals(modes.get(i).getIsShow())) {
                                descBuffer.append(modes.get(i).getDetail()).append("\n\n");
                            }
                            modes.get(i).getIsDefault().equals("1");
                        }
                        divideModes = modes;
                        divideContentView.setText(descBuffer.toString());
                        // Runs after divideModes is assigned, so selectMode no longer stops at its
                        // null guard.
                        selectMode(selectedModeId);
                    }
                });
    }

    public void selectMode(String modeId) {
        // Null until the fetch returns; earlier calls do nothing and are not remembered.
        if (divideModes == null) {
            return;
        }
        for (RoomDividedRateMode mode : divideModes) {
            // Every match writes the label, so with duplicate ids the last one in the list wins;
            // an id with no match leaves the label unchanged.
            if (mode.getId().equals(modeId)) {
                divideModeView.setText(mode.getDesc());
            }
        }
    }

}
