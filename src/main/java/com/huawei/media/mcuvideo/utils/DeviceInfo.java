package com.huawei.media.mcuvideo.utils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * CPU facts the native engine sizes its threads by.
 */
public final class DeviceInfo {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    private DeviceInfo() {
    }

    /**
     * Cores the device has (cpuN entries of /sys/devices/system/cpu), online or not.
     */
    public static int getNumberOfCPUCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(
                file -> CPU_DIR.matcher(file.getName()).matches());
        if (cpus == null || cpus.length == 0) {
            return getNumAvailableCores();
        }
        return cpus.length;
    }

    /**
     * Cores available to this process now.
     */
    public static int getNumAvailableCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
