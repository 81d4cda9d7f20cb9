/*
 * Shows a notice text with a sure button that dismisses; the text passed to the constructor is
 * written when initViews finds the view, and outside taps do not close the dialog.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NoticeDialog extends BaseDialog {

    private TextView noticeContentView;
    private String notice;

    public NoticeDialog(Context context, String notice) {
        super(context);
        this.notice = notice;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_notice;
    }

    @Override
    protected void initViews() {
        setAnimatedView(findViewById(R.id.root_view));
        noticeContentView = (TextView) findViewById(R.id.tv_notice_content);
        setCancelableOnTouchOutside(false);
        setNoticeContent(notice);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing before the view is found, and it does not update the notice field, so a call
     * made that early is lost; after initViews it replaces the shown text.
     */
    public void setNoticeContent(String notice) {
        if (noticeContentView == null) {
            return;
        }
        noticeContentView.setText(notice);
    }
}
