package com.huawei.cloudlink.security;

import android.content.Context;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;

/**
 * Where the key store files and the key management log lie.
 */
public final class KmcConfig {
    private KmcConfig() {
    }

    /**
     * The key store files (kmcStore.dat and its backup) are copied to the files directory.
     */
    public static String getKmcPath(Context context) {
        return FileUtil.getFileDirPath(context);
    }

    /**
     * The log directory, else the files directory when no logger is set up.
     */
    public static String getKmcLogPath(Context context) {
        if (Foundation.getLogger() != null && Foundation.getLogger().getLogPath() != null) {
            return Foundation.getLogger().getLogPath();
        }
        return FileUtil.getFileDirPath(context);
    }
}
