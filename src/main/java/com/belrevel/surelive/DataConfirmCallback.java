package com.belrevel.surelive;

/** Called when a panel or dialog confirms or closes, with the data it produced (may be null). */
public interface DataConfirmCallback {
    /**
     * Implementations must accept null data.
     */
    void onConfirm(Object data);
}
