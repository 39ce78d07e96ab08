package com.huawei.cloudlink.tup.callback;

/**
 * Gets a reply of the native layer: the message id and its JSON text.
 */
public interface TupCallback {
    void onCallback(int code, String result);
}
