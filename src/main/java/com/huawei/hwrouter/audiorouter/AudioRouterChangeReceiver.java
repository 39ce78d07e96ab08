package com.huawei.hwrouter.audiorouter;

/**
 * Told by HWAudioManager each time the audio output changes (0 speaker, 1 earpiece, 2 wired
 * headset, 3 Bluetooth).
 */
public interface AudioRouterChangeReceiver {
    void onAudioRouterChanged(int output);
}
