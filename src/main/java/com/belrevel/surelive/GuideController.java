package com.belrevel.surelive;

/**
 * Tracks a newbie guide built by NewbieGuideBuilder: it counts as shown once per label (or
 * always, if so built), remembers that, and reports showing and removal to the status listener.
 */
public class GuideController {
    private final NewbieGuideBuilder builder;
    private boolean showing;

    public GuideController(NewbieGuideBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        // Does nothing if the guide is already showing or has no pages. Unless alwaysShow is set,
        // it also does nothing once the label has been shown.
        if (showing || builder.guidePages.isEmpty()
                || (!builder.alwaysShow && !NewbieGuide.shouldShow(builder.activity, builder.label))) {
            return;
        }
        showing = true;
        // The label is marked before the listener is notified, so a show call for the same label
        // from inside onShowed is already refused.
        NewbieGuide.markShown(builder.activity, builder.label);
        if (builder.statusListener != null) {
            builder.statusListener.onShowed(this);
        }
    }

    public void remove() {
        // Without this check, a second remove would report onRemoved twice.
        if (!showing) {
            return;
        }
        showing = false;
        if (builder.statusListener != null) {
            builder.statusListener.onRemoved(this);
        }
    }
}
