/*
 * Holds a list of items and inflates layoutId for a row only when there is no recycled view. Each
 * new row gets a ViewHolder stored as its tag, and both are reused when the list recycles the row.
 * Then convert fills the row. getItemId returns the position, so ids change when items move.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView/GridView adapter that inflates one layout per row and hands each item to convert. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    private final int layoutId;
    /**
     * Never null, because setData swaps in an empty list for null.
     */
    private List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Fills an inflated row; adapters that build their rows in getView leave it empty. */
    public void convert(ViewHolder holder, T item, int position) {
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // A non-null list is kept by reference, so later changes to it show after the next
        // notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // This cast holds because every recycled view was created in the branch above with its
            // holder as the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    /** Finds a row's views by id once and keeps them. */
    public static class ViewHolder {
        private final View itemView;
        /**
         * Caches views by id, so each id is looked up only once per row.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A null find is also stored. SparseArray.get treats it as absent, so a missing id is
            // searched for again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
