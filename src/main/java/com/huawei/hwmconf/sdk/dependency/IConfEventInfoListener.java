package com.huawei.hwmconf.sdk.dependency;

/**
 * Receives conference event info (a JSON text) that the host asked to be told about.
 */
public interface IConfEventInfoListener {
    void onConfEventInfoNotify(String eventInfo);
}
