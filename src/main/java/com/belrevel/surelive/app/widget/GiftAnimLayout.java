package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;

/**
 * Layout that gift animations are played in; the room binds to it the views the animations start
 * from and fly to (the bottom bar, the owner's avatar, the mic seats and their container).
 */
public class GiftAnimLayout extends RelativeLayout {
    private View animLayout;
    private View ownerView;
    private SparseArray<MicInfoEntity> micList;
    private View micContainer;

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAnimLayout(View animLayout) {
        this.animLayout = animLayout;
    }

    public void bindOwnerView(View ownerView) {
        this.ownerView = ownerView;
    }

    public void bindMicList(SparseArray<MicInfoEntity> micList) {
        // Each bind keeps the reference as given, replacing any earlier one; the SparseArray is
        // held, not copied, so later changes by the room show here.
        this.micList = micList;
    }

    public void bindMicContainer(View micContainer) {
        this.micContainer = micContainer;
    }
}
