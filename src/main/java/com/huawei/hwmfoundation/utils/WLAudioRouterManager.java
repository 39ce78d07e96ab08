/*
 * Tracks wired-headset and Bluetooth headset audio routes through one broadcast receiver and
 * reports each change to a single stored callback. getInstance returns a lazily created shared
 * instance. registerOutputDevicesChangeObserver stores the callback and registers the receiver,
 * and unregisterOutputDevicesChangeObserver removes the receiver. Before the real call, each
 * passes an AspectJ join point to UiHook advice, built from static parts created once in the
 * static initializer. The receiver writes currentRouteState and then invokes the stored callback.
 */
package com.huawei.hwmfoundation.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WLAudioRouterManager {
    public static JoinPoint.StaticPart unregisterReceiverStaticPart;
    public static JoinPoint.StaticPart registerReceiverStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Starts at STATE_NULL and changes only when a handled broadcast arrives. It keeps its last
     * value across register and unregister cycles because the instance is shared.
     */
    public AudioRouterState currentRouteState = AudioRouterState.STATE_NULL;

    public enum AudioDeviceConnection {
        CONNECTION_NULL,
        CONNECTION_HEADSET,
        CONNECTION_BLUETOOTH,
    }

    public enum AudioRouterState {
        STATE_NULL,
        HEADSET_CONNECTED,
        HEADSET_DISCONNECTED,
        BLUETOOTH_CONNECTED,
        BLUETOOTH_DISCONNECTED,
        BLUETOOTH_OFF,
    }

    public interface AudioRouterNotify {
        void onNotifyAudioRouterState(AudioRouterState state);
    }

    /**
     * Replaced on every register call with non-null arguments, so only the latest caller is
     * notified.
     */
    public AudioRouterNotify mAudioRouterNotify;

    public static WLAudioRouterManager getInstance() {
        return WLAudioRouterManagerHolder.routerManager;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the one
     * instance lazily without explicit locking.
     */
    public static class WLAudioRouterManagerHolder {
        public static WLAudioRouterManager routerManager = new WLAudioRouterManager();
    }

    public BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                HCLog.e("", "intent is null return ");
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                HCLog.e("", "action is null or 0-length return ");
                return;
            }

            // The state changes only for STATE_OFF. Other adapter states fall through and still
            // notify with the unchanged state.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                if (state == BluetoothAdapter.STATE_OFF) {
                    currentRouteState = AudioRouterState.BLUETOOTH_OFF;
                    HCLog.i("", "debug info BLUETOOTH_OFF");
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);

                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    currentRouteState = AudioRouterState.BLUETOOTH_CONNECTED;
                    HCLog.i("", "debug info BLUETOOTH_CONNECTED");
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    currentRouteState = AudioRouterState.BLUETOOTH_DISCONNECTED;
                    HCLog.i("", "debug info BLUETOOTH_DISCONNECTED");
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The "state" extra is 0 when unplugged and 1 when plugged. A missing extra reads
                // as -1 and leaves the state unchanged.
                int state = intent.getIntExtra("state", -1);

                if (state == 0) {
                    currentRouteState = AudioRouterState.HEADSET_DISCONNECTED;
                    HCLog.i("", "debug info HEADSET_DISCONNECTED");
                } else if (state == 1) {
                    currentRouteState = AudioRouterState.HEADSET_CONNECTED;
                    HCLog.i("", "debug info HEADSET_CONNECTED");
                }
            } else {
                // Other actions return without notifying, including the SCO and becoming-noisy
                // actions in the filter.
                return;
            }
            // Reached for all three handled actions even when the extra matched no branch, so the
            // callback can receive the same state twice.
            mAudioRouterNotify.onNotifyAudioRouterState(currentRouteState);
        }
    };

    public static void initJoinPoints() {
        // Builds the static descriptions of the registerReceiver and unregisterReceiver calls once
        // per class load. The register and unregister methods turn these into join points for
        // UiHook.
        Factory factory = new Factory("WLAudioRouterManager.java", WLAudioRouterManager.class);
        unregisterReceiverStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "unregisterReceiver", "android.content.Context",
                "android.content.BroadcastReceiver", "arg0", "", "void"), 32);
        registerReceiverStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "registerReceiver", "android.content.Context",
                "android.content.BroadcastReceiver:android.content.IntentFilter:java.lang.String:android.os.Handler",
                "arg0:arg1:arg2:arg3", "", "android.content.Intent"), 57);
    }

    public void registerOutputDevicesChangeObserver(Context context, AudioRouterNotify audioRouterNotify) {
        // Null arguments leave both the callback and the registration untouched.
        if (context == null || audioRouterNotify == null) {
            return;
        }

        mAudioRouterNotify = audioRouterNotify;
        // bluetooth receiver
        IntentFilter intentFilter = new IntentFilter();
        // These SCO and noisy actions are delivered but ignored by onReceive.
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        // ear phone
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        // bluetooth
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        // The join point carries the same four arguments as the real call below, so the UiHook
        // advice sees exactly what gets registered.
        JoinPoint joinPoint = Factory.makeJP(registerReceiverStaticPart, this, context,
                new Object[]{headsetAndBluetoothReceiver, intentFilter, Manifest.permission.BLUETOOTH, null});
        UiHook.aspectOf().beforeReceiverOnRegisterPointcut(joinPoint);
        // Only broadcasters holding the BLUETOOTH permission reach this receiver. The null handler
        // makes onReceive run on the main thread.
        context.registerReceiver(headsetAndBluetoothReceiver, intentFilter, Manifest.permission.BLUETOOTH, null);
    }

    public void unregisterOutputDevicesChangeObserver(Context context) {
        if (context == null) {
            return;
        }
        // Android throws IllegalArgumentException if this receiver is not registered with this
        // context. The callback and currentRouteState are not cleared.
        JoinPoint joinPoint = Factory.makeJP(unregisterReceiverStaticPart, this, context, headsetAndBluetoothReceiver);
        UiHook.aspectOf().beforeReceiverOnUnregisterPointcut(joinPoint);
        context.unregisterReceiver(headsetAndBluetoothReceiver);
    }

}
