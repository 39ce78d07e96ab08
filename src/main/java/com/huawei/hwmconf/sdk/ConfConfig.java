package com.huawei.hwmconf.sdk;

import android.content.Context;

import java.io.File;

/**
 * Paths and rates of the data conference (screen share and annotation).
 */
public class ConfConfig {
    /**
     * Screen share frames are sent at most this often per second; faster frames are dropped.
     */
    public static final int SCREEN_SHARE_FRAME_RATE = 15;

    public static volatile String dataConfLogPath = "";

    public static String getDataConfLogPath() {
        return dataConfLogPath;
    }

    public static void setDataConfLogPath(String path) {
        dataConfLogPath = path;
    }

    /**
     * The folder the annotation resources are extracted to, under the app's files dir.
     */
    public static String getAnnotateResourcePath(Context context) {
        return context.getFilesDir().getPath() + File.separator + "annotate";
    }

    public static int getScreenShareFrameRate() {
        return SCREEN_SHARE_FRAME_RATE;
    }
}
