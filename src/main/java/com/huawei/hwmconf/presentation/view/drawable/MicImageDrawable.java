package com.huawei.hwmconf.presentation.view.drawable;

import android.content.Context;

import com.huawei.hwmsdk.R;

/**
 * Picks the microphone icon for the speaking volume of the unmuted own microphone: the quiet icon
 * while silent, the speaking one otherwise.
 */
public class MicImageDrawable {
    private final int silentLevel;

    /**
     * silentLevel: the highest volume level that still counts as silent.
     */
    public MicImageDrawable(Context context, int silentLevel) {
        this.silentLevel = silentLevel;
    }

    public int getMicImageResource(int level) {
        return level <= silentLevel ? R.drawable.hwmconf_toolbar_btn_mic_voice_0 : R.drawable.hwmconf_toolbar_btn_mic;
    }
}
