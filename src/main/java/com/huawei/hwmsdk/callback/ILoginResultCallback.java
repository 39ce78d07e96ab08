/*
 * Takes the results of login-related requests as raw JSON strings and passes each one, on the
 * thread HwmContext.runOnMainThread uses, to CallbackManager under a fixed action name such as
 * "logout" or "queryVersionInfo". Nothing is parsed here, and the string is forwarded as received.
 * Every method builds a no-op ActionRunnable and passes null as the last argument, so the only
 * handling of the response is CallbackManager's own.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmLoginResultCallback;

import java.util.List;

public class ILoginResultCallback extends BaseCallback {
    public List<IHwmLoginResultCallback> callbacks;

    /**
     * The name given to BaseCallback is the listener interface name, not this class's name.
     */
    public ILoginResultCallback(List<IHwmLoginResultCallback> callbacks) {
        super("IHwmLoginResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The methods differ only in the action name string and the CallbackManager method called.
     * Adding a result method means choosing its own name string.
     */
    public synchronized void onLoginByAppIdResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The empty lambda fills the runnable parameter, and the response it receives is
            // ignored.
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("loginByAppId", str, runnable, null);
        });
    }

    public synchronized void onLogoutResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("logout", str, runnable, null);
        });
    }

    /**
     * queryNonce is the only one of the nine methods to use doCallbackWithTwoSuccessResult;
     * swapping it for doCallbackWithResult would change which CallbackManager path handles the
     * response.
     */
    public synchronized void onQueryNonceResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryNonce", str, runnable, null);
        });
    }

    public synchronized void onQueryNonceInfoByTypeResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("queryNonceInfoByType", str, runnable, null);
        });
    }

    public synchronized void onQueryUserInfoResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("queryUserInfo", str, runnable, null);
        });
    }

    public synchronized void onCancelDownloadUpgradeResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("cancelDownloadUpgrade", str, runnable, null);
        });
    }

    /**
     * The download result goes through CallbackManager here, separate from the progress
     * notifications handled by ILoginNotifyCallback.
     */
    public synchronized void onDownloadUpgradeFileResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("downloadUpgradeFile", str, runnable, null);
        });
    }

    public synchronized void onQueryVersionInfoResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("queryVersionInfo", str, runnable, null);
        });
    }

    /**
     * Same pattern as the other methods, under the action name "requestUploadInfo".
     */
    public synchronized void onRequestUploadInfoResult(String str) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (response)->{};
            CallbackManager.getInstance().doCallbackWithResult("requestUploadInfo", str, runnable, null);
        });
    }
}
