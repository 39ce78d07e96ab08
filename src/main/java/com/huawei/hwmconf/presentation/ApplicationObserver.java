/*
 * Relays the app lifecycle it observes. On start and stop it tells the native login API to switch
 * to foreground or background if the SDK is initialised, then records the state and posts an
 * ApplicationState event on the default EventBus. One shared instance is reached through
 * getInstance.
 */
package com.huawei.hwmconf.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;

import org.greenrobot.eventbus.EventBus;

/**
 * app life observer
 *
 */
public class ApplicationObserver implements LifecycleObserver {
    public static final String TAG = ApplicationObserver.class.getSimpleName();

    /**
     * The nested holder creates the instance on first use of getInstance, and class initialisation
     * makes that creation happen once.
     */
    public static class Holder {
        public static final ApplicationObserver INSTANCE = new ApplicationObserver();
    }

    public static ApplicationObserver getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null until the first start or stop event arrives.
     */
    public ApplicationState.State appState;

    private ApplicationObserver() {
        HCLog.v(TAG, "invoke ApplicationObserver constructor");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        HCLog.d(TAG, "onForeground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToForeground();
        } else {
            HCLog.w(TAG, " onForeground sdk is not init ");
        }

        // The state is recorded and posted even when the SDK call was skipped.
        appState = ApplicationState.State.FOREGROUND;
        EventBus.getDefault().post(new ApplicationState(appState));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        HCLog.d(TAG, "onBackground!");
        if (SdkPreInit.getInstance().isInit()) {
            NativeSDK.getLoginApi().switchToBackground();
        } else {
            HCLog.w(TAG, " onBackground sdk is not init ");
        }

        appState = ApplicationState.State.BACKGROUND;
        EventBus.getDefault().post(new ApplicationState(appState));
    }

    /**
     * 获取当前App状态
     * @return AppState 当前App状态
     */
    public ApplicationState.State getAppState(){
        return appState;
    }
}
