/*
 * Gives the app's activities one shared lifecycle plus helpers for the progress dialog,
 * navigation, toasts, the keyboard, Rx threading and screenshot watching. onCreate registers the
 * activity with EventBus and creates the presenter before the subclass hooks run. onDestroy
 * releases what the helpers created lazily: the screenshot observer, the dialog, the handler
 * queue, the EventBus registration, the presenter and the view bindings. captureScreen runs a
 * media-store observer on the shared main-thread handler. Each change looks up the newest image
 * added since the observer started and passes each new screenshot bitmap to the caller until
 * stopScreenObserver or onDestroy.
 */
package com.belrevel.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ActivityGuard;
import com.belrevel.surelive.ActivityNavigator;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId when it is non-zero,
 * binds the views, creates the presenter, then runs initPresenter,
 * initView, initData, initEvents and initListener in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements ActivityNavigator {

    /**
     * Comes from createPresenter, or from newPresenter when that returns null, so it stays null if
     * a subclass overrides neither; onDestroy checks for that.
     */
    protected P presenter;
    /**
     * Set only when getLayoutId is non-zero, which is why onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;
    /**
     * Built on the first showProgress and reused after that; onDestroy dismisses it so it is not
     * left showing over a destroyed activity.
     */
    private ProgressDialog progressDialog;
    /**
     * Created lazily by createMainHandler; onDestroy drops everything still queued on it.
     */
    private Handler mainHandler;
    /**
     * Non-null only while an observer is registered; onChange reads it, so a change delivered
     * after stopScreenObserver does nothing.
     */
    private ContentObserver screenObserver;

    /** Receives the newest screenshot taken while the observer runs. */
    public interface ScreenshotCallback {
        void onCaptured(Bitmap bitmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero id means the subclass builds its own content, so ButterKnife binding is skipped
        // as well and unbinder stays null.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        // Registered before the presenter and the init hooks run, so an event they post on the
        // main thread already reaches handleEvent; onEventMessage supplies the @Subscribe method
        // EventBus requires.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        // P is erased, so this cast checks nothing here; a presenter of the wrong type only fails
        // where a subclass uses it as P.
        presenter = (P) createPresenter();
        if (presenter == null) {
            presenter = (P) newPresenter();
        }
        // Runs after presenter is assigned, so further presenters created here can rely on it.
        initPresenter();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initEvents(savedInstanceState);
        initListener();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter newPresenter() {
        return null;
    }

    /** Creates further presenters once the main one exists. */
    protected void initPresenter() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initEvents(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Called on the main thread for every EventMessage posted while the activity is registered;
     * the default ignores them.
     */
    public void handleEvent(EventMessage event) {
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread even when the event was posted
     * from a background thread, so handleEvent may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        handleEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The observer goes first and the handler queue is then cleared, so no screenshot callback
        // or posted task runs against the destroyed activity; views are unbound last.
        stopScreenObserver();
        hideProgress();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // Called from onDestroy, not from the activity's onStop.
            presenter.onStop();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // When ActivityGuard reports the activity dead it returns without showing, because a
        // dialog needs a live window.
        if (isActivityDead(this)) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Only touches outside are ignored; the dialog can still be cancelled with Back.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // always call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
    }

    @Override
    public void startActivityWithoutExtras(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void startActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    public BaseActivity getActivityInstance() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    protected boolean isActivityDead(Context context) {
        return ActivityGuard.isActivityDead(context);
    }

    protected void toggleKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        // Showing the keyboard needs a focused view to send input to, so with nothing focused this
        // does nothing.
        if (show) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // Hiding only needs a window token, so the decor view stands in when nothing has
            // focus.
            View view = focus != null ? focus : getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The activity's main-thread handler; its pending posts are dropped in onDestroy. */
    protected Handler createMainHandler() {
        // The same handler is returned each time, so every post lands on the one queue that
        // onDestroy clears.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Emits the value on an io thread and delivers downstream results on the main thread. */
    protected <T> Observable<T> createObservable(T value) {
        // Observable.just takes the value that was already computed, so only the emission, not the
        // work that made the value, moves to the io thread.
        return Observable.just(value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Watches the media store for a new screenshot and hands its bitmap to the callback on the
     * main thread until stopScreenObserver.
     */
    protected void captureScreen(final ScreenshotCallback callback) {
        // Removes any earlier observer so that only one is ever registered.
        stopScreenObserver();
        // DATE_ADDED is stored in seconds, so the start time is divided down from milliseconds;
        // for example 5_250 ms becomes 5.
        final long since = System.currentTimeMillis() / 1000;
        // Because the observer runs on the main handler, the query, the decoding and the callback
        // all run on the main thread.
        screenObserver = new ContentObserver(createMainHandler()) {
            // Path of the last screenshot handed to the callback.
            private String reported;

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = newestScreenshot(since);
                // Each screenshot is reported once, however many changes the media store reports.
                if (path != null && !path.equals(reported) && screenObserver != null) {
                    // When the file cannot be decoded, reported stays unchanged, so a later change
                    // can retry the same path.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        reported = path;
                        callback.onCaptured(bitmap);
                    }
                }
            }
        };
        // With notifyForDescendants set to true, changes to single image URIs under the collection
        // also call onChange.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenObserver);
    }

    /**
     * Asks for images added at or after since, newest first, and returns the path in the first row
     * only when it contains "screenshot" in any letter case. Only that first row is examined, so a
     * newer image that is not a screenshot hides an older one and the result is null.
     */
    private String newestScreenshot(long since) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // try-with-resources closes the cursor on every path, including the early returns.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.DATE_ADDED + " >= ?", new String[]{String.valueOf(since)},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Column 0 is DATA, the first entry in columns.
            String path = cursor.getString(0);
            return path == null || !path.toLowerCase().contains("screenshot") ? null : path;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Does nothing when no observer is registered; clearing the field also makes an onChange
     * already in flight skip its result.
     */
    protected void stopScreenObserver() {
        if (screenObserver != null) {
            getContentResolver().unregisterContentObserver(screenObserver);
            screenObserver = null;
        }
    }
}
