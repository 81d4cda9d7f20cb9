/*
 * Shows a received red packet amount, which is given in hundredths, and closes itself after two
 * seconds. The amount is formatted once in initViews. Each show() that gets past the
 * finishing-activity check starts a one-shot 2000 ms timer that dismisses the dialog.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class RedPacketDialog extends BaseDialog {
    private TextView moneyView;
    private int money;

    public RedPacketDialog(Context context, int money) {
        // The double_dialog style is passed to BaseDialog instead of the default theme.
        super(context, R.style.double_dialog);
        this.money = money;
    }

    @Override
    protected void initViews() {
        View rootView = findViewById(R.id.rootView);
        moneyView = (TextView) findViewById(R.id.tv_money);
        showMoney(money);
        setAnimatedView(rootView);
    }

    private void showMoney(int money) {
        DecimalFormat df = new DecimalFormat("##0.00");
        // The amount is divided by 100 and formatted to two decimals: 1234 shows "12.34", and 5
        // shows "0.05" because the "0" before the point forces one integer digit.
        moneyView.setText(df.format(money / 100.0f));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void show() {
        // Nothing is shown and no timer starts when the host activity is finishing.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.show();
        // The timer emits once after 2000 ms, and its observer dismisses the dialog.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        onTimerFinished(aLong);
                    }

                    public void onTimerFinished(Long aLong) {
                        dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_redpacket;
    }

    @Override
    protected void bindListeners() {

    }
}
