/*
 * Turns TelephonyManager call-state callbacks into PhoneState events on the default EventBus, for
 * any subscriber to react to ringing, off-hook or idle.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huawei.hwmfoundation.eventbus.PhoneState;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

public class PhoneStatListener extends PhoneStateListener {
    public static final String TAG = PhoneStatListener.class.getSimpleName();

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        HCLog.i(TAG, "PhoneStatListener state: " + state + " incomingNumber: " + incomingNumber);
        // Each known state is posted with that same constant, for example CALL_STATE_RINGING
        // becomes a PhoneState carrying CALL_STATE_RINGING. Any other value is dropped without an
        // event.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                HCLog.i(TAG, "CallState -> CALL_STATE_RINGING");
                EventBus.getDefault().post(new PhoneState(TelephonyManager.CALL_STATE_RINGING));
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                HCLog.i(TAG, "CallState -> CALL_STATE_IDLE");
                EventBus.getDefault().post(new PhoneState(TelephonyManager.CALL_STATE_IDLE));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                HCLog.i(TAG, "CallState -> CALL_STATE_OFFHOOK");
                EventBus.getDefault().post(new PhoneState(TelephonyManager.CALL_STATE_OFFHOOK));
                break;
            default:
                break;
        }
    }

}
