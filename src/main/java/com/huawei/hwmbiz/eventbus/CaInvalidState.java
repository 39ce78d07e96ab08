/*
 * Has no fields; the type of the instance is the whole signal.
 */
package com.huawei.hwmbiz.eventbus;

public class CaInvalidState {
    public CaInvalidState() {

    }
}
