/*
 * Wraps the Android runtime permission flow in an RxJava Observable. request first checks the SDK
 * level and the current grants, and answers at once when nothing needs asking. Otherwise
 * requestOnM attaches or reuses a headless RequestFragment under a fixed tag, gives it a fresh
 * PublishSubject and starts the system request. The fragment's result callback counts each refusal
 * in a process-wide map shared by all instances, emits one value on the subject and completes it.
 */
package com.belrevel.common.pictureselector.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests as an Observable: request(...) emits true once every permission is
 * granted, false otherwise. Call it on the main thread.
 */
public class RxPermissions {

    /**
     * Fragment tag used to find an already attached RequestFragment, so repeated requests reuse it
     * instead of adding another.
     */
    private static final String TAG = "RxPermissions";
    /** How often the user has refused each permission in this process. */
    private static final Map<String, Integer> REJECT_COUNTS = new HashMap<>();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized on the class, like addReject, because the map is a plain HashMap shared by
     * every instance; a permission never refused reads as 0.
     */
    public static synchronized int getPermissionRejectCount(String permission) {
        Integer count = REJECT_COUNTS.get(permission);
        return count == null ? 0 : count;
    }

    private static synchronized void addReject(String permission) {
        // The read and the write happen under the same class lock, so two refusals arriving
        // together are both counted.
        REJECT_COUNTS.put(permission, getPermissionRejectCount(permission) + 1);
    }

    public Observable<Boolean> request(final String... permissions) {
        // Below Marshmallow there is nothing to ask at runtime; an empty permissions array also
        // passes allGranted and yields true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
            return Observable.just(true);
        }
        return requestOnM(permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private Observable<Boolean> requestOnM(String... permissions) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // executePendingTransactions makes the add take effect now, so the fragment is
            // attached before requestPermissions is called on it; commitAllowingStateLoss does not
            // throw when the activity state was already saved.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // A PublishSubject replays nothing, so only subscribers present when the result arrives
        // see it; subscribe to the returned Observable straight away.
        PublishSubject<Boolean> subject = PublishSubject.create();
        fragment.subject = subject;
        // 42 is the request code handed back to onRequestPermissionsResult, which does not check
        // it.
        fragment.requestPermissions(permissions, 42);
        return subject;
    }

    /**
     * A view-less fragment that receives the permission result for the activity.
     */
    public static class RequestFragment extends Fragment {

        PublishSubject<Boolean> subject;

        public RequestFragment() {
            // Retained, so the same fragment instance and the subject it holds outlive an activity
            // configuration change.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Starting from permissions.length > 0 makes an empty result count as not granted.
            boolean granted = permissions.length > 0;
            // Every refused permission is counted, not only the first, so each refusal adds one to
            // that permission's entry.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    addReject(permissions[i]);
                }
            }
            if (subject != null) {
                // The field is cleared before emitting, so a later result with no new request
                // emits nothing, and a subscriber that starts a new request from onNext keeps its
                // new subject instead of having it wiped afterwards.
                PublishSubject<Boolean> current = subject;
                subject = null;
                current.onNext(granted);
                current.onComplete();
            }
        }
    }
}
