/*
 * Shared helpers for the vendor ROM classes. One opens the system screen where the user lets this
 * app draw over other apps. The other reads a system property by running getprop and returning the
 * first line it prints.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * What the vendor ROM helpers share: the system overlay settings and reading a system property.
 */
public final class RomPermission {
    public static final String TAG = "RomPermission";

    private RomPermission() {
    }

    public static void openOverlaySettings(Context context) {
        try {
            // The package: URI points the settings screen at this app rather than at the list of
            // all apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal that nothing opened.
            HCLog.e(TAG, " openOverlaySettings failed ");
        }
    }

    /**
     * The first line getprop prints for name; "" when it prints nothing or fails.
     */
    public static String getProp(String name) {
        try {
            // The name is passed as its own argument array element, so it is not split on spaces.
            Process process = Runtime.getRuntime().exec(new String[] {"getprop", name});
            try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), 1024)) {
                String line = reader.readLine();
                // No output maps to "" rather than null, so MiuiUtils.getMiuiVersion can call
                // replaceAll on the result directly. trim removes the line's surrounding
                // whitespace.
                return line == null ? "" : line.trim();
            }
        } catch (IOException | RuntimeException e) {
            HCLog.e(TAG, " getProp failed ");
            return "";
        }
    }
}
