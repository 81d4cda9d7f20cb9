package com.belrevel.surelive;

/**
 * Contract for resetting the password after verifying the phone.
 */
public class ResetPasswordContract {
    /**
     * Neither interface adds members; both use only what they inherit.
     */
    public interface ResetPasswordView extends ActivityNavigator {
    }

    public interface Model extends ActionCallback {
    }
}
