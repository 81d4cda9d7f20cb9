package com.belrevel.surelive;

import android.view.View;
import android.view.ViewGroup;

/**
 * A guide tip: a layout placed next to a highlighted view, on the given side (a Gravity) with a
 * margin. Subclasses may shift it through adjustLayoutParams.
 */
public class GuidePage {
    protected final int layoutResId;
    protected final int gravity;
    protected final int margin;

    /** Where the tip goes, relative to the highlight. */
    public static class Params {
        public int xOffset;
        public int yOffset;
    }

    public GuidePage(int layoutResId, int gravity, int margin) {
        this.layoutResId = layoutResId;
        this.gravity = gravity;
        this.margin = margin;
    }

    /**
     * The default does nothing, so the tip stays at its gravity and margin place. Subclasses
     * change xOffset and yOffset here.
     */
    protected void adjustLayoutParams(Params params, ViewGroup parent, View component) {
    }
}
