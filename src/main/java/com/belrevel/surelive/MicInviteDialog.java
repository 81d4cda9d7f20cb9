/*
 * Shows a mic invitation with agree and refuse buttons, wired through CommonDialog's confirm and
 * negative views. The shown text is rebuilt from content, roomMode and giftCount whenever any of
 * them changes. In room mode 1 a gift-count line is appended below the content.
 */
package com.belrevel.surelive;

import android.content.Context;

/**
 * An invitation to go on mic: agree or refuse. In room mode 1 going on mic costs gifts, so the
 * gift count is shown with the invitation.
 */
public class MicInviteDialog extends CommonDialog {
    private final Context context;
    private int roomMode;
    private int giftCount;
    /**
     * Starts as "" so updateContent never shows "null" before setContent is called.
     */
    private CharSequence content = "";

    public interface OnAgreeListener {
        void onAgree();
    }

    public interface OnRefuseListener {
        void onRefuse();
    }

    public MicInviteDialog(Context context) {
        super(context, R.style.myDialogTheme);
        this.context = context;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
        // Each setter rebuilds the text, so setRoomMode, setGiftCount and setContent can be called
        // in any order.
        updateContent();
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        updateContent();
    }

    @Override
    public void setContent(CharSequence content) {
        this.content = content;
        updateContent();
    }

    private void updateContent() {
        // E.g. roomMode 1, content "Join?" and giftCount 5 give "Join?", a newline, then
        // txt_send_20_gift formatted with 5 in both slots; any other mode shows the content alone.
        CharSequence text = roomMode == 1
                ? content + "\n" + context.getString(R.string.txt_send_20_gift, giftCount, giftCount)
                : content;
        super.setContent(text);
    }

    public void setAgreeButton(CharSequence text, final OnAgreeListener listener) {
        setButton(confirmView, text, v -> listener.onAgree());
    }

    public void setRefuseButton(CharSequence text, final OnRefuseListener listener) {
        setButton(negativeView, text, v -> listener.onRefuse());
    }
}
