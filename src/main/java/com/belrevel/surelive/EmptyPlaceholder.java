/*
 * Declares an empty class with no fields or methods.
 */
package com.belrevel.surelive;

public class EmptyPlaceholder {
}
