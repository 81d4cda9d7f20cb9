/*
 * Abstract generic observer that adds no members to what BaseObserver provides.
 */
package com.belrevel.surelive;

public abstract class ApiObserver<T> extends BaseObserver<T> {
}
