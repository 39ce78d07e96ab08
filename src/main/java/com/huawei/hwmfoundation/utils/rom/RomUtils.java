/*
 * Identifies the device's ROM, model and platform traits from Build fields, from system properties
 * read through a getprop child process, and from reflective calls to hidden classes. Each check is
 * independent and logs any failure, then returns false or a default value instead of throwing.
 * isHarmonyOS and isTv cache their answer in public static Boolean fields, where null means not
 * yet determined; a value written to those fields from elsewhere is returned as is.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class RomUtils {
    public static final String TAG = "RomUtils";

    public static final String MEIZU = "meizu";

    /**
     * Exact model names, matched before the prefix-and-divider rule in isCarVision.
     */
    public static final String[] CAR_VISIONS = {"ICSA-S106", "ICSVN61-HI"};

    public static final String CAR_VISION_PREFIX = "ICS";

    public static final String CAR_VISION_DIVIDER = "-";

    // 空表示未设置过
    public static Boolean isTv;
    public static Boolean isHarmonyOS;

    public static boolean isCarVision() {
        // 判断是否是新的CarVision
        for (String vision : CAR_VISIONS) {
            if (TextUtils.equals(vision, Build.MODEL)) {
                return true;
            }
        }

        // 判断sdk是否预置ICS判断字段
        if (Build.MODEL.startsWith(CAR_VISION_PREFIX) && Build.MODEL.contains(CAR_VISION_DIVIDER)) {
            return true;
        }
        return false;
    }

    public static double getEmuiVersion() {
        // Default returned when the process cannot start, when getprop prints nothing, or when the
        // output does not parse.
        double emuiVersion = 4.0D;

        try {
            String command = "getprop ro.build.version.emui";
            Process p = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8), 1024)) {
                String line = reader.readLine();
                if (line != null) {
                    // Keeps the text after the first underscore; with no underscore indexOf gives
                    // -1 and the whole line is kept, so "X_9.1" gives 9.1 while a value with two
                    // dots such as "9.1.0" fails to parse and yields the default.
                    String emuiVersionStr = line.substring(line.indexOf("_") + 1);
                    return Double.parseDouble(emuiVersionStr);
                }
            } catch (IOException | NumberFormatException e) {
                HCLog.e(TAG, " Unable to read sysprop ");
            }
        } catch (IOException e) {
            HCLog.e(TAG, " getEmuiVersion IOException");
        } catch (Exception e) {
            HCLog.e(TAG, " getEmuiVersion Exception");
        }

        return emuiVersion;
    }

    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static boolean checkIsMiuiRom() {
        final String propName = "ro.miui.ui.version.name";
        String line;

        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            try (BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8), 1024)) {
                line = input.readLine();
                // Any non-empty output counts as a match; the value itself is never parsed.
                return !TextUtils.isEmpty(line);
            } catch (IOException e) {
                HCLog.e(TAG, " Unable to read sysprop ");
                return false;
            }
        } catch (IOException e) {
            HCLog.e(TAG, " checkIsMiuiRom IOException ");
            return false;
        } catch (Exception e) {
            HCLog.e(TAG, " checkIsMiuiRom Exception");
            return false;
        }
    }

    public static boolean checkIsMeizuRom() {
        String brand = Build.BRAND.toLowerCase(Locale.ENGLISH);
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        return isMeizu(brand, manufacturer);
    }

    public static boolean isMeizu(String brand, String manufacturer) {
        // && binds tighter than ||, so the result is true when either non-null argument contains
        // the lower-case constant; callers must pass lower-cased strings, as checkIsMeizuRom does.
        return brand != null && brand.contains(MEIZU) || manufacturer != null && manufacturer.contains(MEIZU);
    }

    public static boolean checkIsOppoRom() {
        String manufacturer = Build.MANUFACTURER;
        // Only all-upper or all-lower spellings match; a mixed-case manufacturer string does not.
        return manufacturer.contains("OPPO") || manufacturer.contains("oppo");
    }

    public static boolean checkIsVivoRom() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.contains("VIVO") || manufacturer.contains("vivo");
    }

    public static boolean checkIsPixel4() {
        return Build.MODEL.contains("Pixel 4");
    }

    // 判断是否低于vivo4.0版本
    public static boolean checkIsVivoRomLowerThanV4() {
        try {
            // The release is scaled by ten and truncated, so "9" gives 90 and returns false
            // without reading the property; "8.1" gives 81 and continues, while "8.1.0" throws
            // NumberFormatException, is logged, and the vendor check still runs.
            if ((int) (Double.valueOf(Build.VERSION.RELEASE) * 10) >= 90) {
                return false;
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "failed to get android OS version " + Build.VERSION.RELEASE);
        }

        if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
            Process process;
            try {
                process = Runtime.getRuntime().exec("getprop ro.vivo.os.version");
            } catch (IOException e) {
                HCLog.e(TAG, " checkIsVivoRomLowerThanV4 IOException ");
                return false;
            } catch (Exception e) {
                HCLog.e(TAG, " checkIsVivoRomLowerThanV4 Exception");
                return false;
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), 1024)) {
                String line = reader.readLine();
                if (line != null) {
                    // The major version is the part before the first dot, so "3.2" gives 3 and
                    // returns true.
                    int osVersion = Integer.parseInt(line.contains(".") ? line.split("\\.")[0] : line);
                    if (osVersion < 4) {
                        HCLog.i(TAG, "get ro.vivo.os.version " + line);
                        return true;
                    }
                    if (osVersion == 4) {
                        // 主版本为4时，比较次版本号
                        osVersion = Integer.parseInt(line.substring(2, 3));
                        HCLog.i(TAG, "get ro.vivo.os.version " + line);
                        return osVersion < 5;
                    }
                    return false;
                }
            } catch (Exception e) {
                // Also covers a bare "4", where the substring call throws, and any non-numeric
                // output.
                HCLog.e(TAG, " checkIsVivoRomLowerThanV4 Exception");
                return false;
            }
        }

        // Also reached when getprop prints no line.
        return false;
    }

    public static boolean checkIsOnePlusRom() {
        return "oneplus".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHarmonyOS() {
        // A non-null cache short-circuits the lookup, including a value assigned directly to the
        // public field.
        if (isHarmonyOS != null) {
            return isHarmonyOS;
        }
        boolean result = false;
        try {
            Class cls = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method, so the receiver argument is ignored;
            // equals makes a null or non-matching brand give false.
            Object osBrandObj = cls.getMethod("getOsBrand").invoke(cls);
            result = "harmony".equals(osBrandObj);
            // The cache is filled only after a successful reflective call, so after a failure
            // every later call retries the lookup.
            if (isHarmonyOS == null) {
                isHarmonyOS = result;
            }
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, "Occurred ClassNotFoundException.");
        } catch (NoSuchMethodException e) {
            HCLog.e(TAG, "Occurred NoSuchMethodException.");
        } catch (Exception e) {
            HCLog.e(TAG, "Occur other problem.");
        }
        HCLog.i(TAG, " isHarmonyOS result : " + result);
        return result;
    }

    public static boolean isTv() {
        if (isTv != null) {
            return isTv;
        }

        boolean result = false;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method m = classType.getMethod("get", String.class);

            // SystemProperties.get is hidden, so it is reached reflectively; the cache is set only
            // when the call returns.
            isTv = "tv".equalsIgnoreCase((String) m.invoke(null, "ro.build.characteristics"));
        } catch (Exception e) {
            HCLog.i(TAG, "isTv: " + e.getMessage());
        }

        // If the lookup threw, isTv stays null and false is returned without caching.
        if (isTv != null && isTv) {
            result = true;
        }

        return result;
    }
}
