/*
 * Binds a single-choice list of groups, each row showing the group's avatar, name and member count
 * next to a checkbox. The selection is held as a group id rather than a position, so it stays with
 * the same group if rows reorder. Tapping a row's ll_cb area selects that group and rebinds every
 * row so only its checkbox is checked. The tap then reports the row position to the listener.
 */
package com.belrevel.surelive.app.view.liveroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;

public class SettingGroupAdapter extends BaseQuickAdapter<GroupProto2.GroupInfo, BaseViewHolder> {



    /**
     * Null means nothing is selected; each row's id is compared against it, so only rows with this
     * exact id are checked.
     */
    private String selectedGroupId;
    private GroupSelectListener selectListener;

    @Override
    public void convert(BaseViewHolder baseViewHolder, GroupProto2.GroupInfo groupInfo) {
        bindItem(baseViewHolder,groupInfo);
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
        // A full rebind clears the previously checked row.
        notifyDataSetChanged();
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    public SettingGroupAdapter() {
        super(R.layout.item_setting_group_list);
    }

    protected void bindItem(BaseViewHolder holder, GroupProto2.GroupInfo data){
        ImageView groupAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_group_name, StringUtils.nullToEmpty(data.getGroupName()))
                .setText(R.id.tv_group_num, "(" + data.getMemberCount() + ")");
        CheckBox selectCb = (CheckBox) holder.getView(R.id.cb_select_group);
        // equals is called on the row's id, so a null selectedGroupId leaves the box unchecked.
        selectCb.setChecked(data.getGroupId().equals(selectedGroupId));
        LinearLayout clickView = (LinearLayout) holder.getView(R.id.ll_cb);

        GlideManager.loaderCircle(mContext, groupAvatar, ImageUrls.getGroupHeadUrl(data.getGroupId(), data.getLogoTime()));


        // A new listener is attached on every bind and captures this row's data and holder, so a
        // recycled view always acts on its current item; the position is read at click time.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener is notified, so getSelectedGroupId
                // already returns the new id inside onGroupSelected.
                setSelectedGroupId(data.getGroupId());
                if (selectListener != null){
                    selectListener.onGroupSelected(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setSelectListener(GroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface GroupSelectListener {
        void onGroupSelected(int position);
    }
}
