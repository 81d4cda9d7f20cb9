/*
 * Shows the app's cumulative received and sent byte counts in an overlay on the front activity,
 * refreshed once per second. startMonitor subscribes to a one-second interval whose ticks call
 * updateTraffic. updateTraffic reads TrafficStats for the app's uid and follows the current
 * activity from ActivityLifecycleTracker; it either attaches the overlay to a newly shown activity
 * or updates the existing text views. stopMonitor disposes the interval and drops the singleton,
 * so the next getInstance starts with fresh state.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TrafficMonitor {

    private Disposable subscription;
    private Activity currentActivity;
    private PackageInfo packageInfo;
    private TextView uploadView;
    private TextView downloadView;

    private TrafficMonitor() {

    }

    public static TrafficMonitor getInstance() {
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                instance = new TrafficMonitor();
            }
        }
        return instance;
    }

    private static TrafficMonitor instance = null;

    public void startMonitor() {
        // The first tick arrives after one second and then every second; stopMonitor disposes the
        // Disposable captured in onSubscribe.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>applySchedulers())
                .subscribe(new ApiObserver<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        onTick(aLong);
                    }

                    public void onTick(Long aLong) {
                        updateTraffic();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }
                });
    }

    private void updateTraffic() {
        try {
            Context context = App.getInstance().getApplicationContext();
            if (packageInfo == null) {
                // Package info is looked up once and cached; only its uid is used.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            }
            // TrafficStats reports totals for the uid since boot, so the overlay shows cumulative
            // bytes rather than a per-second rate.
            long downloadSize = TrafficStats.getUidRxBytes(packageInfo.applicationInfo.uid);
            long uploadSize = TrafficStats.getUidTxBytes(packageInfo.applicationInfo.uid);

            if (currentActivity == null) {
                currentActivity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    showTrafficView(context, downloadSize, uploadSize);
                }
            } else {
                Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                // When the front activity changes, the overlay is attached to the new one and the
                // view fields are repointed; otherwise the cached views are updated in place.
                if (currentActivity != activity) {
                    currentActivity = activity;
                    showTrafficView(context, downloadSize, uploadSize);
                } else {
                    downloadView.setText(String.valueOf("下行:" + Formatter.formatFileSize(context, downloadSize)));
                    uploadView.setText(String.valueOf("上行:" + Formatter.formatFileSize(context, uploadSize)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTrafficView(Context context, long downloadSize, long uploadSize) {
        View decorView = currentActivity.getWindow().getDecorView();
        FrameLayout frameLayout = decorView.findViewById(android.R.id.content);
        // An activity shown before already holds the overlay, found by its container id, so it is
        // reused instead of being inflated a second time.
        if (frameLayout.findViewById(R.id.ll_traffic_monitor) != null) {
            downloadView = frameLayout.findViewById(R.id.tv_download);
            uploadView = frameLayout.findViewById(R.id.tv_upload);
            downloadView.setText(String.valueOf("下行:" + Formatter.formatFileSize(context, downloadSize)));
            uploadView.setText(String.valueOf("上行:" + Formatter.formatFileSize(context, uploadSize)));
        } else {
            // Inflating with a root attaches the layout and returns that root, so the lookups
            // below search the whole content frame.
            View view = LayoutInflater.from(context).inflate(R.layout.traffic_monitor_layout, frameLayout);

            downloadView = view.findViewById(R.id.tv_download);
            uploadView = view.findViewById(R.id.tv_upload);
            downloadView.setText(String.valueOf("下行:" + Formatter.formatFileSize(context, downloadSize)));
            uploadView.setText(String.valueOf("上行:" + Formatter.formatFileSize(context, uploadSize)));
        }
    }

    public void stopMonitor() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        // Clearing instance drops the cached activity, views and package info together with this
        // object.
        instance=null;
    }


}
