package com.huawei.hwmsdk.applicationdi;

/**
 * File log of the video engine (the HME loggers), "hme.txt" under the log path.
 */
public class HMELoggerHandler extends BaseLoggerHandler {
    public HMELoggerHandler(String path) {
        super(path, "hme.txt");
    }
}
