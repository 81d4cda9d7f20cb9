/*
 * Builds a bottom-anchored grid dialog of recreation items that StaticDataRepository loads in the
 * background; each cell shows a Glide-loaded image and the item's name. The selectable flag is
 * shared by the click handler, setSelectable, resetSelectable and the cell renderer. Each change
 * to it is followed by notifyDataSetChanged, so cells redraw at full or half opacity. Callers open
 * the panel with setSelectable and must call resetSelectable to accept taps again after a pick.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The room's big emoji (recreation) panel at the bottom of the screen. A tap on an item reports it
 * and locks the panel until resetSelectable(); while not selectable taps do nothing. Closing the
 * panel is reported to the dismiss callback.
 */
public class BigEmojiPanel extends Dialog {
    private final Activity activity;
    /**
     * Backing list that getView and the click handler read by position; the load subscription
     * clears and refills it in place rather than replacing it.
     */
    private final List<RecreationConfig> items = new ArrayList<>();
    private final BaseListAdapter<RecreationConfig> adapter;
    private OnGiftSelectListener listener;
    /**
     * Starts true, so a freshly built panel accepts taps.
     */
    private boolean selectable = true;

    public interface OnGiftSelectListener {
        void onGiftSelected(RecreationConfig recreationConfig);
    }

    public BigEmojiPanel(Activity activity) {
        super(activity, R.style.myDialogTheme);
        this.activity = activity;
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setBackgroundColor(Color.parseColor("#E61E1E2D"));
        int pad = DensityUtils.dp2px(12);
        grid.setPadding(pad, pad, pad, pad);
        adapter = new BaseListAdapter<RecreationConfig>(activity, 0) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
                // Every call builds a new cell and ignores convertView, so each redraw starts a
                // fresh Glide load.
                LinearLayout cell = new LinearLayout(BigEmojiPanel.this.activity);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                ImageView image = new ImageView(BigEmojiPanel.this.activity);
                Glide.with(BigEmojiPanel.this.activity).load(ImageUrls.getRecreationUrl(items.get(position).getId())).into(image);
                cell.addView(image, new LinearLayout.LayoutParams(DensityUtils.dp2px(48), DensityUtils.dp2px(48)));
                TextView name = new TextView(BigEmojiPanel.this.activity);
                name.setTextColor(Color.WHITE);
                name.setText(items.get(position).getName());
                cell.addView(name);
                // The flag is read at draw time, which is why every change to selectable is
                // followed by notifyDataSetChanged.
                cell.setAlpha(selectable ? 1f : 0.5f);
                return cell;
            }
        };
        adapter.setData(items);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (!selectable) {
                return;
            }
            // The panel locks before it closes and reports, so a second tap that arrives before
            // the dialog is gone returns early.
            selectable = false;
            adapter.notifyDataSetChanged();
            // Closing also triggers the dismiss listener installed by
            // setListener(DataConfirmCallback).
            dismiss();
            if (listener != null) {
                listener.onGiftSelected(items.get(position));
            }
        });
        setContentView(grid);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The load starts as soon as the panel is built. It runs on the io scheduler and delivers
        // on the main thread, where the adapter may be touched. Until it emits, the grid is empty;
        // an error is only printed and leaves it empty.
        StaticDataRepository.getRecreationConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    public void setListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the dialog's dismiss listener; the callback gets null on every close, whether from
     * a tap or a cancel.
     */
    public void setListener(final DataConfirmCallback dismissCallback) {
        setOnDismissListener(d -> dismissCallback.onConfirm(null));
    }

    /** Opens the panel, its items selectable or not. */
    public void setSelectable(boolean selectable) {
        // Opens the panel as well as setting the flag, so the flag is current before the first
        // draw.
        this.selectable = selectable;
        adapter.notifyDataSetChanged();
        show();
    }

    /**
     * Unlocks and redraws at full opacity without showing the panel.
     */
    public void resetSelectable() {
        selectable = true;
        adapter.notifyDataSetChanged();
    }
}
