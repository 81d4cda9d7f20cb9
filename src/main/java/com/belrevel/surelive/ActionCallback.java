/*
 * A two-outcome callback, with one method for confirming and one for cancelling.
 */
package com.belrevel.surelive;

public interface ActionCallback {
    public void onConfirm();

    public void onCancel();

}
