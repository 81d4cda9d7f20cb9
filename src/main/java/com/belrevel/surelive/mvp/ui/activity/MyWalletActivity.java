/*
 * Shows the wallet screen: a banner carousel, a header with the gold-shell balance, and a list of
 * recharge products that start a payment when tapped. initView builds the adapter and header and
 * asks the presenter for banners, and onResume reloads wallet info and counts each time the screen
 * returns. The presenter answers through showRechargeList, showRechargeResult and showBanners. A
 * successful PayResultEvent from EventBus reloads the wallet and sets pendingRefresh, which makes
 * later resumes check whether a visitor still needs to bind a phone. onActivityResult forwards
 * payment results to the presenter.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BannerImageLoader;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.EmulatorDetector;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.OnBannerClickListener;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.R;
import com.belrevel.surelive.MyWalletContract;
import com.belrevel.surelive.RechargePayDialog;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.MyWalletPresenter;
import com.belrevel.surelive.mvp.ui.adapter.MyWalletAdapter;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity implements MyWalletContract.RechargeView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * These header views live in a layout that initView inflates and adds as the adapter header,
     * not in the activity layout, so they are found with findViewById rather than bound.
     */
    private ImageView iconView;
    private TextView firstInfoView;
    private TextView walletCountView;
    private MyWalletAdapter walletAdapter;

    /**
     * Created in initView; only onDestroy sets it back to null.
     */
    private CommonDialog.Builder bindPhoneDialog = null;
    /**
     * Set true by onPayResult; once it is set, each later onResume runs checkBindPhoneAndRefresh.
     */
    private boolean pendingRefresh;

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }


    @SuppressLint("ResourceType")
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.my_wallet));
        tvRight.setText(getResources().getString(R.string.recharge_history));
        walletAdapter = new MyWalletAdapter(this);
        recyclerView.setLayoutManager(new CustomManager(this));
        View headView=View.inflate(getActivityInstance(),R.layout.view_my_wallet_head,null);
        iconView=headView.findViewById(R.id.iv_icon);
        firstInfoView = headView.findViewById(R.id.tv_first_info);
        walletCountView = headView.findViewById(R.id.tv_wallet_count);

        walletAdapter.addHeaderView(headView);
        recyclerView.setAdapter(walletAdapter);

        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product at the tapped position supplies the fields of the order that is
                // built once a pay type is chosen.
                final Recharge recharge = (Recharge) walletAdapter.getItem(position);
                new RechargePayDialog(MyWalletActivity.this).show(recharge, recyclerView, new RechargePayDialog.PayTypeListener() {
                    @Override
                    public void onPayTypeSelected(int i) {
                        Logger.debug("=====onGenderSelected:" + i);
                        PayOrderParam payOrderParam = new PayOrderParam();
                        payOrderParam.setAppName(EmulatorDetector.getAppName());
                        payOrderParam.setAppPackage(EmulatorDetector.getPackageName2());
                        // The price must be a whole-number string and is sent in hundredths, so
                        // "6" becomes 600; a string such as "6.5" makes parseInt throw.
                        payOrderParam.setMoney(Integer.parseInt(recharge.getPrice()) * 100);
                        // The pay type is the int that RechargePayDialog passes to
                        // onPayTypeSelected.
                        payOrderParam.setPayType(i);
                        payOrderParam.setProductId(recharge.getId());
                        payOrderParam.setProductDesc(recharge.getDesc());
                        payOrderParam.setProductName(recharge.getProductName());
                        payOrderParam.setWapPay(false);

                        // The user id and name come from AppPrefs, not from the product.
                        payOrderParam.setUserId(AppPrefs.getUid());
                        payOrderParam.setUserName(AppPrefs.getString("user_logon_userName"));
                        Logger.debug("username:"+AppPrefs.getString("user_logon_userName"));
                        ((MyWalletPresenter) presenter).pay(MyWalletActivity.this, payOrderParam);
                    }
                });
            }
        });
        // Built here so that checkBindPhoneAndRefresh normally reuses this builder instead of
        // creating one.
        bindPhoneDialog = new CommonDialog.Builder(this);
        ((MyWalletPresenter) presenter).loadBanners();
    }

    @Override
    public void onResume() {
        // Wallet info and counts are reloaded on every resume, so balances refresh after returning
        // from other screens.
        super.onResume();
        ((MyWalletPresenter) presenter).loadWalletInfo();
        ((MyWalletPresenter) presenter).loadCounts();
        // The phone-binding check runs on resume only after a successful payment.
        if (pendingRefresh) checkBindPhoneAndRefresh();
    }

    protected MyWalletPresenter providePresenter() {
        return new MyWalletPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the history screen with the recharge type taken from
                // HistoryActivity.HistoryType.
                startActivity(new Intent(this, HistoryActivity.class).putExtra("type", HistoryActivity.HistoryType.recharge.getType()));
                break;
        }
    }


    /**
     * Runs on the main thread so it can touch views; only result code 1 is acted on, and other
     * codes are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        Logger.debug("result:" + event.toString());
        if (event.getResultCode() == 1) {
            ((MyWalletPresenter) presenter).loadWalletInfo();
            // The phone check is deferred to the next onResume rather than run here.
            pendingRefresh = true;
        }
    }


    private void checkBindPhoneAndRefresh() {
        // Returns early when ActivityGuard reports the activity dead, so no dialog is shown on a
        // finishing screen.
        if (ActivityGuard.isActivityDead(MyWalletActivity.this)) {
            return;
        }

        boolean isVisitor = SelfPrefs.isVisitor();
        // With no stored phone, a visitor gets a bind-phone dialog and wallet info is reloaded for
        // every user; with a phone stored, a dialog shown to a visitor is dismissed.
        if (TextUtils.isEmpty(AppPrefs.getPhone())) {
            if (isVisitor) {
                // Falls back to a new builder when the field is null, which happens before
                // initView sets it or after onDestroy clears it.
                if (bindPhoneDialog == null) {
                    bindPhoneDialog = new CommonDialog.Builder(this, false);
                }
                bindPhoneDialog.setMessage(R.string.txt_visitor_model_bind_phone_charge_message);
                // 弹窗不可取消
                bindPhoneDialog.setCancelable(false);
                bindPhoneDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), null);
                // The positive button opens the bind-phone flow; the negative button has no
                // listener.
                bindPhoneDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), view -> {
                    BindPhoneActivity.findActivity(MyWalletActivity.this);
                });
                bindPhoneDialog.show();
            }
            ((MyWalletPresenter) presenter).loadWalletInfo();
        }
        else {
            if (isVisitor && bindPhoneDialog != null) {
                bindPhoneDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from dismiss are swallowed so teardown continues, and the reference is dropped
        // either way.
        if (bindPhoneDialog != null) {
            try {
                bindPhoneDialog.dismiss();
            } catch (Exception ex) {
                // ignore
            }
            bindPhoneDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ((MyWalletPresenter) presenter).onPayResult(requestCode, resultCode, data);
        // The presenter handles the result first, and the base class sees it second.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showRechargeList(int mode, List<Recharge> list) {
        // Mode 0 shows the first-recharge info line and any other mode hides it; the mode is also
        // passed to the adapter.
        if(mode==0){
            firstInfoView.setVisibility(View.VISIBLE);
        }else{
            firstInfoView.setVisibility(View.GONE);
        }

        // Builds a new list, so the presenter's list is left as it was; for items with os "1", "2"
        // and "1", only the first and third are kept.
        List<Recharge> showList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //只保留os为"1"的项
            if(list.get(i).getOs().equals("1")){
                showList.add(list.get(i));
            }
        }

        walletAdapter.setMode(mode);
        walletAdapter.setNewData(showList);
    }

    @Override
    public void showRechargeResult(GiftProto2.WalletInfo giftProto) {
        // A null result leaves the header and the stored balances as they were.
        if(giftProto==null){
            return;
        }
        // The gold-shell count is shown, and both balances are saved to SelfPrefs for use
        // elsewhere.
        walletCountView.setText(giftProto.getGoldShell()+"");
        SelfPrefs.setGoldShell(giftProto.getGoldShell());
        SelfPrefs.setWalletBalance(giftProto.getRabbitCoin());
    }

    @Override
    public void showBanners(List<CommonBanner> banners) {
        // An empty list hides the carousel, but the carousel is still configured and started.
        banner.setVisibility(banners.size() > 0 ? View.VISIBLE : View.GONE);
        banner.setImageLoader(new BannerImageLoader());

        banner.setImages(banners);

        banner.isAutoPlay(true);

        banner.setOnBannerListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Click positions index into the presenter's banner list, not the list passed in
                // here; a position past its end, such as 3 with three banners, is ignored.
                List<CommonBanner> lists = ((MyWalletPresenter) presenter).getBanners();
                if (lists == null || position > lists.size() - 1) return;
                CommonBanner banner = lists.get(position);
                // Type 2 posts a room-switch event with the banner's target as the room id; any
                // other type opens the target in WebViewActivity under the banner title.
                if (banner.getType() == 2) {
                    String roomId = banner.getTargetobject();
                    EventBus.getDefault().post(new EventMessage("SWITCH_TO_OTHER_ROOM", roomId));
                } else {
                    H5Entity h5Entity = new H5Entity(banner.getTitle(), banner.getTargetobject());
                    WebViewActivity.start(getActivityInstance(), h5Entity);
                }
            }
        });

        // start is called last, after the images, autoplay and click listener are set.
        banner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
