/*
 * Shows a list of strings as padded, centred, dark-grey text rows. The items live in the
 * BaseListAdapter base class: both setItems overloads hand them to setData, and getView reads each
 * row back with getItem.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/** One centred text row per function name. */
public class FunctionAdapter extends BaseListAdapter<String> {
    public FunctionAdapter(Context context) {
        super(context, 0);
    }

    public void setItems(List<String> items) {
        setData(items);
    }

    /**
     * A null array is passed on as a null list, so the base class sees the same null either way.
     */
    public void setItems(String[] items) {
        setItems(items == null ? null : Arrays.asList(items));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every recycled row being a TextView made by this method. Styling is
        // applied only to a new view. The text is set on every call because a recycled row still
        // shows its previous item.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setTextSize(15);
            int pad = DensityUtils.dp2px(12);
            view.setPadding(pad, pad, pad, pad);
        }
        view.setText(getItem(position));
        return view;
    }
}
