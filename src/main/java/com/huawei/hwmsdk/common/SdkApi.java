package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Base of the Java wrappers of the native SDK objects: holds the native object's pointer.
 */
public class SdkApi {
    public long cPointer;

    public SdkApi(long cPointer) {
        this.cPointer = cPointer;
    }

    public long getcPointer() {
        return cPointer;
    }

    /**
     * After a native request whose callback was parked under key: a nonzero code means the
     * request was refused at once, so the callback is taken back and told here.
     */
    protected static void checkResult(String key, int ret, SdkCallback<?> callback) {
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, key);
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    protected static void checkResult(String key, int ret, SdkCallbackWithErrorData<?, ?> callback) {
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, key);
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    protected static void checkResult(String key, int ret, SdkCallbackWithTwoSuccessData<?, ?> callback) {
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, key);
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }
}
