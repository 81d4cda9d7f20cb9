/*
 * Turns room items into padded, centred TextView tags and keeps one of them selected. Each created
 * view is cached by position, so a selection change updates the existing views and a later
 * createTagView starts with the current choice.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belrevel.common.widget.flowlayout.FlowLayout;

import java.util.List;

/** The room type tags of the start-broadcast screen; one of them is selected. */
public class RoomTypeTagAdapter extends TagFlowAdapter<ReadyBroadcastingContract.RoomItem> {
    private final Context context;
    private final List<ReadyBroadcastingContract.RoomItem> items;
    /**
     * Holds only positions createTagView has built; a rebuilt position replaces its earlier view.
     */
    private final SparseArray<TextView> views = new SparseArray<>();
    /**
     * -1 selects nothing, since no position equals it.
     */
    private int selectedIndex = -1;

    public RoomTypeTagAdapter(Context context, List<ReadyBroadcastingContract.RoomItem> items) {
        super(items);
        this.context = context;
        this.items = items;
    }

    public List<ReadyBroadcastingContract.RoomItem> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setSelected(views.keyAt(i) == index);
        }
    }

    /** Selects the item of the given room type (the item's position). */
    public void selectRoomType(int roomType) {
        // An unknown room type leaves the selection as it was.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPosition() == roomType) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    @Override
    public View createTagView(FlowLayout parent, int position, ReadyBroadcastingContract.RoomItem item) {
        TextView tag = new TextView(context);
        tag.setText(item.getTitle());
        tag.setGravity(Gravity.CENTER);
        // With dp2px(8) as p, the tag gets 2p left and right and p top and bottom, e.g. 16dp by
        // 8dp.
        int pad = DensityUtils.dp2px(8);
        tag.setPadding(pad * 2, pad, pad * 2, pad);
        tag.setSelected(position == selectedIndex);
        views.put(position, tag);
        return tag;
    }
}
