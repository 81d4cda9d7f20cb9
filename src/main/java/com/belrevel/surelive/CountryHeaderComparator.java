/*
 * Sorts countries by header in ascending String.compareTo order; compare casts its raw arguments
 * to CountryEntity, so other types throw ClassCastException.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.CountryEntity;

import java.util.Comparator;

/**
 * 国家抬头比较器
 */

public class CountryHeaderComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareHeader((CountryEntity) o, (CountryEntity) o1);
    }

    public int compareHeader(CountryEntity c1, CountryEntity c2) {
        return c1.getHeader().compareTo(c2.getHeader());
    }
}
