/*
 * Copies bundled assets into an app data directory through FileUtil: two kmc store files after
 * creating a kmc folder, the zh-CN and en-US asset folders, and PEM certificates. isForceCopy
 * tells callers whether those copies should overwrite, and it returns true exactly when
 * PackageUtil reports a new version.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;

import com.huawei.hwmlogger.HCLog;

/**
 * assets related utilities
 */
public class AssetsUtil {
    public static final String TAG = "AssetsUtil";

    public static final int ASSETS_VERSION = 1;

    public static boolean isForceCopy(Context context) {
        if (PackageUtil.isNewVersion(context)) {
            return true;
        }
        return false;
    }

    public static void copyKmcFile(Context context, String dataDir) {
        final String shaKeyFileDirStr = "kmc";
        // Creates the kmc directory first; the two store files are then copied without a force
        // flag, unlike the ring and certificate copies.
        FileUtil.createOrExistsDirByName(context, shaKeyFileDirStr, dataDir);
        String kmcDatName = "kmcStore.dat";
        FileUtil.copyAssetsFile(context, kmcDatName, dataDir);
        String kmcDatBakName = "kmcStore_bak.dat";
        FileUtil.copyAssetsFile(context, kmcDatBakName, dataDir);
    }

    public static void copyRingFiles(Context context, String dataDir, boolean whetherForceCopy) {
        HCLog.i(TAG, " enter copyRingFiles ");
        // Both language folders are copied with the same force flag.
        FileUtil.copyAssetFolder(context, "zh-CN", dataDir, whetherForceCopy);
        FileUtil.copyAssetFolder(context, "en-US", dataDir, whetherForceCopy);
    }

    public static void copyCertFile(Context context, String dataDir, boolean whetherForceCopy) {
        HCLog.i(TAG, " enter copyCertFile ");
        FileUtil.copyAssetsPemFile(context, dataDir, whetherForceCopy);
    }
}
