/*
 * Hosts only a RoomPasswordDialog. It shows the dialog when created, posts every confirmed
 * password on EventBus, and finishes itself when the dialog is dismissed.
 */
package com.belrevel.surelive.app.view.liveroom;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;
import com.belrevel.surelive.RoomPasswordDialog;

/**
 * A window-less screen that asks for a locked room's password. The password goes out as the
 * "enter_room_pwd" event, on which MainActivity retries entering the room.
 */
public class UnlockDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomPasswordDialog dialog = new RoomPasswordDialog.Builder(this).show();
        dialog.setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
            @Override
            public void onPasswordConfirmed(String password) {
                // Posts on every confirmation; whether the dialog closes afterwards is left to
                // RoomPasswordDialog.
                EventBus.getDefault().post(new EventMessage<>("enter_room_pwd", password));
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Without this the window-less activity would stay open after its dialog is gone.
                finish();
            }
        });
    }
}
