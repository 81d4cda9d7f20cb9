/*
 * Shows the medals a user owns as a horizontal list and stays hidden until at least one is found.
 * loadMedals pairs the user's medal ids with the medal catalog from StaticDataRepository, keeps
 * the catalog entries whose id matches, and hands them to the adapter. Tapping an item opens a
 * dialog with that medal's name and description.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;
import com.belrevel.surelive.mvp.ui.adapter.MedalAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserHonorView extends LinearLayout {

    private RecyclerView recyclerView;
    private MedalAdapter medalAdapter;

    public UserHonorView(Context context) {
        super(context);
        initView();
    }

    public UserHonorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserHonorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Hidden from construction; only setUserMedals with a non-empty list makes it visible.
        setVisibility(GONE);
        inflate(getContext(), R.layout.layout_user_honor, this);
        recyclerView = findViewById(R.id.recycler_view);

        medalAdapter = new MedalAdapter(R.layout.item_userinfo_medal);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(medalAdapter);
        medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Medal medal = (Medal) medalAdapter.getItem(position);
                if(medal == null) return;
                CommonDialog dialog = new CommonDialog(getContext(), R.style.myDialogTheme);
                dialog.setTitle(medal.getMedalname());
                dialog.setContent(medal.getDescription());
                dialog.setConfirmText("我知道了");
                dialog.setContentGravity(3);
                dialog.setConfirmTextColor(getContext().getResources().getColor(R.color.color_black_333333));
                dialog.show();
                }
        });
    }

    /**
     * 加载勋章列表
     */
    public void loadMedals(List<String> userMedals) {
        // zip emits once both sources have emitted, combining the user's id list with the catalog;
        // the id list source is subscribed on the io scheduler.
        Observable
                .zip(Observable.just(userMedals).subscribeOn(Schedulers.io()), StaticDataRepository.getMedals(), new BiFunction<List<String>, List<Medal>, List<Medal>>() {
                    @Override
                    public List<Medal> apply(List<String> userMedals, List<Medal> medals) throws Exception {
                        List<Medal> medals1 = new ArrayList<>();
                        // The outer loop over the user's ids keeps the result in the user's order.
                        // Every catalog entry with a matching id is added, and a repeated user id
                        // adds its medal again. Example: ids [b, a] with catalog [a, b, c] give
                        // [b, a], and an id missing from the catalog is dropped.
                        for (int j = 0; j < userMedals.size(); j++) {
                            for (int i = 0; i < medals.size(); i++) {
                                Medal medal = medals.get(i);
                                String medalId = userMedals.get(j);
                                if (medalId.equals(medal.getMedalid())) {
                                    medals1.add(medal);
                                }
                            }
                        }
                        return medals1;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object result) {
                        handleMedals((List<Medal>) result);
                    }

                    public void handleMedals(List<Medal> list){
                        setUserMedals(list);
                    }
                });
    }

    private void setUserMedals(List<Medal> medals) {
        // A null or empty result leaves the view hidden and the adapter's earlier data untouched.
        if (medals != null && medals.size() > 0) {
            medalAdapter.setNewData(medals);
            setVisibility(VISIBLE);
        }
    }
}
