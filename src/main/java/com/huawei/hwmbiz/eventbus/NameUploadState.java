/*
 * Carries one final flag saying whether the name upload succeeded.
 */
package com.huawei.hwmbiz.eventbus;

public class NameUploadState {
    public final boolean isUploaded;

    public NameUploadState(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public boolean isUploaded() {
        return isUploaded;
    }
}
