package com.huawei.hwmsdk.applicationdi;

/**
 * File log of the audio router, "audiorouter.txt" under the log path.
 */
public class AudioRouterLoggerHandler extends BaseLoggerHandler {
    public AudioRouterLoggerHandler(String path) {
        super(path, "audiorouter.txt");
    }
}
