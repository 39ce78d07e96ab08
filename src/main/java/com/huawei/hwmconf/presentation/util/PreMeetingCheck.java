/*
 * Runs readiness checks for network, SIP and login or re-login state. The network checks are lazy
 * RxJava Observables that look up the network type on subscription and emit true or false, showing
 * a toast or a two-button dialog when there is no network. The SIP and login checks each register
 * a sticky EventBus subscriber and start a named timer kept in a field of the shared singleton;
 * the first event with the wanted value stops the timer and reports success, while a timer that
 * fires first unregisters the subscriber and reports a timeout error. Starting a check cancels the
 * pending timer of the same kind.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;

import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.NetworkObserver;
import com.huawei.hwmsdk.enums.SDKERR;

import io.reactivex.rxjava3.core.Observable;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreMeetingCheck {
    public static final String TAG = "PreMeetingCheck";

    /**
     * Timeout of checkSip; null when no SIP check is pending.
     */
    public TimerUtil sipCheckTimer = null;

    /**
     * Timeout of checkLoginStatus, 30 seconds per run.
     */
    public TimerUtil loginStatusCheckTimer = null;

    /**
     * Timeout of checkReLoginStatus, with the duration chosen by the caller.
     */
    public TimerUtil reLoginStatusCheckTimer = null;

    public volatile static PreMeetingCheck mInstance;

    /**
     * Lazily creates the one shared instance under the class lock, so all callers share the same
     * timer fields.
     */
    public static synchronized PreMeetingCheck getInstance() {
        if (mInstance == null) {
            mInstance = new PreMeetingCheck();
        }
        return mInstance;
    }

    /**
     * 取消SIP定时器
     */
    public final void stopSipCheckTimer() {
        HCLog.i(TAG, " enter stopSipCheckTimer ");
        if (sipCheckTimer != null) {
            sipCheckTimer.purge();
            sipCheckTimer.cancel();
            // Clearing the field makes a repeated stop call do nothing.
            sipCheckTimer = null;
        }
    }

    /**
     * 取消登录状态检查定时器
     */
    public final void stopLoginStatusCheckTimer() {
        HCLog.i(TAG, " enter stopSipCheckTimer ");
        if (loginStatusCheckTimer != null) {
            loginStatusCheckTimer.purge();
            loginStatusCheckTimer.cancel();
            loginStatusCheckTimer = null;
        }
    }

    /**
     * 取消重登录状态检查定时器
     */
    public final void stopReLoginStatusCheckTimer() {
        HCLog.i(TAG, " enter stopReLoginStatusCheckTimer ");
        if (reLoginStatusCheckTimer != null) {
            reLoginStatusCheckTimer.purge();
            reLoginStatusCheckTimer.cancel();
            reLoginStatusCheckTimer = null;
        }
    }

    /**
     * Same check without an activity; the V1 check never reads it.
     */
    public Observable<Boolean> checkNetworkTypeV1() {
        return checkNetworkTypeV1(null);
    }

    /**
     * 检查网络状态，无网络时提示toast
     *
     * @param activity 未使用
     * @return Observable<Boolean> 数据流
     */
    public Observable<Boolean> checkNetworkTypeV1(Activity activity) {
        // Observable.create defers the work: the network type is read, recorded and the local IP
        // reset only when subscribed, once per subscription.
        return Observable.create(emitter -> {
            NetworkType networkType = NetworkUtils.getNetworkType(Utils.getApp());
            NetworkObserver networkObserver = NetworkObserver.getInstance();
            if (networkObserver != null) {
                // 记录当前检测到的网络类型
                networkObserver.updateNetworkType(networkType);
            }
            // 重置本地ip
            LocalIpUtils.INSTANCE.resetLocalIp();
            String netWork = networkType.toString();
            HCLog.i(TAG, "network type" + netWork);
            // With no network a 2000 centered toast is shown and false is emitted; any other type
            // emits true. No completion is signalled.
            if (networkType == NetworkType.NETWORK_NO) {
                showToast(Utils.getResContext().getString(R.string.hwmconf_network_error), 2000, Gravity.CENTER);
                emitter.onNext(false);
            } else {
                emitter.onNext(true);
            }
        });
    }


    /**
     * 检查网络状态，无网络时弹出对话框，返回true 或false
     *
     * @param activity 对话框所在的activity
     * @return Observable<Boolean> 数据流
     */
    public Observable<Boolean> checkNetworkTypeV2(Activity activity) {
        return Observable.create(emitter -> {
            // A null activity ends the stream with IllegalArgumentException before any network
            // lookup, since the dialog needs a host.
            if (activity == null) {
                emitter.onError(new IllegalArgumentException("activity is null "));
                return;
            }
            NetworkType networkType = NetworkUtils.getNetworkType(Utils.getApp());
            String netWork = networkType.toString();
            HCLog.i(TAG, "network type" + netWork);
            // With no network the dialog is shown and false is emitted at once; each button emits
            // false again when tapped, the check button after opening the network detection page.
            // Unlike V1, this variant neither records the network type nor resets the local IP.
            if (networkType == NetworkType.NETWORK_NO) {
                showBaseDialog(activity, Utils.getResContext().getString(R.string.hwmconf_network_err_check_conn),
                        Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                        (dialog, v, which) -> {
                            emitter.onNext(false);
                            dialog.dismiss();
                        }, Utils.getResContext().getString(R.string.hwmconf_check),
                        (dialog, v, which) -> {
                            Router.openUrl("cloudlink://hwmeeting/networkdetection?entrance=1");
                            emitter.onNext(false);
                            dialog.dismiss();
                        });
                emitter.onNext(false);
            } else {
                emitter.onNext(true);
            }
        });
    }

    /**
     * Shows a dialog with no title through the dialog handler held by ConfUI.
     */
    public void showBaseDialog(Activity activity, String message, String negativeText,
                               ButtonParams.OnDialogButtonClick negativeClick,
                               String positiveText, ButtonParams.OnDialogButtonClick positiveClick) {
        ConfUI.getInstance().getiBaseDailogHandle().twoButtonAlertDialog(null, message, negativeText, negativeClick,
                positiveText, positiveClick, activity);
    }


    /**
     * Builds the toast on the application context, so no activity is needed.
     */
    public final void showToast(String text, int time, int position) {
        ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(text)
                .setSingleLine(false).setTruncateAt(null)
                .setMaxTextWidth(0).setDuration(time)
                .setGravity(position).showToast();
    }

    /**
     * 检查自己的昵称，此处不再检查，直接回调成功
     *
     * @param application         上下文
     * @param checkSelfNameCallback 检查结果回调
     */
    public void checkSelfName(final Application application, final HwmCallback<Void> checkSelfNameCallback) {
        HCLog.i(TAG, " checkSelfName ");
        checkSelfNameCallback.onSuccess(null);
    }

    /**
     * 检查sip状态，默认检查自己昵称
     *
     * @param application       上下文
     * @param sipCheckCallback sip注册成功回调
     */
    public void checkSip(final Application application, HwmCallback<Integer> sipCheckCallback) {
        // Delegates with the self-name step enabled.
        checkSip(application, true, sipCheckCallback);
    }

    /**
     * 检查sip状态
     *
     * @param application         上下文
     * @param isCheckSelfName       是否检测自己昵称
     * @param sipCheckCallback sip注册成功回调
     */
    public void checkSip(final Application application, boolean isCheckSelfName, final HwmCallback<Integer> sipCheckCallback) {
        HCLog.i(TAG, " checkSip ");
        // A local subscriber class per call captures the callback, flag and application; being
        // sticky, it handles an already posted SIP state as soon as it registers.
        class SubscriberSipState {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberSipState(SipState loginState) {
                HCLog.i(TAG, " subscriberSipState isCallEnable: " + loginState.isCallEnable());
                // States that do not allow calls are ignored, leaving the timer to decide. On the
                // first state that allows calls the timer is stopped and the subscriber
                // unregisters, so success is reported once.
                if (loginState.isCallEnable()) {
                    stopSipCheckTimer();
                    EventBus.getDefault().unregister(this);
                    // Without the self-name step success is reported directly with 0; with it, the
                    // result of checkSelfName is passed on, which as written always succeeds.
                    if (!isCheckSelfName) {
                        if (sipCheckCallback != null) {
                            sipCheckCallback.onSuccess(0);
                        }
                        return;
                    }
                    if (sipCheckCallback == null) {
                        return;
                    } else {
                        checkSelfName(application, new HwmCallback<Void>() {

                            @Override
                            public void onSuccess(Void param) {
                                sipCheckCallback.onSuccess(0);
                            }

                            @Override
                            public void onFailed(int errCode, String error) {
                                sipCheckCallback.onFailed(errCode, error);
                            }
                        });
                    }
                }
            }
        }
        SubscriberSipState subscriber = new SubscriberSipState();
        // Any earlier SIP timer is cancelled first, since the field holds only one.
        stopSipCheckTimer();
        sipCheckTimer = new TimerUtil("sip_check_timer");
        sipCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timeout work is posted to the global handler, so unregistering and the
                // failure callback run on its thread rather than the timer's.
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    EventBus.getDefault().unregister(subscriber);
                    if (sipCheckCallback != null) {
                        sipCheckCallback.onFailed(SDKERR.UISDK_SIP_CHECK_TIMEOUT.getValue(),
                                SDKERR.UISDK_SIP_CHECK_TIMEOUT.getDescription());
                    }
                });
            }
        }, 10000);
        // Registering comes after the timer is stored: a sticky event can be delivered during
        // register, and its handler must find the timer to stop it, or the timer would later
        // report a timeout after success.
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 检查重登录状态，超时后回调失败
     *
     * @param timeout 超时时间（毫秒）
     * @param reLoginStatusCheckCallback 重登录状态检查成功的回调
     */
    public void checkReLoginStatus(long timeout, final HwmCallback<Integer> reLoginStatusCheckCallback) {
        HCLog.i(TAG, " checkReLoginStatus ");
        class SubscriberReLoginStatusState {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberLoginStatus(LoginStatus loginState) {
                HCLog.i(TAG, "Subscriber ReLoginStatus: " + loginState.getLoginstatus());
                // Only a login status of 1 counts as success here; other values are logged and
                // ignored until the timeout.
                if (1 == loginState.getLoginstatus()) {
                    stopReLoginStatusCheckTimer();
                    EventBus.getDefault().unregister(this);
                    if (reLoginStatusCheckCallback != null) {
                        reLoginStatusCheckCallback.onSuccess(0);
                    }
                }
            }
        }
        SubscriberReLoginStatusState subscriber = new SubscriberReLoginStatusState();
        stopReLoginStatusCheckTimer();
        reLoginStatusCheckTimer = new TimerUtil("re_login_status_check_timer");
        // timeout is in milliseconds and picked by the caller, unlike the fixed 10 and 30 seconds
        // of the other checks.
        reLoginStatusCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    EventBus.getDefault().unregister(subscriber);
                    if (reLoginStatusCheckCallback != null) {
                        HCLog.i(TAG, "PreMeetingCheck reLoginStatusCheckTimer timeout");
                        reLoginStatusCheckCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                "check re login status timeout:重登录检查超时");//检查re_login状态超时
                    }
                });
            }
        }, timeout);
        EventBus.getDefault().register(subscriber);

    }


    /**
     * 检查登录状态
     *
     * @param loginStatusCheckCallback 登录状态检查成功的回调
     */
    public void checkLoginStatus(final Application application, final HwmCallback<Integer> loginStatusCheckCallback) {
        HCLog.i(TAG, " checkLoginStatus ");
        class SubscriberLoginStatusState {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberLoginStatus(LoginStatus loginState) {
                HCLog.i(TAG, "Subscriber loginStatus: " + loginState.getLoginstatus());
                // Success needs a login status of 2, a different value from the 1 the re-login
                // check waits for.
                if (2 == loginState.getLoginstatus()) {
                    stopLoginStatusCheckTimer();
                    EventBus.getDefault().unregister(this);
                    if (loginStatusCheckCallback != null) {
                        loginStatusCheckCallback.onSuccess(0);
                    }
                }
            }
        }
        SubscriberLoginStatusState subscriber = new SubscriberLoginStatusState();
        stopLoginStatusCheckTimer();
        loginStatusCheckTimer = new TimerUtil("login_status_check_timer");
        // Fixed 30000 ms limit; on expiry the error is UISDK_COMMON_ERROR with a timeout message,
        // as in the re-login check.
        loginStatusCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    EventBus.getDefault().unregister(subscriber);
                    if (loginStatusCheckCallback != null) {
                        HCLog.i(TAG, "PreMeetingCheck loginStatusCheckTimer timeout");
                        loginStatusCheckCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                "check login status timeout:登录检查超时");//检查login状态超时
                    }
                });
            }
        }, 30000);
        // As in checkSip, the subscriber registers only after the timer is in its field.
        EventBus.getDefault().register(subscriber);

    }
}
