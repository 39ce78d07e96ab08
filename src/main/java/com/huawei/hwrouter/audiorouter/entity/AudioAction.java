/*
 * Holds a foreground and a background audio mode, swaps them in changeMode, and picks which one
 * counts as the plugin mode. The plugin mode is the first of foreground then background that is
 * above 1, and the other one is returned as the unplugin mode.
 */
package com.huawei.hwrouter.audiorouter.entity;

public class AudioAction {

    public int mAudioMode;
    public int mBackgroundAudioMode;

    public AudioAction(int audioMode) {
        mAudioMode = audioMode;
    }

    public AudioAction(int foregroundAudioMode, int backgroundAudioMode) {
        mAudioMode = foregroundAudioMode;
        mBackgroundAudioMode = backgroundAudioMode;
    }

    public int getAudioMode() {
        return mAudioMode;
    }

    public int changeMode() {
        int audioMode = mAudioMode;
        mAudioMode = mBackgroundAudioMode;
        mBackgroundAudioMode = audioMode;
        return mAudioMode;
    }

    /**
     * For example, foreground 1 and background 3 give 3 here and 1 from getUnPluginMode; if
     * neither mode exceeds 1, both methods return 0.
     */
    public int getPluginMode() {
        if (mAudioMode > 1) {
            return mAudioMode;
        } else if (mBackgroundAudioMode > 1) {
            return mBackgroundAudioMode;
        } else {
            return 0;
        }
    }

    public int getUnPluginMode() {
        if (mAudioMode > 1) {
            return mBackgroundAudioMode;
        } else if (mBackgroundAudioMode > 1) {
            return mAudioMode;
        } else {
            return 0;
        }
    }
}
