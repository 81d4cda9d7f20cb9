/*
 * Shows the media held by ImagesObservable as full-screen pages in a ViewPager under a bar built
 * in code. Unless the external extra is set, the bar has a check toggle and a confirm button that
 * edit a local copy of the incoming selection. Confirm returns that selection with RESULT_OK, and
 * back or tapping an image returns it with RESULT_CANCELED. toggle and page changes both end in
 * refresh, which redraws the counter, the check mark and the confirm count from position and
 * selection.
 */
package com.belrevel.common.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevel.common.pictureselector.config.PictureSelectionConfig;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.observable.ImagesObservable;
import com.belrevel.common.pictureselector.tools.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen paging through the media held by ImagesObservable. Unless opened as an external
 * preview, each page can be selected and the selection goes back as the result.
 */
public class PicturePreviewActivity extends Activity {

    /**
     * This is the page to open at; it is also used as a bounds-free index, so it must lie inside
     * the shared list.
     */
    static final String EXTRA_POSITION = "position";
    /**
     * This key carries the incoming selection and is also the key under which both results return
     * the selection.
     */
    static final String EXTRA_SELECT_LIST = "selectList";
    static final String EXTRA_EXTERNAL = "external";

    /**
     * This is the list ImagesObservable returns, used as is for paging, so it must be filled
     * before this activity starts.
     */
    private List<LocalMedia> images;
    private final List<LocalMedia> selection = new ArrayList<>();
    private PictureSelectionConfig config;
    private TextView titleView;
    /**
     * checkView and confirmView stay null in external mode; refresh tests checkView before
     * touching either.
     */
    private TextView checkView;
    private TextView confirmView;
    /**
     * The index of the page shown, updated by the page listener and read by toggle and refresh.
     */
    private int position;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureSelectionConfig.getInstance();
        images = ImagesObservable.getInstance().readLocalMedias();
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        boolean external = getIntent().getBooleanExtra(EXTRA_EXTERNAL, false);
        // The unchecked cast assumes the extra is a List of LocalMedia; a missing extra leaves the
        // selection empty.
        List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECT_LIST);
        if (selected != null) {
            selection.addAll(selected);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, which destroyItem then removes.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is bound to this activity, so loads stop when it is destroyed.
                Glide.with(PicturePreviewActivity.this).load(images.get(index).getPath()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the picture goes through onBackPressed, so the current selection
                        // is still returned.
                        onBackPressed();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#99000000"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = PictureSelectorActivity.barText(this, "");
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // External mode shows only the counter, with no way to change the selection.
        if (!external) {
            checkView = PictureSelectorActivity.barText(this, "");
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
            bar.addView(checkView);
            confirmView = PictureSelectorActivity.barText(this, "");
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with nothing selected does nothing, so RESULT_OK always comes
                    // with at least one item.
                    if (selection.isEmpty()) {
                        return;
                    }
                    Intent data = PictureSelector.putIntentResult(selection);
                    // A copy is sent so later changes to selection cannot alter the result.
                    data.putExtra(EXTRA_SELECT_LIST, (Serializable) new ArrayList<>(selection));
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            bar.addView(confirmView);
        }
        // The 48 dp bar is added after the pager, so it draws on top of the picture's upper edge.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 48)));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                refresh();
            }
        });
        // Without smooth scrolling, onPageSelected fires only if the page actually changes, so
        // index 0 would never reach the listener; refresh is therefore called directly as well.
        pager.setCurrentItem(position, false);
        refresh();
    }

    /**
     * Items match by path, not by object identity, so copies that came through the intent are
     * still found; entries with a null path never match.
     */
    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selection.size(); i++) {
            String path = selection.get(i).getPath();
            if (path != null && path.equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * In SINGLE mode, choosing B while A is selected leaves just [B]. With maxSelectNum 3 and
     * three items already chosen, a fourth shows a toast and changes nothing. Tapping an item that
     * is already selected always removes it.
     */
    private void toggle() {
        if (images.isEmpty()) {
            return;
        }
        LocalMedia media = images.get(position);
        int index = indexOfSelected(media);
        if (index >= 0) {
            selection.remove(index);
        } else if (config.selectionMode == PictureSelectionConfig.SINGLE) {
            selection.clear();
            selection.add(media);
        } else if (selection.size() >= config.maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + config.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selection.add(media);
        }
        refresh();
    }

    private void refresh() {
        // For example, the first of 5 pages reads "1/5".
        titleView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
        if (checkView != null && !images.isEmpty()) {
            int index = indexOfSelected(images.get(position));
            // With checkNumMode on, the mark is the item's 1-based order in the selection, so the
            // second item picked shows "2"; unselected items show an empty circle.
            checkView.setText(index < 0 ? "○" : config.checkNumMode ? String.valueOf(index + 1) : "✓");
            confirmView.setText(selection.isEmpty() ? "完成" : "完成(" + selection.size() + ")");
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets the changed selection back even without confirming.
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_SELECT_LIST, (Serializable) new ArrayList<>(selection)));
        super.onBackPressed();
    }
}
