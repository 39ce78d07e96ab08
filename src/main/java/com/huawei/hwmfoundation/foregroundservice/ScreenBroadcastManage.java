/*
 * Passes screen-on, screen-off and user-present system broadcasts to the default EventBus as
 * ScreenState events that carry the action string. One receiver is created per manager and reused.
 * registerListener must run before unregisterListener, because unregistering a receiver that was
 * never registered throws IllegalArgumentException.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hwmfoundation.eventbus.ScreenState;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

/**
 * this class control screen broadcast listen respond to the action of keyguard screen_on screen_off
 */
public class ScreenBroadcastManage {
    public static final String TAG = "ScreenBroadcastManage";
    public ScreenBroadcastReceiver mScreenReceiver;
    public Context mContext;

    public ScreenBroadcastManage(Context context){
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public void unregisterListener(){
        mContext.unregisterReceiver(mScreenReceiver);
    }

    public void registerListener(){
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registering the same receiver twice without unregistering in between keeps a single
        // registration.
        mContext.registerReceiver(mScreenReceiver,screenFilter);
    }


    public static class ScreenBroadcastReceiver extends BroadcastReceiver {
        private ScreenBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with a null intent or an empty action are dropped, so no ScreenState is
            // posted with a missing action.
            if (null == intent || TextUtils.isEmpty(intent.getAction())){
                HCLog.i(TAG,"intent or is action null");
                return;
            }
            String action = intent.getAction();
            // Subscribers compare the action string to tell the three screen cases apart.
            EventBus.getDefault().post(new ScreenState(action));
        }
    }
}
