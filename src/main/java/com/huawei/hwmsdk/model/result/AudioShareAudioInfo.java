/*
 * Holds one flag, false by default, behind a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

public class AudioShareAudioInfo {
    public boolean bShareAudio;

    public AudioShareAudioInfo setBShareAudio(boolean bShareAudio) {
        this.bShareAudio = bShareAudio;
        return this;
    }

    public boolean getBShareAudio() {
        return bShareAudio;
    }
}
