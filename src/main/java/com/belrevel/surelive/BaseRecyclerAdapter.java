/*
 * Generic RecyclerView adapter that binds every item of a list of T with one item layout.
 * onCreateViewHolder builds each holder through ItemViewHolder.create with the stored layout id.
 * onBindViewHolder casts the holder back to ItemViewHolder and passes it, with
 * items.get(position), to the subclass's convert. getItemCount reads the list given to the
 * constructor, so that list is the live data source.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<T> items;

    private int layoutId;

    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds every holder as an ItemViewHolder; an
        // override of createHolder must keep returning that type.
        bindHolder((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return ItemViewHolder.create(context, parent, layoutId);
    }

    public void bindHolder(ItemViewHolder holder, int postion) {
        convert(holder, items.get(postion));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract void convert(ItemViewHolder holder, T item);
}
