/*
 * Carries one final flag saying whether the header image upload finished with success.
 */
package com.huawei.hwmbiz.eventbus;

public class HeaderImageUploadState {
    public final boolean isUploaded;

    public HeaderImageUploadState(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public boolean isUploaded() {
        return isUploaded;
    }
}
