package com.huawei.hwmsdk.model.result;

public class OriginSoundParams {
    public boolean enableMusicMode;

    public boolean enableAudioAec;

    /**
     * 设置是否开启原声模式.
     *
     * @param enableMusicMode 是否开启原声模式
     * @return OriginSoundParams
     */
    public OriginSoundParams setEnableMusicMode(boolean enableMusicMode) {
        this.enableMusicMode = enableMusicMode;
        return this;
    }

    /**
     * 获取是否开启原声模式.
     *
     * @return 是否开启原声模式
     */
    public boolean getEnableMusicMode() {
        return enableMusicMode;
    }

    /**
     * 设置原声模式下AEC（回声消除）开关.
     *
     * @param enableAudioAec 原声模式下AEC（回声消除）开关
     * @return OriginSoundParams
     */
    public OriginSoundParams setEnableAudioAec(boolean enableAudioAec) {
        // The AEC flag is independent of enableMusicMode, so setting it true while music mode is
        // false is accepted. Both default to false.
        this.enableAudioAec = enableAudioAec;
        return this;
    }

    /**
     * 获取原声模式下AEC（回声消除）开关.
     *
     * @return 原声模式下AEC（回声消除）开关
     */
    public boolean getEnableAudioAec() {
        return enableAudioAec;
    }
}
