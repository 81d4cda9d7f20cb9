package com.belrevel.surelive;

/**
 * An EventMessage posted by the connection layer; subscribers of EventMessage receive it too.
 */
public class BusEvent<T> extends EventMessage<T> {

    /**
     * Carries only the action and data, with no fields of its own.
     */
    public BusEvent(String action, T data) {
        super(action, data);
    }
}
