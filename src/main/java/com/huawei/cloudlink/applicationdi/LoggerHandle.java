package com.huawei.cloudlink.applicationdi;

import android.app.Application;
import com.huawei.hwmsdk.applicationdi.DefaultLoggerHandle;

import java.io.File;

/**
 * The SDK's log folder when the host sets no logger handle: "log/" under the app's files dir
 * (with the trailing separator that callers append file names to).
 */
public class LoggerHandle extends DefaultLoggerHandle {
    public LoggerHandle(Application application) {
        super(application.getFilesDir().getPath() + File.separator + "log" + File.separator);
    }
}
