package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel shown over the current activity: a dimmed full-screen layer with the subclass's
 * content (inflated into container) at the bottom. Touching the dimmed area closes it.
 */
public class ActivityBaseView extends FrameLayout {

    protected FrameLayout container;
    private boolean showing;
    private DataConfirmCallback confirmCallback;

    public ActivityBaseView(Context context) {
        super(context);
        // Half-transparent black (alpha 0x80) over the whole parent forms the dimmed layer behind
        // the content.
        setBackgroundColor(Color.parseColor("#80000000"));
        container = new FrameLayout(context);
        // Taps on the content are consumed by the container, so only taps outside it reach this
        // view's listener and close the panel.
        container.setClickable(true);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A touch outside the content goes through onClose, so a subclass that overrides onClose
        // controls what an outside touch does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
    }

    /** 0 keeps the content at the bottom; any other type centres it. */
    public void setShowType(int showType) {
        ((LayoutParams) container.getLayoutParams()).gravity = showType == 0 ? Gravity.BOTTOM : Gravity.CENTER;
    }

    /** Called with this panel each time it is dismissed. */
    public void setConfirmCallback(DataConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    /**
     * The cast is not checked here; asking for the wrong type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** Adds the panel to the activity's content view and calls onShow. */
    public void show() {
        // The panel attaches itself only once and only with an Activity context; otherwise show
        // just makes it visible wherever the caller placed it.
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        showing = true;
        onShow();
    }

    /** Removes the panel and calls onHide. */
    public void dismiss() {
        // Repeated calls do nothing, so onHide and the callback run once per show.
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onHide();
        // The callback runs after the panel is detached and onHide has run.
        if (confirmCallback != null) {
            confirmCallback.onConfirm(this);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    /** The user closed the panel (outside touch or a cancel button). */
    public void onClose() {
        dismiss();
    }
}
