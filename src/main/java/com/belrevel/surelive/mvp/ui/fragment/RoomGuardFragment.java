/*
 * Shows a room's guard screen: for the viewer's own guard relationship it fills in avatars, medal,
 * level progress, intimacy, a seven-day sign-in grid and interaction tasks, and otherwise it shows
 * a ranking summary with up to three top avatars. newInstance puts the guarded user id and guard
 * name into the arguments, and initView reads them back and wires both adapters. initData asks
 * RoomGuardPresenter for the guard status, and the presenter's answers arrive through the
 * GuardianView callbacks, which store what they get in shared fields (signDays, signedToday,
 * intimacy, reduction, lastLevel, tasksList) that later callbacks and click handlers read. Taps go
 * out either as presenter requests or through GuardActionListener to the host.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.GuardianContract;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.view.liveroom.RoomGuardDialogFragment;
import com.belrevel.surelive.app.widget.CircleImageView;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.RoomGuardPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.GuardSignAdapter;
import com.belrevel.surelive.mvp.ui.adapter.GuardTaskAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 房间守护界面
 */
public class RoomGuardFragment extends BaseFragment implements View.OnClickListener, GuardianContract.GuardianView {

    public static final String TAG = "room_guard_fragment";

    /**
     * 被守护用户Id 的参数键
     */
    public static final String GUARD_USER_ID_KEY = "guard_user_id";

    /**
     * 守护名称 的参数键
     */
    public static String GUARD_NAME_KEY = "guard_name";

    /**
     * 签到列表列数
     */
    private static final int SIGN_SPAN_COUNT = 3;

    /**
     * 7天签到中 签到列表显示的天数
     */
    private static final int SIGN_PREVIEW_COUNT = 6;

    /**
     * 7天签到中 总天数
     */
    private static final int FULL_SIGN_DAYS = 7;

    /**
     * Task type, taken from the first comma field of a task's target, that sends an unfinished
     * task click to listener.onUpgradeClick instead of dismissing the parent dialog.
     */
    private static final String SPECIAL_TARGET_TYPE = "2";

    /**
     * Made visible by updateRankList for the ranking summary, while vGuardRoom is made visible by
     * updateRoomInfo for a guardian.
     */
    @BindView(R.id.v_un_guard_room)
    View vUnGuardRoom;

    @BindView(R.id.v_guard_room)
    View vGuardRoom;

    /**
     * Shown only when showFinishedTasks receives a non-empty sign task list, and set to GONE
     * otherwise.
     */
    @BindView(R.id.v_guard_sign)
    View vGuardSign;

    @BindView(R.id.v_guard_task)
    View vGuardTask;

    @BindView(R.id.v_guard_list)
    View vGuardList;

    @BindView(R.id.iv_left_avatar)
    ImageView ivLeftAvatar;

    @BindView(R.id.iv_right_avatar)
    ImageView ivRightAvatar;

    @BindView(R.id.iv_guard_medal)
    ImageView ivMedal;

    @BindView(R.id.tv_left_name)
    TextView tvLeftName;

    @BindView(R.id.tv_right_name)
    TextView tvRightName;

    /**
     * Holds a whole percent set in showLevel(true, ...): intimacy over the next level's exp, or
     * 100 when that exp is 0.
     */
    @BindView(R.id.progress_guard)
    ProgressBar guardProgressBar;

    /**
     * Seventh-day cell that sits outside the six-cell grid. Its click listener is set in initView
     * and removed in showFinishedTasks once signDays reaches FULL_SIGN_DAYS.
     */
    @BindView(R.id.ll_sign_last)
    View llSignLast;

    @BindView(R.id.iv_guard_next)
    ImageView ivGuardNext;

    @BindView(R.id.tv_guard_desc)
    TextView tvGuardDesc;

    @BindView(R.id.tv_guard_days)
    TextView tvGuardDays;

    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;

    @BindView(R.id.tv_guard_progress)
    TextView tvGuardProgress;

    @BindView(R.id.tv_guard_next_level)
    TextView tvGuardNextLevel;

    @BindView(R.id.iv_one)
    CircleImageView ivOne;

    @BindView(R.id.iv_two)
    CircleImageView ivTwo;

    @BindView(R.id.iv_three)
    CircleImageView ivThree;

