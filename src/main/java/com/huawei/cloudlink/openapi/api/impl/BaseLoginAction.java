/*
 * Shared completion logic for login actions. Success goes to the user only after two things
 * happen: the login API succeeds, and a UsgState with USG enabled arrives on EventBus. After login
 * succeeds, a 10-second timer starts unless the USG state has already arrived. If the timer fires,
 * the action reports UISDK_TIMEOUT, stops watching and logs out. A login failure cancels the timer
 * and stops watching. Every user callback is posted to the main thread.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.UsgState;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@OpenSdkClass(name = "BaseLoginAction")
public abstract class BaseLoginAction implements IAction {
    public static final String TAG = BaseLoginAction.class.getSimpleName();
    public static final int MSG_TIME_OUT = 1001;
    public final HwmCallback<LoginResult> callback;
    public LoginResult loginResult;
    /**
     * Set by the watcher once USG is enabled. It is read before arming the timer, so no timeout is
     * scheduled if the USG state came first.
     */
    public volatile boolean callbackExecuted = false;
    public final Handler mainHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_OUT) {
                // Runs on the main looper, so doWhenTimeout's unregister and logout happen on the
                // main thread.
                doWhenTimeout();
            }
            super.handleMessage(msg);
        }
    };
    public final Object usgStateWatcher = new Object() {
        // Because the subscription is sticky, a UsgState posted before registration is delivered
        // as soon as the watcher registers. A state with USG disabled is ignored, and the watcher
        // stays registered.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subscriberUsgState(UsgState usgState) {
            if (usgState.isUsgEnabled()) {
                callbackExecuted = true;
                HCLog.i(TAG, "subscriberUsgState onSuccess ");
                // Cancels any pending timeout so that a late timer cannot report failure after
                // success. The watcher then unregisters itself, since it is the same object as
                // usgStateWatcher.
                mainHandle.removeMessages(MSG_TIME_OUT);
                EventBus.getDefault().unregister(this);
                mainHandle.post(() -> callback.onSuccess(loginResult));
            }
        }
    };
    public SdkCallback<LoginPrivateResultInfo> sdkCallback = new SdkCallback<LoginPrivateResultInfo>() {
        @Override
        public void onFailed(SDKERR error) {
            getMainHandle().removeMessages(MSG_TIME_OUT);
            EventBus.getDefault().unregister(getUsgStateWatcher());
            getMainHandle().post(() -> getCallback().onFailed(error.getValue(), error.getDescription()));
        }

        @Override
        public void onSuccess(LoginPrivateResultInfo result) {
            // The result is stored before the timer check, so a watcher that fires later can hand
            // it to the user.
            setLoginResult(new LoginResult(result));
            HCLog.i(TAG, "LoginApi login onSuccess");
            // The check runs on the main thread after any events already queued there. For
            // example, if USG arrived first, callbackExecuted is true and no timer is set.
            // Otherwise MSG_TIME_OUT is delivered after 10000 ms unless it is removed first.
            getMainHandle().post(() -> {
                if (!isCallbackExecuted()) {
                    // usg服务协商10S超时
                    getMainHandle().sendEmptyMessageDelayed(MSG_TIME_OUT, 10000L);
                }
            });
        }
    };

    public BaseLoginAction(HwmCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public HwmCallback<LoginResult> getCallback() {
        return callback;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public Handler getMainHandle() {
        return mainHandle;
    }

    public Object getUsgStateWatcher() {
        return usgStateWatcher;
    }

    public boolean isCallbackExecuted() {
        return callbackExecuted;
    }

    public SdkCallback<LoginPrivateResultInfo> getSdkCallback() {
        return sdkCallback;
    }

    public final void doWhenTimeout() {
        mainHandle.post(() -> {
            // Clears any further queued timeout so the failure callback fires once per timeout.
            mainHandle.removeMessages(MSG_TIME_OUT);
            callback.onFailed(SDKERR.UISDK_TIMEOUT.getValue(), SDKERR.UISDK_TIMEOUT.getDescription());
        });
        EventBus.getDefault().unregister(usgStateWatcher);
        // The logout result is ignored, because the user has already been given the timeout
        // failure.
        HWMBizSdk.getLoginApiV2().logout(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                //不需要实现
            }

            @Override
            public void onSuccess(Void result) {
                //不需要实现
            }
        });
    }

    public abstract void actionPerformed();
}
