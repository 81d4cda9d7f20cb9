package com.belrevel.surelive;

/**
 * Mutable holder so a string can be changed from inside a closure.
 */
public class ValueHolder2 {
    private String value;

    public ValueHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
