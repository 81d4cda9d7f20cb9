package com.belrevel.common.http.exception;

/**
 * A failed long-link request: error type and code, a message and whether it should be toasted.
 */
public class MarsServerException extends RuntimeException {

    private final String errMsg;
    private final boolean showToast;

    public MarsServerException(int errType, int errCode, String errMsg, boolean showToast) {
        // errType and errCode survive only in the message. Example: "x", 3 and 5 give "x (3/5)".
        super(errMsg + " (" + errType + "/" + errCode + ")");
        this.errMsg = errMsg;
        this.showToast = showToast;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isShowToast() {
        return showToast;
    }
}
