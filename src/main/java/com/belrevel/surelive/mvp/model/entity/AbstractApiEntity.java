package com.belrevel.surelive.mvp.model.entity;

/**
 * Common head of the HTTP API answers: a state code (1 is success, as in JsonResultModel), its description and a message.
 */
public abstract class AbstractApiEntity {
    /**
     * There are no setters, so only parsing the answer fills these fields; a state that is absent
     * stays 0.
     */
    private int state;
    private String desc;
    private String message;

    public int getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only 1 counts as success, so a state that was never filled in (0) reads as failure.
     */
    public boolean isSuccess() {
        return state == 1;
    }

    @Override
    public String toString() {
        // String concatenation prints a null desc or message as the word null.
        return "AbstractApiEntity{state=" + state + ", desc=" + desc + ", message=" + message + "}";
    }
}
