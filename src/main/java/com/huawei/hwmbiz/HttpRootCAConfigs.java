/*
 * Supplies the root CA file name list, which has one entry, and two directory paths: the app's
 * internal files directory and its crl subdirectory. Both path methods return an empty string when
 * the context is null or when resolving the canonical path throws IOException.
 */
package com.huawei.hwmbiz;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class HttpRootCAConfigs {

    public static String[] getCaNames(){
        return new String[]{
                "Huawei_Equipment_CA.pem"
        };
    }

    public static String getCaPath(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getApplicationContext().getFilesDir().getCanonicalPath();
        } catch (IOException ignored) {
        }

        return "";
    }

    public static String getCrlPath(Context context){
        if (context == null) {
            return "";
        }
        try {
            return context.getApplicationContext().getFilesDir().getCanonicalPath()+ File.separator+"crl";
        } catch (IOException ignored) { }

        return "";
    }
}
