/*
 * Has no fields or state, so only its type carries information.
 */
package com.huawei.hwmfoundation.eventbus;

public class ReadPhoneStateEvent {
    public ReadPhoneStateEvent() {
    }
}
