/*
 * Delays loadData until the fragment both has a view and is marked visible to the user.
 * onViewCreated and setUserVisibleHint both call tryLoad because either one may happen last.
 * loaded stops further loads, and it is reset with the view so that a recreated view loads again.
 */
package com.belrevel.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belrevel.common.mvp.BasePresenter;

/**
 * A fragment that calls loadData once, the first time it is visible with its view created.
 */
public abstract class LazyBaseFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    private void tryLoad() {
        // All three conditions must hold; loaded is set before loadData runs, so a call to tryLoad
        // from inside loadData does not load twice.
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            loadData();
        }
    }

    public void loadData() {
    }

    public void hideLikeProgress() {
        hideProgress();
    }
}
