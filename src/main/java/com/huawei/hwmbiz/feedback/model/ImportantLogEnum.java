package com.huawei.hwmbiz.feedback.model;

/**
 * Log files that feedback always collects, by the prefix of their file name; the same name is
 * the key under which their logger is registered. The first constant whose name prefixes a file
 * name claims it.
 */
public enum ImportantLogEnum {
    HME_UI_1("hme_ui_1"),
    HME_UI("hme_ui"),
    AUDIO_ROUTER("audio_router");

    public final String logName;

    ImportantLogEnum(String logName) {
        this.logName = logName;
    }

    public String getLogName() {
        return logName;
    }
}
