/*
 * Shows a room panel with a pull-to-refresh, load-more list of online members, a room-time label
 * and an invite button, and reports user actions outward through LoversRoomListener. Paging is
 * driven from outside: onRefresh and onLoadMore only ask the listener, which answers with
 * setOnlineMembers for a fresh first page or appendOnlineMembers for the next page. Member
 * selection lives in LoversOnlineMemberAdapter. addOnlineMember and removeOnlineMember edit that
 * selection by user id, load more and dismiss clear it, and the invite click reads it. The time
 * passed to showRoomTime is kept in the time field and sent with each invite.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.LoversRoomTimeEntity;
import com.belrevel.surelive.mvp.ui.adapter.LoversOnlineMemberAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LoversRoomView extends ActivityBaseView implements View.OnClickListener, RefreshLoadMoreListener {

    private Context context;
    private LoversOnlineMemberAdapter onlineMemberAdapter;
    private LoadingFrameLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    private TextView timeText;
    private DecimalFormat timeFormat;
    /**
     * Room time in seconds, since showRoomTime derives hours by dividing by 3600. The value 1800
     * is what onInvite sends if showRoomTime has not run yet.
     */
    private long time = 1800;
    private LoversRoomListener listener;
    /**
     * Built on the first ACTION_DOWN and then reused for every later touch.
     */
    private CommonDialog.Builder cancelDialog;

    public LoversRoomView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated into the base view's container, so every findView lookup below depends on this
        // line running first.
        LayoutInflater.from(context).inflate(R.layout.layout_lovers_room_view, container);
        timeText = (TextView) findView(R.id.lovers_room_time);
        TextView invite = (TextView) findView(R.id.lovers_room_invite);
        RecyclerView onlineMember = (RecyclerView) findView(R.id.lovers_room_online_member);
        loadingLayout = (LoadingFrameLayout) findView(R.id.loading_layout);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);

        timeText.setOnClickListener(this);
        invite.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Allows one optional decimal place, so 1.5 hours prints as "1.5" and 2.0 hours prints as
        // "2".
        timeFormat = new DecimalFormat("#.#");
        loadingLayout.setNoDataParams(R.drawable.default_friends, "暂无房间在线的人");
        onlineMemberAdapter = new LoversOnlineMemberAdapter(context);
        // Each selection change in the adapter is forwarded to the listener as onSelectionChanged.
        onlineMemberAdapter.setOnConfirmListener(new LoversOnlineMemberAdapter.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if(null!=listener){
                    listener.onSelectionChanged();
                }
            }
        });

        onlineMember.setLayoutManager(new CustomManager(context));

        int itemOffset = AutoSizeUtils.dp2px(context, 10);
        onlineMember.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = 0;
                    outRect.top = itemOffset;
                } else if (parent.getChildAdapterPosition(view) == onlineMemberAdapter.getItemCount() - 1) {
                    outRect.bottom = itemOffset;
                    outRect.top = 0;
                }

            }
        });

        onlineMember.setAdapter(onlineMemberAdapter);

        // touchListener is set by a field initializer, which runs before this constructor body, so
        // it is already non-null here.
        setOnTouchListener(touchListener);
    }

    public void setOnlineMembers(List<RoomProto2.LoverMember> members) {
        // Loading state 5 is used for a non-empty page and 4 for a null or empty one. A null list
        // is then swapped for an empty one, so the adapter is cleared rather than left holding old
        // rows.
        if (members != null && members.size() > 0) {
            loadingLayout.setState(5);
        } else {
            loadingLayout.setState(4);
        }

        if (members == null) {
            members = new ArrayList<>();
        }

        refreshLayout.finishRefresh();
        // A fresh first page turns load more back on, undoing the no-more-data flag that an
        // earlier empty append may have set.
        refreshLayout.setNoMoreData(false);
        onlineMemberAdapter.replaceData(members);
    }

    public void appendOnlineMembers(List<RoomProto2.LoverMember> members) {
        // The load-more spinner is stopped before the empty check, so it ends even when the page
        // brings nothing. A null or empty page marks the list as exhausted and adds no rows.
        refreshLayout.finishLoadMore();
        if (null == members || members.size() == 0) {
            refreshLayout.setNoMoreData(true);
            return;
        }

        onlineMemberAdapter.addData(members);
    }

    public void addOnlineMember(String userId) {
        if (null == onlineMemberAdapter)
            return;

        onlineMemberAdapter.addSelectedUserId(userId);
    }

    public void removeOnlineMember(String userId) {
        if (null == onlineMemberAdapter)
            return;

        onlineMemberAdapter.removeSelectedUserId(userId);
    }

    //房间时间满一小时显示小时，否则显示分钟
    public void showRoomTime(LoversRoomTimeEntity item) {
        time = item.getTime();
        // For example, 5400 s gives 1.5 and shows "1.5小时". 1800 s gives 0.5, so the minutes branch
        // shows 1800 / 60 = "30分钟". Minutes use integer division, so 119 s shows as 1.
        double timeD = time / 60.0 / 60.0;
        long timeS = time / 60;

        String text = "";
        if (timeD >= 1) {
            text = timeFormat.format(timeD) + "小时";
        } else {
            text = timeS + "分钟";
        }
        timeText.setText(text);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        if (null != listener)
            listener.onRefreshRequested();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // The selection is cleared before the next page is requested from the listener.
        if (null != onlineMemberAdapter) {
            onlineMemberAdapter.clearSelection();
        }
        if (null != listener)
            listener.onLoadMoreRequested();
    }

    public void setListener(LoversRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lovers_room_invite:

                if (null == onlineMemberAdapter) {
                    return;
                }

                // Only the first two selected members are used, and fewer than two shows a toast
                // and stops. A null member, a null base or an empty id in the checks below ends
                // the click silently with nothing sent.
                List<RoomProto2.LoverMember> members = onlineMemberAdapter.getSelectedMembers();

                if (null == members || members.size() <= 1) {
                    ToastUtil.showToastById(R.string.txt_please_select_two_member);
                    return;
                }

                RoomProto2.LoverMember member1 = members.get(0);
                RoomProto2.LoverMember member2 = members.get(1);

                if ((null == member1) || (null == member2))
                    return;

                UserProto.UserInfo2 base1 = member1.getBase();
                UserProto.UserInfo2 base2 = member2.getBase();

                if ((null == base1) || (null == base2))
                    return;

                String userId1 = base1.getUserId();
                String userId2 = base2.getUserId();

                if (StringUtils.isEmpty(userId1) || StringUtils.isEmpty(userId2))
                    return;

                if (StringUtils.isEmpty(userId1))
                    return;

                // The two ids are joined with a comma, so "12" and "34" become "12,34", and are
                // sent together with the current room time.
                if (null != listener)
                    listener.onInvite(time, userId1 + "," + userId2);
                break;
            case R.id.lovers_room_time:
                if (null != listener)
                    listener.onTimeClicked();
                break;
        }
    }

    private final View.OnTouchListener touchListener=  new View.OnTouchListener(){

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Any ACTION_DOWN that reaches this view shows the cancel confirmation, and its
            // positive button dismisses this view.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                if(cancelDialog ==null){
                    cancelDialog = new CommonDialog.Builder(context);
                    cancelDialog.setMessage(R.string.txt_cancel_open_lovers_room);
                    cancelDialog.setNegativeButton(context.getResources().getString(R.string.cancel), null);
                    cancelDialog.setPositiveButton(context.getResources().getString(R.string.txt_sure), new CommonDialog.PositiveListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }

                cancelDialog.show();
            }
            // Returning false leaves the touch unconsumed, so it continues on to other handlers.
            return false;
        }
    };

    @Override
    public void dismiss() {
        // The selection is cleared so the next showing starts with nothing selected.
        if(onlineMemberAdapter!=null){
            onlineMemberAdapter.clearSelection();
        }
        super.dismiss();
    }

    public interface LoversRoomListener {
        public void onTimeClicked();

        public void onInvite(long time, String userIds);

        public void onSelectionChanged();

        public void onRefreshRequested();

        public void onLoadMoreRequested();
    }
}
