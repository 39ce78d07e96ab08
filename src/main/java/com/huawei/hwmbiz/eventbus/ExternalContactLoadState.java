/*
 * Carries one loaded flag, set once in the constructor and read back through isLoaded().
 */
package com.huawei.hwmbiz.eventbus;

public class ExternalContactLoadState {
    public final boolean isLoaded;

    public ExternalContactLoadState(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}
