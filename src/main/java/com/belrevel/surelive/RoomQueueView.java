/*
 * Shows a room's mic queue with controls whose labels and visibility depend on three inputs: owner
 * status, the viewer's open-mic flag and the room mode. The constructor takes all three, and init
 * builds the first state. Afterwards setRoomMode and refreshQueue rebuild the parts that depend on
 * mode and queue, while setMicOpen only stores its flag for their next run. Being the owner or
 * having an open mic enables the mode button and the up-mic control. Taps are not acted on here
 * but reported through QueueListener.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.view.liveroom.MicQuesListAdapter;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

public class RoomQueueView extends ActivityBaseView {

    private Context context;
    private TextView cancelView, roomModeButton, upMicView;
    private TextView roomModeLabel;
    private RecyclerView recyclerView;
    private LinearLayout noDataView;
    private LinearLayout rootView;
    private QueueListener listener;
    private MicQuesListAdapter micQuesAdapter;
    /**
     * Only zero is tested; any non-zero value takes the second-mode branch.
     */
    private int roomMode;
    private boolean owner;
    private boolean micOpen;

    public RoomQueueView(Context context, boolean owner, boolean micIsOpen, int roomMode) {
        super(context);
        this.context = context;
        this.owner = owner;
        this.micOpen = micIsOpen;
        this.roomMode = roomMode;
        init();
    }



    /**
     * Only the field changes. Views update on the next setRoomMode or refreshQueue, and the
     * adapter keeps the flag it was built with.
     */
    public void setMicOpen(boolean open){
        micOpen=open;
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_mic_ques_list_view, container);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        cancelView = (TextView) findView(R.id.tv_cancel);
        roomModeButton = (TextView) findView(R.id.roomMode);
        roomModeLabel = (TextView) findView(R.id.tv_roomMode);
        upMicView = (TextView) findView(R.id.tv_up_mic);
        noDataView = (LinearLayout) findView(R.id.ll_no_data);
        rootView = (LinearLayout) findView(R.id.ll_root);


        // The owner gets the clear-list label in the default style. Others get the leave-queue
        // label with the pink remove style.
        if (owner) {
            cancelView.setText("清空排队列表");
        }else {
            cancelView.setText("取消排队");
            cancelView.setTextColor(context.getResources().getColor(R.color.color_FE668C));
            cancelView.setBackgroundResource(R.drawable.btn_room_remove_selector);
        }
        // Owners and open-mic viewers get the clickable mode button; everyone else sees only the
        // read-only mode label.
        if (owner||micOpen){
            roomModeButton.setVisibility(View.VISIBLE);
            roomModeLabel.setVisibility(View.GONE);
        }else {
            roomModeButton.setVisibility(View.GONE);
            roomModeLabel.setVisibility(View.VISIBLE);
        }
        // In mode 0 the up-mic control is hidden for everyone. In other modes only owners and
        // open-mic viewers see it.
        if (roomMode == 0) {
            roomModeButton.setSelected(true);
            upMicView.setVisibility(View.GONE);
            roomModeLabel.setText(R.string.txt_room_mode1);
        }else {
            roomModeButton.setSelected(false);
            if (owner||micOpen){
                upMicView.setVisibility(View.VISIBLE);
            }else {
                upMicView.setVisibility(View.GONE);
            }
            roomModeLabel.setText(R.string.txt_room_mode2);
        }


        recyclerView.setLayoutManager(new CustomManager(context));
        // The adapter's management flag and mode are fixed here; later mode changes reach it
        // through setMode in setRoomMode.
        micQuesAdapter = new MicQuesListAdapter(owner||micOpen,roomMode);
        recyclerView.setAdapter(micQuesAdapter);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelClick();
            }
        });

        micQuesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no item is ignored, so a stale tap reports nothing.
                UserBaseVo user = micQuesAdapter.getItem(position);
                if (user == null) return;
                switch (view.getId()) {
                    case R.id.tv_top:
                        if (listener != null) {
                            listener.onTopClick(user);
                        }
                        break;
                    case R.id.tv_remove:
                        if (listener != null) {
                            listener.onRemoveClick(user);
                        }
                        break;
                }
            }
        });
        roomModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The view only asks for the other mode: mode 1 requests 0, and 0 or any other
                    // value requests 1. roomMode itself stays unchanged until setRoomMode is
                    // called.
                    listener.onRoomModeClick(roomMode == 1 ? 0 : 1);
                }
            }
        });
        upMicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpMicClick();
                }
            }
        });

        // Registering even a null listener makes the root clickable, so taps inside the panel are
        // consumed there.
        rootView.setOnClickListener(null);

    }

    /**
     * The mode label and button are updated for everyone, but up-mic shows only for owners or
     * open-mic viewers, in a non-zero mode, with a non-empty queue.
     */
    public void setRoomMode(int mode) {
        this.roomMode = mode;
        FileLogger.error("----------------------------------roomMode" + roomMode);
        if (mode == 0) {
            roomModeLabel.setText(R.string.txt_room_mode1);
            roomModeButton.setSelected(true);
        } else {
            roomModeButton.setSelected(false);
            roomModeLabel.setText(R.string.txt_room_mode2);
        }
        if(owner||micOpen){
            if(mode!=0&&micQuesAdapter.getData().size()!=0){
                upMicView.setVisibility(View.VISIBLE);
            }else {
                upMicView.setVisibility(View.GONE);
            }
        }else {
            upMicView.setVisibility(View.GONE);
        }
        // The adapter receives the new mode so that its rows follow it.
        micQuesAdapter.setMode(roomMode);
    }

    /**
     * The micOpen parameter and the micOpen field are separate flags. Up-mic visibility reads only
     * the field, while the cancel control's label reads both.
     */
    public void refreshQueue(List<UserBaseVo> queue, boolean micOpen) {
        // The adapter is built in init, so this check always passes after construction.
        if (micQuesAdapter != null) micQuesAdapter.setNewData(queue);
        if (queue != null && queue.size() != 0) {
            noDataView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);

            // Up-mic follows roomMode as in init and setRoomMode, so mode 0 keeps it hidden.
            if (roomMode != 0 && (owner||this.micOpen)){
                upMicView.setVisibility(View.VISIBLE);
            }else {
                upMicView.setVisibility(View.GONE);
            }

            // The current user is matched with contains, so whether a row counts as theirs depends
            // on how UserBaseVo defines equals.
            UserBaseVo user = new UserBaseVo();
            user.setUserId(AppPrefs.getUid());
            // The clear-list label appears for the owner, or when both open-mic flags are set.
            // Otherwise the label depends on whether the viewer is already queued.
            if (owner || (micOpen&&this.micOpen)) {
                    cancelView.setText("清空排队列表");
                    cancelView.setTextColor(context.getResources().getColor(R.color.color_FE668C));
                    cancelView.setBackgroundResource(R.drawable.btn_room_remove_selector);
            } else {
                if (queue.contains(user)) {
                    cancelView.setText("取消排队");
                    cancelView.setTextColor(context.getResources().getColor(R.color.color_FE668C));
                    cancelView.setBackgroundResource(R.drawable.btn_room_remove_selector);
                } else {
                    // A viewer who is not queued and passes an open mic gets no control. Otherwise
                    // they get the join label with the purple style.
                    if(micOpen)
                        cancelView.setVisibility(View.GONE);
                    else{
                        cancelView.setVisibility(View.VISIBLE);
                        cancelView.setText("我要上麦");
                        cancelView.setTextColor(context.getResources().getColor(R.color.white));
                        cancelView.setBackgroundResource(R.drawable.btn_8e66fe_selector);
                    }
                }
            }
        } else {
            // With an empty queue, managers get the clear-list style but the control is hidden.
            // Others see the join control, and the no-data view shows.
            if (owner || (micOpen&&this.micOpen)) {
                cancelView.setText("清空排队列表");
                cancelView.setTextColor(context.getResources().getColor(R.color.color_FE668C));
                cancelView.setBackgroundResource(R.drawable.btn_room_remove_selector);
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setText("我要上麦");
                cancelView.setTextColor(context.getResources().getColor(R.color.white));
                cancelView.setBackgroundResource(R.drawable.btn_8e66fe_selector);
                cancelView.setVisibility(View.VISIBLE);
            }
            upMicView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

    }

    public void setListener(QueueListener listener) {
        this.listener = listener;
    }

    public interface QueueListener {
        void onTopClick(UserBaseVo user);

        void onRemoveClick(UserBaseVo user);

        void onCancelClick();

        void onRoomModeClick(int mode);

        void onUpMicClick();
    }
}
