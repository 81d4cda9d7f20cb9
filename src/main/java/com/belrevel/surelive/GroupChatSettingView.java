/*
 * Shows a list of chat groups in a RecyclerView and lets the user save one choice. setData sets
 * the adapter's selected group first and then its list. The save button reads the selected group
 * id from the adapter, hands it to the listener and closes the view. With no listener, save does
 * nothing. With an empty selection, save shows a toast and leaves the view open.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.view.liveroom.SettingGroupAdapter;

/**
 * 群聊设置界面
 */
public class GroupChatSettingView extends ActivityBaseView {
    private Context context;
    private OnGroupSaveListener listener;
    private SettingGroupAdapter adapter;

    public GroupChatSettingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated into the base view's container, so the findView calls below work
        // only after this line has run.
        LayoutInflater.from(context).inflate(R.layout.layout_group_chat_setting_view, container);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new CustomManager(context));
        adapter = new SettingGroupAdapter();
        recyclerView.setAdapter(adapter);
        TextView saveView = (TextView) findView(R.id.tv_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    String selectedGroup = adapter.getSelectedGroupId();
                    if (StringUtils.isNotEmpty(selectedGroup)) {
                        listener.onSave(selectedGroup);
                        // The view closes only after a successful save, never when the selection
                        // is empty.
                        onClose();
                    } else {
                        ToastUtil.showToastAsync("群聊未设置");
                    }

                }
            }
        });
        // This callback is empty; the selection is read from the adapter only when save is
        // pressed.
        adapter.setSelectListener(new SettingGroupAdapter.GroupSelectListener() {
            @Override
            public void onGroupSelected(int position) {
            }
        });
    }

    public void setData(GroupProto2.RoomInfo data, String selectedGroup) {
        //设置当前选中
        adapter.setSelectedGroupId(selectedGroup);
        if (data == null) {
            return;
        }
        adapter.setNewData(data.getInfosList());
    }

    public void setListener(OnGroupSaveListener listener) {
        this.listener = listener;
    }

    public interface OnGroupSaveListener {
        void onSave(String selectedGroup);
    }
}
