/*
 * Immutable holder for one token string, set once.
 */
package com.belrevel.surelive;

public class TokenHolder {
    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
