package com.belrevel.surelive;

import android.view.View;

import java.util.List;

/** One heart burst of PeriscopeLayout: who sends it and the views the hearts fly to. */
public class HeartGroup {
    /**
     * The id of the user who sends this burst.
     */
    public String fromId;
    /**
     * The views the hearts of this burst fly to.
     */
    public List<View> targetViews;
}
