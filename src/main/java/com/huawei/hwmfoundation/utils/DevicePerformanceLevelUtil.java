/*
 * Rates the device into a performance tier using total RAM and the highest CPU clock, read from
 * Android's ActivityManager and from Linux sysfs and procfs files. getCPUMaxFreqKHz loops over the
 * core count from getNumberOfCPUCores and keeps the largest value from getMaxFreq. When that finds
 * nothing, it parses "cpu MHz" out of /proc/cpuinfo through parseFileForValue and extractValue.
 * judgeDevicePerformanceLevel combines the two measurements, and the file probes turn read or
 * parse failures into DEVICEINFO_UNKNOWN instead of throwing.
 */
package com.huawei.hwmfoundation.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * This Class provide the utility tools for device performance.
 *
 */
public class DevicePerformanceLevelUtil {
    public static final String TAG = DevicePerformanceLevelUtil.class.getSimpleName();

    /**
     * Sentinel returned by the probes when a value cannot be read; it has the same value as
     * DEVICE_LEVEL_SUPER_LOW, so a -1 result means different things depending on which method
     * returned it.
     */
    public static final int DEVICEINFO_UNKNOWN = -1;

    public static final int DEVICE_LEVEL_LOW = 0;

    public static final int DEVICE_LEVEL_MID = 1;

    public static final int DEVICE_LEVEL_HIGH = 2;

    public static final int DEVICE_LEVEL_SUPER_LOW = -1;

