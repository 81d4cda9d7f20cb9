/*
 * Recharge panel that shows the chosen grade, sends payment requests for two channels, and enables
 * a convert action when the wallet balance covers the grade's price. On onShow it reloads the
 * balance and picks a default grade. Both results feed refreshConvertButton, which restyles the
 * convert button and tells the click handler whether conversion is allowed. selectedRecharge is
 * shared across these paths: it is set by the default pick or by setRecharge and read by the click
 * handler and getRecharge.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.ConvertWalletModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RoomRechargeView extends ActivityBaseView implements View.OnClickListener {
    private Context context;
    private TextView gradeText, convertText;
    private RelativeLayout wechatPayLayout;
    private RelativeLayout aliPayLayout;
    private Recharge selectedRecharge;
    private OnRechargeActionListener listener;
    private ConvertWalletModel walletModel = new ConvertWalletModel();
    /**
     * The wallet amount after dividing the fetched value by 100.
     */
    private float balance;
    /**
     * The displayed gold shell count that the default grade must exceed. The caller sets it before
     * onShow.
     */
    private long threshold;
    private AuthCodeDialog convertDialog;
    private MessageDialog bindPhoneDialog;
    /**
     * Reset to false at the start of each default pick.
     */
    private boolean matched;

    public RoomRechargeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_room_recharge, container);

        gradeText = (TextView) findView(R.id.tv_recharge_grade);
        wechatPayLayout = (RelativeLayout) findView(R.id.rl_we_chat_pay);
        aliPayLayout = (RelativeLayout) findView(R.id.rl_ali_pay);
        convertText = (TextView) findView(R.id.tv_convert);

        gradeText.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        convertText.setOnClickListener(this);

        loadBalance();
    }

    @Override
    public void onShow() {
        // When the hosting activity is finishing, nothing reloads and super.onShow is skipped as
        // well.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        loadBalance();
        loadDefaultRecharge();
        super.onShow();
    }

    private void loadDefaultRecharge() {
        // There is no subscribeOn here, so the map runs on whatever thread the repository emits
        // on, and it also assigns selectedRecharge there. Only the resulting label is moved to the
        // main thread.
        StaticDataRepository.getRecharges().map(new Function<List<Recharge>, String>() {

            @Override
            public String apply(List<Recharge> recharges) throws Exception {
                return formatRechargeLabel(recharges);
            }


            public String formatRechargeLabel(List<Recharge> recharges) throws Exception {

                if (null == recharges)
                    return "";
                matched = false;
                List<Recharge> os = new ArrayList<Recharge>();
                for (int i = 0; i < recharges.size(); i++) {
                    if ((recharges.get(i)).getOs().equals("1")) {
                        os.add(recharges.get(i));
                        // Picks the first os "1" recharge whose displayed gold shell count, parsed
                        // as a long, is greater than threshold. For example, threshold 100 with
                        // counts 60, 300 and 600 picks 300, which gives a label like "300（30元）"
                        // for price 30.
                        if ((Long.parseLong((recharges.get(i)).getDisplayGoldShell())) > threshold && !matched) {
                            Recharge recharge = recharges.get(i);
                            selectedRecharge = recharge;
                            matched = true;
                            return recharge.getDisplayGoldShell() + "（" + recharge.getPrice() + "元）";
                        }
                    }
                }
                // When no count exceeds threshold, the last os "1" recharge in list order is used.
                if (!matched) {
                    Recharge recharge = os.get(os.size() - 1);
                    selectedRecharge = recharge;
                    return recharge.getDisplayGoldShell() + "（" + recharge.getPrice() + "元）";
                }

                return "";
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String text) {
                        applyGradeText(text);
                    }

                    public void applyGradeText(String text) {
                        // An empty label leaves the previous text and the convert button state
                        // unchanged.
                        if (StringUtils.isNotEmpty(text)) {
                            gradeText.setText(text);
                            refreshConvertButton();
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_we_chat_pay:
                // Channel type 2 comes from the rl_we_chat_pay row and type 1 from rl_ali_pay. The
                // panel closes after either one, even when no listener is set.
                if (null != listener)
                    listener.onPayChannelSelected(2, selectedRecharge);
                dismiss();
                break;
            case R.id.rl_ali_pay:
                if (null != listener)
                    listener.onPayChannelSelected(1, selectedRecharge);
                dismiss();
                break;
            case R.id.tv_recharge_grade:
                if (null != listener)
                    listener.onGradeClicked(gradeText);
                break;
            case R.id.tv_convert:
                // The balance check is rerun at click time. When it fails no dialog opens, but the
                // listener is still notified and the panel still closes.
                if (refreshConvertButton()) {
                    if (StringUtils.isEmpty(AppPrefs.getPhone())) {
                        // With no stored phone, a bind-phone dialog is built once and reused. Its
                        // confirm button starts the bind flow with the selected recharge's id.
                        if (null == bindPhoneDialog) {
                            bindPhoneDialog = new MessageDialog(context, "绑定手机号才能兑换哦", new MessageDialog.SureCallback() {
                                @Override
                                public void onSure() {
                                    BindPhoneActivity.findActivity(context);
                                    String recharge = selectedRecharge.getId();
                                    BindPhoneActivity.startConvert((Activity) context, recharge,0);
                                }
                            });
                        }
                        bindPhoneDialog.show();
                        bindPhoneDialog.setCancelButton("我知道了", null);
                        bindPhoneDialog.setSureText("去绑定");
                    } else {
                        if (null == convertDialog) {
                            // Otherwise the auth code dialog, also built only once, is shown and
                            // given the selected recharge's id through setPhone.
                            convertDialog = new AuthCodeDialog(context);
                        }
                        convertDialog.show();
                        String recharge = selectedRecharge.getId();
                        convertDialog.setPhone(recharge);
                    }
                }
                if (null != listener)
                    listener.onConvertRequested();
                dismiss();
                break;
        }
    }

    public void setListener(OnRechargeActionListener listener) {
        this.listener = listener;
    }

    public void setRecharge(Recharge recharge) {
        // The recharge is stored even when the label cannot be updated yet.
        this.selectedRecharge = recharge;
        if (null == gradeText)//还没初始化
            return;
        gradeText.setText(recharge.getDisplayGoldShell() + "（" + recharge.getPrice() + "元）");
        refreshConvertButton();
    }


    public Recharge getRecharge() {
        return selectedRecharge;
    }

    public interface OnRechargeActionListener {
        public void onPayChannelSelected(int type, Recharge recharge);

        public void onGradeClicked(View anchor);

        public void onConvertRequested();
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    private void loadBalance() {
        walletModel.fetchBalance().compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onResult(Long balance) {
                        updateBalance(balance);
                    }


                    public void updateBalance(Long balance) {
                        // Dividing by 100.0F keeps the fraction, so 2550 becomes 25.5.
                        RoomRechargeView.this.balance = balance / 100.0F;
                        refreshConvertButton();
                    }

                });
    }

    private boolean refreshConvertButton() {
        // When no grade is chosen yet, the result is false and the button style is left unchanged.
        if (null == selectedRecharge)
            return false;

        // The price string is parsed as a whole number and compared with balance, and equality
        // counts as enough. For example, balance 25.5 with price "30" gives the color_999999 style
        // and false, while price "25" gives the color_9e2aff style and true.
        if (balance < Long.valueOf(selectedRecharge.getPrice())) {
            convertText.setTextColor(context.getResources().getColor(R.color.color_999999));
            convertText.setBackgroundResource(R.drawable.shape_btn_8);
            return false;
        } else {
            convertText.setTextColor(context.getResources().getColor(R.color.color_9e2aff));
            convertText.setBackgroundResource(R.drawable.shape_btn_7);
            return true;
        }

    }
}
