package com.huawei.cloudlink.applicationdi;

import com.huawei.hwmsdk.applicationdi.DefaultThreadpoolHandle;

/**
 * The worker threads Foundation hands out to the SDK.
 */
public class ThreadpoolHandle extends DefaultThreadpoolHandle {
}
