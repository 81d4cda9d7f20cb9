/*
 * Shows a 180dp-wide popup list of recharge grades, loaded asynchronously from
 * StaticDataRepository and filtered to entries whose os value is "1". Tapping a row passes that
 * Recharge to OnRechargeGradeSelectListener and closes the popup. selectRecharge lets the caller
 * mark the current choice in the adapter.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.ui.adapter.RoomRechargeGradeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomRechargeGradePopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private final Context context;

    private RecyclerView recyclerView;
    private RoomRechargeGradeAdapter adapter;
    private OnRechargeGradeSelectListener listener;

    public RoomRechargeGradePopup(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_recharge_grade, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new CustomManager(context));

        adapter = new RoomRechargeGradeAdapter();

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        loadRecharges();
        setWidth(DensityUtils.dp2px(180f));

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setTouchable(true);

        setContentView(view);

        this.setFocusable(true);
        // Making the popup focusable and outside-touchable, with a background drawable set, lets a
        // touch outside the list close it.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.update();
    }

    private void loadRecharges() {
        StaticDataRepository.getRecharges()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<List<Recharge>>() {
                    @Override
                    public void onResult(List<Recharge> recharges) {
                        handleRecharges(recharges);
                    }

                    public void handleRecharges(List<Recharge> recharges) {
                        // A null result leaves the list as it was. Otherwise only recharges whose
                        // os is "1" are kept, in their original order.
                        if (null == recharges)
                            return;
                        List<Recharge> os = new ArrayList<Recharge>();
                        for (int i = 0; i < recharges.size(); i++) {
                            if ((recharges.get(i)).getOs().equals("1")) {
                                os.add(recharges.get(i));
                            }
                        }
                        adapter.setNewData(os);

                    }

                });
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the popup's own adapter field, not from the callback's adapter
        // parameter. The popup dismisses even when no listener is set.
        Recharge recharge = this.adapter.getItem(position);
        if (null != listener)
            listener.onRechargeGradeSelected(recharge);

        dismiss();
    }

    public void setListener(OnRechargeGradeSelectListener listener) {
        this.listener = listener;
    }

    public void selectRecharge(Recharge recharge) {
        if (null == this.adapter)
            return;

        this.adapter.setSelectedRecharge(recharge);
    }

    public interface OnRechargeGradeSelectListener {
        public void onRechargeGradeSelected(Recharge recharge);
    }
}
