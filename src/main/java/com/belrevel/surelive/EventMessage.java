/*
 * Immutable holder of action, target class and payload. The shorter constructors pass null for the
 * parts they lack.
 */
package com.belrevel.surelive;

/**
 * A bus event: an action name, an optional payload and an optional target class.
 */
public class EventMessage<T> {

    private final String action;
    private final Class<?> targetClass;
    private final T data;

    public EventMessage(String action) {
        this(action, null, null);
    }

    public EventMessage(String action, T data) {
        this(action, null, data);
    }

    /**
     * All three fields are final and set only here; the other constructors delegate to this one.
     */
    public EventMessage(String action, Class<?> targetClass, T data) {
        this.action = action;
        this.targetClass = targetClass;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }
}
