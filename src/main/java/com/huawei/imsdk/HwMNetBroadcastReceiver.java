package com.huawei.imsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the system's connectivity broadcasts and tells its listener the network state that
 * HwMCommonUtils.getNetWorkState reads (0: no network).
 */
public class HwMNetBroadcastReceiver extends BroadcastReceiver {
    private HwMNetChangeListener listener;

    public interface HwMNetChangeListener {
        void onChangeListener(int state);
    }

    public void setListener(HwMNetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HwMNetChangeListener current = listener;
        if (current != null) {
            current.onChangeListener(HwMCommonUtils.getNetWorkState(context));
        }
    }
}
