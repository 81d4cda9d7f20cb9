package com.belrevel.surelive;

/**
 * A mutable slot shared between objects.
 */
public class ValueHolder<T> {

    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
