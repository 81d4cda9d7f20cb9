/*
 * Shows a fixed footer by inflating layout_no_more_data without a parent and adding it as this
 * layout's only child.
 */
package com.belrevel.surelive.app.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belrevel.surelive.R;

public class NoMoreDataView extends LinearLayout {

    public NoMoreDataView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        View itemView = inflate(context, R.layout.layout_no_more_data, null);
        addView(itemView);
    }
}
