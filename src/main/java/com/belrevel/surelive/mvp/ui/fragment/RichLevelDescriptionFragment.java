/*
 * Shows the perks of one rich level: a description line, a lock notice, and panels for entrance
 * show, chat medal, head frame, numbered ID and car. Arguments packed by newInstance are read in
 * initView, which has to run before initData and showRichLevel because both read desc and locked.
 * The presenter then calls showRichLevel with a RichLv, whose flags, each compared against
 * indexOne, decide which panels appear. A car flag triggers presenter.loadCarInfo, and its result
 * returns through showCar to fill two car images. View fields are bound in onCreateView and nulled
 * by unbind in onDestroyView.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LevelConfigContract;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;
import com.belrevel.surelive.mvp.presenter.LevelDescriptionPresenter;

import java.util.List;

public class RichLevelDescriptionFragment extends BaseFragment<LevelDescriptionPresenter> implements LevelConfigContract.LevelConfigView {
    /**
     * Holds the binding created in onCreateView so onDestroyView can release it; it is null until
     * onCreateView has run.
     */
    Unbinder unbinder3;

    /**
     * Bundle keys shared by newInstance, which writes them, and initView, which reads them;
     * changing only one side leaves desc null and locked false.
     */
    private static final String DESC_KEY = "desc";
    private static final String IS_LOCK_KEY = "is_lock";
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R.id.iv_car_enter)
    ImageView ivCarEnter;
    @BindView(R.id.iv_head_frame)
    ImageView ivHeadFrame;
    @BindView(R.id.iv_head_frame1)
    ImageView ivHeadFrame1;
    @BindView(R.id.iv_head_frame2)
    ImageView ivHeadFrame2;
    @BindView(R.id.iv_enter_show)
    ImageView ivEnterShow;
    @BindView(R.id.iv_enter_show_level)
    ImageView ivEnterShowLevel;
    @BindView(R.id.iv_room_message_medal)
    ImageView ivRoomMessageMedal;
    @BindView(R.id.iv_room_message_medal_level)
    ImageView ivRoomMessageMedalLevel;
    /**
     * Read from the arguments in initView and formatted into the description, numbered-ID title
     * and head-frame title strings; null when the argument was absent.
     */
    private String desc;
    /**
     * When true, initData shows the lock text and showRichLevel hides all four permission panels
     * whatever the level's flags say.
     */
    private boolean locked;

    @BindView(R.id.v_enter_show)
    View vEnterShow;
    @BindView(R.id.v_room_message_medal)
    View vRoomMessageMedal;
    @BindView(R.id.v_rich_level_head_frame)
    View vRichLevelHeadFrame;
    @BindView(R.id.v_rich_level_hao)
    View vRichLevelHao;
    @BindView(R.id.iv_rich_hao_level)
    ImageView ivRichHaoLevel;
    @BindView(R.id.tv_rich_level_hao)
    TextView tvRichLevelHaoTitle;

    @BindView(R.id.iv_head_frame3)
    HeaderImageView iv_head_frame;

    @BindView(R.id.iv_rich_level_car)
    ImageView iv_rich_level_car;


    @BindView(R.id.tv_rich_level_head_frame)
    TextView tv_rich_level_head_frame;

    @BindView(R.id.iv_rich_level_head_frame)
    ImageView ivRichLevelHeadFrame;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LevelDescriptionPresenter newPresenter() {
        return new LevelDescriptionPresenter(this);
    }

    /**
     * Packs the values into the arguments Bundle, which the framework keeps when it recreates the
     * fragment, instead of setting fields directly.
     */
    public static RichLevelDescriptionFragment newInstance(String desc, boolean locked, String userid) {
        RichLevelDescriptionFragment levelDescriptionFragment = new RichLevelDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DESC_KEY, desc);
        bundle.putBoolean(IS_LOCK_KEY, locked);
        bundle.putString("user_id", userid);
        levelDescriptionFragment.setArguments(bundle);
        return levelDescriptionFragment;
    }


    @Override
    public void initView(View view) {
        // Fixed background and icon images are loaded once per view creation and do not depend on
        // the level.
        GlideManager.loader(getActivity(), ivRichLevelHeadFrame, ImageUrls.getPublicPngUrl("bg_rich_level_frame_car.png"));
        GlideManager.loader(getActivity(), ivRoomMessageMedal, ImageUrls.getPublicPngUrl("icon_rich_lv_room_message_medal.png"));

        GlideManager.loader(getActivity(), ivEnterShow, ImageUrls.getPublicPngUrl("icon_rich_lv_enter_show.png"));
        Bundle bundle = getArguments();
        // With no arguments desc stays null and locked stays false, so the unlocked description is
        // shown.
        if (bundle != null) {
            desc = bundle.getString(DESC_KEY);
            locked = bundle.getBoolean(IS_LOCK_KEY);
        }
        tvLock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        if (locked) {
            tvLevelDesc.setText(getActivity().getString(R.string.txt_rich_level_lock_desc));
        } else {
            tvLevelDesc.setText(getActivity().getString(R.string.txt_rich_level_desc, desc));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_level_description;
    }

    /**
     * Only a flag equal to indexOne shows the view; zero or any other value gives GONE, so the
     * hidden panel also takes no space in the layout.
     */
    private void setViewVisible(View view, int showValue) {
        view.setVisibility(showValue == AppConstants2.IndexConstants.indexOne ? View.VISIBLE : View.GONE);
    }

    /**
     * This view only reacts to showRichLevel and showCar; the other callbacks of the shared
     * contract do nothing here.
     */
    @Override
    public void showRichLevels(List<RichLv> levelList) {

    }

    @Override
    public void showRichLevel(RichLv richLv) {

        // A null level or a finished activity ends the call before any view is touched.
        if (richLv == null || isActivityDead(getActivity())) {
            return;
        }
        //显示进场表演
        setViewVisible(vEnterShow, richLv.getEnterShowFrame());
        // The icon is looked up once and reused for the entrance-show, medal and numbered-ID
        // images, each set only when its panel is shown.
        int levelIconId = LevelIcons.getRichIcon(richLv.getLevel());
        if (richLv.getEnterShowFrame() == AppConstants2.IndexConstants.indexOne) {
            ivEnterShowLevel.setImageResource(levelIconId);
        }
        //显示房间聊天勋章
        setViewVisible(vRoomMessageMedal, richLv.getShowSpeak());

        if (richLv.getShowSpeak() == AppConstants2.IndexConstants.indexOne) {
            ivRoomMessageMedalLevel.setImageResource(levelIconId);
        }
        // 显示头像框权限
        setViewVisible(vRichLevelHeadFrame, richLv.getShowHeadFrame());
        //显示数字靓号
        setViewVisible(vRichLevelHao, richLv.getShowIdArea());
        if (richLv.getShowIdArea() == AppConstants2.IndexConstants.indexOne) {
            ivRichHaoLevel.setImageResource(levelIconId);
        }

        // Applied after the flag-driven visibility so that the locked state wins over every flag.
        if (locked) {
            vEnterShow.setVisibility(View.GONE);
            vRoomMessageMedal.setVisibility(View.GONE);
            vRichLevelHeadFrame.setVisibility(View.GONE);
            vRichLevelHao.setVisibility(View.GONE);
        }
        // Both titles are set even when their panels are hidden, so they are correct if a panel is
        // shown later.
        tvRichLevelHaoTitle.setText(getString(R.string.txt_rich_level_hao_title, desc));
        tv_rich_level_head_frame.setText(getString(R.string.txt_rich_level_head_frame, desc));


        //显示头像框权限
        if (richLv.getShowHeadFrame() == AppConstants2.IndexConstants.indexOne && StringUtils.isNotEmpty(richLv.getHeadFrameId())) {
            String headFrameUrl = ImageUrls.getAvatarBoxUrl(richLv.getHeadFrameId(), "456");
            ivHeadFrame.setVisibility(View.VISIBLE);
            ivHeadFrame1.setVisibility(View.VISIBLE);
            ivHeadFrame2.setVisibility(View.VISIBLE);
            GlideManager.loader(getActivity(), ivHeadFrame, headFrameUrl);
            GlideManager.loader(getActivity(), ivHeadFrame1, headFrameUrl);
            GlideManager.loader(getActivity(), ivHeadFrame2, headFrameUrl);
            // The header view gets a fixed placeholder image with the level's frame drawn over it.
            iv_head_frame.setImageResource(R.mipmap.logo);
            iv_head_frame.setHeadFrame(richLv.getHeadFrameId());
        } else {
            ivHeadFrame.setVisibility(View.GONE);
            ivHeadFrame1.setVisibility(View.GONE);
            ivHeadFrame2.setVisibility(View.GONE);
            iv_head_frame.setVisibility(View.GONE);
        }
        //显示座驾权限
        if (richLv.getShowCar() == AppConstants2.IndexConstants.indexOne && StringUtils.isNotEmpty(richLv.getCarId())) {
            ivCarEnter.setVisibility(View.VISIBLE);
            presenter.loadCarInfo(richLv.getCarId());
        } else {
            ivCarEnter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserLevel(UserProto.UserLevelInfo userLevelInfo) {

    }

    @Override
    public void showUserLevels(List<UserLv> levelList) {

    }

    @Override
    public void showCharmLevels(List<CharmLv> charmLvList) {

    }

    @Override
    public void showCar(CarList carList) {
        // Car data can arrive after the views were unbound or the activity has gone.
        if (ivCarEnter == null || isActivityDead(getActivity())) {
            return;
        }
        // One URL built from the car id and its change time is used for both car images.
        String carUrl = ImageUrls.getCarUrl(carList.getCarid(), carList.getAlterdatetime());
        GlideManager.loader(getActivity(), ivCarEnter, carUrl);
        GlideManager.loader(getActivity(), iv_rich_level_car, carUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view returned by the base class and keeps the unbinder for onDestroyView.
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why showCar checks ivCarEnter before use.
        unbinder3.unbind();
    }
}
