/*
 * Mutable int box whose package-visible field starts at 0.
 */
package com.belrevel.surelive;

public class Counter {
    int count;
}
