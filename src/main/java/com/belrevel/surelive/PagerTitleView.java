package com.belrevel.surelive;

/**
 * One title of a CommonNavigator. Percentages run from 0 to 1 while the pager moves towards
 * (enter) or away from (leave) this title.
 */
public interface PagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent 1 means the pager has fully left this title; leftToRight gives the scroll
     * direction.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
