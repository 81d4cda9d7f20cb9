/*
 * Uses a list of fragments as both the pages and their data items for
 * DynamicFragmentStatePagerAdapter. Each mutator edits the list and then calls
 * notifyDataSetChanged, so the base class can move, keep or drop the live pages to match the new
 * order.
 */
package com.belrevel.surelive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentListAdapter extends DynamicFragmentStatePagerAdapter<Fragment> {

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Copies the given list into its own list; null gives an empty adapter.
     */
    public FragmentListAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    protected Fragment getItemAt(int position) {
        return fragments.get(position);
    }

    @Override
    protected boolean areItemsEqual(Fragment fragment, Fragment other) {
        // Fragment equality is identity, so a page stays in place only if the same instance is
        // still at its index.
        return fragment.equals(other);
    }

    @Override
    public int indexOfItem(Fragment fragment) {
        return fragments.indexOf(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return getPrimaryFragment();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void insertFragment(int position, Fragment fragment) {
        this.fragments.add(position, fragment);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        this.fragments.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Swapping an index with itself returns early and skips the refresh.
     */
    public void swapFragments(int posA, int posB) {
        if (posA == posB) {
            return;
        }
        Collections.swap(fragments, posA, posB);
        notifyDataSetChanged();
    }

    /**
     * Example: with [A, B, C], moving index 2 to the front gives [C, A, B]. The page for A then
     * sees C at index 0 and records its new index 1.
     */
    public void moveToFront(int position) {
        Fragment fragment = fragments.remove(position);
        fragments.add(0, fragment);
        notifyDataSetChanged();
    }

    public Fragment getFragmentSafe(int position) {
        return getFragmentIfValid(position);
    }
}
