/*
 * In drag model 1, a long press on a movable item sets dragPosition. While that is set,
 * onTouchEvent takes every touch: a move over another movable item asks the MediaGridAdapter to
 * swap the two, and lifting or cancelling ends the drag. isMovable keeps positions inside the
 * adapter and out of the foot range.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrevel.surelive.MediaGridAdapter;

/**
 * A GridView whose items can be reordered by dragging: with drag model 1 a long press picks an
 * item up, and moving over another item swaps them. The last "foot" items (such as an add tile)
 * never move and are never swapped.
 */
public class DragSortGridView extends GridView {
    /**
     * Only 1 enables dragging; any other value leaves the grid as a plain GridView.
     */
    private int dragModel;
    private int footCount;
    /**
     * INVALID_POSITION whenever no drag is in progress.
     */
    private int dragPosition = INVALID_POSITION;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (dragModel == 1 && isMovable(position)) {
                    dragPosition = position;
                    // Dims the picked item. Ending the drag sets every visible child back to full
                    // opacity.
                    view.setAlpha(0.6f);
                    return true;
                }
                return false;
            }
        });
    }

    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
    }

    public void setFootNoPositionChangeItemCount(int count) {
        footCount = count;
    }

    private boolean isMovable(int position) {
        // Example: 9 items with 1 foot item give movable positions 0 to 7.
        return getAdapter() != null && position >= 0 && position < getAdapter().getCount() - footCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION when the point is off any item, and
                // isMovable rejects that.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != dragPosition && isMovable(target) && getAdapter() instanceof MediaGridAdapter) {
                    ((MediaGridAdapter) getAdapter()).swap(dragPosition, target);
                    // The drag follows the item to its new slot, so the next move swaps from
                    // there.
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                return true;
            default:
                return true;
        }
    }
}
