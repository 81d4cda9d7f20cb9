/*
 * Builds one child view per adapter item and reports clicks on them by the item's position. Each
 * call to setAdapter removes all children and rebuilds them from the adapter. The click listener
 * is read when the click happens, so it can be set before or after the adapter.
 */
package com.belrevel.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belrevel.surelive.TagFlowAdapter;

/**
 * A FlowLayout whose tags come from a TagFlowAdapter and report clicks by position.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagFlowAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.createTagView(this, i, adapter.getItem(i));
            // Copied into a final local so each click handler keeps its own index rather than the
            // loop's last value.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
