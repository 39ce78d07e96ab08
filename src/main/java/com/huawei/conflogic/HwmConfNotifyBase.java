/*
 * Exposes a notification code and description through getters only; the fields themselves are
 * public.
 */
package com.huawei.conflogic;

public class HwmConfNotifyBase {
    public int notify;
    public String description;

    public int getNotify() {
        return notify;
    }

    public String getDescription() {
        return description;
    }
}
