/*
 * Feeds a ViewPager from a replaceable list of fragments. setFragments stores the list, marks
 * every position for replacement when a list was already set, and notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, the pager rebuilds each page through
 * instantiateItem, which swaps the fragment registered under that position's tag for the new one.
 */
package com.belrevel.surelive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * fragments starts null, so setFragments must be called before the pager asks for getCount.
 */
public class ReplaceableFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept so the swap in instantiateItem can run its own transaction on the same manager the base
     * class uses.
     */
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    /**
     * One flag per position of the current list; null until setFragments runs a second time.
     */
    private boolean[] reattachPending;

    public ReplaceableFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and instantiate every page again on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a list replacement, the base class would find the old fragment by its tag. Here
        // the old fragment is removed and the new one is added under the same tag, once per
        // position.
        if (reattachPending != null && reattachPending[position]) {
            // The base call returns the fragment already registered under this position's tag, or
            // adds the one getItem gives; that tag is what the new fragment inherits.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String tag = fragment.getTag();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            Fragment newFragment = fragments.get(position);
            transaction.add(container.getId(), newFragment, tag);
            transaction.attach(newFragment);
            transaction.commit();
            // Cleared so later re-instantiations of this position take the base path and find the
            // new fragment by its reused tag.
            reattachPending[position] = false;
            if (newFragment != null) {
                return newFragment;
            }
        }
        return super.instantiateItem(container, position);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            // Flags are sized to the new list. The first call sets no flags because there is no
            // old fragment to replace.
            reattachPending = new boolean[fragments.size()];
            for (int i = 0; i < fragments.size(); i++) {
                reattachPending[i] = true;
            }
        }
        // Stored before notifyDataSetChanged, since the pager calls getCount and instantiateItem
        // from it.
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