    /**
     * Returns total RAM in bytes from ActivityManager.MemoryInfo.totalMem, or -1 when the activity
     * service is unavailable.
     */
    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        }

        HCLog.w(TAG, "getTotalMemory, am is null");
        return -1;
    }

    /**
     * Returns the highest maximum frequency in kHz across the cores, or DEVICEINFO_UNKNOWN when
     * neither sysfs nor /proc/cpuinfo yields one.
     */
    public static int getCPUMaxFreqKHz() {
        int result = DEVICEINFO_UNKNOWN;

        try {
            int maxFreq = DEVICEINFO_UNKNOWN;
            // getNumberOfCPUCores is evaluated again on each pass; when it returns
            // DEVICEINFO_UNKNOWN the loop does not run and the /proc/cpuinfo fallback is taken.
            for (int i = 0; i < getNumberOfCPUCores(); i++) {
                maxFreq = getMaxFreq(maxFreq, i);
            }
            if (maxFreq == DEVICEINFO_UNKNOWN) {
                try (FileInputStream stream = new FileInputStream("/proc/cpuinfo")) {
                    // Example: a line "cpu MHz : 1804.000" gives 1804, scaled to 1804000 kHz. If
                    // the key is missing, -1 becomes -1000, which is not greater than -1, so the
                    // result stays unknown.
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    freqBound = freqBound * 1000; //MHz -> kHz
                    if (freqBound > maxFreq) {
                        maxFreq = freqBound;
                    }
                }
            }
            result = maxFreq;
        } catch (IOException ignored) {

        }

        return result;
    }

    /**
     * Reads the cpuinfo_max_freq file of core i and returns the larger of its value and
     * maxFreqParam; a missing, unreadable or non-numeric file leaves maxFreqParam unchanged.
     */
    public static int getMaxFreq(int maxFreqParam, int i) {
        int maxFreq = maxFreqParam;
        String filename = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
        File cpuInfoMaxFreqFile = new File(filename);
        if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
            byte[] buffer = new byte[128]; // buffer size: 128;
            try (FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile)) {
                int strLen;
                if (stream.read(buffer) != -1) {
                    strLen = 0;
                    // compute number of chars, 128: buffer size
                    while (Character.isDigit(buffer[strLen]) && strLen < 128) {
                        strLen++;
                    }

                    Integer freqBound = Integer.parseInt(new String(buffer, 0, strLen, StandardCharsets.UTF_8));
                    if (freqBound > maxFreq) {
                        maxFreq = freqBound;
                    }
                } else {
                    HCLog.w(TAG, "stream.read len is -1 ");
                }
            } catch (NumberFormatException ex) {

            } catch (IOException ex) {
                HCLog.e(TAG, "IOException ");
            }
        }
        return maxFreq;
    }

    /**
     * Tries the "possible" range file, then the "present" one, and finally counts cpuN directory
     * entries with CPU_FILTER; a SecurityException returns whatever was found so far.
     */
    public static int getNumberOfCPUCores() {
        int cores = DEVICEINFO_UNKNOWN;
        try {
            cores = getCoresNumFromFileInfo("/sys/devices/system/cpu/possible");
            if (cores == DEVICEINFO_UNKNOWN) {
                cores = getCoresNumFromFileInfo("/sys/devices/system/cpu/present");
            }

            if (cores == DEVICEINFO_UNKNOWN) {
                File[] cpuFiles = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER);
                if (cpuFiles != null) {
                    int len = cpuFiles.length;
                    cores = len;
                }
            }
        } catch (SecurityException ex) {

        }
        return cores;
    }

    /**
     * Parses the first line of a CPU range file; a missing file or an unexpected format yields
     * DEVICEINFO_UNKNOWN.
     */
    public static int getCoresNumFromFileInfo(final String filePath) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8))){
            String cores = reader.readLine();
            return getCoresFromFileString(cores);
        } catch (IOException | NumberFormatException ex) {

        }
        return DEVICEINFO_UNKNOWN;
    }

    public static int getCoresFromFileString(final String numberStr) {
        // Only a single range starting at 0 is accepted: "0-7" yields 7 + 1 = 8 cores, while "0"
        // or "0-3,6-7" fail the whole-string match and return DEVICEINFO_UNKNOWN.
        if (numberStr != null && numberStr.matches("0-[\\d]+$")) {
            // number example: 0-7
            int number = -1;
            try {
                number = Integer.valueOf(numberStr.substring(2));
            } catch (NumberFormatException ex) {
                HCLog.e(TAG, "getCoresFromFileString parseInt failed NumberFormatException" + ex.toString());
                return DEVICEINFO_UNKNOWN;
            }
            return number + 1;
        }
        return DEVICEINFO_UNKNOWN;
    }

    /**
     * Scans a single read of at most 1024 bytes for a line starting with text and returns the
     * first integer after it; if the key is absent from those bytes, the result is
     * DEVICEINFO_UNKNOWN.
     */
    public static int parseFileForValue(final String text, final FileInputStream stream) {
        final int characterSize = 1024;
        byte[] buffer = new byte[characterSize]; //characterSize: 1024

        int i = 0;
        try {
            final int length = stream.read(buffer);
            for (int ii = 0; ii < length; ii++) {
                // Candidate match positions are the start of the buffer and the byte after each
                // newline.
                if (buffer[ii] == '\n' || ii == 0) {
                    if (buffer[ii] == '\n') {
                        ii++;
                    }
                    for (int j = ii; j < length; j++) {
                        i = j - ii;
                        if (buffer[j] != text.charAt(i)) {
                            break;
                        }
                        // j is the index of the key's last character, and extractValue starts
                        // scanning from there.
                        if (i == text.length() - 1) {
                            return extractValue(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException ex) {

        }
        return DEVICEINFO_UNKNOWN;
    }

    /**
     * Returns the first run of digits between pos and the next newline or the end of the buffer;
     * the run ends at any non-digit, so "1804.000" gives 1804.
     */
    public static int extractValue(final byte[] buffer, final int pos) {
        int i = pos;
        while (i < buffer.length && buffer[i] != '\n') {
            if (Character.isDigit(buffer[i])) {
                int start = i;
                i++;
                while (i < buffer.length && Character.isDigit(buffer[i])) {
                    i++;
                }
                // This four-argument String constructor turns each byte into a char with a high
                // byte of 0, taking i - start bytes from start.
                String str = new String(buffer, 0, start, i - start);
                try {
                    return Integer.parseInt(str);
                } catch (NumberFormatException ex) {
                    HCLog.e(TAG, "parseInt failed NumberFormatException " + ex.toString());
                }
            }
            i++;
        }
        return DEVICEINFO_UNKNOWN;
    }

    /**
     * Accepts names that are "cpu" followed only by digits, such as cpu0 or cpu12, and rejects
     * cpufreq or cpuidle; the bare name "cpu" also passes because the digit loop does not run.
     */
    public static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname == null) {
                return false;
            }
            String path = pathname.getName();
            // accepts "cpu" followed only by digits
            if (path.startsWith("cpu")) {
                final int start = 3; // 3: string "cpu" length
                for (int i = start; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Returns currently available RAM in bytes from ActivityManager.MemoryInfo.availMem.
     */
    public static long getAvailMemory(Context context) {
       ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
       ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
       activityManager.getMemoryInfo(memoryInfo);
       return memoryInfo.availMem;
    }

    /**
     * Only the last line of /proc/cpuinfo is examined. If it contains "Hardware", the text after
     * the first colon and its following whitespace is returned, e.g. "Hardware\t: XYZ" gives
     * "XYZ", or "" when nothing follows. Otherwise, or on a read error, Build.HARDWARE is
     * returned.
     */
    public static String getHardWare() {
        String hardware = "";
        try (FileReader fr = new FileReader("/proc/cpuinfo")) {
            try (BufferedReader localBufferedReader = new BufferedReader(fr)) {
                String line = "";
                String result = "";
                while ((line = localBufferedReader.readLine()) != null) {
                    result = line;
                }
                if (result.contains("Hardware")) {
                    String[] hardwareLine = result.split(":\\s+", 2); // hardwareLine length is 2;
                    if (hardwareLine.length > 1) {
                        hardware = hardwareLine[1];
                    }
                    return hardware;
                }
            }
        } catch (FileNotFoundException e) {
            HCLog.e(TAG, "read file failed");
        } catch (IOException e) {
            HCLog.e(TAG, "IOException ");
        }

        return Build.HARDWARE;
    }

    /**
     * return device performance level,
     * -1: below low performance; 0: low performance; 1: middle performance;2: high Performance
     */
    public static int judgeDevicePerformanceLevel(Context context) {
        // unit: 1M
        long ramMemory = getTotalMemory(context) / (1024 * 1024);
        // unit: MHz
        int maxFreqKHz = getCPUMaxFreqKHz() / 1000;
        // Devices that fall into neither branch stay LOW, e.g. 2500 MB with 1400 MHz, or 1500 MB
        // with 2000 MHz.
        int level = DEVICE_LEVEL_LOW;

        // Thresholds are in MB and MHz. An unreadable RAM size of -1 divides to 0 MB and an
        // unknown clock to 0 MHz, so a device with neither measurement rates SUPER_LOW.
        if (ramMemory < 2000 && maxFreqKHz < 1600) { // ram:2G cpu: 1.6GHz
            level = DEVICE_LEVEL_SUPER_LOW;
        } else if (ramMemory > 3000 && maxFreqKHz > 1600) { // ram:3G  cpu:1.6GHz
            // Example: 3500 MB with 2000 MHz is MID; 6000 MB with 2400 MHz is HIGH, because both
            // upper limits must be exceeded.
            if (ramMemory <= 4000 || maxFreqKHz <= 2100) { // ram:4G  cpu:2.1GHz
                level = DEVICE_LEVEL_MID;
            } else {
                level = DEVICE_LEVEL_HIGH;
            }
        }
        return level;
    }
}
