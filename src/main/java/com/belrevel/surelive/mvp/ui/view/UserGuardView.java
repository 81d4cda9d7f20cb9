/*
 * Shows whether the current user guards the profile's user, with a count line and up to three
 * guardian avatars, and turns a tap into a guard dialog and then a recharge purchase.
 * loadGuardInfo is the entry point: it stores the target id, fetches guard status, and on success
 * chains into loadGuardians, which stores the guardian name and fills the count text and avatars.
 * A tap uses the stored target id and guardian name to open the guard dialog. That dialog's
 * callbacks open the recharge picker, and a selection there builds a pay order that goes to a
 * PayPresenter. The host context is cast to BaseActivity, Activity and
 * PaymentContract.PaymentView, so it must be all three.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.app.widget.CircleImageView;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.PaymentContract;
import com.belrevel.surelive.mvp.model.GuardianModel;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.MainPresenter;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserGuardView extends LinearLayout implements RoomGuardDialogFragment.GuardDialogListener {

    /**
     * Number of avatar slots; lists of up to this many members use the _one text resources, and
     * larger lists use the _two ones.
     */
    private static final int MAX_AVATARS = 3;
    private GuardianModel guardianModel = new GuardianModel();

    private CircleImageView firstAvatar;
    private CircleImageView secondAvatar;
    private CircleImageView thirdAvatar;
    private TextView guardDesc;
    private TextView guardStatus;
    private PayPresenter payPresenter;
    /**
     * Created on first use and reused afterwards, so its selection listener is attached only once.
     */
    private RoomGuardRechargeDialogFragment rechargeDialog;
    /**
     * Created on first tap and reused afterwards, so it keeps the arguments it was built with.
     */
    private RoomGuardDialogFragment guardDialog;
    /**
     * Set by loadGuardInfo before its request returns; while it is empty, taps on this view do
     * nothing.
     */
    private String targetUserId;
    /**
     * Filled from a successful list response and passed to the guard dialog when that dialog is
     * first built.
     */
    private String guardianName;
    private boolean isGuardian;

    public UserGuardView(Context context) {
        super(context);
        initView();
    }


    public UserGuardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserGuardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_user_guard, this);
        firstAvatar = findViewById(R.id.iv_one);
        secondAvatar = findViewById(R.id.iv_two);
        thirdAvatar = findViewById(R.id.iv_three);
        guardDesc = findViewById(R.id.tv_guard_desc);
        guardStatus = findViewById(R.id.tv_guard_status);
        // The whole view is the tap target for opening the guard dialog.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuardDialog();
            }
        });
    }


    /**
     * 拉取当前的守护列表信息，用于展示前几位的头像
     */
    public void loadGuardians(final String userId){
        // Only a successful response updates anything; a failed one leaves the previous name, text
        // and avatars in place.
        guardianModel.getGuardList(userId, 0, 10)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver() {
                @Override
                public void onResult(Object result) {
                    handleGuardList((JsonResultModel<GuardProto.GuardListResponse>) result);
                }

                public void handleGuardList(JsonResultModel<GuardProto.GuardListResponse> model){
                    if(model.isSuccess()){
                        // Stored before rendering so that a later first tap, which builds the
                        // dialog, can pass it on.
                        guardianName = model.getData().getGuardianName();
                        showGuardians(userId, model.getData());
                    }
                }
            });
    }


    /**
     * 展示守护列表信息
     */
    private void showGuardians(String userId, GuardProto.GuardListResponse guardListResponse) {
        if (guardListResponse == null) {
            return;
        }
        bindGuardDesc(userId, guardListResponse, getContext().getResources());
    }

    /**
     * 展示守护者人数以及守护者头像列表
     */
    private void bindGuardDesc(String userId, GuardProto.GuardListResponse guardListResponse, Resources resources) {
        int memberCount = guardListResponse.getMemberCount();
        String desc = "";
        // Example: 2 members on the viewer's own profile pick txt_guard_desc_self_one formatted
        // with 2; 5 members on someone else's profile pick txt_guard_desc_other_two with 5. With 0
        // members the avatars are left untouched, and a negative count matches no branch and sets
        // empty text.
        if (memberCount == 0) {
            desc = "暂无守护";
        } else if (memberCount > 0 && memberCount <= MAX_AVATARS) {
            setHeadIconData(guardListResponse);
            // Comparing with the logged-in uid chooses between the self and other wording.
            if (TextUtils.equals(userId, AppPrefs.getUid())) {
                desc = getCountText(resources, R.string.txt_guard_desc_self_one, memberCount);
            } else {
                desc = getCountText(resources, R.string.txt_guard_desc_other_one, memberCount);
            }
        } else if (memberCount > MAX_AVATARS) {
            setHeadIconData(guardListResponse);
            if (TextUtils.equals(userId, AppPrefs.getUid())) {
                desc = getCountText(resources, R.string.txt_guard_desc_self_two, memberCount);
            } else {
                desc = getCountText(resources, R.string.txt_guard_desc_other_two, memberCount);
            }
        }
        Logger.e("守护描述" + desc);
        guardDesc.setText(desc);
    }


    /**
     * 拉取守护者信息，用于展示是否已经守护了这个人
     */
    public void loadGuardInfo(final String uid){
        // Stored before the request, so taps can open the dialog even if the status request fails.
        targetUserId = uid;
        guardianModel.getGuardianInfo(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver() {
                @Override
                public void onResult(Object result) {
                    handleGuardInfo((JsonResultModel<GuardProto.GuardDetailResponse>) result);
                }

                public void handleGuardInfo(JsonResultModel<GuardProto.GuardDetailResponse> model){
                    if(model.isSuccess()){
                        GuardProto.GuardDetailResponse guardDetailResponse = model.getData();
                        setGuardInfo(guardDetailResponse);
                        // The list is fetched only after a successful status response, so a failed
                        // status call also leaves the count and avatars unloaded.
                        loadGuardians(uid);
                    }
                }
            });
    }


    /**
     * 设置守护信息
     */
    public void setGuardInfo(GuardProto.GuardDetailResponse guardDetailRes) {
        if (guardDetailRes == null) {
            return;
        }
        // Kept in a field as well as shown, so the latest status survives past this call.
        isGuardian = guardDetailRes.getIsGuardian();
        String txStatus = isGuardian ? "我已守护" : "守护TA";
        guardStatus.setText(txStatus);
    }


    /**
     * 获取文本
     */
    private String getCountText(Resources resources, @StringRes int resId, int count) {
        // The count fills the string resource's format argument.
        return resources.getString(resId, count);
    }


    /**
     * 设置展示守护头像列表
     */
    private void setHeadIconData(GuardProto.GuardListResponse guardListResponse) {
        // Each slot is loaded only when getOrNull returns an entry for its index, so a slot with
        // nothing returned keeps the image it already shows; entries past the third are never
        // read.
        GuardProto.GuardMember firstGuard = ListUtils.getOrNull(guardListResponse.getListList(), 0);
        if (firstGuard != null) {
            loadAvatar(firstGuard, firstAvatar);
        }
        GuardProto.GuardMember secondGuard = ListUtils.getOrNull(guardListResponse.getListList(), 1);
        if (secondGuard != null) {
            loadAvatar(secondGuard, secondAvatar);
        }
        GuardProto.GuardMember thirdGuard = ListUtils.getOrNull(guardListResponse.getListList(), 2);
        if (thirdGuard != null) {
            loadAvatar(thirdGuard, thirdAvatar);
        }
    }


    /**
     * 加载头像图片
     */
    private void loadAvatar(GuardProto.GuardMember guardMember, CircleImageView circleImageView) {
        GlideManager
                .loaderCircle(getContext(),
                        circleImageView,
                        ImageUrls.getLogoUrl(guardMember.getBase()),
                        R.mipmap.icon_guard_default_avatar2,
                        R.mipmap.icon_guard_default_avatar2);
    }


    /**
     * 显示守护对话框
     */
    private void showGuardDialog() {
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }
        // Built once with the target id and guardian name present at the first tap; later loads do
        // not rebuild it.
        if (guardDialog == null) {
            guardDialog = RoomGuardDialogFragment.newInstance(targetUserId, guardianName, 2);
            guardDialog.setListener(this);
        }

        // Checking both isAdded and the manager's tag keeps a second copy from being shown on
        // repeated taps or when another instance with that tag is already attached.
        if (!guardDialog.isAdded() && ((BaseActivity) getContext()).getSupportFragmentManager().findFragmentByTag(RoomGuardDialogFragment.TAG) == null) {
            guardDialog.setSource("1");
            guardDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), RoomGuardDialogFragment.TAG);
        }
    }


    @Override
    public void onDialogClosed() {
         // The selection listener reads the targetUserId field when an item is chosen, not when
         // this dialog was created, so it follows the latest loadGuardInfo call.
         if (rechargeDialog == null) {
                rechargeDialog = RoomGuardRechargeDialogFragment.newInstance();
                rechargeDialog.setOnRechargeSelectedListener(new RoomGuardRechargeDialogFragment.OnRechargeSelectedListener() {
                    @Override
                    public void onRechargeSelected(int payType, Recharge recharge) {
                        payForRecharge(payType, recharge, targetUserId);
                    }
                });
            }
            rechargeDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "room_guard_recharge_dialog_fragment");
    }

    public void onGuardStateChanged() {
    }

    private void payForRecharge(int payType, Recharge item, String targetUserId) {
        if (item == null) {
            return;
        }
        // Builds the order from the chosen recharge item plus app and user details; a null item
        // ends the purchase before anything is sent.
        PayOrderParam pop = new PayOrderParam();
        pop.setAppName(EmulatorDetector.getAppName());
        pop.setAppPackage(EmulatorDetector.getPackageName2());
        //get money
        int price = Integer.parseInt(item.getPrice());
        pop.setMoney(price * 100);
        pop.setPayType(payType);
        pop.setProductId(item.getId());
        pop.setProductDesc(item.getDesc());
        // With a target user, the product name comes from a template formatted with the item's
        // valid time; otherwise the item's own product name is used.
        if (!TextUtils.isEmpty(targetUserId)) {
            pop.setProductName(getContext().getString(R.string.txt_guard_recharge_product_name, item.getValidTime()));
        } else {
            pop.setProductName(item.getProductName());
        }
        pop.setWapPay(false);
        pop.setUserId(AppPrefs.getUid());
        pop.setUserName(AppPrefs.getString("user_logon_userName"));
        // The target user id travels with the order as its extension field.
        pop.setExtension(targetUserId);

        // The shared static counter on MainPresenter is set before payment starts.
        MainPresenter.joinGuardianCount = 1;
        startPay((Activity)getContext(), pop);
    }

    /**
     * 启动支付
     */
    private void startPay(Activity activity, PayOrderParam pop) {
        // Created on first payment and reused for later ones, with the host context as its payment
        // view.
        if (payPresenter == null) {
            payPresenter = new PayPresenter((PaymentContract.PaymentView) getContext());
        }
        payPresenter.pay(activity, pop);

    }

    @Override
    public void onGuardCancelled() {
        // Cancelling in the guard dialog leads to the same recharge picker as closing it.
        onDialogClosed();
    }

    @Override
    public void onGuardLoaded() {

    }

    @Override
    public void onDialogDismissed() {
        onGuardStateChanged();
    }
}
