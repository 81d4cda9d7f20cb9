/*
 * Mutable carrier for a payment result code; toString prints it as PayResultEvent{resultCode=N}
 * for logging.
 */
package com.belrevel.surelive;

public class PayResultEvent {
    private int resultCode;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "PayResultEvent{" +
                "resultCode=" + resultCode +
                '}';
    }
}
