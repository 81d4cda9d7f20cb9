/*
 * Keeps fragments by integer index in one container and switches between them by hiding and
 * showing, so each fragment stays added once registered. addFragment and addAndShowFragment
 * register a fragment and add it hidden or visible. showFragment tracks the visible index in
 * currentIndex, while switchFragment takes both indexes from the caller and leaves currentIndex
 * unchanged. Every transaction commits allowing state loss.
 */
package com.belrevel.surelive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    int containerId;
    private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    /**
     * -1 means no fragment has been shown through addAndShowFragment or showFragment yet.
     */
    int currentIndex = -1;

    public FragmentSwitcher(FragmentManager fg, int containerId) {
        fragmentManager = fg;
        this.containerId = containerId;
        fragments.clear();
    }

    /**
     * Reusing an index replaces the map entry, but the earlier fragment stays added to the
     * container.
     */
    public void addFragment(Fragment f, int idx) {
        fragments.put(idx, f);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, f).hide(f).commitAllowingStateLoss();
    }

    public void addAndShowFragment(Fragment f, int idx) {
        fragments.put(idx, f);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, f).show(f).commitAllowingStateLoss();
        currentIndex = idx;
    }

    public boolean hasFragment(int index) {
        return fragments.containsKey(index);
    }

    /**
     * Indexes with no registered fragment are skipped, so an unknown index just leaves that side
     * unchanged.
     */
    public void switchFragment(int preIdx, int curIdx) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment preFragment = fragments.get(preIdx);
        if (preFragment != null) {
            transaction.hide(preFragment);
        }

        Fragment aFragment = fragments.get(curIdx);
        if (aFragment != null) {
            transaction.show(aFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * The index must already be registered, because its fragment goes to show without a null
     * check; unlike switchFragment, this updates currentIndex.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentIndex != -1) {
            transaction.hide(fragments.get(currentIndex));
        }

        currentIndex = index;
        transaction.show(fragments.get(currentIndex));
        transaction.commitAllowingStateLoss();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getFragment(int index) {
        return fragments.get(index);
    }

}
