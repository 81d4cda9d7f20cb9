/*
 * Shows a bottom sheet for picking a guard recharge package and a pay method. show starts loading
 * the package list, which is filtered to entries with os "4" and type "5" and shown in a
 * three-column grid, with the first entry as the default selection. Tapping a package updates the
 * selection and its 1-based index. Tapping tv_alipay or tv_wechat_pay hands the selected package,
 * with pay type 1 or 2, to the listener and closes the sheet. setPayChannel reports the last
 * tapped index together with a channel code to analytics.
 */
package com.belrevel.surelive.app.view.liveroom;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.ui.adapter.GuardRechargeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomGuardRechargeDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private GuardRechargeAdapter adapter;
    private RecyclerView typeList;
    /**
     * Written only by setPayChannel: "1", "2" or "3" for those channel types, "" otherwise.
     */
    private String payChannel = "";
    /**
     * 1-based position of the last tapped package as text; it starts at "1", matching the default
     * first selection.
     */
    private String itemIndex = "1";
    /**
     * Package handed to the pay listener; it stays null until the list loads with at least one
     * matching entry.
     */
    private Recharge selectedRecharge;

    private OnRechargeSelectedListener payListener;

    public static final String dialogTag = "room_guard_recharge_dialog_fragment";

    public static RoomGuardRechargeDialogFragment newInstance() {
        RoomGuardRechargeDialogFragment fragment = new RoomGuardRechargeDialogFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(STYLE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        View rootView = inflater.inflate(R.layout.layout_room_guard_recharge,container);

        initViews(rootView);

        return rootView;
    }

    private void loadRecharges() {
        // The request starts from show, possibly before initViews has run; a result that arrives
        // while the adapter is still null is dropped.
        StaticDataRepository.getRecharges().compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver<List<Recharge>>() {
            @Override
            public void onResult(List<Recharge> data) {
                filterRecharges(data);
            }

            private void filterRecharges(List<Recharge> recharges) {

                // A null or empty list leaves the grid and the selection unchanged.
                if (ListUtils.isEmpty(recharges)) {
                    return;
                }

                List<Recharge> targetRecharges = new ArrayList<>();

                for (Recharge recharge : recharges) {
                    // Keeps only entries whose os is "4" and whose type is "5". For example, from
                    // [os 4/type 5, os 4/type 1, null, os 2/type 5] only the first entry survives.
                    if (recharge == null || !TextUtils.equals(recharge.getOs(), "4")) {
                        continue;
                    }
                    if (!TextUtils.equals(recharge.getType(), "5")) {
                        continue;
                    }
                    targetRecharges.add(recharge);
                }

                if (adapter != null) {
                    // The first filtered entry becomes the selection, or null if none passed; the
                    // adapter's highlighted position is not set here.
                    selectedRecharge = ListUtils.getFirstOrNull(targetRecharges);
                    adapter.setNewData(targetRecharges);
                }
            }
        });
    }

    private void initViews(View view) {
        typeList = (RecyclerView) view.findViewById(R.id.rv_guard_type);
        typeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GuardRechargeAdapter();
        typeList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-Recharge or null item leaves the previous selection in place, while
                // itemIndex is still updated.
                Object object = adapter.getItem(position);

                if (object instanceof Recharge) {
                    selectedRecharge = (Recharge) object;
                }
                // For example, tapping position 2 makes itemIndex "3".
                itemIndex = String.valueOf(position + 1);
                // The callback's adapter parameter shadows the field, hence the outer reference;
                // the full rebind also redraws the previously highlighted item.
                if (RoomGuardRechargeDialogFragment.this.adapter != null) {
                    RoomGuardRechargeDialogFragment.this.adapter.setSelectedPosition(position);
                    RoomGuardRechargeDialogFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });

        view.findViewById(R.id.tv_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_wechat_pay).setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Loading starts on every show, before the dialog is added, so each showing refreshes the
        // list.
        loadRecharges();
        super.show(manager, tag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height wraps the content, unlike the fixed-height guard dialog.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.dialog_fragment_animation);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // No dimming behind this sheet.
            layoutParams.dimAmount = 0f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_alipay:
                if (payListener != null) {
                    // With a listener set but no package selected, the tap is ignored and the
                    // sheet stays open; with no listener the tap just closes it.
                    if (selectedRecharge == null) {
                        return;
                    }
                    payListener.onRechargeSelected(1, selectedRecharge);
                }
                dismiss();
                break;

            case R.id.tv_wechat_pay:
                if (payListener != null) {
                    if (selectedRecharge == null) {
                        return;
                    }
                    payListener.onRechargeSelected(2, selectedRecharge);
                }
                dismiss();
                break;
        }
    }

    public void setPayChannel(int channelType) {
        // Maps 1, 2 and 3 to their string codes; any other value clears payChannel and skips the
        // report.
        switch (channelType) {
            case 1:
                payChannel = "1";
                break;

            case 2:
                payChannel = "2";
                break;

            case 3:
                payChannel = "3";
                break;

            default:
                payChannel = "";
                break;
        }

        if(!TextUtils.isEmpty(payChannel)){
            // Sends the last tapped 1-based package index together with the channel code.
            AnalyticsEvents.reportEvent0008Second(itemIndex,payChannel);
        }
    }

    public void setOnRechargeSelectedListener(OnRechargeSelectedListener listener) {
        this.payListener = listener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * payType is 1 for tv_alipay and 2 for tv_wechat_pay.
     */
    public interface OnRechargeSelectedListener {

        void onRechargeSelected(int payType, Recharge recharge);
    }
}
