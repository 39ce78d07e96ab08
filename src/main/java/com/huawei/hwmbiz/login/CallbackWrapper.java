/*
 * Base for login and logout SDK callbacks, running a subclass hook before forwarding each result
 * to one wrapped callback. The wrapped callback is either a plain SdkCallback or one that also
 * carries error data, depending on the constructor used.
 */
package com.huawei.hwmbiz.login;

import android.app.Application;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Subclasses supply handleSuccess and both handleFailed hooks; each override here calls its hook
 * before forwarding the result.
 */
public abstract class CallbackWrapper<T, U> implements SdkCallback<T>, SdkCallbackWithErrorData<T, U> {

    public Application application;

    /**
     * Set only by the first constructor; in onSuccess it takes precedence over
     * sdkCallbackWithErrorData.
     */
    public SdkCallback sdkCallback;

    public SdkCallbackWithErrorData sdkCallbackWithErrorData;

    public CallbackWrapper(Application application, SdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
        this.application = application;
    }

    public CallbackWrapper(Application application, SdkCallbackWithErrorData sdkCallbackWithErrorData) {
        this.application = application;
        this.sdkCallbackWithErrorData = sdkCallbackWithErrorData;
    }

    /**
     * The hook always runs, even when neither wrapped callback is set.
     */
    @Override
    public void onSuccess(T loginPrivateResultInfo) {
        handleSuccess(loginPrivateResultInfo);

        if (sdkCallback != null) {
            sdkCallback.onSuccess(loginPrivateResultInfo);
        } else if (sdkCallbackWithErrorData != null) {
            sdkCallbackWithErrorData.onSuccess(loginPrivateResultInfo);
        }
    }

    /**
     * This error-data failure is forwarded only to sdkCallbackWithErrorData, never to sdkCallback.
     */
    @Override
    public void onFailed(SDKERR sdkerr, U errorData) {
        handleFailed(sdkerr, errorData);

        if (sdkCallbackWithErrorData != null) {
            sdkCallbackWithErrorData.onFailed(sdkerr, errorData);
        }
    }

    /**
     * This failure is forwarded only to sdkCallback, so a wrapper built with an error-data
     * callback reports nothing for it beyond the hook.
     */
    @Override
    public void onFailed(SDKERR sdkerr) {
        handleFailed(sdkerr);

        if (sdkCallback != null) {
            sdkCallback.onFailed(sdkerr);
        }
    }

    public abstract void handleSuccess(T loginResultInfo);

    public abstract void handleFailed(SDKERR sdkerr);

    public abstract void handleFailed(SDKERR sdkerr, U errorData);
}
