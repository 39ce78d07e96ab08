/*
 * Tracks connected Bluetooth device addresses as a duplicate-free list, so Bluetooth is reported
 * stoppable only once no device remains. Add and delete ignore null or empty addresses and log
 * instead of failing.
 */
package com.huawei.hwrouter.audiorouter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceManager {
    public static final String TAG = "BluetoothDeviceManager ";
    public final List<String> mBluetoothDevices = new ArrayList();

    /**
     * Duplicates are skipped, so each address appears at most once and one delete removes it
     * completely.
     */
    public void addBluetoothDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            LogUI.i(TAG, "device address empty");
        } else if (this.mBluetoothDevices.contains(address)) {
            LogUI.i(TAG, "device address exist");
        } else {
            LogUI.i(TAG, "device address = " + address);
            this.mBluetoothDevices.add(address);
        }
    }

    public void deleteBluetoothDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            LogUI.i(TAG, "device address empty");
        } else if (!this.mBluetoothDevices.contains(address)) {
            LogUI.i(TAG, "device address not exist");
        } else {
            LogUI.i(TAG, "device address = " + address);
            this.mBluetoothDevices.remove(address);
        }
    }

    public void clearBluetoothDevice() {
        LogUI.i(TAG, "clear device address");
        this.mBluetoothDevices.clear();
    }

    /**
     * True only when every tracked address has been deleted or cleared.
     */
    public boolean canStopBluetooth() {
        if (this.mBluetoothDevices.size() == 0) {
            LogUI.i(TAG, "canStopBluetooth = true !");
            return true;
        }
        LogUI.i(TAG, "canStopBluetooth mBluetoothDevices.size() = " + this.mBluetoothDevices.size());
        return false;
    }
}
