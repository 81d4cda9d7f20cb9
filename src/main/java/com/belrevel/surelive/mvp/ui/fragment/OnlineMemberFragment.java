/*
 * Lists the members of a room in a paged list backed by OnlineMemberPresenter. newInstance stores
 * room type, room id and creator id as arguments, which initView reads before building the
 * adapter. updateRoomInfo replaces the room state, updates the adapter mode and requests page 1.
 * Load-more requests from the current row count plus one. On a first-page reply, showMembers puts
 * an entry for the local user at the top, built from the mic flag and job id saved by
 * updateRoomInfo.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.MemberContract;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.model.entity.user.MemberInfoVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.OnlineMemberPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.OnlineMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineMemberFragment extends BaseFragment implements MemberContract.MemberView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OnlineMemberAdapter adapter;
    private String roomId;
    private String createId;
    private int roomType;
    private boolean isRefreshing = true;
    /**
     * Copied into the local user's entry; it is set only by updateRoomInfo.
     */
    private boolean onMicFlag;
    private int jobId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_member;
    }

    @Override
    public BasePresenter createPresenter() {
        return createOnlineMemberPresenter();
    }

    @Override
    public void initData() {

    }


    /**
     * The argument keys match the ones initView reads.
     */
    public static OnlineMemberFragment newInstance(int roomType, String roomId, String uid) {
        OnlineMemberFragment fragment = new OnlineMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("room_type", roomType);
        bundle.putString("room_id", roomId);
        bundle.putString("create_id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Without arguments, roomId and createId stay null and roomType stays 0.
        if (getArguments() != null) {
            roomId = getArguments().getString("room_id");
            createId = getArguments().getString("create_id");
            roomType = getArguments().getInt("room_type");
        }
        recyclerView.setLayoutManager(new CustomManager(getActivity()));
        adapter = new OnlineMemberAdapter(roomType, R.id.belong_room_online_fragment, roomId, createId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped member's profile with source code 2.
                UserInfoActivity.start(getActivity(), OnlineMemberFragment.this.adapter.getData().get(position).getBase().getUserId(), 2);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //请求下一页
                if (presenter != null) {
                    // The start index is the row count plus one, e.g. 20 rows give 21. The local
                    // user's entry is counted in that row count.
                    OnlineMemberFragment.this.isRefreshing = false;
                    ((OnlineMemberPresenter) presenter).loadMembers(OnlineMemberFragment.this.adapter.getData().size() + 1, roomId);
                }
            }
        }, recyclerView);
    }


    /**
     * Stores the room state used by later replies. The adapter and request steps are skipped when
     * the view or presenter does not exist yet.
     */
    public void updateRoomInfo(String roomId, String createId, boolean onMicFlag, int jobId, boolean isMultiRoom) {
        this.roomId = roomId;
        this.createId = createId;
        this.onMicFlag = onMicFlag;
        this.jobId = jobId;
        if (adapter != null) {
            // Passes -1 as the second mode value.
            adapter.setMode(jobId, -1, isMultiRoom);
        }
        if (presenter != null) {
            isRefreshing = true;
            ((OnlineMemberPresenter) presenter).loadMembers(1, roomId);
        }
    }

    protected OnlineMemberPresenter createOnlineMemberPresenter() {
        return new OnlineMemberPresenter(this);
    }

    @Override
    public void showMembers(int totalCount, List<MemberInfoVo> data) {
        // Refreshes the room and anchor ids on the adapter before the rows change.
        adapter.setRoomAndAnchor(roomId, createId);
        // A null reply becomes an empty list, so a first page still shows the local user's entry.
        if (data == null) {
            data = new ArrayList<>();
        }
        adapter.loadMoreComplete();
        if (isRefreshing) {
            // The local entry is added only on a first page, so later pages do not repeat it.
            data.add(0, buildSelfMemberInfo());
            adapter.setNewData(data);
        } else {
            adapter.appendMembers(data);
        }
    }

    /**
     * Builds the local user's entry from the stored uid and profile prefs plus the current mic
     * flag and job id.
     */
    private MemberInfoVo buildSelfMemberInfo() {
        UserBaseVo userBaseVo = new UserBaseVo();
        userBaseVo.setUserId(AppPrefs.getUid());
        userBaseVo.setAge(SelfPrefs.getAge());
        userBaseVo.setThirdIconurl(SelfPrefs.getThirdIconUrl());
        userBaseVo.setNickName(SelfPrefs.getNickName());
        userBaseVo.setContributeLv(SelfPrefs.getContributeLv());
        userBaseVo.setSex(SelfPrefs.getSex());
        userBaseVo.setHeadFrameId(SelfPrefs.getHeadFrameId());
        MemberInfoVo memberInfoVo = new MemberInfoVo();
        memberInfoVo.setBase(userBaseVo);
        memberInfoVo.setOnMic(onMicFlag);
        memberInfoVo.setJobId(jobId);
        return memberInfoVo;
    }

}
