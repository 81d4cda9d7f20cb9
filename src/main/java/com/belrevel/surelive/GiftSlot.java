/*
 * Drives one lane of the gift display through a single RoomInfo held in current, which also
 * decides isPlaying and the three getters. addGift starts a row for the first gift, then bumps the
 * combo count, pops the count text, optionally flies an image, and restarts one shared timer. When
 * the timer fires, finishGift removes the row, empties the lane and notifies the listener. clear
 * does the same cleanup silently and cancels the timer.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One gift lane of the room: a row with the sender, the gift image and a combo count. The same
 * sender sending the same gift again adds to the count; the row leaves after three quiet seconds,
 * and the lane is free again. A gift with path points also flies its image along them.
 */
public class GiftSlot {
    private static final long HOLD_MILLIS = 3000;
    private final Activity activity;
    private final ViewGroup container;
    private final SlotPosition position;
    private SlotListener listener;
    private LinearLayout row;
    private TextView countView;
    private RoomInfo current;
    private int count;
    /**
     * The one Runnable instance is kept in a field so that removeCallbacks cancels exactly the
     * callback that postDelayed scheduled.
     */
    private final Runnable finish = this::finishGift;

    public enum SlotPosition {
        CENTER, LEFT, RIGHT
    }

    public interface SlotListener {
        void onSlotFree(GiftSlot slot);

        void onSlotCleared();

        void onGiftFinished(RoomInfo gift);
    }

    public GiftSlot(Activity activity, ViewGroup container, SlotPosition position) {
        this.activity = activity;
        this.container = container;
        this.position = position;
    }

    public void setListener(SlotListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return current != null;
    }

    public String getHeadline() {
        return current == null ? null : current.getHeadline();
    }

    public String getRoomId() {
        return current == null ? null : current.getRoomId();
    }

    /**
     * Returns null both when the lane is empty and when the current gift has no gift list.
     */
    public String getGiftId() {
        return current == null || current.getGiftList() == null ? null : current.getGiftList().getGiftid();
    }

    /**
     * Only the first gift of a combo creates the row, so later gifts add to the count while the
     * name and image stay those of the first one. Whatever gift is passed while the lane is busy
     * is counted, even a different one.
     */
    public void addGift(RoomInfo gift) {
        if (current == null) {
            current = gift;
            count = 0;
            showRow(gift);
        }
        // A gift with zero or negative seats still counts as one. For example, seats 3 and then 2
        // show x3 and then x5.
        count += Math.max(1, gift.getSeats());
        countView.setText("x" + count);
        // The count jumps to 1.5 times its size and shrinks back over 200 ms, so each addition is
        // visible.
        countView.setScaleX(1.5f);
        countView.setScaleY(1.5f);
        countView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        flyAlongPath(gift);
        // Cancelling before re-posting restarts the three seconds, so the row stays until three
        // seconds after the latest gift rather than the first.
        container.removeCallbacks(finish);
        container.postDelayed(finish, HOLD_MILLIS);
    }

    /** Removes the shown gift at once, without reporting it. */
    public void clear() {
        // The pending finish is cancelled first, so a cleared lane never reports onGiftFinished
        // for the gift it dropped.
        container.removeCallbacks(finish);
        removeRow();
        current = null;
    }

    /**
     * This also creates countView, which addGift uses right after the call, so showRow must run
     * before any count update.
     */
    private void showRow(RoomInfo gift) {
        row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dp2px(6);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.parseColor("#66000000"));
        TextView name = new TextView(activity);
        name.setTextColor(Color.WHITE);
        name.setText(gift.getNotice());
        row.addView(name);
        ImageView image = new ImageView(activity);
        // getGiftId reads current, which addGift sets before calling showRow. Without that, the
        // image URL would be built from a null id.
        Glide.with(activity).load(ImageUrls.getGiftUrl(getGiftId())).into(image);
        row.addView(image, new LinearLayout.LayoutParams(DensityUtils.dp2px(36), DensityUtils.dp2px(36)));
        countView = new TextView(activity);
        countView.setTextColor(Color.parseColor("#FFD700"));
        countView.setTextSize(20);
        row.addView(countView);
        // RelativeLayout params with vertical centring assume the container is a RelativeLayout.
        // The row is then shifted 120 dp up for LEFT, 120 dp down for RIGHT, and left in place for
        // CENTER.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        row.setTranslationY(DensityUtils.dp2px(position == SlotPosition.LEFT ? -120 : position == SlotPosition.RIGHT ? 120 : 0));
        container.addView(row, lp);
    }

    /**
     * Only the first and last path points are used, so the image moves in a straight line over one
     * second. Any points in between are ignored. A path with fewer than two points flies nothing.
     */
    private void flyAlongPath(RoomInfo gift) {
        List<PointF> points = gift.getPathPoints();
        if (points == null || points.size() < 2) {
            return;
        }
        final ImageView flying = new ImageView(activity);
        Glide.with(activity).load(ImageUrls.getGiftUrl(getGiftId())).into(flying);
        int size = DensityUtils.dp2px(48);
        container.addView(flying, new ViewGroup.LayoutParams(size, size));
        PointF start = points.get(0);
        PointF end = points.get(points.size() - 1);
        // Half the view size is subtracted so that the image's centre, not its top-left corner,
        // sits on each point.
        flying.setX(start.x - size / 2f);
        flying.setY(start.y - size / 2f);
        flying.animate().x(end.x - size / 2f).y(end.y - size / 2f).setDuration(1000)
                .withEndAction(() -> container.removeView(flying)).start();
    }

    private void removeRow() {
        if (row != null) {
            container.removeView(row);
            row = null;
        }
    }

    /**
     * The gift is captured before current is cleared. The listener then hears onGiftFinished,
     * onSlotCleared and onSlotFree in that order, and by then isPlaying already returns false, so
     * the listener can reuse this lane.
     */
    private void finishGift() {
        RoomInfo gift = current;
        removeRow();
        current = null;
        if (listener != null) {
            listener.onGiftFinished(gift);
            listener.onSlotCleared();
            listener.onSlotFree(this);
        }
    }
}
