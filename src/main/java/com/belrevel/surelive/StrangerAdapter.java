/*
 * Decorates another adapter with a huge item count and maps every position back to it by modulo,
 * so a RecyclerView can scroll almost without end. View creation, binding and view types are
 * forwarded with the reduced position.
 */
package com.belrevel.surelive;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter so the list seems endless: positions repeat the wrapped items, and the list
 * starts in the middle so it can scroll either way.
 */
public class StrangerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Integer.MAX_VALUE / 2 is 1073741823.
     */
    private static final int CENTER = Integer.MAX_VALUE / 2;
    private final RecyclerView.Adapter<T> wrapped;

    private StrangerAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> StrangerAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new StrangerAdapter<>(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (wrapped.getItemCount() > 0) {
            // Rounds down to a multiple of the item count so that the first item shown is item 0:
            // with 5 items, 1073741823 % 5 is 3, which gives 1073741820.
            recyclerView.scrollToPosition(CENTER - CENTER % wrapped.getItemCount());
        }
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, position % wrapped.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position % wrapped.getItemCount());
    }

    @Override
    public int getItemCount() {
        // An empty wrapped adapter gives 0, so the modulo calls never divide by zero.
        return wrapped.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
