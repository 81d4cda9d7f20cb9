/*
 * Explains a missing permission group and offers to fix it, switching between two panels. When
 * deniedList has entries, the never panel shows and the open buttons launch the settings intent.
 * Otherwise the direct panel shows and the open buttons request the permissions at runtime. The
 * close buttons hand over to a PermissionConfirmDialog that can bring this dialog back, and
 * callers set permissions and deniedList before show.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.common_base.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PermissionDeniedDialog extends AppDialog {
    private String[] permissions;
    private List<String> deniedList;
    private RxPermissions rxPermissions;
    private final Context context;

    private View closeView;
    private View openView;
    private View closeView2;
    private View openView2;
    private PermissionConfirmDialog settingDialog;

    /**
     * Consumes the back key, so the dialog can only be left through its buttons.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        }
    };

    PermissionDeniedDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Defaults to the phone-state group until setPermissions replaces it.
        this.permissions = PermissionGroups.PHONE_STATE;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setDeniedList(List<String> deniedList) {
        this.deniedList = deniedList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_permission);
        setCanceledOnTouchOutside(false);

        this.bindViews();
        this.bindClicks();

        updatePanels();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only on the first show, so this refresh is what makes a reused dialog
        // reflect a deniedList set since then.
        updatePanels();
    }

    private void bindViews() {
        this.closeView = findViewById(R.id.iv_close);
        this.closeView2 = findViewById(R.id.iv_close2);
        this.openView = findViewById(R.id.tv_open_permission);
        this.openView2 = findViewById(R.id.tv_open_permission2);
    }

    private void bindClicks() {
        this.setOnKeyListener(keyListener);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is built once and reused; its callback calls show on this
                // dialog, so confirming there reopens this one.
                if (settingDialog == null) {
                    settingDialog = new PermissionConfirmDialog(context, new PermissionConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            show();
                        }
                    });
                }
                settingDialog.show();
                dismiss();
            }
        };

        closeView.setOnClickListener(close);
        closeView2.setOnClickListener(close);



        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list counts as no listed denial.
                if (deniedList != null && deniedList.size() > 0) {
                    context.startActivity(PermissionSettings.getSettingsIntent());
                } else {
                    requestPermissions();
                }
                // Dismisses in both branches, after the settings screen is started or the request
                // is sent.
                dismiss();
            }
        };
        openView.setOnClickListener(open);
        openView2.setOnClickListener(open);
    }

    private void updatePanels() {
        if (deniedList != null && deniedList.size() > 0) {
            findViewById(R.id.panel_never).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
            findViewById(R.id.panel_direct).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.panel_never).setVisibility(View.INVISIBLE);
            findViewById(R.id.panel_direct).setVisibility(View.VISIBLE);
        }
    }

    private void requestPermissions() {
        if (rxPermissions == null) {
            // context must be an Activity here, and the RxPermissions instance is kept for later
            // requests.
            rxPermissions = new RxPermissions((Activity) context);
        }
        rxPermissions.request(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        handleResult(isGranted);
                    }

                    public void handleResult(Boolean isGranted) {
                        // Every name in the permissions array is saved as true through AppPrefs,
                        // whatever isGranted holds; PermissionRequester.collectDeniedPermissions
                        // reads AppPrefs.hasPermission for the same names.
                        for (String permission : permissions) {
                            AppPrefs.savePermission(permission, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
