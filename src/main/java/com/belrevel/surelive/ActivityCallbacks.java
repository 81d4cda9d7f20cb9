/*
 * Tracks activities as lifecycle callbacks arrive. Creation appends to a shared list and
 * destruction removes from it. Resume marks the current activity, and start and stop keep a count
 * used for the foreground check. getCurrentActivity falls back to the newest living activity when
 * none is resumed or the resumed one was destroyed.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of living activities, the resumed one and the number of started ones.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares it. It is in creation order, with the newest activity last.
     */
    public static final List<Activity> activityStack = new ArrayList<>();

    private Activity currentActivity;
    private int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The list is empty before the add only for the first living activity.
        if (activityStack.isEmpty()) {
            reportInitialEvent();
        }
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count at zero or above when stops outnumber the starts this object has seen.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** Called when the first activity of the process is created. */
    protected void reportInitialEvent() {
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity : getTopActivity();
    }

    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void exitApp() {
        // Loops over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
