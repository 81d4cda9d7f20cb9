/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package com.belrevel.surelive;

public final class UtilityHolder {

    private UtilityHolder() {
    }
}
