package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.MediaFrameBuffer;

/**
 * Listener of the end-to-end encryption notifications (see the bridge in
 * com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateE2EENotifyCallback {
    void onE2EEAudioDecryptNotify(MediaFrameBuffer bufferInfo);

    void onE2EEAudioEncryptNotify(MediaFrameBuffer bufferInfo);

    void onE2EEVideoDecryptNotify(MediaFrameBuffer bufferInfo);

    void onE2EEVideoEncryptNotify(MediaFrameBuffer bufferInfo);
}
