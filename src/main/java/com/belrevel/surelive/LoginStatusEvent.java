/*
 * Carries one login status string; two status constants are defined, but the constructor accepts
 * any string.
 */
package com.belrevel.surelive;

public class LoginStatusEvent {
    public final static String LOGIN_FINISH = "login_finish";

    public final static String RELOGIN = "relogin";

    private String status;

    public LoginStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
