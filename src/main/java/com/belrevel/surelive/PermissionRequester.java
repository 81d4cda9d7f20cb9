/*
 * Drives runtime permission requests for one Activity through RxPermissions and picks which dialog
 * to show when permissions are missing. ensurePermissions and shouldShowRationale return true at
 * once when nothing is denied. Otherwise they show a dialog or request silently and return false.
 * Every request marks its permissions in AppPrefs, and collectDeniedPermissions reads those marks
 * later. The three dialogs are created on first need and reused, so state set on them carries over
 * between calls.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.belrevel.common.pictureselector.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 权限申请
 */
public class PermissionRequester {
    private final Activity activity;
    private PermissionDeniedDialog warnDialog;
    private PermissionSettingDialog settingDialog;
    private RxPermissions rxPermissions;

    private RemindSettingDialog remindDialog;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * Results arrive through onNext. A null callback is allowed, and an error reaches neither
     * callback method.
     */
    public void requestWithCallback(final String[] permissions, final PermissionCallback callback) {
        Logger.e("权限申请 2");
        rxPermissions.request(permissions)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Object object) {
                        handleResult((Boolean) object);
                    }
                    public void handleResult(Boolean isGranted) {
                        // The marks are written before the callback, whether or not the request
                        // was granted.
                        for (String permission : permissions) {
                            AppPrefs.savePermission(permission, true);
                        }

                        if (isGranted) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else {
                            if (callback != null) {
                                callback.onDenied();
                            }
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

    /**
     * Like requestWithCallback without a callback, so only the AppPrefs marks are written.
     */
    public void requestSilently(String[] permissions) {
        rxPermissions.request(permissions)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Object object) {
                        handleResult((Boolean) object);
                    }
                    public void handleResult(Boolean isGranted) {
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

    protected boolean checkPermissions() {
        // Leftover remind and warn dialogs are dismissed first, so neither stays open beside the
        // one chosen below.
        if (remindDialog != null) {
            remindDialog.dismiss();
        }

        if (warnDialog != null) {
            warnDialog.dismiss();
        }

        // isAllDenied is true when no permission in the array is denied, so this returns true only
        // when both the phone-state and storage groups are fully granted.
        if (PermissionUtils.isAllDenied(activity, PermissionGroups.PHONE_STATE_CHECK)
                && PermissionUtils.isAllDenied(activity, PermissionGroups.STORAGE)) {
            return true;
        }

        return showRationaleDialog();
    }

    private boolean showRationaleDialog() {
        // Only the PHONE_STATE entries are examined, whichever group failed above.
        boolean findDeniedPermission = false;
        int length = PermissionGroups.PHONE_STATE.length;
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // A denied permission whose rationale should be shown switches the choice to the warn
            // dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionGroups.PHONE_STATE[i])
                    && PermissionUtils.isDenied(activity, PermissionGroups.PHONE_STATE[i])) {
                findDeniedPermission = true;
            }
            // A denied permission with no rationale to show goes into the list for the remind
            // dialog.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionGroups.PHONE_STATE[i])
                    & PermissionUtils.isDenied(activity, PermissionGroups.PHONE_STATE[i])) {
                permissionList.add(PermissionGroups.PHONE_STATE[i]);
            }
        }

        if (findDeniedPermission) {
            if (warnDialog == null) {
                warnDialog = new PermissionDeniedDialog(activity);
            }
            // This path sets neither permissions nor deniedList on warnDialog. It shows with
            // whatever showWarnDialog last set, or with the phone-state default and a null list on
            // a new dialog.
            warnDialog.show();
        } else {
            if (remindDialog == null) {
                remindDialog = new RemindSettingDialog(activity, permissionList);
            }
            // Passing the list again matters when the dialog is reused, because its onStart
            // rebuilds the text from it.
            remindDialog.setPermissions(permissionList);
            remindDialog.show();
        }

        return false;
    }




    /**
     * 判断权限是否需要显示说明
     */
    public boolean shouldShowRationale(Activity activity, String[] permissions) {
        if (PermissionUtils.isAllDenied(activity, permissions)) {
            return true;
        }
        // 检查是否需要显示对话框
        if (permissions == PermissionGroups.PHONE_STATE) {
            // Matched by identity: only the PermissionGroups.PHONE_STATE array itself takes this
            // branch, which shows the warn dialog and returns false.
            return showWarnDialog(permissions);
        }
        boolean findDeniedPermission = false;
        // Otherwise this returns true when any denied permission still has a rationale to show,
        // and false when none does.
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                    && PermissionUtils.isDenied(activity, permissions[i])) {
                findDeniedPermission = true;
            }
        }
        if (findDeniedPermission) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查权限
     */
    public boolean ensurePermissions(String... permissions) {
        if (PermissionUtils.isAllDenied(activity, permissions)) {
            return true;
        }
        // 检查是否需要显示对话框
        if (permissions == PermissionGroups.PHONE_STATE) {
            // With varargs, ensurePermissions(PermissionGroups.PHONE_STATE) passes that array
            // itself and matches. Listing the same name as a separate argument builds a new array,
            // which goes to requestOrShowSettings instead.
            return showWarnDialog(permissions);
        }

        return requestOrShowSettings(permissions);
    }

    private boolean requestOrShowSettings(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        collectDeniedPermissions(permissions, deniedPermissions);

        // Any listed permission sends the user to the settings dialog; otherwise the whole array
        // is requested again without a callback.
        if (deniedPermissions.size() > 0) {
            if (settingDialog == null) {
                settingDialog = new PermissionSettingDialog(activity);
            }
            settingDialog.setPermissions(permissions);
            settingDialog.setDeniedList(deniedPermissions);
            settingDialog.show();
        } else {
            requestSilently(permissions);
        }

        return false;
    }

    private boolean showWarnDialog(String[] permissions) {
        ArrayList<String> deniedPermissionList = new ArrayList<>();
        // The list holds only denied permissions that have no rationale to show and that AppPrefs
        // already records; the dialog uses it to choose the never panel.
        collectDeniedPermissions(permissions, deniedPermissionList);
        String[] phoneState = PermissionGroups.PHONE_STATE;
        if (warnDialog == null) {
            warnDialog = new PermissionDeniedDialog(activity);
        }
        warnDialog.setPermissions(permissions);
        warnDialog.setDeniedList(deniedPermissionList);
        warnDialog.show();

        return false;
    }

    private int collectDeniedPermissions(String[] permissions,
                                         List<String> deniedPermissions) {
        int length = permissions.length;
        int numDenied = 0;
        for (int i = 0; i < length; i++) {
            // Example: CAMERA denied with a rationale is counted. RECORD_AUDIO denied without a
            // rationale is counted if AppPrefs has no record of it, and listed if it has one.
            // Granted permissions are skipped.
            if (PermissionUtils.isDenied(activity, permissions[i])) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    numDenied++;
                } else {
                    if (!AppPrefs.hasPermission(permissions[i])) {
                        numDenied++;
                    } else {
                        deniedPermissions.add(permissions[i]);
                    }
                }
            }
        }
        return numDenied;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * requestWithCallback calls exactly one of these for each result it receives.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

}
