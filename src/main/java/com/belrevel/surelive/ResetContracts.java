/*
 * The view adds only a success-dialog callback, and the model adds nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

public class ResetContracts {
    public interface ResetView extends ActivityNavigator {
        void showSuccessDialog();
    }
    public interface ResetModel extends ActionCallback {
    }

}
