/*
 * Applies route numbers 0 to 3 by toggling the speakerphone and Bluetooth SCO on an AudioManager.
 * It also caches whether wired and Bluetooth headsets are connected. The constructor seeds those
 * flags from the system, and the setters let callers update them on later connection events.
 * Bluetooth switching goes through enableBluetooth, which starts or stops SCO when HWAudioManager
 * reports no audio playing and takes the A2DP path otherwise.
 */
package com.huawei.hwrouter.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;

public class RouterChangeHelper {
    public static final String TAG = "RouterChangeHelper ";
    public final AudioManager audioManager;
    public boolean isBluetoothHeadSetConnected;
    public boolean isWireHeadSetConnected;
    public boolean _startSco = false;

    public RouterChangeHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
        // getProfileConnectionState(1) queries the headset profile; any state other than 0
        // (disconnected), including connecting, counts as connected. A null default adapter throws
        // here and is caught, leaving the flag false. If isWiredHeadsetOn throws instead, both
        // flags stay false.
        try {
            this.isWireHeadSetConnected = audioManager.isWiredHeadsetOn();
            this.isBluetoothHeadSetConnected = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1) != 0;
        } catch (Exception e) {
            LogUI.e(TAG, "getProfileConnectionState error: " + e.getMessage());
            this.isBluetoothHeadSetConnected = false;
        }
        LogUI.i(TAG, "isWireHeadSetConnected : " + this.isWireHeadSetConnected);
        LogUI.i(TAG, "isBluetoothHeadSetConnected : " + this.isBluetoothHeadSetConnected);
    }

    /**
     * 0 turns the speakerphone on, 1 only turns it off, 2 stops Bluetooth and turns it off, and 3
     * turns it off and starts Bluetooth. Any other value is ignored.
     */
    public void AudioRouteChangeWithMode(int mode) {
        LogUI.i(TAG, "AudioRouteChangeWithMode : mode = " + mode);
        if (mode == 0) {
            changeToSpeakerMode();
        } else if (mode == 1) {
            changeSpeakerPhone();
        } else if (mode == 2) {
            changeToHeadsetMode();
        } else if (mode == 3) {
            changeToBlueTooth();
        }
    }

    public void changeSpeakerPhone() {
        LogUI.i(TAG, "changeSpeakerPhone create ");
        this.audioManager.setSpeakerphoneOn(false);
    }

    public void changeToSpeakerMode() {
        LogUI.i(TAG, "changeToSpeakerMode create ");
        // Bluetooth is released before the speakerphone is enabled, so output does not stay on a
        // SCO link.
        enableBluetooth(0);
        this.audioManager.setSpeakerphoneOn(true);
        LogUI.i(TAG, "changeToHeadsetMode setSpeakerphoneOn done ");
    }

    public void changeToHeadsetMode() {
        LogUI.i(TAG, "changeToHeadsetMode create ");
        enableBluetooth(0);
        this.audioManager.setSpeakerphoneOn(false);
        LogUI.i(TAG, "changeToHeadsetMode setSpeakerphoneOff done ");
    }

    public void changeToBlueTooth() {
        LogUI.i(TAG, "changeToBlueTooth!!");
        // The speakerphone goes off first so it does not override the Bluetooth route being
        // enabled.
        this.audioManager.setSpeakerphoneOn(false);
        enableBluetooth(1);
    }

    /**
     * Without audio playing, mode 1 starts SCO and mode 0 stops it. While playing, mode 1 takes
     * the A2DP path and mode 0 does nothing.
     */
    public void enableBluetooth(int mode) {
        LogUI.i(TAG, "====>enableBluetooth mode: " + mode + ", IsPlayingAudio: " + HWAudioManager.getInstance().getIsPlayingAudio());
        if (!HWAudioManager.getInstance().getIsPlayingAudio()) {
            setBluetoothScoService(mode);
        } else if (mode == 1) {
            setBluetoothA2dpOn();
        }
    }

    /**
     * Always returns 0; modes other than 0 and 1 make no AudioManager call.
     */
    public int setBluetoothScoService(int mode) {
        if (mode == 1) {
            this.audioManager.startBluetoothSco();
            LogUI.i(TAG, "setBluetoothScoService 启动蓝牙 ");
        } else if (mode == 0) {
            this.audioManager.stopBluetoothSco();
            LogUI.i(TAG, "setBluetoothScoService 关闭蓝牙 ");
        }
        return 0;
    }

    /**
     * Only 0 and 1 change the SCO flag; other values are ignored.
     */
    public void enableBluetoothSco(int mode) {
        if (mode == 0) {
            this.audioManager.setBluetoothScoOn(false);
        } else if (mode == 1) {
            this.audioManager.setBluetoothScoOn(true);
        }
    }

    public void setBluetoothA2dpOn() {
        // SCO is switched off and stopped before setRouting is called.
        LogUI.i(TAG, "setBluetoothA2dpOn, isBluetoothScoOn = " + this.audioManager.isBluetoothScoOn());
        this.audioManager.setBluetoothScoOn(false);
        this.audioManager.stopBluetoothSco();
        this.audioManager.setRouting(0, 16, 4);
    }

    public boolean isWireHeadSetConnected() {
        return this.isWireHeadSetConnected;
    }

    public void setWireHeadSetConnected(boolean connected) {
        this.isWireHeadSetConnected = connected;
    }

    public boolean isBluetoothHeadSetConnected() {
        return this.isBluetoothHeadSetConnected;
    }

    public void setBluetoothHeadSetConnected(boolean connected) {
        this.isBluetoothHeadSetConnected = connected;
    }

    /**
     * The wired headset takes precedence: with both connected the result is 1; Bluetooth alone
     * gives 2, and neither gives 0.
     */
    public final int isHeadSetOrBluetoothConnect() {
        return this.isWireHeadSetConnected ? 1 : this.isBluetoothHeadSetConnected ? 2 : 0;
    }
}
