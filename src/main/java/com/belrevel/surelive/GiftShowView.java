package com.belrevel.surelive;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's gift message list: one line per gift ("sender gift xN"), newest last, at most the
 * attached maximum. A line leaves after three seconds, or earlier when the oldest is dropped to
 * make room; either way it is reported as cancelled. A cancelable list also drops a line when it
 * is tapped.
 */
public class GiftShowView {
    private static final long HOLD_MILLIS = 3000;
    private final Activity activity;
    private LinearLayout container;
    private int maxCount;
    private boolean cancelable = true;
    private final List<RoomInfo> gifts = new ArrayList<>();
    private final List<TextView> lines = new ArrayList<>();
    private ShowListener listener;

    public interface ShowListener {
        void onGiftCancelled(RoomInfo gift, boolean isFinished);
    }

    public GiftShowView(Activity activity) {
        this.activity = activity;
    }

    public GiftShowView attach(LinearLayout container, int maxCount) {
        this.container = container;
        this.maxCount = maxCount;
        return this;
    }

    public GiftShowView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Only the default look exists. */
    public GiftShowView setConfig(DefaultShowConfig config) {
        return this;
    }

    /** Mode 0: lines are appended at the bottom. */
    public void setMode(int mode) {
    }

    public void setListener(ShowListener listener) {
        this.listener = listener;
    }

    public void addGift(RoomInfo gift) {
        if (container == null || gift == null) {
            return;
        }
        // A maxCount of 0 or less means no cap. Otherwise the oldest line is dropped first and
        // reported as not finished.
        if (maxCount > 0 && gifts.size() >= maxCount) {
            remove(0, false);
        }
        TextView line = new TextView(activity);
        line.setTextColor(Color.WHITE);
        line.setText(describe(gift));
        line.setOnClickListener(v -> {
            if (cancelable) {
                // The index is looked up at tap time, because earlier removals shift it.
                remove(lines.indexOf(v), false);
            }
        });
        // gifts and lines are parallel lists: the same index always holds the same gift and its
        // line.
        gifts.add(gift);
        lines.add(line);
        container.addView(line);
        // If the line is already gone when the timer fires, indexOf gives -1 and remove ignores
        // it.
        container.postDelayed(() -> remove(lines.indexOf(line), true), HOLD_MILLIS);
    }

    /** Rewrites the line of a shown gift; a gift not shown yet is added. */
    public void updateGift(RoomInfo gift, boolean finished) {
        // indexOf relies on RoomInfo.equals, so an update must pass an equal object or a second
        // line is added.
        int index = gifts.indexOf(gift);
        if (index < 0) {
            addGift(gift);
        } else {
            lines.get(index).setText(describe(gift));
            if (finished) {
                remove(index, true);
            }
        }
    }

    private void remove(int index, boolean finished) {
        // Ignores stale indices left by timers and taps.
        if (index < 0 || index >= gifts.size()) {
            return;
        }
        RoomInfo gift = gifts.remove(index);
        View line = lines.remove(index);
        container.removeView(line);
        if (listener != null) {
            listener.onGiftCancelled(gift, finished);
        }
    }

    private static String describe(RoomInfo gift) {
        // Falls back to the URL when no gift list is attached.
        String name = gift.getGiftList() != null ? gift.getGiftList().getGiftname() : gift.getUrl();
        // A seat count below 1 shows as x1.
        return StringUtils.nullToEmpty(gift.getNotice()) + " \u9001\u51fa " + StringUtils.nullToEmpty(name)
                + " x" + Math.max(1, gift.getSeats());
    }
}
