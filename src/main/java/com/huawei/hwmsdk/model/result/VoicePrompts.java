package com.huawei.hwmsdk.model.result;

/**
 * voice prompts
 */
public class VoicePrompts {

    /**
     * disabled voice prompt when mute/unmute
     * <true: disabled>
     * <false: enabled>
     */
    public boolean disableMutePrompt;

    /**
     * Left unset, the field is false, so mute/unmute prompts stay enabled by default.
     */
    public VoicePrompts setDisableMutePrompt(boolean disableMutePrompt) {
        this.disableMutePrompt = disableMutePrompt;
        return this;
    }

    public boolean getDisableMutePrompt() {
        return disableMutePrompt;
    }
}
