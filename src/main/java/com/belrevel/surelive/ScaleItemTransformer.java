package com.belrevel.surelive;

import android.view.View;

import com.belrevel.surelive.app.view.scrollview.DiscreteScrollView;

/** Shows the centred item at full size and shrinks the others, down to 80% one item away. */
public class ScaleItemTransformer implements DiscreteScrollView.ItemTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        // position is the offset in items: 0 gives 1.0, ±1 gives 0.8, ±2 gives 0.6. There is no
        // lower bound.
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(position);
        // Scaling about the centre keeps a shrunk item in its slot.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
