/*
 * Prompts the user to enter a channel room whose id is given at construction, and shows the room's
 * title and anchor avatar once they are fetched. initData sends a RoomDataRequest through
 * RequestUtils on an IO thread and fills the views on the main thread. The confirm button enters
 * the room through the owning MainActivity, and the close button closes the dialog. Back key and
 * outside touch are both blocked, so these two buttons are the only ways for the user to close it.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.mvp.ui.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 频道房间进入提示弹窗
 */
public class ChannelRoomDialog extends BaseDialog implements View.OnClickListener {
    private TextView confirmView;
    private TextView closeView;
    private TextView channelTipsView;
    private ImageView livingView;
    private ImageView avatarView;
    private TextView titleView;

    private String roomId;

    public ChannelRoomDialog(Context context, String roomId) {
        super(context);
        this.roomId = roomId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_channel_room;
    }

    @Override
    protected void initViews() {
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.tv_close);
        channelTipsView = findViewById(R.id.tv_room_channel_tips);
        livingView = findViewById(R.id.iv_living);
        avatarView = findViewById(R.id.iv_avatar);
        titleView = findViewById(R.id.tv_room_title);
        setCancelableOnTouchOutside(false);

        // Returns true for every back key event, consuming both down and up, so back never closes
        // the dialog.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // The tip text comes from stored preferences, not from the fetched room.
        channelTipsView.setText(SelfPrefs.getChannelRoomTips());
        ((AnimationDrawable) livingView.getBackground()).start();
    }


    @Override
    protected void initData() {
        fetchRoomInfo(roomId);
    }

    @Override
    protected void bindListeners() {
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm: {
                // The room is entered only when the owner is a MainActivity; otherwise the tap is
                // ignored and the dialog stays open.
                Activity activity = getOwnerActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).enterRoom(roomId, "", 7);
                    dismiss();
                }
                break;
            }
            case R.id.tv_close: {
                // onClose runs before dismiss, so an override can act while the dialog is still
                // showing.
                onClose();
                dismiss();
                break;
            }
        }
    }

    /**
     * Empty hook for a subclass or an anonymous override to fill.
     */
    public void onClose() {
    }

    private void fetchRoomInfo(final String roomId) {
        // subscribeOn(io) moves the request building and sending inside flatMap off the main
        // thread, and observeOn then delivers the result to the UI thread.
        Observable.just(roomId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<JsonResultModel<RoomProto2.RoomDetail>>>() {
                    @Override
                    public ObservableSource<JsonResultModel<RoomProto2.RoomDetail>> apply(String roomId) throws Exception {
                        RoomProto.RoomDataRequest.Builder builder = RoomProto.RoomDataRequest.newBuilder();
                        builder.setRoomId(roomId);
                        return RequestUtils.get(builder.build(), new MarsResultHandler());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onResult(Object data) {
                        showRoomInfo((JsonResultModel<RoomProto2.RoomDetail>) data);
                    }

                    public void showRoomInfo(JsonResultModel<RoomProto2.RoomDetail> roomDetail) {
                        // A null response or missing data leaves the layout's default title and
                        // avatar.
                        if (roomDetail == null || roomDetail.getData() == null) {
                            return;
                        }
                        GlideManager.loaderCircle(context, avatarView, ImageUrls.getLogoUrl(roomDetail.getData().getAnchorData()));
                        titleView.setText(StringUtils.nullToEmpty(roomDetail.getData().getRoomName()));
                    }
                });
    }
}