    @BindView(R.id.rv_guard_sign)
    RecyclerView rvGuardSign;

    @BindView(R.id.tv_sign_last_day)
    TextView tvSignLastDay;

    @BindView(R.id.iv_sign_last_gift)
    ImageView ivSignLastGift;

    @BindView(R.id.rv_guard_task)
    RecyclerView rvGuardTask;

    @BindView(R.id.tv_guardian_name)
    TextView tvGuardianName;

    @BindView(R.id.iv_last_gift_received)
    ImageView ivLastGiftReceived;

    @BindView(R.id.tv_last_gift_name)
    TextView tvLastGiftName;

    @BindView(R.id.tv_intimate_value)
    TextView tvIntimateValue;

    @BindView(R.id.tv_intimate_percent)
    TextView tvIntimatePercent;

    @BindView(R.id.tv_intimate_task_desc)
    TextView tvIntimateTaskDesc;

    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_intimate_interactive)
    TextView tvIntimateInteractive;

    @BindView(R.id.iv_privilege_one)
    ImageView ivPrivilegeOne;

    /**
     * May stay null. Every call through it is null-checked, so taps made before setListener are
     * ignored.
     */
    private GuardActionListener listener;

    /**
     * 签到任务adapter
     */
    private GuardSignAdapter signAdapter;

    /**
     * 互动任务adapter
     */
    private GuardTaskAdapter taskAdapter;

    /**
     * Per-task progress from the guard detail, replaced only when showGuardianDetail reports a
     * guardian. A task click matches an entry by id and reads its reachNum, and showTasks passes
     * the list to the adapter.
     */
    private List<GuardProto.GuardTaskProgress> tasksList = new ArrayList<>();

    /**
     * 已签到天数
     */
    private int signDays = 0;

    /**
     * 今天是否签到
     */
    private boolean signedToday;

    /**
     * 被守护用户Id
     */
    private String guardUserId;

    /**
     * 守护名称
     */
    private String guardName;

    /**
     * 当前用户是否为该房间守护用户
     */
    private boolean guardian;

    /**
     * User ids behind the two avatars: the left one comes from guardInfo in updateRoomInfo, the
     * right one from showGuardianUser. While an id is empty, a tap on that avatar opens nothing.
     */
    private String leftUserId;
    private String rightUserId;
    /**
     * Level and exp saved by showLevel(false, ...), shown by showLevel(true, ...) when the next
     * level reports 0 exp.
     */
    private int lastLevel;
    private int lastLevelExp;

    /**
     * Kept only when the detail response says the viewer is a guardian. updateRoomInfo reads the
     * percent, guarded days and expiry from it.
     */
    private GuardProto.GuardDetailResponse guardDetail;
    /**
     * Read once in initView and appended as a v= query to the last-day gift image URL.
     */
    private String resourceVersion;
    /**
     * Set by showLevel(false, ...) and highlighted in the task description by showTasks, so it
     * reads 0 until that level call has run.
     */
    private int reduction;

    /**
     * Task count from the last non-empty showTasks call, used as the denominator of the
     * interactive count text.
     */
    private int taskTotal;
    /**
     * Copied from guardInfo in updateRoomInfo and used as the numerator of the level progress in
     * showLevel.
     */
    private long intimacy;
    /**
     * 签到最后一天奖励的礼物id
     */
    private String lastGiftId;
    /**
     * 签到最后一天奖励的礼物数量
     */
    private String lastGiftCount;
    /**
     * Current guardian's member record from the detail response. updateRoomInfo skips avatar,
     * intimacy and level while it is null.
     */
    private GuardProto.GuardMember guardInfo;

    /**
     * @description 用户点击操作监听
     */
    public interface GuardActionListener {

        /**
         * 守护列表点击
         */
        void onListClick();

        /**
         * 申请守护或守护升级点击
         */
        void onTaskTipsClick();

        /**
         * 类型为 2 的未完成互动任务点击
         */
        void onUpgradeClick();
    }

    /**
     * Goes through newPresenter, whose RoomGuardPresenter return type is what the
     * RoomGuardPresenter casts elsewhere in this class depend on.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Both values travel in the fragment arguments so initView can read them back after
     * re-creation. A null or empty name makes updateRoomInfo fall back to the default guardian
     * name.
     */
    public static RoomGuardFragment newInstance(String guardUserId, String guardName) {
        final Bundle args = new Bundle();
        RoomGuardFragment fragment = new RoomGuardFragment();
        args.putString(GUARD_USER_ID_KEY, guardUserId);
        args.putString(GUARD_NAME_KEY, guardName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        GlideManager.loader(getActivity(), ivPrivilegeOne, ImageUrls.getPublicPngUrl("icon_guard_privilege.png"));
        final Bundle arguments = getArguments();
        if (arguments != null) {
            guardUserId = arguments.getString(GUARD_USER_ID_KEY);
            guardName = arguments.getString(GUARD_NAME_KEY);
        }
        if (TextUtils.isEmpty(guardUserId)) {
            return;
        }
        llSignLast.setOnClickListener(this);

        // 签到
        signAdapter = new GuardSignAdapter();
        rvGuardSign.setLayoutManager(new GridLayoutManager(getHostActivity(), SIGN_SPAN_COUNT));
        rvGuardSign.setAdapter(signAdapter);
        // Cell clicks follow the sign state. Example with signDays 2: if today is already signed,
        // positions 0 and 1 pass and position 2 gets the next-day toast, since 2+1 > 2. If today
        // is not signed, position 3 gets the over toast and position 2 sends the request.
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view == null) {
                    return;
                }
                // 根据已签到天数判断点击的日期是否可以签到
                if (signedToday) {
                    if ((position + 1) > signDays) {
                        ToastUtil.showToastAsync(view.getContext().getString(R.string.txt_guard_sign_next_tips));
                        return;
                    }
                } else {
                    if (position > signDays) {
                        ToastUtil.showToastAsync(view.getContext().getString(R.string.txt_guard_sign_over_tips));
                        return;
                    }
                }

                // Only the cell right after the last signed day sends a request. Earlier, already
                // signed days fall through and do nothing.
                if (position == signDays) {
                    ((RoomGuardPresenter) presenter).cancelGuardian(guardUserId);
                }
            }
        });

        resourceVersion = AppPrefs.getString(AppConstants2.RESOURCE_VERSION);

        // 互动任务
        taskAdapter = new GuardTaskAdapter();
        rvGuardTask.setLayoutManager(new CustomManager(getHostActivity()));
        rvGuardTask.setAdapter(taskAdapter);
        // Rewrites the interactive text as count of taskTotal each time the adapter reports a new
        // count, skipped once the host activity is gone.
        taskAdapter.setOnCountChangedListener(new GuardTaskAdapter.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                if (isActivityDead(getHostActivity())) {
                    return;
                }
                tvIntimateInteractive.setText(
                        getHostActivity().getString(R.string.txt_guard_intimate_interactive, count, taskTotal)
                );
            }
        });
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example target "2,a,5" gives task type "2" and count 5. The third field must
                // parse as an integer for Integer.valueOf. A missing or empty target leaves type
                // "" and count 0.
                GuardianTask guardianTask = taskAdapter.getItem(position);
                if (guardianTask == null) {
                    return;
                }
                // target 以逗号分隔：第一项为任务类型，第三项为目标次数
                String taskType = "";
                int count = 0;
                String target = guardianTask.getTarget();
                if (!TextUtils.isEmpty(target)) {
                    String[] targetList = target.split(",");
                    String targetType = ListUtils.getOrNull(targetList, 2);
                    taskType = ListUtils.getFirstOrNull(targetList);
                    if (!TextUtils.isEmpty(targetType)) {
                        count = Integer.valueOf(targetType);
                    }
                }

                // 未找到对应任务进度时的默认值
                final int unfinished = -3;
                int status = unfinished;
                for (GuardProto.GuardTaskProgress progressItem : tasksList) {
                    if (progressItem == null) {
                        continue;
                    }
                    if (TextUtils.equals(progressItem.getId(), guardianTask.getId())) {
                        status = progressItem.getReachNum();
                        break;
                    }
                }
                // reachNum -2 sends an apply request for this task. From 0 up to below the count
                // (e.g. 1 of 5) the task is still running. Reaching or passing the count (e.g. 5
                // of 5, or 0 of 0) asks setGuardLevel with the task's award.
                if (status == -2) {
                    if (presenter != null) {
                        ((RoomGuardPresenter) presenter).applyGuardian(guardUserId, guardianTask.getId());
                    }
                } else if (status >= 0 && status < count) {
                    if (!TextUtils.isEmpty(taskType) && TextUtils.equals(taskType, SPECIAL_TARGET_TYPE)) {
                        if (listener != null) {
                            listener.onUpgradeClick();
                        }
                    } else {
                        // Only a RoomGuardDialogFragment parent is dismissed. Under any other
                        // parent the click has no effect.
                        if (getParentFragment() instanceof RoomGuardDialogFragment) {
                            ((RoomGuardDialogFragment) getParentFragment()).dismissAllowingStateLoss();
                        }
                    }
                } else if (status >= count) {
                    if (presenter != null) {
                        ((RoomGuardPresenter) presenter).setGuardLevel(guardUserId, guardianTask.getId(), guardianTask.getAward());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (presenter != null) {
            ((RoomGuardPresenter) presenter).loadGuardStatus(guardUserId);
        }
    }

    /**
     * 刷新守护列表和守护状态
     */
    private void refreshData() {
        if (presenter != null) {
            ((RoomGuardPresenter) presenter).loadGuardTasks();
        }

    }

    protected RoomGuardPresenter newPresenter() {
        return new RoomGuardPresenter(this);
    }

    /**
     * Apply and upgrade share onTaskTipsClick. The avatar cases open UserInfoActivity only while
     * the activity is alive and the matching user id is known.
     */
    @OnClick({R.id.iv_left_avatar, R.id.iv_right_avatar, R.id.tv_guard_upgrade, R.id.v_guard_list, R.id.tv_apply_guard})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_guard:
            case R.id.tv_guard_upgrade:
                if (listener != null) {
                    listener.onTaskTipsClick();
                }
                break;
            case R.id.v_guard_list:
                if (listener != null) {
                    listener.onListClick();
                }
                break;
            case R.id.iv_left_avatar:
                if (!isActivityDead(getActivity()))
                {
                    if (TextUtils.isEmpty(leftUserId)) {
                        return;
                    }
                    UserInfoActivity.start(getActivity(), leftUserId, 6);
                }
                break;
            case R.id.iv_right_avatar:
                if (!isActivityDead(getActivity()))
                {
                    if (TextUtils.isEmpty(rightUserId)) {
                        return;
                    }
                    UserInfoActivity.start(getActivity(), rightUserId, 6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置动作监听
     *
     * @param listener 动作监听
     */
    public void setListener(GuardActionListener listener) {
        // Can be set at any time after creation. Earlier taps reach the null checks and are
        // dropped.
        this.listener = listener;
    }

    /**
     * 当前用户是否为该房间守护用户
     *
     * @return 是或者否
     */
    public boolean isGuardian() {
        return guardian;
    }

    @Override
    public void showGuardianDetail(GuardProto.GuardDetailResponse detailResponse) {
        if (detailResponse == null) {
            return;
        }
        guardian = detailResponse.getIsGuardian();
        if (guardian) {
            guardDetail = detailResponse;
            signDays = detailResponse.getSignDays();
            guardInfo = detailResponse.getInfo();
            tasksList = detailResponse.getTasksList();
            // 当日签到状态
            signedToday = detailResponse.getSigned();
            // 守护房间信息
            updateRoomInfo();
        }
    }

    @Override
    public void showGuardianInfo(GuardProto.GuardListResponse response) {
        if (response == null) {
            return;
        }
        if (isActivityDead(getHostActivity())) {
            return;
        }
        // 当前未守护界面信息
        updateRankList(response, getHostActivity().getResources());
    }


    /**
     * 刷新守护房间
     */
    private void updateRoomInfo() {
        if (isActivityDead(getHostActivity())) {
            return;
        }
        Resources resources = getHostActivity().getResources();
        // 设置守护房间UI
        vGuardRoom.setVisibility(View.VISIBLE);
        if (guardInfo != null) {
            // 当前守护人信息
            if (guardInfo.getBase() != null) {
                GlideManager.loaderCircle(getActivity(), ivLeftAvatar, ImageUrls.getLogoUrl(guardInfo.getBase()));
                leftUserId = guardInfo.getBase().getUserId();
                tvLeftName.setText(StringUtils.nullToEmpty(guardInfo.getBase().getNickName()));
            }
            // 亲密度值
            intimacy = guardInfo.getIntimacy();
            tvIntimateValue.setText(String.valueOf(intimacy));

            int level = guardInfo.getLevel();
            // 守护等级
            tvLevel.setText(String.valueOf(level));

            // 守护名称优先取传递过来的参数，为空时取默认的守护名称
            tvGuardianName.setText(
                    TextUtils.isEmpty(guardName) ? resources.getString(R.string.txt_guard_default_guardian_name) : StringUtils.nullToEmpty(guardName)
            );
            // 守护等级
            if (presenter != null) {
                ((RoomGuardPresenter) presenter).loadGuardLevel(false, level);
            }
        }
        if (guardDetail != null) {
            // 亲密度
            String overPercent = guardDetail.getOverPercent();
            if (!TextUtils.isEmpty(overPercent)) {
                // Highlights from index 3 to 3 plus the percent's length. For overPercent "85"
                // that is indexes 3 to 5. The formatted string must place the value there and be
                // long enough, or setSpan throws.
                String intimatePercent = resources.getString(R.string.txt_guard_intimate_percent, overPercent);
                tvIntimatePercent.setText(
                        buildHighlightText(intimatePercent, 3, overPercent.length() + 3)
                );
            }
            // 守护时长
            tvGuardDays.setText(resources.getString(R.string.txt_guard_days, guardDetail.getGuardedDays()));
            // 有效期剩余日期
            tvValidDate.setText(resources.getString(R.string.txt_guard_remaining_days, guardDetail.getExpireDays()));
        }
    }

    /**
     * Colors [start, end) of the text with one fixed highlight color. end must not exceed the text
     * length and must not be less than start.
     */
    private CharSequence buildHighlightText(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#ff5d7e"));
        spannableString.setSpan(highlightSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showGuardianUser(UserBaseVo info) {
        GlideManager.loaderCircle(getActivity(), ivRightAvatar, ImageUrls.getLogoUrl(info));
        rightUserId = info.getUserId();
        tvRightName.setText(StringUtils.nullToEmpty(info.getNickName()));
    }

    @Override
    public void showEmpty() {
        if (isActivityDead(getActivity())) {
            return;
        }
        // 签到成功后 ui 刷新
        signedToday = true;
        signDays++;
        refreshData();
        ToastUtil.showToastAsync(getActivity().getResources().getString(R.string.txt_guard_sign_success));
    }

    @Override
    public void hideLoading() {
        // Called when a task's apply request succeeds; the guard status is reloaded to show it.
        initData();
    }

    /**
     * Reloads the guard status, then shows a toast with the given index formatted into it.
     */
    @Override
    public void showGuardianIndex(int index) {
        if (isActivityDead(getHostActivity())) {
            return;
        }
        // 重新 加载守护中数据
        initData();
        ToastUtil.showToastAsync(formatString(getHostActivity().getResources(), R.string.txt_guard_task_award_tip, index));
    }

    /**
     * 加载互动任务信息列表
     */
    @Override
    public void showTasks(List<GuardianTask> tasks) {
        if (isActivityDead(getActivity())) {
            return;
        }
        if (ListUtils.isEmpty(tasks)) {
            return;
        }
        if (taskAdapter != null) {
            if (!ListUtils.isEmpty(taskAdapter.getData())) {
                taskAdapter.getData().clear();
            }
            taskAdapter.setTaskData(tasks, tasksList);
        }
        taskTotal = ListUtils.size(tasks);

        String value = String.valueOf(reduction);
        // The description highlights reduction at indexes 7 up to 7 plus its length. With
        // reduction 15, indexes 7 to 9 are colored, so the string resource must put the value at
        // index 7.
        String intimateTaskDesc = getActivity().getString(R.string.txt_guard_intimate_task_desc,
                value,
                ListUtils.size(tasks)
        );
        tvIntimateTaskDesc.setText(
                buildHighlightText(intimateTaskDesc, 7, value.length() + 7)
        );
    }

    @Override
    public void showFinishedTasks(List<GuardianTask> tasks) {
        if (isActivityDead(getActivity())) {
            return;
        }
        boolean empty = ListUtils.isEmpty(tasks);
        vGuardSign.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        // 加载签到日期
        if (ListUtils.size(tasks) > SIGN_PREVIEW_COUNT) {
            signAdapter.setSignData(signDays, tasks.subList(0, SIGN_PREVIEW_COUNT));
            GuardianTask guardianTask = ListUtils.getOrNull(tasks, SIGN_PREVIEW_COUNT);
            if (guardianTask != null) {
                tvSignLastDay.setText(guardianTask.getDesc());
                handleLastGift(guardianTask.getAddAwards());
            }
        }
        // The received badge appears only when exactly seven days are signed. Removing the click
        // listener then stops the last-day cell from responding at all.
        boolean showSpecialIcon = signDays == FULL_SIGN_DAYS;
        ivLastGiftReceived.setVisibility(showSpecialIcon ? View.VISIBLE : View.GONE);
        if (showSpecialIcon) {
            llSignLast.setOnClickListener(null);
        }
    }

    @Override
    public void showLevel(boolean nextLevel, GuardianLevel guardianLevel) {
        if (guardianLevel == null) {
            return;
        }
        if (isActivityDead(getHostActivity())) {
            return;
        }
        if (nextLevel) {
            // 守护升级进度
            // 加载 下一级数据
            Resources resources = getHostActivity().getResources();
            int levelExp = guardianLevel.getExp();
            if (levelExp != 0) {
                String guardInfo = resources.getString(R.string.txt_guard_level_progress, intimacy, levelExp);
                tvGuardProgress.setText(guardInfo);
                String nextLevelText = resources.getString(R.string.txt_guard_next_level, guardianLevel.getLevel());
                if (!TextUtils.isEmpty(nextLevelText)) {
                    tvGuardNextLevel.setText(nextLevelText);
                    tvGuardNextLevel.setVisibility(View.VISIBLE);
                }
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                // Example: intimacy 300 and levelExp 1200 give 25.0, formatted as "25". With no
                // fraction digits, 33.33 formats as "33" before parsing.
                guardProgressBar.setProgress(Integer.parseInt(numberFormat.format((float) intimacy / levelExp * 100)));
            } else {
                // 经验为 0 时使用之前保存的等级和经验显示，进度条显示为满
                String nextLevelText = resources.getString(R.string.txt_guard_next_level, lastLevel);
                tvGuardProgress.setText(resources.getString(R.string.txt_guard_level_progress, intimacy, lastLevelExp));
                tvGuardNextLevel.setText(nextLevelText);
                tvGuardNextLevel.setVisibility(View.VISIBLE);
                guardProgressBar.setProgress(100);
            }
        } else {
            // 守护勋章
            String levelIcon = "";
            // Only icon levels 10, 20 and 30 map to a medal name. Any other value leaves the name
            // empty, so loadMedal returns and the current image stays.
            switch (guardianLevel.getIconLevel()) {
                case 10:
                    levelIcon = "screen_guard_ten";
                    break;
                case 20:
                    levelIcon = "screen_guard_twenty";
                    break;
                case 30:
                    levelIcon = "screen_guard_thirty";
                    break;
                default:
                    break;
            }
            reduction = guardianLevel.getReduction();
            // 守护勋章
            loadMedal(ivMedal, levelIcon);
            // 保存当前等级和经验，供经验为 0 时显示进度
            lastLevelExp = guardianLevel.getExp();
            lastLevel = guardianLevel.getLevel();
        }
    }

    /**
     * An empty name keeps the current image. Otherwise the webp is fetched asynchronously on the
     * schedulers from applySchedulers, and the result is cast to WebpSequenceDrawable.
     */
    public void loadMedal(final ImageView thumbView, String iconNo) {
        if (TextUtils.isEmpty(iconNo)) {
            return;
        }
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(iconNo))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        WebpSequenceDrawable drawable = ((WebpSequenceDrawable) o);
                        applyDrawable(drawable);
                    }

                    public void applyDrawable(WebpSequenceDrawable drawable) {
                        // A drawable already destroyed by the time the result arrives is not
                        // attached to the view.
                        if (drawable.isDestroyed()) {
                            return;
                        }
                        thumbView.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void showGiftList(GiftListEntity giftListEntity) {
        tvLastGiftName.setText(giftListEntity.getGiftname() + "*" + lastGiftCount);
    }


    /**
     * 加载未守护用户排行榜
     *
     * @param response      响应数据
     * @param resources Resources
     */
    private void updateRankList(GuardProto.GuardListResponse response, Resources resources) {
        vUnGuardRoom.setVisibility(View.VISIBLE);
        int memberCount = response.getMemberCount();
        // 当前守护排行list 样式
        String desc = "";
        if (memberCount == 0) {
            desc = resources.getString(R.string.txt_guard_desc);
            vGuardList.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_guard_ranking_list_bg_normal));
            tvGuardDesc.setTextColor(resources.getColor(R.color.color_9b9b9b));
            ivGuardNext.setImageDrawable(resources.getDrawable(R.mipmap.icon_guard_next));
        } else if (memberCount > 0 && memberCount <= SIGN_SPAN_COUNT) {
            // 当前守护排行list 样式
            loadTopAvatars(response);
            // Own room versus someone else's is decided by comparing the guarded user id with the
            // stored uid from AppPrefs.
            if (TextUtils.equals(guardUserId, AppPrefs.getUid())) {
                desc = formatString(resources, R.string.txt_guard_desc_self_one, memberCount);
            } else {
                desc = formatString(resources, R.string.txt_guard_desc_other_one, memberCount);
            }
        } else if (memberCount > SIGN_SPAN_COUNT) {
            // 当前守护排行list 样式
            loadTopAvatars(response);
            if (TextUtils.equals(guardUserId, AppPrefs.getUid())) {
                desc = formatString(resources, R.string.txt_guard_desc_self_two, memberCount);
            } else {
                desc = formatString(resources, R.string.txt_guard_desc_other_two, memberCount);
            }
        }
        tvGuardDesc.setText(desc);
    }

    /**
     * @description 处理签到最后一天奖励的礼物信息
     */
    private void handleLastGift(String awardInfo) {
        if (!TextUtils.isEmpty(awardInfo)) {
            String[] awards = awardInfo.split(",");
            lastGiftId = ListUtils.getOrNull(awards, 0);
            lastGiftCount = ListUtils.getOrNull(awards, 1);

            GlideManager.loader(getActivity(), ivSignLastGift, ImageUrls.getGiftUrl(lastGiftId) + "?v=" + resourceVersion);
            if (!TextUtils.isEmpty(lastGiftId)) {
                ((RoomGuardPresenter) presenter).loadGiftInfo(lastGiftId);
            }
        }
    }

    /**
     * 加载排行榜前三图像
     *
     * @param response 用户守护数据
     */
    private void loadTopAvatars(GuardProto.GuardListResponse response) {
        GuardProto.GuardMember first = ListUtils.getOrNull(response.getListList(), 0);
        if (first != null) {
            loadAvatar(first, ivOne);
        }
        GuardProto.GuardMember second = ListUtils.getOrNull(response.getListList(), 1);
        if (second != null) {
            loadAvatar(second, ivTwo);
        }
        GuardProto.GuardMember third = ListUtils.getOrNull(response.getListList(), 2);
        if (third != null) {
            loadAvatar(third, ivThree);
        }
    }

    /**
     * 加载用户头像
     *
     * @param guardMember 用户守护数据
     * @param target      目标view
     */
    private void loadAvatar(GuardProto.GuardMember guardMember, CircleImageView target) {
        GlideManager.loaderCircle(getHostActivity(), target, ImageUrls.getLogoUrl(guardMember.getBase()), R.mipmap.icon_guard_default_avatar, R.mipmap.icon_guard_default_avatar);
    }

    @Override
    public void onClick(View v) {
        if (v == null || isActivityDead(getActivity())) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_sign_last:
                if (!signedToday && signDays == (SIGN_PREVIEW_COUNT)) {
                    ((RoomGuardPresenter) presenter).cancelGuardian(guardUserId);
                } else if (signedToday) {
                    ToastUtil.showToastAsync(getActivity().getString(R.string.txt_guard_sign_next_tips));
                } else if (signDays != FULL_SIGN_DAYS) {
                    ToastUtil.showToastAsync(getActivity().getString(R.string.txt_guard_sign_over_tips));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats a string resource with one integer argument.
     */
    private String formatString(Resources resources, @StringRes int id, int value) {
        return resources.getString(id, value);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_guard;
    }
}
