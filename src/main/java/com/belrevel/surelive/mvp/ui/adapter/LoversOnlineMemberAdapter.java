/*
 * Shows a lovers room's online members and lets the user pick at most two of them. Picked members
 * live in selectedMembers, which each row reads to style its select button. selectedUserIds is
 * filled by the caller through addSelectedUserId; tapping a member whose id is in it opens a
 * confirm dialog instead of selecting. Confirming clears that id list and calls the confirm
 * listener, while clearSelection empties both lists and redraws every row.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.app.widget.HeaderImageView;

import java.util.ArrayList;
import java.util.List;

public class LoversOnlineMemberAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * contains and remove on this list use LoverMember equality, not identity.
     */
    private List<RoomProto2.LoverMember> selectedMembers;
    private List<String> selectedUserIds;
    /**
     * Built on first use and reused afterward, so its message and button are set only once.
     */
    private CommonDialog.Builder confirmDialog;

    public LoversOnlineMemberAdapter(Context context) {
        super(R.layout.item_lovers_online_members_list, new ArrayList<>());
        this.context = context;
        selectedMembers = new ArrayList<>();
        selectedUserIds = new ArrayList<>();
    }

    /**
     * Appends only members not already in the adapter data, compared by equals.
     */
    public void addMembers(List<RoomProto2.LoverMember> addMembers) {
        for (int i = 0; i < addMembers.size(); i++) {
            if (!getData().contains(addMembers.get(i))) {
                super.addData(addMembers.get(i));
            }
        }
    }

    /**
     * 在线成员
     */
    @Override
    public void convert(BaseViewHolder helper, Object o) {
        bindItem(helper, (RoomProto2.LoverMember) o);
    }

    protected void bindItem(BaseViewHolder holder, RoomProto2.LoverMember item) {
        holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getBase().getNickName()));

        HeaderImageView icon = (HeaderImageView) holder.getView(R.id.iv_avatar);
        icon.setAvatarUrl(item.getBase());
        icon.loadHeadFrame(item.getBase().getHeadFrameId(), 15);

        holder.setText(R.id.tv_age, String.valueOf(item.getBase().getAge()));
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_age);

        if (item.getBase().getSex() == 1) {
            layout.setBackgroundResource(R.drawable.bg_sex_men);
            holder.setImageResource(R.id.iv_gender, R.mipmap.man_white);
        } else {
            //女
            layout.setBackgroundResource(R.drawable.bg_sex_women);
            holder.setImageResource(R.id.iv_gender, R.mipmap.women_white);
        }
        //设置等級
        holder.setBackgroundRes(R.id.iv_lv, LevelIcons.getRichIcon(item.getBase().getContributeLv()));

        //CP用户选择
        TextView selectLovers = holder.getView(R.id.tv_select_lovers);
        updateSelectState(item, selectLovers);
        // Tapping a selected member deselects it. Tapping an unselected one while two are already
        // picked only shows a toast: with A and B selected, tapping C changes nothing.
        selectLovers.setOnClickListener(v -> {
            if (!selectedMembers.contains(item)) {
                if (selectedMembers.size() >= 2) {
                    ToastUtil.showToastById(R.string.txt_please_select_two_member);
                    return;
                } else {
                    UserProto.UserInfo2 base = item.getBase();
                    // A member with no base skips the id check and is selected directly.
                    if (base != null) {
                        String userId = base.getUserId();
                        // An id already in selectedUserIds blocks selection; the dialog opens and
                        // the button keeps its unselected look.
                        if (selectedUserIds.contains(userId)) {
                            showExitDialog();
                            return;
                        }
                    }
                    selectedMembers.add(item);
                }
            } else {
                selectedMembers.remove(item);
            }
            updateSelectState(item, selectLovers);
        });

    }

    private void showExitDialog() {

        if (confirmDialog == null) {
            confirmDialog = new CommonDialog.Builder(context);
            confirmDialog.setMessage(R.string.txt_user_exit_room);

            // 按钮
            confirmDialog.setPositiveButton(context.getResources().getString(R.string.txt_sure), new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    // Emptying the ids lets those members be selected on a later tap.
                    selectedUserIds.clear();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });

        }
        confirmDialog.show();

    }

    /**
     * 已选中用户
     */
    public void addSelectedUserId(String uid) {
        // Adds uid only when no equal entry exists, so this path never creates duplicates.
        int size = selectedUserIds.size();
        boolean contains = false;
        for (int i = 0; i < size; i++) {
            if (selectedUserIds.get(i).equals(uid)) {
                contains = true;
            }
        }
        if (!contains) {
            selectedUserIds.add(uid);
        }
    }

    /**
     * 删除选中id
     */
    public void removeSelectedUserId(String uid) {
        int size = selectedUserIds.size();
        // Walks backwards so a removal never shifts an entry not yet checked; every entry equal to
        // uid is removed.
        for (int i = size - 1; i >= 0; i--) {
            if (selectedUserIds.get(i).equals(uid)) {
                selectedUserIds.remove(selectedUserIds.get(i));
            }
        }
    }

    /**
     * Returns the live list, so the caller sees later changes, and changes made through it affect
     * how rows are styled.
     */
    public List<RoomProto2.LoverMember> getSelectedMembers() {
        return selectedMembers;
    }

    public void clearSelection() {
        selectedMembers.clear();
        selectedUserIds.clear();
        // Redraws all rows so every select button returns to the unselected look.
        notifyDataSetChanged();
    }

    private void updateSelectState(RoomProto2.LoverMember item, TextView tvSelectLovers) {
        // Selected rows get the selected background with white text; all others get the unselected
        // background with the FE668C color.
        tvSelectLovers.setBackgroundResource(selectedMembers.contains(item) ? R.drawable.bg_lovers_room_selected : R.drawable.bg_lovers_room_not_select);
        tvSelectLovers.setTextColor(context.getResources().getColor(selectedMembers.contains(item) ? R.color.white : R.color.color_FE668C));
    }

    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
