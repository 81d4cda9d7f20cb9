/*
 * Dialog for the live-room admiration ranking: a title with the anchor's nickname, the session's
 * heart value, and a list of contributors. The constructor inflates the layout and finds the
 * views, wires the close button, then sets up the list adapter. Callers then pass room data to
 * showRankData. Tapping a contributor's avatar opens that user's profile and closes the dialog.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.BeckingRankListAdapter;

/**
 * 直播间-爱慕榜
 */
public class BeckoningRankDialog extends AppDialog {
    private TextView titleView;
    private TextView beckoningView;
    private RecyclerView recyclerView;
    private ImageView closeView;
    private BeckingRankListAdapter rankAdapter;
    private Context context;

    public BeckoningRankDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    private BeckoningRankDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // initView must run first, because initListener and initRecycler use the views it finds.
        initView();
        initListener();
        initRecycler();
    }

    protected void initView() {
        View view = View.inflate(context, R.layout.dialog_living_beckoning_rank, null);
        titleView = view.findViewById(R.id.tv_title);
        beckoningView = view.findViewById(R.id.tv_beckoning);
        recyclerView = view.findViewById(R.id.recycler_view);
        closeView = view.findViewById(R.id.iv_close);
        // Touches outside do not close the dialog, so it closes through the close icon, an avatar
        // tap or the back key.
        setCanceledOnTouchOutside(false);
        this.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void initRecycler() {
        rankAdapter = new BeckingRankListAdapter();
        CustomManager linearLayoutManager = new CustomManager(context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only avatar taps are handled; the adapter's other child clicks fall through the
                // switch and do nothing.
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        // The profile is opened with the contributor's user id and the source
                        // value 2, and the dialog closes right after.
                        UserInfoActivity.start(context, rankAdapter.getItem(position).getUserId(), 2);
                        dismiss();
                        break;
                }
            }
        });
    }

    protected void initListener() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showRankData(RoomProto2.RoomInfoResponse data, String nickName, String heartValue) {
        // The contribution values go to the adapter before the users are appended. With null data
        // or a null user list the list is not changed, but the title and heart value are still
        // set.
        if (data != null && data.getContributeUserList() != null) {
            rankAdapter.setRankList(data.getContributeValueList());
            rankAdapter.appendData(data.getContributeUserList());
        }
        // After nullToEmpty, a nickname longer than 10 characters keeps its first 8 and gets "..."
        // added, so a 12-character name shows as 11 characters. Names of 10 characters or fewer
        // stay as they are.
        nickName = StringUtils.nullToEmpty(nickName);
        final int length = 10;
        if ((nickName != null && nickName.length() > length)) {
            nickName = nickName.substring(0, length - 2) + "...";
        }
        titleView.setText(nickName + "  爱慕榜");
        // The heart value goes into HTML as is and shows in pink after the label; a null value is
        // joined as the text "null".
        beckoningView.setText(Html.fromHtml("本场爱慕值：<font color=#FF59AC>" + heartValue + "</font>"));
    }
}
