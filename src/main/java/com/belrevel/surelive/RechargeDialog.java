/*
 * Recharge panel that fills the window from the bottom. On show it loads the recharge options and
 * picks one to offer, initViews starts loading the wallet balance, and either result refreshes the
 * convert button. The two payment layouts report a channel code and the selected option to the
 * RoomRechargeView listener and close; the grade text reports its clicks to the same listener. The
 * convert button works only when the balance covers the selected price and leads to a
 * phone-binding prompt or an AuthCodeDialog. selectedRecharge is shared by all these paths.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.ConvertWalletModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.ui.activity.BindPhoneActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RechargeDialog extends BaseDialog implements View.OnClickListener {
    private TextView gradeView;
    private RelativeLayout weChatPayLayout;
    private RelativeLayout aliPayLayout;
    private TextView convertView;
    private RoomRechargeView.OnRechargeActionListener payCallback;
    private Recharge selectedRecharge;
    private View rootView;
    /**
     * Compared against each option's display gold shell to choose the default; set it before show,
     * since the list is loaded in show.
     */
    private long goldShell;
    /**
     * Reset each time the list is loaded; becomes true once an option above goldShell has been
     * found.
     */
    private boolean hasSelectedRecharge;
    /**
     * Created on the first convert tap and reused on later taps, like bindPhoneDialog.
     */
    private AuthCodeDialog exchangeDialog;
    private MessageDialog bindPhoneDialog;
    private ConvertWalletModel walletModel = new ConvertWalletModel();
    /**
     * Wallet balance in the same units as a recharge price, after the fetched amount is divided by
     * 100.
     */
    private float balance;

    public RechargeDialog(Context context) {
        super(context, R.style.double_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge;
    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.root_view);
        gradeView = findViewById(R.id.tv_recharge_grade);
        weChatPayLayout = findViewById(R.id.rl_we_chat_pay);
        aliPayLayout = findViewById(R.id.rl_ali_pay);
        convertView = findViewById(R.id.tv_convert);
        // Clicks on the root view itself dismiss; the other views go through the same onClick
        // switch.
        rootView.setOnClickListener(this);
        gradeView.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        weChatPayLayout.setOnClickListener(this);
        convertView.setOnClickListener(this);
        setCancelableOnTouchOutside(true);
        loadBalance();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_view:
                dismiss();
                break;
            case R.id.rl_we_chat_pay:
                if (payCallback != null) {
                    // The rl_we_chat_pay layout passes channel 2 and rl_ali_pay passes 1, together
                    // with the option chosen at that moment, which may be null if the list has not
                    // loaded.
                    payCallback.onPayChannelSelected(2, selectedRecharge);
                }
                dismiss();
                break;
            case R.id.rl_ali_pay:
                if (payCallback != null) {
                    payCallback.onPayChannelSelected(1, selectedRecharge);
                }
                dismiss();
                break;
            case R.id.tv_convert:
                // Also repaints the button; it returns false when nothing is selected or the
                // balance is below the price, so such taps do nothing.
                if (!refreshConvertButton()) {
                    return;
                }
                if (StringUtils.isEmpty(AppPrefs.getPhone())) {
                    // Built once, and its sure action opens phone binding with the selected
                    // option's id. setCancelButton and setSureText store and apply the texts
                    // either way, so calling them after show still labels the buttons.
                    if (bindPhoneDialog == null) {
                        bindPhoneDialog = new MessageDialog(context, "绑定手机号才能兑换哦", new MessageDialog.SureCallback() {
                            @Override
                            public void onSure() {
                                BindPhoneActivity.findActivity(context);
                                String phone = selectedRecharge.getId();
                                BindPhoneActivity.startConvert((Activity) context, phone, 0);
                            }
                        });
                    }
                    bindPhoneDialog.show();
                    bindPhoneDialog.setCancelButton("我知道了", null);
                    bindPhoneDialog.setSureText("去绑定");
                } else {
                    if (exchangeDialog == null) {
                        exchangeDialog = new AuthCodeDialog(context);
                    }
                    exchangeDialog.show();
                    String amount = selectedRecharge.getId();
                    // Passes the selected option's id to the code dialog after it is shown.
                    exchangeDialog.setPhone(amount);
                }
                break;
            case R.id.tv_recharge_grade:
                if (payCallback != null) {
                    payCallback.onGradeClicked(gradeView);
                }
            default:
                break;
        }
    }

    /**
     * 加载列表
     */
    private void loadRechargeList() {
        // The mapping returns the label for the chosen option and sets selectedRecharge as a side
        // effect.
        StaticDataRepository.getRecharges().map(new Function<List<Recharge>, String>() {
            @Override
            public String apply(List<Recharge> recharges) throws Exception {
                return buildRechargeText(recharges);
            }

            public String buildRechargeText(List<Recharge> recharges) throws Exception {
                // A null list yields an empty label, which showText ignores, so the previous
                // selection stays.
                if (recharges == null) {
                    return "";
                }
                hasSelectedRecharge = false;
                List<Recharge> rechargeList = new ArrayList<>();
                for (int i = 0; i < recharges.size(); i++) {
                    // Only options whose os is "1" are considered, and the first of them whose
                    // display gold shell is above goldShell is chosen. For goldShell 500 and
                    // options showing 300, 600 and 1000, the 600 option wins and the label reads
                    // "600（6元）" if its price is "6".
                    if (recharges.get(i).getOs().equals("1")) {
                        rechargeList.add(recharges.get(i));
                        if (Long.parseLong(recharges.get(i).getDisplayGoldShell()) > goldShell && !hasSelectedRecharge) {
                            Recharge recharge = recharges.get(i);
                            selectedRecharge = recharge;
                            hasSelectedRecharge = true;
                            return recharge.getDisplayGoldShell() + "（" + recharge.getPrice() + "元）";
                        }
                    }
                }
                // When no option is above goldShell, the last matching one is used, e.g. 1000 for
                // goldShell 1200 in the list above. rechargeList holds every matching option here
                // because the loop ran to the end.
                if (!hasSelectedRecharge) {
                    Recharge recharge = rechargeList.get(rechargeList.size() - 1);
                    selectedRecharge = recharge;
                    return recharge.getDisplayGoldShell() + "（" + recharge.getPrice() + "元）";
                }
                return "";
            }
        })
                .compose(RxTransformers.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String text) {
                        showText(text);
                    }

                    public void showText(final String text) {
                        if (gradeView == null || !StringUtils.isNotEmpty(text)) {
                            return;
                        }
                        // Posting to the view queues the update on the UI thread, and
                        // refreshConvertButton then sees the selectedRecharge set by the mapping.
                        gradeView.post(new Runnable() {
                            @Override
                            public void run() {
                                FileLogger.error("----------------------------->" + Thread.currentThread());
                                gradeView.setText(text);
                                refreshConvertButton();

                            }
                        });

                    }
                });


    }

    public void setPayCallback(RoomRechargeView.OnRechargeActionListener listener) {
        this.payCallback = listener;
    }

    /**
     * Before initViews has found gradeView only the selection is stored, and the list loaded in
     * show may replace it.
     */
    public void setSelectedRecharge(Recharge module) {
        this.selectedRecharge = module;
        if (gradeView == null) {
            return;
        }
        gradeView.setText(module.getDisplayGoldShell() + "（" + module.getPrice() + "元）");
        refreshConvertButton();
    }

    /**
     * Returns the current selection, which is null until the list loads or setSelectedRecharge is
     * called.
     */
    public Recharge playEnterAnimation() {
        return selectedRecharge;
    }

    public void setGoldShell(long goldShell) {
        this.goldShell = goldShell;
    }

    @Override
    public void show() {
        if ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // Loading starts before the window is shown; the label is written when the result is
        // posted to gradeView.
        loadRechargeList();
        super.show();
        // Applied after super.show so the window fills the screen and sits at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    private void loadBalance() {
        walletModel.fetchBalance().compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onResult(Long amount) {
                updateBalance(amount);
            }

            public void updateBalance(Long amount) {
                // Divides the fetched amount by 100, e.g. 2550 becomes 25.5.
                balance = amount / 100f;
                refreshConvertButton();
            }
        });
    }

    /**
     * Paints the convert button and reports whether converting is allowed; it is called after the
     * balance, the list or a manual selection changes.
     */
    private boolean refreshConvertButton() {
        if (selectedRecharge == null) {
            return false;
        }
        // The price string is parsed as a whole number. With balance 25.5 and price "30" the
        // button is greyed and false is returned, while price "25" makes it active and returns
        // true.
        if (balance < Long.valueOf(selectedRecharge.getPrice())) {
            convertView.setTextColor(context.getResources().getColor(R.color.color_999999));
            convertView.setBackgroundResource(R.drawable.shape_btn_8);
            return false;
        } else {
            convertView.setTextColor(context.getResources().getColor(R.color.color_9e2aff));
            convertView.setBackgroundResource(R.drawable.shape_btn_7);
            return true;
        }
    }
}
