package com.belrevel.common.http;

import com.google.protobuf.Message;

/**
 * The result of a request: state (1 is success), the command id and the decoded data. Also the
 * envelope that the HTTP APIs' JSON is read into.
 */
public class JsonResultModel<T> {

    private int state;
    private int cmdId;
    private T data;

    /**
     * The cast is unchecked: T must match the Message's real class, or the caller fails with
     * ClassCastException on getData().
     */
    @SuppressWarnings("unchecked")
    public static <T> JsonResultModel<T> getResult(int state, int cmdId, Message data) {
        JsonResultModel<T> result = new JsonResultModel<>();
        result.state = state;
        result.cmdId = cmdId;
        result.data = (T) data;
        return result;
    }

    public static <T> JsonResultModel<T> getEmptySuccessResult() {
        // Data is null here, so callers of getData() must allow null.
        return getResult(1, 0, null);
    }

    public int getState() {
        return state;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return state == 1;
    }
}
