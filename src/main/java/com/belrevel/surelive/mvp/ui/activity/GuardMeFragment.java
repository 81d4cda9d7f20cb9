/*
 * Shows the users guarding the current user, with a header card built from the first entry of each
 * refreshed response. GuardianPresenter loads the list pages and the guard status, then calls back
 * into the UserView methods. showGuardList fills the header and the adapter, showGuardInfo records
 * the name state, and the name-edit callbacks chain a filter check, a submit and a success toast.
 * The isRefreshing flag starts as true, is set by onRefresh and is cleared by load-more. It
 * decides whether a response replaces the header and list or is appended to them.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.EditNameDialog;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RefreshLayout;
import com.belrevel.surelive.RefreshListener;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserContracts;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.GuardianPresenter;
import com.belrevel.surelive.mvp.ui.adapter.GuardingMeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuardMeFragment extends BaseFragment
        implements View.OnClickListener, RefreshListener, UserContracts.UserView{

    /**
     * This is used as an exact length: onConfirm rejects any name whose length is not 3.
     */
    private static final int MIN_NAME_LENGTH = 3;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 是否正在刷新
     */
    private boolean isRefreshing = true;
    private static final int FIRST_PAGE = 3;
    private static final int PAGE_SIZE = 30;
    private GuardingMeAdapter guardAdapter;

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ImageView avatarView;
    private ImageView medalView;
    private TextView levelView;
    private TextView guardianNameView;
    private TextView nicknameView;
    private ImageView tagView;
    private TextView intimateValueView;
    /**
     * Shared by the header and the dialog. A refresh sets it from the response, and confirming the
     * dialog sets it from user input. It prefills the dialog and is shown after a successful edit.
     */
    private String guardianName;
    private ImageView settingView;
    private EditNameDialog editNameDialog;
    /**
     * Taken from the first member of the last refresh and used by the avatar click. It stays null
     * until a refresh returns members.
     */
    private String guardUserId;

    private boolean nameSet = false;
    private String lastUpdateNameDate;

    private AssetManager assetManager;

    protected GuardianPresenter newPresenter() {
        return new GuardianPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guarding_me;
    }


    @Override
    public void initView(View rootView) {
        assetManager = getHostActivity().getAssets();
        loadingFrameLayout.setNoDataParams(R.drawable.default_attention, getString(R.string.txt_guard_me_empty_tips));
        // The header is inflated without a parent, and its child views are looked up before the
        // adapter takes it as a header view.
        View headView = View.inflate(getHostActivity(), R.layout.layout_guarding_me_head, null);
        bindHeader(headView);
        guardAdapter = new GuardingMeAdapter(getHostActivity());
        guardAdapter.addHeaderView(headView);
        recyclerView.setLayoutManager(new CustomManager(getHostActivity()));
        recyclerView.setAdapter(guardAdapter);
        // Paging is driven by the adapter's load-more callback rather than by SmartRefreshLayout.
        guardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag is cleared before the request so that showGuardList appends the
                // response instead of replacing the list.
                isRefreshing = false;
                if (presenter != null) {
                    // The page number is the count of loaded items plus one. For example, a
                    // refresh returning 30 members puts 1 in the header and 29 in the list, so the
                    // next request asks for pageNum 30.
                    int pageNum = ListUtils.size(guardAdapter.getData()) + 1;
                    ((GuardianPresenter) presenter).loadGuardians(AppPrefs.getUid(), pageNum);
                }
            }
        }, recyclerView);

        guardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuardProto.GuardMember member = guardAdapter.getItem(position);
                // The item can be null, and the click is then ignored.
                if (member == null) {
                    return;
                }
                UserProto.UserInfo2 base = member.getBase();
                if (base != null) {
                    UserInfoActivity.start(GuardMeFragment.this.getHostActivity(), base.getUserId(), 0x06);
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // The refresh layout's own load-more is turned off; more pages come only through the
        // adapter's listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void initData() {
        ((GuardianPresenter) presenter).loadGuardians(AppPrefs.getUid(), 0);
        ((GuardianPresenter) presenter).loadGuardStatus();
    }


    /**
     * Caches the header's child views in fields so that showGuardList and showGuardLevel can
     * update them later. Clicks on the avatar go to onClick, and clicks on the settings icon open
     * the name dialog.
     */
    private void bindHeader(View headView) {
        avatarView = headView.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);

        medalView = headView.findViewById(R.id.iv_medal);
        levelView = headView.findViewById(R.id.tv_guard_level);
        guardianNameView = headView.findViewById(R.id.tv_guardian_name);
        nicknameView = headView.findViewById(R.id.tv_nickname);
        tagView = headView.findViewById(R.id.iv_tag);
        intimateValueView = headView.findViewById(R.id.tv_intimate_value);

        settingView = headView.findViewById(R.id.iv_guard_setting);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditNameDialog();
            }
        });

    }

    private void showEditNameDialog() {
        // The dialog and its listeners are created once, on first use, and the same instance is
        // reused afterwards.
        if (editNameDialog == null) {
            editNameDialog = new EditNameDialog(getHostActivity());
            editNameDialog.setCancelable(false);
            editNameDialog.setCancelListener(new EditNameDialog.OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
            editNameDialog.setConfirmListener(new EditNameDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    // The input is stored before validation, so a rejected name still prefills the
                    // dialog the next time it opens.
                    guardianName = name;
                    if (TextUtils.isEmpty(guardianName)) {
                        ToastUtil.showToastAsync(getString(R.string.txt_guard_edit_name_tips));
                        return;
                    }
                    // For example, "ab" or "abcd" shows the tip toast; only a three-character name
                    // reaches the presenter.
                    if (guardianName.length() != MIN_NAME_LENGTH) {
                        ToastUtil.showToastAsync(getString(R.string.txt_guard_edit_name_tips));
                        return;
                    }
                    // The name first goes to the presenter's filter step. Submission happens
                    // later, in onNameCheckResult.
                    if (presenter != null) {
                        ((GuardianPresenter) presenter).filterAndSendMessage(guardianName);
                    }
                }
            });
        }

        // Each opening prefills the dialog with the current guardianName, whether it came from the
        // server or from earlier input.
        editNameDialog.setText(guardianName);
        editNameDialog.show();
        Window window = editNameDialog.getWindow();
        if (window != null) {
            // After show, the focus-blocking flags are cleared and the soft keyboard is requested,
            // so the text field can take input at once.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * The Intent opens GuardActivity, whose second tab holds this list.
     */
    public static Intent findActivity(Context context) {
        return new Intent(context, GuardActivity.class);
    }

    @Override
    public void showGuardList(int levelId, GuardProto.GuardListResponse response) {
        // Both indicators are stopped first, because either a refresh or a load-more may have
        // issued this request.
        refreshLayout.finishRefresh();
        guardAdapter.loadMoreComplete();

        // A null or empty response on a refresh sets the loading layout to state 4. On a load-more
        // it ends paging instead, and the existing list is kept.
        if (response == null || ListUtils.isEmpty(response.getListList())) {
            if (isRefreshing) {
                loadingFrameLayout.setState(4);
            } else {
                guardAdapter.loadMoreEnd(true);
            }
            return;
        }
        // A refresh replaces the data: the old items are cleared before the new page is added.
        if (isRefreshing) {
            loadingFrameLayout.setState(5);
            guardAdapter.getData().clear();
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The list is copied into an ArrayList so that remove(0) below works on the copy and
        // leaves the response untouched.
        List<GuardProto.GuardMember> memberList = new ArrayList<>(response.getListList());
        if (isRefreshing) {
            guardianName = response.getGuardianName();

            // The first member of a refreshed response fills the header card instead of a list
            // row.
            GuardProto.GuardMember me = ListUtils.getFirstOrNull(memberList);
            if (me != null) {
                ImageUrls.loadCircleLogo(getActivity(), avatarView, me.getBase());
                guardUserId = me.getBase().getUserId();
                nicknameView.setText(StringUtils.nullToEmpty(me.getBase().getNickName()));
                intimateValueView.setText(String.valueOf(me.getIntimacy()));
                int levelId2 = me.getLevel();
                levelView.setText(String.valueOf(levelId2));
                // If the response has no guardian name, the header shows the default string
                // resource.
                guardianNameView.setText(TextUtils.isEmpty(guardianName) ?
                        getActivity().getString(R.string.txt_guard_default_guardian_name):
                        StringUtils.nullToEmpty(guardianName));
                // The tag icon is shown only when the member's type equals 3.
                tagView.setVisibility(me.getType() == 3
                        ? View.VISIBLE : View.GONE);

                // The level details arrive asynchronously and are applied on the main thread,
                // because they update views.
                StaticDataRepository.getGuardianLevelById(levelId2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GuardianLevel>() {
                            @Override
                            public void onResult(GuardianLevel level) {
                                showGuardLevel(level);
                            }
                        });

            }
            // The list is non-empty here, thanks to the check above. For example, 5 members give 1
            // header entry and 4 rows.
            memberList.remove(0);
        }

        guardAdapter.addData(memberList);

    }

    /**
     * Icon level 30, 20 or 10 selects a medal asset. Any other level hides the medal, the guardian
     * name and the level text together.
     */
    private void showGuardLevel(GuardianLevel level) {

        if (level == null) {
            return;
        }
        String imageAssertFile = "";
        if (30 == level.getIconLevel()) {
            imageAssertFile = "screen_guard_thirty";
        } else if (20 == level.getIconLevel()) {
            imageAssertFile = "screen_guard_twenty";
        } else if (10 == level.getIconLevel()) {
            imageAssertFile = "screen_guard_ten";
        }
        if (TextUtils.isEmpty(imageAssertFile)) {
            medalView.setVisibility(View.GONE);
            guardianNameView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        } else {
            loadMedalImage(medalView, imageAssertFile);
            medalView.setVisibility(View.VISIBLE);
            guardianNameView.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
        }

    }

    public void loadMedalImage(final ImageView imageView, String drawableAssetFile) {
        if (TextUtils.isEmpty(drawableAssetFile)) {
            return;
        }
        // The asset name is turned into a public WebP URL, and the animated drawable is loaded off
        // the view path.
        String url = ImageUrls.getPublicWebpUrl(drawableAssetFile);
        WebpStreamLoader.loadWebpDrawableAsync(url)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable drawable) {
                        showDrawable(drawable);
                    }

                    private void showDrawable(WebpSequenceDrawable drawable) {
                        // A drawable that is already destroyed when the load finishes is not set
                        // on the view.
                        if (!drawable.isDestroyed()) {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
    }

    @Override
    public void showUserInfo(UserBaseVo u) {

    }

    @Override
    public void showGuardInfo(GuardProto.GuardInfo response) {
        if (response == null) {
            return;
        }
        // nameSet becomes true only when the server reports a non-empty guardian name.
        nameSet = !TextUtils.isEmpty(response.getGuardianName());
        lastUpdateNameDate = response.getLastUpdateNameDate();

    }

    /**
     * 编辑守护名字
     */
    @Override
    public void onEditNameError(String errMsg, boolean isTip, Map<String, String> tipsMap) {
        // Every failure shows the same tip toast; errMsg, isTip and tipsMap are not used.
        ToastUtil.showToastById(R.string.txt_guard_edit_name_tips);
    }

    @Override
    public void onNameCheckResult(int code, String name) {
        // The checked name is submitted whatever the value of code.
        if (presenter != null){
            ((GuardianPresenter) presenter).submitGuardRequest(name);
        }
    }

    @Override
    public void onEditNameSuccess() {
        ToastUtil.showToastById(R.string.txt_guard_edit_name_success);
        // The header shows the name stored when the dialog was confirmed, and only then is the
        // dialog dismissed.
        guardianNameView.setText(guardianName);
        if (editNameDialog != null){
            editNameDialog.dismiss();
        }
    }
    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // The flag is set before initData reloads page 0, so the response replaces the header and
        // list. Load-more is then re-registered with the same page rule as in initView.
        isRefreshing = true;
        initData();
        guardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefreshing = false;
                if (presenter != null) {
                    int pageNum = ListUtils.size(guardAdapter.getData()) + 1;
                    ((GuardianPresenter) presenter).loadGuardians(AppPrefs.getUid(), pageNum);
                }
            }
        }, recyclerView);
    }

    @Override
    public void showGuardDetail(GuardProto.GuardDetailResponse guardDetailResponse) {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_avatar) {
            // The avatar opens the profile of the header member. Before the first non-empty
            // refresh, guardUserId is still null.
            UserInfoActivity.start(getHostActivity(), guardUserId, 0x06);
        }

    }
}
