package com.huawei.cloudlink.applicationdi;

import com.huawei.hwmsdk.applicationdi.DefaultJavaLoggerHandler;

/**
 * The Java-side logger writing into the given log folder.
 */
public class JavaLoggerHandler extends DefaultJavaLoggerHandler {
    public JavaLoggerHandler(String logPath) {
        super(logPath);
    }
}
