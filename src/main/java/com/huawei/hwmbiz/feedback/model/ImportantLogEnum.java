package com.huawei.hwmbiz.feedback.model;

/**
 * Log files that feedback always collects: the file name, which is also the name their logger is
 * registered under (the media engine's and the audio router's log, and the media log's backup).
 * A file belongs to the first constant whose name starts its file name.
 */
public enum ImportantLogEnum {
    HME_UI("hme.txt"),
    HME_UI_1("hme_1.txt"),
    AUDIO_ROUTER("audiorouter.txt");

    public final String logName;

    ImportantLogEnum(String logName) {
        this.logName = logName;
    }

    public String getLogName() {
        return logName;
    }
}
