/*
 * Mutable single-string holder: the value is set at construction and can be replaced later.
 */
package com.belrevel.surelive;

/**
 * Mutable holder so a string can be changed from inside a closure.
 */
public class MomentDeletedEvent {
    private String value;

    public MomentDeletedEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
