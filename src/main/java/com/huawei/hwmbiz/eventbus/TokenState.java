/*
 * Holds one token string, fixed once the object is built.
 */
package com.huawei.hwmbiz.eventbus;

public class TokenState {
    public final String token;

    public TokenState(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
