/*
 * Codes local-recording errors: 0 means no error and 1 means a span in which no audio data was
 * received. enumOf and getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

public enum LocalRecordingErrorType {
    LOCAL_RECORDING_NONE(0, "Invited error none:无任何错误"),
    LOCAL_RECORDING_AUDIO_RECV_NOSTREAM(1, "Invited error not audio recv no stream:某段时间音频数据没接收到");

    public int value;
    public String description;

    private LocalRecordingErrorType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * A code that no constant carries returns null. That null is distinct from
     * LOCAL_RECORDING_NONE, which is returned only for code 0.
     */
    public static LocalRecordingErrorType enumOf(int value) {
        LocalRecordingErrorType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LocalRecordingErrorType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
