/*
 * Shows a centered dialog 280dp wide that explains treasure boxes. Its text is loaded at
 * construction from StaticDataRepository on an IO thread and applied on the main thread. Only the
 * first display config's description is used. A null or empty list, a null first entry or an empty
 * description leaves the layout's own text in place. The tv_know button closes the dialog through
 * cancel().
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.entity.staticentity.TreasureBoxDisplayConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 宝箱说明弹窗
 */
public class TreasureBoxDialog extends BaseCenterDialog {
    public TreasureBoxDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        TextView descriptionView = contentView.findViewById(R.id.tv_description);

        contentView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so any cancel listener set on the dialog also
                // runs.
                cancel();
            }
        });

        // The request starts in the constructor, so the result may arrive before or after show();
        // descriptionView is updated either way.
        StaticDataRepository.getTreasureBoxDisplayConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onResult(Object data) {
                        showDescription((List<TreasureBoxDisplayConfig>) data);
                    }

                    public void showDescription(List<TreasureBoxDisplayConfig> displayConfigs) {
                        if (displayConfigs == null || displayConfigs.size() <= 0) {
                            return;
                        }
                        TreasureBoxDisplayConfig displayConfig = displayConfigs.get(0);
                        if (displayConfig == null) {
                            return;
                        }
                        String description = displayConfig.getDescription();
                        if (StringUtils.isEmpty(description)) {
                            return;
                        }
                        descriptionView.setText(description);
                    }
                });
    }

    @Override
    protected void setWindowParams(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // AutoSizeUtils converts 280dp to pixels for the current screen.
        layoutParams.width = AutoSizeUtils.dp2px(context, 280f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_box_description;
    }
}
