/*
 * Runs a three-stage network detection (internet, server, firewall) through the private native SDK
 * and reports the collected results to a caller's callback on the main thread. startDetecting
 * stores the caller's arguments, clears the shared result set and registers the notify callback.
 * It then starts the native probe on an io thread and blocks on a latch. The notify callback fills
 * one result slot per recognised stage, counts the latch down, posts an EventBus event and records
 * UT data. When the latch reaches zero, or on error or a ten-second timeout, the subscriber
 * unregisters the notify callback and passes the result set to onSuccess.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.NetworkDetectionEvent;
import com.huawei.hwmbiz.login.api.NetworkDetectionApi;
import com.huawei.hwmbiz.login.model.NetworkDetectionState;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NetworkDetectionApiImpl implements NetworkDetectionApi {

    public static final String TAG = "NetworkDetectionApi";

    /**
     * Used only to read the current network type before a run starts.
     */
    public final Application application;

    /**
     * Overwritten by each startDetecting call and forwarded with every notification to
     * addUTNetworkDetect.
     */
    public String confId;

    public int entrance;

    /**
     * Set to null by cancelDetecting, so a run that is still pending finishes without reporting.
     */
    public HwmCallback<NetworkDetectionResultSet> callback;

    /**
     * Replaced by a new latch on each run, inside the io callable. It stays null until the first
     * run, which is why the notify callback null-checks it.
     */
    public CountDownLatch isFinishLatch;

    /**
     * One instance is shared across runs and handed to callers as is. Its three slots are cleared
     * at the start of each run.
     */
    public NetworkDetectionResultSet resultSet = new NetworkDetectionResultSet();

    public NetworkDetectionApiImpl(Application application) {
        this.application = application;
    }

    /**
     * Obtains the instance from ApiFactory, passing application along with the implementation
     * class.
     */
    public static synchronized NetworkDetectionApi getInstance(Application application){
        return ApiFactory.getInstance().getApiInstance(NetworkDetectionApiImpl.class, application, true);
    }

    @Override
    public void startDetecting(int entrance, String confId, HwmCallback<NetworkDetectionResultSet> callback) {
        this.entrance = entrance;
        this.confId = confId;
        this.callback = callback;
        LocalIpUtils.INSTANCE.setLocalIpAndRegisterNetworkObserver(Utils.getApp());
        Observable.fromCallable(() -> {
            // Clearing first means any stage that does not report in this run stays null, rather
            // than showing a previous run's value.
            resultSet.setServerDetectionResult(null);
            resultSet.setInternetDetectionResult(null);
            resultSet.setFirewallDetectionResult(null);
            // One count each for the internet, server and firewall detection results
            isFinishLatch = new CountDownLatch(3);
            // This exception goes to the error handler, which still calls onSuccess, with all
            // three slots null.
            if (NetworkUtils.getNetworkType(application) == NetworkType.NETWORK_NO) {
                throw new IllegalArgumentException("no network!");
            }
            // Registered before netDetect is called, so that early stage notifications are not
            // dropped.
            PrivateNativeSDK.getPrivateUtilsApi().addPrivateUtilsNotifyCallback(mIUtilsNotifyCallback);
            PrivateNativeSDK.getPrivateUtilsApi().netDetect(0, null);
            try {
                // Blocks the io thread until three stage notifications arrive. The timeout below
                // ends the wait from the subscriber's side after ten seconds.
                isFinishLatch.await();
            } catch (InterruptedException e) {
                HCLog.w(TAG, "InterruptedException");
            }
            // Returns true even when the wait was interrupted, so the success path runs with
            // whatever results are present.
            return true;
        }).subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            HCLog.i(TAG, "network detecting succeed");
            PrivateNativeSDK.getPrivateUtilsApi().removePrivateUtilsNotifyCallback(mIUtilsNotifyCallback);
            // Read once into a local, so that the null check and the call use the same reference.
            IHwmCallback currentCallback = this.callback;
            if (currentCallback != null) {
                currentCallback.onSuccess(resultSet);
            }
        }, error -> {
            // Timeouts also land here. For example, if only the internet and server stages arrived
            // within ten seconds, onSuccess receives a set whose firewall slot is null.
            HCLog.e(TAG, "network detecting fail: " + error.getMessage());
            PrivateNativeSDK.getPrivateUtilsApi().removePrivateUtilsNotifyCallback(mIUtilsNotifyCallback);
            IHwmCallback currentCallback = this.callback;
            if (currentCallback != null) {
                currentCallback.onSuccess(resultSet);
            }
        });
    }

    @Override
    public void cancelDetecting() {
        callback = null;
    }

    /**
     * Called by the native SDK once per detection step, and unregistered by both subscriber paths.
     */
    public PrivateUtilsNotifyCallback mIUtilsNotifyCallback = new PrivateUtilsNotifyCallback() {

        @Override
        public void onNetDetectInfoNotify(UtilsNetDetectResult testResult) {
            // A null notification is dropped without counting the latch down.
            if (testResult == null) {
                return;
            }
            NetworkDetectionResult networkDetectionResult = new NetworkDetectionResult();
            networkDetectionResult.currentState = testResult.getCurrentState();
            networkDetectionResult.averageDelay = testResult.getAverageDelay();
            networkDetectionResult.result = testResult.getResult();

            // Posted for every non-null notification, including states other than the three
            // handled below.
            EventBus.getDefault().post(new NetworkDetectionEvent(testResult.getCurrentState(), testResult.getTotalState()));
            // Only these three stage codes count the latch down. A repeated stage code counts it
            // down again, which can release the wait before every slot is filled.
            if (testResult.getCurrentState() == NetworkDetectionState.INTERNET_DETECTION.getCode()) {
                if (resultSet != null) {
                    resultSet.setInternetDetectionResult(networkDetectionResult);
                }
                if (isFinishLatch != null) {
                    isFinishLatch.countDown();
                }
            } else if (testResult.getCurrentState() == NetworkDetectionState.SERVER_DETECTION.getCode()) {
                if (resultSet != null) {
                    resultSet.setServerDetectionResult(networkDetectionResult);
                }
                if (isFinishLatch != null) {
                    isFinishLatch.countDown();
                }
            } else if (testResult.getCurrentState() == NetworkDetectionState.FIREWALL_DETECTION.getCode()) {
                if (resultSet != null) {
                    resultSet.setFirewallDetectionResult(networkDetectionResult);
                }
                if (isFinishLatch != null) {
                    isFinishLatch.countDown();
                }
            }

            synchronized (this) {
                HCLog.i(TAG, "getAverage_delay: " + testResult.getAverageDelay());
                HCLog.i(TAG, "getCurrent_state: " + testResult.getCurrentState());
                HCLog.i(TAG, "getTotal_state: " + testResult.getTotalState());
                HCLog.i(TAG, "getDiscard: " + testResult.getDiscard());
                HCLog.i(TAG, "getIs_proxy: " + testResult.getIsProxy());
                HCLog.i(TAG, "getIs_return: " + testResult.getIsReturn());
                HCLog.i(TAG, "getSn: " + testResult.getSn());
                HCLog.i(TAG, "name: " + testResult.getResult().name());
            }
            // Each notification is recorded using the entrance and confId stored by the most
            // recent startDetecting call.
            Foundation.getUTHandle().addUTNetworkDetect(entrance, confId, testResult.getResult().name(),
                    testResult.getCurrentState(),
                    testResult.getAverageDelay(),
                    testResult.getMaxDelay(),
                    testResult.getMinDelay(),
                    testResult.getDiscard());
        }
    };

    /**
     * Keeps the state code, average delay and quality rating from one stage notification.
     */
    public static class NetworkDetectionResult implements Serializable {

        public static final long serialVersionUID = -4234101834288700207L;

        public int currentState;

        public int averageDelay;

        public UtilsNetDetectQos result;

    }

    /**
     * Holds one slot per stage. A slot is null if that stage has not reported during the current
     * run.
     */
    public static class NetworkDetectionResultSet {

        public NetworkDetectionResult serverDetectionResult;

        public NetworkDetectionResult internetDetectionResult;

        public NetworkDetectionResult firewallDetectionResult;

        public NetworkDetectionResult getInternetDetectionResult() {
            return internetDetectionResult;
        }

        public void setInternetDetectionResult(NetworkDetectionResult internetDetectionResult) {
            this.internetDetectionResult = internetDetectionResult;
        }

        public NetworkDetectionResult getServerDetectionResult() {
            return serverDetectionResult;
        }

        public void setServerDetectionResult(NetworkDetectionResult serverDetectionResult) {
            this.serverDetectionResult = serverDetectionResult;
        }

        public NetworkDetectionResult getFirewallDetectionResult() {
            return firewallDetectionResult;
        }

        public void setFirewallDetectionResult(NetworkDetectionResult firewallDetectionResult) {
            this.firewallDetectionResult = firewallDetectionResult;
        }
    }
}
