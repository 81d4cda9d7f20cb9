/*
 * Lists the current user's guard entries and acts on taps inside each row. The avatar opens the
 * user's profile, the upgrade button opens a single reused recharge dialog that builds a pay
 * order, and the live-status area enters that room, sometimes after a confirmation. The presenter
 * loads the list and answers through showItems or refresh, opens a room through showDetail, and
 * asks for a room password through showMessage, which retries enterRoom with the typed password. A
 * PayResultEvent with result code 1 reloads the list.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActionContract;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.PayResultEvent;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.MainPresenter;
import com.belrevel.surelive.mvp.presenter.MyGuardPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.MyGuardAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuardFragment extends BaseFragment implements ActionContract.ActionView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    private MyGuardAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(View view) {
        adapter = new MyGuardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the tap is ignored
                // in that case.
                GuardProto.GuardItem item = (GuardProto.GuardItem) MyGuardFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        UserInfoActivity.start(getActivity(), item.getUserId(), 6);
                        break;

                    case R.id.tv_guard_upgrade:

                        showRechargeDialog(item.getUserId());
                        break;

                    case R.id.rl_live_status:
                        // The item is fetched again here. It is the same entry as item above.
                        showEnterRoomDialog(((GuardProto.GuardItem) MyGuardFragment.this.adapter.getItem(position)).getRoomId());
                        break;

                    default:
                        break;

                }
            }
        });
    }

    private void showEnterRoomDialog(final String roomId) {
        // Confirmation is asked only when auto-play is on, a current music name exists, and that
        // name differs from roomId. In every other case the room is entered straight away.
        if (AudioEngineManager.isAutoPlayEnabled() &&
                StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName()) &&
                !AudioEngineManager.getCurrentMusicName().equals(roomId)) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            builder.setMessage(R.string.tip_enter_room);
            builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((MyGuardPresenter)presenter).enterRoom(roomId,"");
                }
            });
            builder.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
            builder.show();
        } else {
            ((MyGuardPresenter) presenter).enterRoom(roomId, "");
        }
    }

    @Override
    public void initData() {
        ((MyGuardPresenter) presenter).loadGuardList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_guard;
    }

    /**
     * The dialog is created on first use and kept for the fragment's lifetime, and only one
     * listener is ever installed on it.
     */
    private RoomGuardRechargeDialogFragment rechargeDialog;
    private String rechargeUserId;

    public void showRechargeDialog(final String userId) {
        // the dialog is reused, so its listener reads the latest user
        rechargeUserId = userId;
        if (rechargeDialog == null) {
            rechargeDialog = RoomGuardRechargeDialogFragment.newInstance();
            rechargeDialog.setOnRechargeSelectedListener(new RoomGuardRechargeDialogFragment.OnRechargeSelectedListener() {

                @Override
                public void onRechargeSelected(int payType, Recharge recharge) {
                    payForGuard(payType, recharge, rechargeUserId);
                }
            });
        }
        rechargeDialog.show(getFragmentManager(), "room_guard_recharge_dialog_fragment");
    }

    /**
     * A null recharge ends the call without a payment. extension carries the guarded user's id and
     * also selects the product name.
     */
    private void payForGuard(int payType, Recharge recharge, String extension) {
        if(recharge == null) {
            return;
        }
        PayOrderParam param = new PayOrderParam();
        param.setAppName(EmulatorDetector.getAppName());
        param.setAppPackage(EmulatorDetector.getPackageName2());
        // The price text is parsed as a whole number and scaled by 100. For example, "30" becomes
        // 3000. A price such as "30.5" or an empty string makes parseInt throw a
        // NumberFormatException.
        param.setMoney(Integer.parseInt(recharge.getPrice()) * 100);
        param.setPayType(payType);
        param.setProductId(recharge.getId());
        param.setProductDesc(recharge.getDesc());
        // With no user id, the recharge's own product name is used. Otherwise the name is
        // formatted from a string resource with the recharge's valid time.
        if (TextUtils.isEmpty(extension)){
            param.setProductName(recharge.getProductName());
        }else{
            param.setProductName(getString(R.string.txt_guard_recharge_product_name,recharge.getValidTime()));
        }
        param.setWapPay(false);
        param.setUserId(AppPrefs.getUid());
        param.setUserName(AppPrefs.getString("user_logon_userName"));
        param.setExtension(extension);

        // The shared static counter on MainPresenter is set to 1 before the payment starts.
        MainPresenter.joinGuardianCount=1;
        ((MyGuardPresenter)this.presenter).pay(getActivity(), param);
    }

    protected MyGuardPresenter newPresenter() {
        return new MyGuardPresenter(this);
    }

    /**
     * items must not be null, because size() is called on it directly.
     */
    @Override
    public void showItems(List<GuardProto.GuardItem> items) {
        ivDefault.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // An entry counts as active when getIsOverTime() returns 0, and any other value counts as
        // expired. For example, flags 0, 0, 1 give 2 active and 1 expired.
        int activeCount = 0, expiredCount = 0;
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).getIsOverTime() == 0)
                activeCount++;
            else
                expiredCount++;
        }
        // The counts are given to the adapter before the new data, so they are already set when
        // the rows bind.
        adapter.setExpiredInfo(activeCount, expiredCount);
        adapter.setNewData(items);
    }

    /**
     * This is the opposite of showItems: it shows the default image and hides the list.
     */
    @Override
    public void refresh() {
        ivDefault.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public void showDetail(RoomProto2.DynamicDetail detail){
        LiveRoomLauncher.openRoom(getActivity(), detail,false, 2);
    }

    @Override
    public void showMessage(final String roomId) {
        // show() returns the dialog, so the password listener is attached after the dialog is
        // already on screen.
        new RoomPasswordDialog.Builder(getHostActivity())
                .show()
                .setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordConfirmed(String password) {
                        ((MyGuardPresenter) MyGuardFragment.this.presenter).enterRoom(roomId,password);
                    }
                });
    }

    /**
     * This runs on the main thread, so reloading the list and touching views is done on the UI
     * thread. Any result code other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event){
        if (event.getResultCode() == 1){
            initData();
        }
    }
}
