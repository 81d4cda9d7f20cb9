/*
 * Sorts contacts by title in ascending, case-sensitive String.compareTo order; compare casts raw
 * arguments, so non-ContactEntity values throw ClassCastException.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.ContactEntity;

import java.util.Comparator;

/**
 * 联系人抬头比较器
 */

public class ContactTitleComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareTitle((ContactEntity) o, (ContactEntity) o1);
    }

    public int compareTitle(ContactEntity c1, ContactEntity c2) {
        return c1.getTitle().compareTo(c2.getTitle());
    }
}
