/*
 * Hosts one fragment per ViewPager page, keeps the saved state of pages that have been torn down,
 * and records which data item each page was built for, so that pages can follow their items when
 * the data set changes. instantiateItem and destroyItem queue adds and removes on one shared
 * FragmentTransaction, and finishUpdate commits it. itemInfos holds the live page for each adapter
 * index, and savedStates holds the state of destroyed pages by the same index. getItemPosition
 * writes each page's new index into its ItemInfo and sets needsUpdate; notifyDataSetChanged then
 * has dropStaleItems rebuild itemInfos from those recorded indices. saveState and restoreState
 * carry both lists across recreation.
 */
package com.belrevel.surelive;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class DynamicFragmentStatePagerAdapter<T> extends PagerAdapter {

    /**
     * The object handed to ViewPager as a page key. It ties the fragment to the item it was
     * created for and to the index it currently belongs to; getItemPosition may rewrite position,
     * and a negative value makes dropStaleItems forget the page.
     */
    public static class ItemInfo<D> {
        Fragment fragment;
        D item;
        int position;

        public ItemInfo(Fragment fragment, D item, int position) {
            this.fragment = fragment;
            this.item = item;
            this.position = position;
        }
    }

    private static final String TAG = "FragmentStatePagerAdapt";
    private static final boolean DEBUG = false;

    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem and committed and reset to null in
     * finishUpdate, so it is null between update passes.
     */
    private FragmentTransaction transaction = null;
    /**
     * Indexed by adapter position and padded with nulls; a null entry means no state was saved for
     * that index.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Indexed by adapter position; a null entry means that page is not currently instantiated.
     */
    private ArrayList<ItemInfo<T>> itemInfos = new ArrayList<>();
    private Fragment currentPrimary = null;
    /**
     * Set by getItemPosition so that dropStaleItems rebuilds itemInfos only after the pager has
     * queried positions.
     */
    private boolean needsUpdate = false;

    public DynamicFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Must return the fragment for this index; instantiateItem adds it to the container.
     */
    public abstract Fragment getFragment(int position);

    /**
     * The value returned here is stored with the page and later compared by getItemPosition.
     */
    protected abstract T getItemAt(int position);

    /**
     * Returning true keeps the page at its current index.
     */
    protected abstract boolean areItemsEqual(T firstItem, T secondItem);

    /**
     * Must return the item's current index, or a negative value if the item is gone, which turns
     * into POSITION_NONE.
     */
    protected abstract int indexOfItem(T item);

    protected Fragment getFragmentAt(int position) {
        ItemInfo<T> info = itemInfos.size() > position ? itemInfos.get(position) : null;
        return info != null ? info.fragment : null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // instantiateItem adds fragments by this container id, so a container without an id cannot
        // host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing to do.
        if (itemInfos.size() > position) {
            ItemInfo ii = itemInfos.get(position);
            if (ii != null) {
                // The stored page is reused only if it still claims this index. Otherwise pending
                // moves are applied first, and a fresh page is then built for this index below.
                if (ii.position == position) {
                    return ii;
                } else {
                    dropStaleItems();
                }
            }
        }

        // Every add and remove in one pass shares this transaction until finishUpdate.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getFragment(position);
        // Reapplies the state that destroyDestroyItem saved for this index, if there is any.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Pads with nulls so that set at this index is in range.
        while (itemInfos.size() <= position) {
            itemInfos.add(null);
        }

        // New pages start hidden; setPrimaryItem makes the current one visible.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        ItemInfo<T> itemInfo = new ItemInfo<>(fragment, getItemAt(position), position);
        itemInfos.set(position, itemInfo);
        transaction.add(container.getId(), fragment);

        return itemInfo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ItemInfo itemInfo = (ItemInfo) object;

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is saved only for a fragment that is added; otherwise null is stored, so an older
        // saved state for this index is not reused.
        savedStates.set(position, itemInfo.fragment.isAdded()
                ? fragmentManager.saveFragmentInstanceState(itemInfo.fragment) : null);
        itemInfos.set(position, null);

        transaction.remove(itemInfo.fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = ((ItemInfo) object).fragment;
        // Example: swiping from page 0 to page 1 hides the menu and visibility hint of fragment 0
        // and shows those of fragment 1; passing the same fragment again changes nothing.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs synchronously and does not throw if the host's state has already been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches the view that its own fragment created.
        return ((ItemInfo) object).fragment.getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        needsUpdate = true;
        ItemInfo itemInfo = (ItemInfo) object;
        // ItemInfo does not override equals, so this finds the same instance, or returns -1 for a
        // page that is no longer tracked.
        int itemPosition = itemInfos.indexOf(itemInfo);
        if (itemPosition >= 0) {
            T itemInAdapter = (T) itemInfo.item;
            // The page's item is still the one at its recorded index, so the page stays where it
            // is.
            if (areItemsEqual(itemInAdapter, getItemAt(itemPosition))) {
                return POSITION_UNCHANGED;
            }
            ItemInfo oldInfo = itemInfos.get(itemPosition);
            // Example: swapping A and C in [A, B, C] makes getItemAt(0) return C, which differs
            // from A; indexOfItem(A) is 2, so the page records 2 and returns 2.
            int newPosition = indexOfItem(itemInAdapter);
            if (newPosition < 0) {
                newPosition = POSITION_NONE;
            }
            // Remember where the item moved so stale pages can be re-indexed
            if (oldInfo != null) {
                oldInfo.position = newPosition;
            }
            return newPosition;
        } else {
            // Pages that are no longer tracked are reported unchanged.
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // super.notifyDataSetChanged lets the pager call getItemPosition for each page, and only
        // then are the recorded indices applied.
        dropStaleItems();
    }

    private void dropStaleItems() {
        // Without a getItemPosition pass since the last rebuild, the current layout is kept.
        if (!needsUpdate) {
            return;
        }
        needsUpdate = false;

        // Here we check if we have any stale pages and drop them.
        ArrayList<ItemInfo<T>> newInfos = new ArrayList<>(itemInfos.size());

        // Starts with the same number of null slots, so untouched indices stay empty.
        for (int i = 0; i < itemInfos.size(); i++)
            newInfos.add(null);

        for (ItemInfo<T> info : itemInfos) {
            if (info == null) {
                continue;
            }
            // Pages whose recorded index is negative are left out and so forgotten. In the swap
            // example, A moves to slot 2 and C moves to slot 0.
            if (info.position >= 0) {
                // Grows the list when a page moved past the old size.
                while (newInfos.size() <= info.position) {
                    newInfos.add(null);
                }
                newInfos.set(info.position, info);
            }
        }
        itemInfos = newInfos;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // All saved states go under the "states" key; the bundle stays null if there is nothing at
        // all to save.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < itemInfos.size(); i++) {
            ItemInfo<T> info = itemInfos.get(i);
            Fragment f = info != null ? info.fragment : null;
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Each added fragment is stored under "f" plus its index, for example "f3" for
                // index 3.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are replaced, not merged, with the restored state.
            savedStates.clear();
            itemInfos.clear();
            if (fss != null) {
                for (Parcelable fs : fss) {
                    savedStates.add((Fragment.SavedState) fs);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Only keys beginning with "f" are page entries, and the rest of the key is parsed
                // as the page index.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (itemInfos.size() <= index) {
                            itemInfos.add(null);
                        }
                        // Restored pages start hidden, and their item is read again from the
                        // subclass at that index.
                        f.setMenuVisibility(false);
                        ItemInfo<T> itemInfo = new ItemInfo<>(f, getItemAt(index), index);
                        itemInfos.set(index, itemInfo);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    protected Fragment getPrimaryFragment() {
        return currentPrimary;
    }

    protected Fragment getFragmentIfValid(int position) {
        // Returns null for an index that is out of range or for a slot with no live page.
        if (position < 0 || position >= itemInfos.size() || itemInfos.get(position) == null) {
            return null;
        }
        return itemInfos.get(position).fragment;
    }

}
