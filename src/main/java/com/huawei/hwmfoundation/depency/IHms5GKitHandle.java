package com.huawei.hwmfoundation.depency;

import android.content.Context;

/**
 * Starts and stops the network slicing kit where the phone has it.
 */
public interface IHms5GKitHandle {
    void initHms5GKit(Context context);

    void releaseHms5GKit();
}
