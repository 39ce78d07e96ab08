/*
 * Carries one final flag saying whether the signature upload succeeded, read through isUploaded().
 */
package com.huawei.hwmbiz.eventbus;

public class SignatureUploadState {
    public final boolean isUploaded;

    public SignatureUploadState(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public boolean isUploaded() {
        return isUploaded;
    }
}
