/*
 * Version-update dialog with four panels, of which showState leaves exactly one visible: forced
 * update, update reminder, download in progress and download done. setState records the update
 * type and shows its panel. The download buttons notify the listener and switch to the progress
 * panel. setProgress moves the bar and its percentage label, and showDownloadDone switches to the
 * last panel. Button taps go to UpdateDialogListener, and none of the button handlers here
 * dismisses the dialog. The title depends on the panel and on the version name from
 * setVersionInfo.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class UpdateDialog extends AppDialog {

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setContentView( R.layout.dialog_version_download );
        initView();
        initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    /**
     * The four panels that showState switches between.
     */
    private View llForcedUpload, llRemindUpload, llDownloadIng, llDownloadDone;
    private View btnToDownloadA, btnCancelB, btnCancelC;
    private View btnToDownloadB, btnToInstallD;
    private ImageView ivDialogBg;
    private TextView tvDescA,tvDescB, tvProgress;
    private TextView tvVersionTitle;
    private SeekBar downloadProgress;

    /**
     * Pixels per percent of the progress bar, recomputed on each setProgress.
     */
    private int progressStep;

    /**
     * Update type from setState; it is 0 until set, which matches no constant, so until then the
     * later button never exits the app.
     */
    private int state;
    private final int STATE_FORCED = 0x01;
    private final int STATE_REMIND = 0X02;
    private final int STATE_DOWNLOADING = 0X03;
    private final int STATE_DONE = 0X04;
    /**
     * Panel currently shown; it starts at STATE_FORCED, but the views keep their layout visibility
     * until showState first runs.
     */
    private int displayState = STATE_FORCED;

    private String versionName;

    private void initView() {
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        final android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Stretched to the full screen width and centered.
        params.width = DensityUtils.getScreenWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity( Gravity.CENTER);
        ivDialogBg = (ImageView) findViewById(R.id.iv_dialog_bg);
        tvVersionTitle = (TextView) findViewById(R.id.tv_version_title);
        llForcedUpload = findViewById(R.id.ll_forced_upload);
        llRemindUpload = findViewById(R.id.ll_remind_upload);
        llDownloadIng = findViewById(R.id.ll_download_ing);
        llDownloadDone = findViewById(R.id.ll_download_done);
        tvDescA = (TextView) findViewById(R.id.tv_desc_a);
        tvDescB= (TextView) findViewById(R.id.tv_desc_b);
        btnCancelB = findViewById(R.id.btn_cancel_b);
        btnCancelC = findViewById(R.id.btn_cancel_c);
        btnToDownloadA = findViewById(R.id.btn_to_download_a);
        btnToDownloadB = findViewById(R.id.btn_to_download_b);
        btnToInstallD = findViewById(R.id.btn_to_install_d);
        downloadProgress = (SeekBar) findViewById(R.id.download_progress);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        // 进度条不响应触摸
        downloadProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch stops the user from dragging the SeekBar; only setProgress
                // moves it.
                return true;
            }
        });
    }

    private void initListeners() {
        btnToDownloadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onDownloadClick();
                }
                // Switches to the progress panel after notifying the listener, whether or not a
                // listener is set.
                showState(STATE_DOWNLOADING);
            }
        });
        btnCancelB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onCancelClick();
                }
            }
        });
        btnCancelC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onLaterClick();
                }

                //强制升级时退出
                if (state == STATE_FORCED){
                    // For a forced update, declining closes the whole app rather than just the
                    // dialog.
                    ActivityLifecycleTracker.getInstance().exitApp();
                } else {
                    switch (state){
                        case STATE_REMIND:
                            break;
                    }
                }
            }
        });
        btnToDownloadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onDownloadClick();
                }
                showState(STATE_DOWNLOADING);
            }
        });
        btnToInstallD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onInstallClick();
                }

            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void show(){
        super.show();
    }
    private UpdateDialogListener listener;

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
        // Any other value is stored but leaves the panels unchanged.
        if (state == STATE_FORCED){
            showState(STATE_FORCED);
        } else if (state == STATE_REMIND){
            showState(STATE_REMIND);
        }
    }

    private Context context;
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(params);
    }

    private void showState(int state) {
        displayState = state;
        llForcedUpload.setVisibility(displayState == STATE_FORCED ? View.VISIBLE : View.GONE);
        llRemindUpload.setVisibility(displayState == STATE_REMIND ? View.VISIBLE : View.GONE);
        llDownloadIng.setVisibility(displayState == STATE_DOWNLOADING ? View.VISIBLE : View.GONE);
        llDownloadDone.setVisibility(displayState == STATE_DONE ? View.VISIBLE : View.GONE);
        if (displayState == STATE_DOWNLOADING){
            // Only the download panel swaps the background image, and nothing here swaps it back.
            ivDialogBg.setImageDrawable(context.getResources().getDrawable(R.mipmap.bg_download));
            // If setVersionInfo was not called, versionName is null and the title shows "(null)".
            tvVersionTitle.setText("\n下载新版本(" + versionName + ")中...");
        } else if (displayState == STATE_DONE){
            tvVersionTitle.setText("\n新版本(" + versionName + ")下载完成");
        } else{
            tvVersionTitle.setText("发现新版本");
        }
    }

    public void setProgress(int progress) {
        // Integer division: a 600 px bar gives 6 px per percent, and a bar narrower than 100 px,
        // or one not yet laid out, gives 0.
        progressStep = downloadProgress.getWidth() / 100;
        downloadProgress.setProgress(progress);
        tvProgress.setText(progress + "%");
        // The label stays hidden up to 12 percent; above that it trails by 12 steps, so with 6 px
        // steps and progress 50 it sits at x = 228.
        if (progress > 12){
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setX( (progress - 12) * progressStep);
        } else {
            tvProgress.setVisibility(View.GONE);
        }
    }

    public void setVersionInfo(String name, String desc) {
        this.versionName = name;
        tvDescA.setText(desc);
        // Both description views get the same text.
        tvDescB.setText( desc );
    }

    public void showDownloadDone() {
        showState(STATE_DONE);
    }

    public static interface UpdateDialogListener {//升级弹出窗的接口
        void onDownloadClick();
        void onCancelClick();
        void onLaterClick();
        void onInstallClick();
    }
}
