/*
 * Runs a three-page pager of dress-up item lists with a tab indicator, an avatar preview and a
 * bottom bar that shows a price with buy, detail or recharge controls. The page fragments report
 * choices through selectAvatarBox and selectCar, which store the current item, preview it and call
 * updatePriceInfo; that method compares the price with the cached balance to pick which bottom
 * controls to show. Purchases, recharge orders and item state changes go through
 * PersonalityDressPresenter, and its hideLoading callback reloads the first two lists. A pay
 * result event sets payPending, and a later onResume then checks whether a visitor still has to
 * bind a phone. Pressing back with an expired item that is not gift type 2 opens a DressBuyDialog
 * before the activity finishes.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.widget.magicindicator.MagicIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.indicators.GradLinePagerIndicator;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.belrevel.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belrevel.surelive.R;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.app.widget.CarImageView;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.AnimUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.MagicIndicatorHelper;
import com.belrevel.surelive.DensityUtil;
import com.belrevel.surelive.NavigatorAdapter;
import com.belrevel.surelive.PagerIndicator;
import com.belrevel.surelive.PagerTitleView;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.RoomRechargeGradePopup;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.AvatarContract;
import com.belrevel.surelive.CarEntranceHelper;
import com.belrevel.surelive.FragmentListPagerAdapter;
import com.belrevel.surelive.DressBuyDialog;
import com.belrevel.surelive.mvp.model.entity.H5Entity;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.PersonalityDressPresenter;
import com.belrevel.surelive.mvp.ui.fragment.DressCarListFragment;
import com.belrevel.surelive.mvp.ui.fragment.DressCutNumberFragment;
import com.belrevel.surelive.mvp.ui.fragment.DressHeadFrameFragment;
import com.belrevel.surelive.mvp.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalityDressActivity extends BaseActivity implements AvatarContract.AvatarView {

    /**
     * Tab labels, in the same order as the fragments added in initView; the page indexes 0, 1 and
     * 2 are checked directly throughout this class.
     */
    private final List<String> titles = Arrays.asList("头像框","座驾","靓号");
    /**
     * Passed to AnimUtils.getBottomAnim for both the enter and the exit animation of the bottom
     * bar.
     */
    private int animStyle = 80;
    /**
     * Current head-frame choice for page 0; null means nothing is chosen, and the bottom bar is
     * then hidden on that page.
     */
    private AvatarBox avatarBox;
    /**
     * Current car choice for page 1, with the same null rule as avatarBox.
     */
    private CarList carList;
    /**
     * Created on the first selected car with pictype 2 that is shown with the animation, and
     * reused after that.
     */
    private CarEntranceHelper carDrawer;
    private ArrayList<Fragment> fragments ;
    private boolean payPending;   // 收到支付结果后为 true，回到页面时检查绑定手机
    /**
     * Built in initView, rebuilt in checkBindPhone if it is null, and set to null in onDestroy.
     */
    private CommonDialog.Builder tipDialog;
    /**
     * Price minus balance from the latest updatePriceInfo call. It is positive when the balance is
     * short (price 500, balance 320 gives 180) and is handed to the recharge dialog as its
     * threshold.
     */
    private long priceDifference;
    /**
     * Created on the first recharge click and reused, so the chosen grade is kept between
     * openings.
     */
    private RoomRechargeView rechargeDialog;
    private RoomRechargeGradePopup rechargePopup;


    @BindView(R.id.iv_avatar)
    HeaderImageView ivAvatar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_difference_money)
    TextView tvDifferenceMoney;
    @BindView(R.id.tv_local_recharge)
    TextView tvLocalRecharge;
    @BindView(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.car)
    CarImageView carImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personality_dress;
    }

    /**
     * The fragments list must be filled before the adapter is built. The offscreen limit equal to
     * the page count keeps all three fragments alive, so refreshFragments can reach them from any
     * page.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.txt_personality_dress_title);
        initMagicIndicator(titles);
        rlBottom.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        fragments.add(new DressHeadFrameFragment());
        fragments.add(new DressCarListFragment());
        fragments.add(new DressCutNumberFragment());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        ivAvatar.setAvatarUrl(SelfPrefs.getAvatarUrl());
        ivAvatar.loadHeadFrame(SelfPrefs.getHeadFrameId(), 9);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-applies the stored choice for the new page with showBottomAnim false, so no
                // presenter call and no car entrance animation happens. A null choice only hides
                // the bar.
                if (position == 0) {
                    selectAvatarBox(avatarBox, false,true);
                }else if (position == 1) {
                    selectCar(carList, false,true);
                }else if (position == 2) {
                    // Page 2 has no price data; setBottomBarVisible(false) hides the bar if it is
                    // showing.
                    setBottomBarVisible(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Built here so checkBindPhone and onDestroy find a builder to dismiss.
        tipDialog = new CommonDialog.Builder(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every return to the page, so a balance changed elsewhere, for example by a
        // recharge, shows up in the header.
        long balance = SelfPrefs.getBalance();
        tvMoney.setText(String.valueOf(balance));
        if (payPending){
            checkBindPhone();
        }
    }

    /**
     * Delivered on the main thread by EventBus. Only result code 1 sets the flag; the phone check
     * itself waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent payResultEvent) {
        Logger.e("result:" + payResultEvent.toString());
        if (payResultEvent.getResultCode() == 1){
            payPending = true;
        }
    }


    /**
     * Returns early if the activity is dead, because the dialog needs a live window. With a phone
     * saved, a visitor's open prompt is dismissed. Without one, a visitor gets a prompt that
     * cannot be cancelled and whose positive button opens BindPhoneActivity. Non-visitors see
     * nothing.
     */
    private void checkBindPhone() {
        if (ActivityGuard.isActivityDead(this)) {
            return;
        }
        boolean isVisitor = SelfPrefs.isVisitor();

        String phone = AppPrefs.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            if (isVisitor && tipDialog != null) {
                tipDialog.dismiss();
            }
        } else {
            if (isVisitor) {
                if (tipDialog == null) {
                    tipDialog = new CommonDialog.Builder(this, false);
                }
                tipDialog.setMessage(R.string.txt_visitor_model_bind_phone_charge_message);
                tipDialog.setCancelable(false);
                tipDialog.setNegativeButton(getResources().getString(R.string.txt_visitor_model_bind_phone_negative), null);
                tipDialog.setPositiveButton(getResources().getString(R.string.txt_visitor_model_bind_phone_positive), new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View v) {
                        BindPhoneActivity.findActivity(PersonalityDressActivity.this);
                    }
                });
                tipDialog.show();
            }
        }
    }

    /**
     * Protected factory used by createPresenter, which lets a subclass supply a different
     * presenter.
     */
    protected PersonalityDressPresenter buildPresenter() {
        return new PersonalityDressPresenter(this);
    }

    private void initMagicIndicator(List<String> titles){
        CommonNavigator commonNavigator = new CommonNavigator(getBaseActivity());
        // With five or fewer titles (three here) adjust mode spreads the tabs across the full
        // width instead of scrolling them.
        if (titles.size() <= 5){
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 16),0,DensityUtil.dip2px(context, 16),0);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without smooth scrolling; onPageSelected still fires and
                        // re-applies that page's selection.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                GradLinePagerIndicator indicator = new GradLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setYOffset(0);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator position in step with the pager's scrolling and selection.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Used here as the end of a successful purchase: it shows a success toast and reloads the
     * owned-state lists.
     */
    @Override
    public void hideLoading() {
        ToastUtil.showToastAsync("购买成功！");
        refreshFragments();
    }

    /**
     * Only the head-frame and car fragments are reloaded; the number fragment is left as it is.
     */
    private void refreshFragments(){
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DressHeadFrameFragment){
                ((DressHeadFrameFragment)fragments.get(i)).loadData();
            }
            if (fragments.get(i) instanceof DressCarListFragment){
                ((DressCarListFragment)fragments.get(i)).loadData();
            }
        }
    }

    @Override
    public void showAvatarError(String message) {

    }

    @Override
    public void showAvatarList(String boxId, List<GiftProto2.GoodsStatus> list) {

    }

    @Override
    public void showCarList(List<CarList> list) {

    }

    @Override
    public void showAvatarBoxes(List<AvatarBox> list) {

    }

    @Override
    public void showAvatarState(String boxId, boolean showFrame) {
        // When showFrame is false the preview's frame is cleared.
        if (showFrame) {
            ivAvatar.setHeadFrame(boxId);
        } else {
            ivAvatar.setHeadFrame(null);
        }
    }

    /**
     * Stores the choice first so setBottomBarVisible sees it. With showBottomAnim, an owned box
     * (num > 0 and remainTime > 0) is reported to the presenter as enabled or disabled according
     * to isSelected. Prices are refreshed only while page 0 is current, so a call from a
     * background page does not overwrite the car page's bar.
     */
    public void selectAvatarBox(AvatarBox avatarbox, boolean showBottomAnim, boolean isSelected){
        avatarBox = avatarbox;
        if (avatarBox == null) {
            setBottomBarVisible(false);
            return;
        }
        if (showBottomAnim) {
            if (avatarBox.getNum() > 0 && avatarBox.getRemainTime() > 0) {
                if (isSelected) {
                    ((PersonalityDressPresenter) presenter).setItemEnabled(avatarBox.getAvatarboxid(), true);
                } else {
                    ((PersonalityDressPresenter) presenter).setItemEnabled(avatarBox.getAvatarboxid(), false);
                }
            }
        }
        if (viewPager.getCurrentItem() == 0){
            updatePriceInfo(avatarBox);
        }
        if (isSelected) {
            ivAvatar.setHeadFrame(avatarBox.getAvatarboxid());
            setBottomBarVisible(true);
        } else {
            ivAvatar.setHeadFrame(null);
            setBottomBarVisible(false);
            // Cleared only after setBottomBarVisible has run, so the hide takes the normal
            // visible-false path.
            avatarBox = null;
        }
    }

    /**
     * Mirrors selectAvatarBox for cars, using setItemVisible for owned cars. When showBottomAnim
     * is set, a selected car with pictype 2 is also queued for an entrance animation.
     */
    public void selectCar(CarList car, boolean showBottomAnim, boolean isSelected){
        carList = car;
        if (carList == null) {
            setBottomBarVisible(false);
            return;
        }
        if (showBottomAnim) {
            if (carList.getNum() > 0 && carList.getRemainTime() > 0) {
                if (isSelected) {
                    ((PersonalityDressPresenter) presenter).setItemVisible(carList.getCarid(), true);
                } else {
                    ((PersonalityDressPresenter) presenter).setItemVisible(carList.getCarid(), false);
                }
            }
        }
        if (viewPager.getCurrentItem() == 1){
            updatePriceInfo(carList);
        }
        if (isSelected) {
            setBottomBarVisible(true);
            if (showBottomAnim && carList.getPictype() == 2) {
                if (carDrawer == null) {
                    carDrawer = new CarEntranceHelper(getActivityInstance(), true);
                }
                carDrawer.enqueue(carList);
            }
        } else {
            setBottomBarVisible(false);
            // Cleared after setBottomBarVisible runs, as with the avatar box.
            carList = null;
        }
    }

    /**
     * The first branch forces the bar hidden whenever the current page is 0 or 1 and has no
     * choice, whatever visible says. It starts the exit animation even if the bar is already gone.
     * Page 2 never matches that branch. The later early returns skip replaying an animation when
     * the bar is already in the requested state.
     */
    private void setBottomBarVisible(boolean visible) {

        if (viewPager.getCurrentItem() == 0 && avatarBox == null || viewPager.getCurrentItem() == 1 && carList == null){
            rlBottom.startAnimation(getExitAnimation());
            rlBottom.setVisibility(View.GONE);
            return;
        }else {
            FileLogger.error("--------------------------"+carList+"----------------->" + avatarBox);
        }

        if (visible) {
            if (rlBottom.getVisibility() == View.VISIBLE) {
                return;
            }
            rlBottom.setVisibility(View.VISIBLE);
            rlBottom.startAnimation(getEnterAnimation());
        } else {
            if (rlBottom.getVisibility() == View.INVISIBLE || rlBottom.getVisibility() == View.GONE) {
                return;
            }
            rlBottom.startAnimation(getExitAnimation());
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The price comes from getPrice for a box and from getCoinyear for a car. Any other type gives
     * price 0 and gift type 1. For example, price 500 with balance 320 shows the recharge row with
     * 180 as the shortfall. Price 200 with balance 320 shows the price, and gift type 2 shows the
     * detail link instead of the buy button.
     */
    public void updatePriceInfo(Object data) {
        long balance = SelfPrefs.getBalance();
        tvMoney.setText(String.valueOf(balance));
        int price = 0;
        int gifttype = 1;
        if (data instanceof AvatarBox) {
            AvatarBox avatarBox = (AvatarBox) data;
            price = avatarBox.getPrice();
            gifttype = avatarBox.getGifttype();
        } else if (data instanceof CarList) {
            CarList carList = (CarList) data;
            price = carList.getCoinyear();
            gifttype = carList.getGifttype();
        }
        // The int price is widened to long before the subtraction, so a negative value here means
        // there is enough balance.
        priceDifference = price - balance;
        if (price > balance) {
            tvDetail.setVisibility(View.GONE);
            rlRecharge.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.GONE);
            tvDifferenceMoney.setText(getString(R.string.buy_limit_count, String.valueOf(priceDifference)));
        } else {
            rlRecharge.setVisibility(View.GONE);
            if (gifttype == 2){
                rlBuy.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
            }else {
                rlBuy.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
            }
            tvPrice.setText(getString(R.string.buy_goods_price, price));
        }
    }

    /**
     * Back finishes at once unless the car or the head frame has remainTime <= 0 and is not gift
     * type 2. In that case DressBuyDialog asks first: cancel finishes, and confirm passes to
     * renameItem only the ids of expired items whose option was ticked ("standard" for the car,
     * "features" for the box), and null for the other.
     */
    @OnClick({R.id.iv_back, R.id.btn_buy, R.id.tv_local_recharge, R.id.tv_recharge, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if ((carList != null && carList.getRemainTime() <= 0 && carList.getGifttype() != 2) || (avatarBox != null && avatarBox.getRemainTime() <= 0 && avatarBox.getGifttype() != 2)) {
                    DressBuyDialog dbd = new DressBuyDialog(getActivityInstance());
                    dbd.bindOwnedState(carList, avatarBox);
                    dbd.setCancelListener(new DressBuyDialog.CancelListener() {
                        @Override
                        public void onCancel(View source) {
                            finish();
                        }
                    });
                    dbd.setConfirmListener(new DressBuyDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(View source, boolean features, boolean standard) {
                            String carId = null;
                            String boxId = null;
                            if (carList != null && carList.getRemainTime() <= 0 && standard) {
                                carId = carList.getCarid();
                            }
                            if (avatarBox != null && avatarBox.getRemainTime() <= 0 && features) {
                                boxId = avatarBox.getAvatarboxid();
                            }
                            ((PersonalityDressPresenter) presenter).renameItem(carId, boxId);
                        }
                    });
                    dbd.show();
                } else {
                    finish();
                }
                break;

            /** 立即购买 */
            case R.id.btn_buy:
                // Acts only on the current page's choice; nothing happens on page 2 or with no
                // choice.
                if (viewPager.getCurrentItem() == 0) {
                    if (avatarBox != null) {
                        ((PersonalityDressPresenter) presenter).unlockItem(avatarBox.getAvatarboxid(), 1);
                    }
                }else if (viewPager.getCurrentItem() == 1) {
                    if (carList != null) {
                        ((PersonalityDressPresenter) presenter).wearItem(carList.getCarid(), 1);
                    }
                }
                break;

            /** 本地充值 */
            case R.id.tv_local_recharge:
            // Both recharge entries share one dialog, and the threshold is refreshed to the
            // current priceDifference each time it opens.
            case R.id.tv_recharge:
                if (rechargeDialog == null) {
                    rechargeDialog = new RoomRechargeView(this);
                }
                rechargeDialog.setThreshold(priceDifference);
                rechargeDialog.setListener(new RoomRechargeView.OnRechargeActionListener() {
                    @Override
                    public void onGradeClicked(View source) {
                        showRechargePopup(source);
                    }

                    @Override
                    public void onPayChannelSelected(int payType, Recharge recharge) {
                        payRecharge(payType, recharge);
                    }

                    @Override
                    public void onConvertRequested() {
                    }
                });
                rechargeDialog.show();
                break;

            /** 查看详情 */
            case R.id.tv_detail:
                // Opens the H5 page of the current page's choice in WebViewActivity.
                if (viewPager.getCurrentItem() == 0) {
                    if (avatarBox != null){
                        WebViewActivity.start(getActivityInstance(), new H5Entity(avatarBox.getH5url()));
                    }
                }else if (viewPager.getCurrentItem() == 1) {
                    if (carList != null){
                        WebViewActivity.start(getActivityInstance(), new H5Entity(carList.getH5url()));
                    }
                }
                break;
        }
    }

    /**
     * A null grade is ignored. The grade's price string is parsed as a whole number and multiplied
     * by 100 for the order money, so "30" becomes 3000; a non-numeric price throws
     * NumberFormatException.
     */
    private void payRecharge(int payType, Recharge recharge) {
        if (recharge == null) {
            return ;
        }
        PayOrderParam param = new PayOrderParam();
        final String appName = EmulatorDetector.getAppName();
        final String packageName = EmulatorDetector.getPackageName2();
        param.setAppName(appName);
        param.setAppPackage(packageName);
        final int originalMoney = Integer.parseInt(recharge.getPrice());
        param.setMoney(originalMoney * 100);
        param.setPayType(payType);
        final String productId = recharge.getId();
        final String productDesc =  recharge.getDesc();
        final String productName =  recharge.getProductName();
        param.setProductId(productId);
        param.setProductDesc(productDesc);
        param.setProductName(productName);
        param.setWapPay(false);
        param.setUserId(AppPrefs.getUid());
        param.setUserName(AppPrefs.getString("user_logon_userName"));
        ((PersonalityDressPresenter) presenter).payOrder(this, param);
    }


    /**
     * Centers a 95 dp wide popup over the clicked view and places it 140 dp above the view's top.
     * At density 1, a view at x = 100 with width 200 gives 100 + 100 - 47 = 153, using integer
     * halving. A grade picked in the popup is copied into the recharge dialog, and the popup then
     * preselects the dialog's current grade.
     */
    private void showRechargePopup(View source) {
        if (rechargePopup == null) {
            rechargePopup = new RoomRechargeGradePopup(this);
        }
        int[] loc = new int[2];
        source.getLocationOnScreen(loc);
        int paddingX = loc[0] + source.getWidth() / 2 - DensityUtils.dp2px(95f) / 2;
        rechargePopup.showAtLocation(source, Gravity.NO_GRAVITY, paddingX, loc[1] - DensityUtils.dp2px(140f));
        rechargePopup.setListener(new RoomRechargeGradePopup.OnRechargeGradeSelectListener() {
            @Override
            public void onRechargeGradeSelected(Recharge recharge) {
                if (rechargeDialog != null) {
                    rechargeDialog.setRecharge(recharge);
                }
            }
        });
        rechargePopup.selectRecharge(rechargeDialog.getRecharge());
    }


    // 进场动画
    public Animation getEnterAnimation() {
        // Loads a new Animation on each call, so enter and exit never share an instance.
        return AnimationUtils.loadAnimation(this, AnimUtils.getBottomAnim(animStyle, true));
    }

    // 退场动画
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(this, AnimUtils.getBottomAnim(animStyle, false));
    }

    @Override
    public void showAvatarDrawable(WebpSequenceDrawable drawable) {
        // Shows the animated drawable from the presenter in the car image view.
        carImage.setImageDrawable(drawable);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    /**
     * Errors from dismissing are swallowed so teardown continues, and the builder is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            try {
                tipDialog.dismiss();
            } catch (Exception ex) {

            }
            tipDialog = null;
        }
    }
}
