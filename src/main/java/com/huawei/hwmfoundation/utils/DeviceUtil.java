/*
 * Collects device, network, package and security facts for the app from system services, shell
 * commands, reflection and the package manager. Most methods are independent static helpers; the
 * screen metrics are captured once when the class is initialized and handed back by the getters.
 * The network helpers layer on each other: getCurrentNetInfo uses getConnectionInfo, which uses
 * getType to turn a NetworkInfo into a short label. The APK helpers compare a file's package name
 * and certificate hash with the running app's before installApk hands the file to the installer.
 * Root checks combine file, permission and system-property probes.
 */
package com.huawei.hwmfoundation.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机设备工具类
 */
public class DeviceUtil {

    public static final String TAG = DeviceUtil.class.getSimpleName();

    /**
     * 随机设备号的缓存KEY
     */
    public static final String RANDOM_DEVICE_ID = "cloud_link_random_id";

    /**
     * android id的缓存KEY
     */
    public static final String SP_ANDROID_ID_KEY = "android_id";

    /**
     * 增加app跳转的schema
     */
    public static final String SCHEME = "package";

    /**
     * 获取屏幕的像素密度比例
     */
    public static float density;

    /**
     * 获取屏幕的像素宽度
     */
    public static int screenWidth;

    /**
     * 获取屏幕的像素高度
     */
    public static int screenHeight;

    static {
        // Read from the system-wide Resources once, at class initialization; nothing in this class
        // refreshes density, screenWidth or screenHeight afterwards, so later display changes are
        // not reflected.
        DisplayMetrics metric = Resources.getSystem().getDisplayMetrics();
        density = metric.density;
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        if (context == null) {
            return statusBarHeight;
        }
        // Looks up the framework's own dimen resource by name; an id of 0 means it does not exist,
        // and the method then returns 0, as it does for a null context.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static void hideInputKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so this does nothing
        // when the activity has no focused view.
        View curView = activity.getCurrentFocus();
        if (curView != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(curView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断当前设备是否是华为手机
     */
    public static boolean isHuawei() {
        // Returns true if any one of three build fields matches: the manufacturer contains the
        // vendor word, or the device name or build fingerprint contains the two-letter literal,
        // all compared in lower case.
        boolean isHuaweiManufacturer = !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains(
                "huawei");
        boolean isHuaweiDevice = !TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.toLowerCase().contains("hw");
        boolean isHuaweiFingerprint = !TextUtils.isEmpty(Build.FINGERPRINT) && Build.FINGERPRINT.toLowerCase().contains("hw");

        return isHuaweiManufacturer || isHuaweiDevice || isHuaweiFingerprint;
    }

    /**
     * 获取emui版本号.
     */
    public static String getEMUI() {
        String emuiVersion = "";
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection;
            // get(String) is static, so the Class object passed as receiver is ignored.
            @SuppressLint("PrivateApi") Class<?> clObject = Class.forName("android.os.SystemProperties");
            Method method = clObject.getDeclaredMethod("get", new Class[]{String.class});
            emuiVersion = (String) method.invoke(clObject, "ro.build.version.emui");
        } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException |
                NoSuchMethodException | SecurityException | InvocationTargetException exception) {
            // Any reflection failure is logged and the method returns the empty string it started
            // with.
            HCLog.e(TAG, "getEMUI error" + exception.toString());
        }

        return emuiVersion;
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<name>" URI, the form the application details settings screen expects.
        intent.setData(Uri.fromParts(SCHEME, packageName, null));
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that may not
        // be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SecurityUtils.safeStartActivity(context, intent);
    }

    /**
     * Returns a three-element array: carrier name, network type and subtype. A null context yields
     * null rather than an array.
     */
    public static String[] getCurrentNetInfo(Context context) {
        String carrierNameStr = "";
        String netType = "";
        String subNetType = "";
        String[] carrierNetSubNetArr = new String[3];
        if (context == null) {
            HCLog.e(TAG, "context is null ");
            return null;
        }
        // 高于Android Q的系统单独处理
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // On Android newer than Q both the type and subtype slots hold the same NetworkType
            // string.
            NetworkType type = NetworkUtils.getNetworkTypeAboveQ(context);
            netType = type.toString();
            subNetType = type.toString();
        } else {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo == null) {
                HCLog.e(TAG, "NetworkInfo info is null ");
                // With no active network the result is ["", "No Connection", ""], and the carrier
                // name is not queried.
                carrierNetSubNetArr[0] = carrierNameStr;
                carrierNetSubNetArr[1] = "No Connection";
                carrierNetSubNetArr[2] = "";
                return carrierNetSubNetArr;
            }
            netType = netInfo.getTypeName().toUpperCase(Locale.US);
            JSONObject jsonObject = getConnectionInfo(netInfo);
            try {
                // The subtype comes from the label built by getConnectionInfo, upper-cased; for
                // example a connected LTE mobile network gives "MOBILE" and "4G".
                subNetType = jsonObject.getString("type").toUpperCase(Locale.US);
            } catch (JSONException ex) {
                HCLog.e(TAG, "JSONException");
            }
        }
        // Reached from both branches, so the carrier name is filled in on every path that has a
        // context and an active network (or any network above Q).
        carrierNameStr = ((TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE)).getSimOperatorName();
        carrierNetSubNetArr[0] = carrierNameStr;
        carrierNetSubNetArr[1] = netType;
        carrierNetSubNetArr[2] = subNetType;
        return carrierNetSubNetArr;
    }

    /**
     * Builds a JSON object with "type" and "extraInfo" keys. The type stays "none" for a null
     * model or one that is not both connected and available; otherwise getType classifies it.
     */
    public static JSONObject getConnectionInfo(NetworkInfo model) {
        String connectionType = "none";
        String extraInfo = "";
        if (model != null) {
            if (model.isConnected() && model.isAvailable()) {
                connectionType = getType(model);
            }
            extraInfo = model.getExtraInfo();
        }
        JSONObject info = new JSONObject();
        try {
            info.put("type", connectionType);
            info.put("extraInfo", extraInfo);

        } catch (JSONException ex) {
            HCLog.i(TAG, "getConnectionInfo error");
        }
        return info;
    }

    /**
     * Maps a NetworkInfo to "wifi", "ethernet", "2g", "3g", "4g", "5g", "unknown" or "none" (null
     * input). Example: type name "MOBILE" with subtype "LTE" lowers to "mobile"/"lte" and gives
     * "4g"; a mobile subtype not in any list, or a type name such as "bluetooth", stays "unknown".
     */
    public static String getType(NetworkInfo netInfo) {
        String type = "unknown";

        if (null != netInfo) {
            String switcherType = netInfo.getTypeName().toLowerCase(Locale.US);
            HCLog.i(TAG, "toLower : " + switcherType.toLowerCase(Locale.ENGLISH));
            String subtypeName = netInfo.getSubtypeName();

            HCLog.i(TAG, "getSubtypeName : " + subtypeName);
            if (switcherType.equals("wifi")) {
                type = "wifi";
            } else if (Arrays.asList("ethernet", "eth")
                    .contains(switcherType.toLowerCase(Locale.ENGLISH))) {
                type = "ethernet";
            } else if (switcherType.equals("mobile") || switcherType.equals("cellular")) {
                // An empty subtype for a mobile connection is explicitly "unknown" so the list
                // lookups below never see null.
                if (TextUtils.isEmpty(subtypeName)) {
                    type = "unknown";
                } else if (Arrays.asList("gsm", "gprs", "edge", "2g")
                        .contains(subtypeName.toLowerCase(Locale.US))) {
                    type = "2g";
                } else if (Arrays
                        .asList("cdma", "umts", "1xrtt", "ehrpd", "hsupa", "hsdpa", "hspa", "3g")
                        .contains(subtypeName.toLowerCase(Locale.US))) {
                    type = "3g";
                } else if (Arrays.asList("lte", "umb", "hspa+", "4g")
                        .contains(subtypeName.toLowerCase(Locale.US))) {
                    type = "4g";
                } else if (Arrays.asList("5g", "nr")
                        .contains(subtypeName.toLowerCase(Locale.US))) {
                    type = "5g";
                }
            }
        } else {
            type = "none";
        }
        return type;
    }

    /**
     * The context parameter is not used; the check relies only on the call stack.
     */
    public static boolean isInstallXposed(Context context) {
        return isInstallXposedByClassName();
    }

    public static boolean isInstallXposedByClassName() {
        try {
            // Throws and immediately catches its own exception just to capture the current call
            // stack for inspection.
            throw new IllegalAccessException("detect hook");
        } catch (Exception ex) {
            boolean result = false;
            StackTraceElement[] traces = ex.getStackTrace();
            int bridgeCount = 0;
            int bridge2Count = 0;
            // Each frame from a listed hook-framework class and method adds to bridgeCount; any
            // single match is enough for a true result.
            for (StackTraceElement trace : traces) {

                if (trace.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && trace.getMethodName().equals("main")) {
                    bridgeCount++;
                }
                if (trace.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && trace.getMethodName().equals("handleHookedMethod")) {
                    bridgeCount++;
                }

                if (trace.getClassName().equals("com.saurik.substrate.MS$2")
                        && trace.getMethodName().equals("invoked")) {
                    bridgeCount++;
                }

                // Only the second frame from ZygoteInit counts: the normal stack is expected to
                // contain it once, so a second occurrence is treated as a sign of an extra loader
                // in the chain. Later occurrences are counted in bridge2Count but add nothing
                // more.
                if (trace.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    bridge2Count++;
                    if (bridge2Count == 2) {

                        bridgeCount++;
                    }
                }
            }
            if (bridgeCount != 0) {
                result = true;
            }
            return result;
        }
    }

    /**
     * Reports root when either of the two standard su binaries exists and is executable, or,
     * failing that, when the debuggable or secure system property suggests a non-production build.
     */
    public static boolean isSystemRoot() {
        if (new File("/system/bin/su").exists() && isExecutable("/system/bin/su")) {
            return true;
        }
        if (new File("/system/xbin/su").exists() && isExecutable("/system/xbin/su")) {
            return true;
        }
        return checkIsDebuggable() || checkSecure();
    }

    public static boolean isExecutable(String filePath) {
        String str;
        Process p = null;
        boolean retval = false;
        try {
            String filePathSafe = filePath;
            // Runs "ls -l" on the path and inspects the permission string of the first output line
            // instead of querying the file directly.
            p = Runtime.getRuntime().exec("ls -l " + filePathSafe);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    p.getInputStream(), StandardCharsets.UTF_8))) {
                str = in.readLine();
                HCLog.i(TAG, "root " + str);
                if (null != str && str.length() >= 4) {
                    // Index 3 is the owner-execute slot of the mode string; for "-rwsr-xr-x" it is
                    // 's' (set-uid) and for "-rwxr-xr-x" it is 'x', and both count as executable.
                    // Lines shorter than four characters or no output give false.
                    char flag = str.charAt(3);
                    if (flag == 's' || flag == 'x') {
                        retval = true;
                    }
                }
            } catch (IOException ex) {
                HCLog.e(TAG, "root IOException");
            }
        } catch (IOException ex) {
            HCLog.e(TAG, "root IOException");
        } finally {
            // The child process is destroyed on every path, including after read or exec failures.
            if (p != null) {
                p.destroy();
            }
        }
        return retval;

    }

    public static boolean checkSecure() {
        Process process = null;
        boolean retval = false;
        try {
            // Reads the ro.secure property through the getprop command; a value containing "0"
            // marks the device as insecure and yields true.
            process = Runtime.getRuntime().exec("getprop ro.secure");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(),
                    StandardCharsets.UTF_8), 1024)) {
                String secure = in.readLine();
                if (!TextUtils.isEmpty(secure)) {
                    // This is a substring test on the first output line, so any line containing a
                    // "0" character counts; an empty or missing line leaves the result false.
                    retval = secure.toLowerCase(Locale.ENGLISH).contains("0");
                }
            } catch (IOException ex) {
                HCLog.e(TAG, " Unable to read sysprop ");
            }
        } catch (IOException ex) {
            HCLog.e(TAG, " checkSecure IOException ");
        } catch (NoSuchElementException ex) {
            HCLog.e(TAG, " checkSecure NoSuchElementException");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return retval;
    }

    public static boolean checkIsDebuggable() {
        Process process = null;
        boolean retval = false;
        try {
            // Same pattern as checkSecure, but here a ro.debuggable value containing "1" yields
            // true.
            process = Runtime.getRuntime().exec("getprop ro.debuggable");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(),
                    StandardCharsets.UTF_8), 1024)) {
                String secure = in.readLine();
                if (!TextUtils.isEmpty(secure)) {
                    retval = secure.toLowerCase(Locale.ENGLISH).contains("1");
                }
            } catch (IOException ex) {
                HCLog.e(TAG, " Unable to read sysprop ");
            }
        } catch (IOException ex) {
            HCLog.e(TAG, " checkIsDebuggable IOException ");
        } catch (NoSuchElementException ex) {
            HCLog.e(TAG, " checkIsDebuggable NoSuchElementException");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return retval;
    }

    // 判断电话状态是否处于通话中
    public static boolean isInSIMCall(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than idle, that is ringing or off-hook, counts as being in a call.
        return tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    // 获取系统版本号
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns the density captured during class initialization, not a fresh reading.
     */
    public static float getDensity() {
        return density;
    }

    /**
     * Returns the installed versionName of the calling app, or null when the context is null or
     * the package lookup fails.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException nnf) {
            HCLog.w("getVersionName", "getVersionName occur nnf excp");
        }
        return version;
    }

    /**
     * True only when a running process named exactly like this app's package is at foreground
     * importance; a matching process in any other state returns false at once, and an absent list,
     * no match or a RuntimeException also give false.
     */
    public static boolean isAppAlive(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        try {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            if (appProcesses == null) {
                HCLog.e(TAG, "getRunningAppProcesses is null");
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)) {
                    return appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (RuntimeException ex) {
            HCLog.e(TAG, "isAppAlive failed: " + ex.getMessage());
        }
        return false;
    }

    /**
     * 判断网络是否连接.
     *
     * @param context 上下文
     * @return boolean true：网络已连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Below Android R this reports isAvailable of the active network, which is not the same
        // check as isConnected; above Q it is true for any NetworkType other than NETWORK_NO.
        boolean ret = false;

        if (context == null) {
            return ret;
        }
        // 高于Android Q的系统单独处理
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            NetworkType type = NetworkUtils.getNetworkTypeAboveQ(context);
            ret = type != NetworkType.NETWORK_NO;
        } else {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                ret = networkInfo.isAvailable();
            }
        }
        return ret;
    }

    /**
     * Returns the lower-case hex SHA-256 of the app's first signing certificate (64 characters for
     * the 32-byte digest), or "" when the context is null or the lookup or digest fails.
     */
    public static String getSignSHA256(Context context) {
        if (context == null) {
            return "";
        }
        String sha256 = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md256 = MessageDigest.getInstance("SHA-256");
            if (md256 != null) {
                byte[] sha256Byte = md256.digest(cert);
                StringBuilder sb256 = new StringBuilder();
                for (byte b : sha256Byte) {
                    // b & 0xFF turns the signed byte into 0..255 before formatting; for example
                    // byte -1 becomes 255, printed "FF" and lowered to "ff".
                    sb256.append(String.format("%02X", b & 0xFF).toLowerCase(Locale.ENGLISH));
                }
                sha256 = sb256.toString();
            }
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            HCLog.e(TAG, "[getSignSHA256]: " + nameNotFound.toString());
        } catch (NoSuchAlgorithmException noSuchAlgorithm) {
            HCLog.e(TAG, "[getSignSHA256]: " + noSuchAlgorithm.toString());
        }
        return sha256;
    }

    /**
     * Produces the same hex SHA-256 form as getSignSHA256, but from the first certificate on the
     * manifest entry of an APK file, so the two results can be compared directly.
     */
    public static String getApkSigInfo(String apkPath) {
        try (JarFile jarFile = new JarFile(apkPath)) {
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            if (jarEntry == null) {
                return null;
            }
            // The manifest entry must be read to the end before JarEntry.getCertificates returns
            // anything, because the jar signature is verified while the stream is consumed; the
            // buffer contents themselves are discarded.
            byte[] buffer = new byte[10240];
            try (InputStream inputStream = new BufferedInputStream(jarFile.getInputStream(jarEntry))) {
                while (inputStream.read(buffer, 0, buffer.length) != -1) {
                    HCLog.i(TAG, "[getApkSigInfo] read xml to buffer. buffer size:" + buffer.length);
                }
            }
            Certificate[] certificates = jarEntry.getCertificates();
            if (certificates != null && certificates.length > 0) {
                X509Certificate c = (X509Certificate) certificates[0];
                MessageDigest msgDigest = MessageDigest.getInstance("SHA-256");
                byte[] encodeByte = msgDigest.digest(c.getEncoded());

                StringBuilder hexString = new StringBuilder();

                for (byte b : encodeByte) {
                    hexString.append(String.format("%02X", b & 0xFF).toLowerCase(Locale.ENGLISH));
                }

                return hexString.toString();
            }
        } catch (IOException | NoSuchAlgorithmException | CertificateEncodingException exception) {
            // Any read, digest or encoding failure falls through to the null return, the same
            // result as a missing manifest entry or an unsigned one.
            HCLog.e(TAG, "[getApkSigInfo] ");
        }
        return null;
    }

    /**
     * Accepts an APK only if its package name equals this app's and its certificate hash equals
     * the installed app's hash; each check logs both values when it fails.
     */
    public static boolean verifyApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return false;
        }
        String pkgName = getPackageNameFromApk(context, apkPath);
        if (!context.getPackageName().equals(pkgName)) {
            HCLog.e(TAG, "[verifyApk] verify packageName fail apk packageName = " + pkgName
                    + " origin packageName = " + context.getPackageName());
            return false;
        }
        // 原包验签
        String apkSHA256 = DeviceUtil.getApkSigInfo(apkPath);
        String originSHA256 = DeviceUtil.getSignSHA256(context);
        // A null hash from the file is rejected explicitly before comparing.
        if (apkSHA256 == null || !apkSHA256.equals(originSHA256)) {
            HCLog.e(TAG, "[verifyApk] verify SHA256 fail apkSha256 = " + apkSHA256
                    + " originSha256 = " + originSHA256);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取apk 文件包名
     *
     * @param context 上下文
     * @param apkPath apk文件路径
     * @return apk文件的包名
     */
    public static String getPackageNameFromApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // Parses the archive on disk without installing it; a file that cannot be parsed yields
        // null.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
        if (info != null) {
            return info.packageName;
        }
        return null;
    }

    /**
     * 从安装包中获取包管理参数的包信息
     *
     * @param context 上下文
     * @param apkPath apk文件路径
     * @return 包信息
     */
    public static PackageInfo getPackageInfoFromApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * 从从安装包中获取所有应用的信息
     *
     * @param context 上下文
     * @param apkPath apk文件路径
     * @return 应用信息
     */
    public static ApplicationInfo getApplicationInfoFromApk(Context context, String apkPath) {
        // Delegates to getPackageInfoFromApk, so null context, empty path and unparsable files all
        // give null here too.
        PackageInfo info = getPackageInfoFromApk(context, apkPath);
        if (info != null) {
            return info.applicationInfo;
        }
        return null;
    }

    /**
     * 安装指定路径的文件
     *
     * @param context 应用上下文
     * @param apkPath 安装文件路径
     * @return true：安装请求已发起，false：安装失败
     */
    public static boolean installApk(Context context, String apkPath) {
        // An empty path or null context is rejected before the file checks; the path must then
        // name an existing regular file.
        if ((context == null) || apkPath.equals("")) {
            HCLog.e(TAG, "installApk: param is null");
            return false;
        }
        File file = new File(apkPath);
        if (!file.exists()) {
            HCLog.e(TAG, "installApk: file not exist");
            return false;
        }
        if (!file.isFile()) {
            HCLog.e(TAG, "installApk: file type is error");
            return false;

        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileprovider";
            Uri file2Uri = Foundation.getFileProvider().getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(file2Uri, "application/vnd.android.package-archive");
            List<ResolveInfo> resInfoList = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Read access is granted to every package whose activity can handle the install
            // intent, since the installer that will open the URI is not known in advance.
            for (ResolveInfo resolve : resInfoList) {
                String packageName = resolve.activityInfo.packageName;
                HCLog.i(TAG, "installApk: grantUri packageName: " + packageName);
                context.grantUriPermission(packageName, file2Uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

        } else {
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
        }
        SecurityUtils.safeStartActivity(context, intent);
        // After issuing the install request the app kills its own process, except on devices whose
        // brand equals the one literal checked here.
        if (!Build.BRAND.equalsIgnoreCase("oneplus")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return true;
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        if (context == null) {
            return androidId;
        }
        // A previously cached id is preferred; the current secure-settings ANDROID_ID is passed as
        // the fallback value for the read.
        androidId = PreferenceUtils.read("mjet_preferences", SP_ANDROID_ID_KEY,
                Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID), context);
        if (androidId == null) {
            // A null result is recorded as a usage counter event and then replaced with "", so
            // callers never receive null.
            Foundation.getUTHandle().addUTActionCounter(
                    "ut_event_device_id_empty", null);
            HCLog.e(TAG, "androidId is null");
            androidId = "";
        }
        return androidId;
    }

    /**
     * Returns a persisted random id, creating a 32-character value from StringUtil.getRandomNum on
     * the first call that finds none stored and saving it asynchronously.
     */
    public static String getRandomId(Context context) {
        String randomId = PreferenceUtils.read("mjet_preferences", RANDOM_DEVICE_ID,
                "", context);
        if (TextUtils.isEmpty(randomId)) {
            randomId = StringUtil.getRandomNum(32);
            PreferenceUtils.asyncSave("mjet_preferences", RANDOM_DEVICE_ID,
                    randomId, context);
        }
        return randomId;
    }

    /**
     * Both screen getters return the pixel sizes captured at class initialization.
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 将本应用的任务栈移到前台
     *
     * @param context 上下文
     */
    public static void moveTaskToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            HCLog.i(TAG, "activityManager == null");
            return;
        }
        // Scans up to 100 running tasks and moves the first one whose top activity belongs to this
        // package to the front along with the home screen; if none matches, nothing happens.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(100);
        if (runningTaskInfoList != null) {
            String packageName = context.getPackageName();
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
                ComponentName componentName = runningTaskInfo.topActivity;
                if (componentName != null && componentName.getPackageName().equals(packageName)) {
                    activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    break;
                }
            }
        }
    }

    // xx-xx-xx-xx-xx-xx -> xx-xx-xx-xx-**-**
    public static String processMacAddr(String mac) {
        final String seperator = ":";
        // Only addresses that pass isValidMac are masked; anything else, including null, gives "".
        if (TextUtils.isEmpty(mac) || !isValidMac(mac)) {
            return "";
        }
        try {
            // The pattern skips four "pair + separator" groups and replaces the fifth and sixth
            // pairs. For example "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:**:**", keeping the
            // original separator in $4.
            return mac.replaceAll("((\\S{2}[-,"
                    + seperator + "]){4})(\\S{2})([-,"
                    + seperator + "])(\\S{2})", "$1**$4**");
        } catch (PatternSyntaxException exception) {
            // cannot happen
            return "";
        }
    }

    public static boolean isValidMac(String mac) {
        if (mac == null || mac.equals("")) {
            return false;
        }
        int twoDigits = 2;
        // Requires exactly six two-digit hex pairs joined by '-', ',' or ':'; for example
        // "aa-bb-cc-dd-ee-ff" matches, while "aabbccddeeff" or a five-pair address does not.
        return mac.matches("([A-Fa-f0-9]{" + twoDigits + "}[-,:]){5}[A-Fa-f0-9]{" + twoDigits + "}");
    }

    /**
     * Opens the application details settings page for this app's own package, in the same way
     * showInstalledAppDetails does for a given package.
     */
    public static void goToIdeaHubSettings(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts(DeviceUtil.SCHEME, context.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(context, intent);
        }
    }

    @SuppressLint("DefaultLocale")
    public static String getWiredMac() {
        String result = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named eth0 (case-insensitive) is considered; without it, or
                // when it has no hardware address, the result is null.
                if (networkInterface.getName().equalsIgnoreCase("eth0")) {
                    byte[] macByte = networkInterface.getHardwareAddress();
                    if (macByte == null) {
                        return result;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : macByte) {
                        // Each byte is written as two upper-case hex digits followed by ':', and
                        // the trailing ':' is removed afterwards; for example bytes 00 1A 2B 3C 4D
                        // 5E give "00:1A:2B:3C:4D:5E".
                        buf.append(String.format("%02X:", b));
                    }
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception ex) {
            // Any exception while enumerating interfaces is logged and null is returned.
            HCLog.e(TAG, "get mac error:" + ex.getMessage());
        }
        return result;
    }

    /**
     * Precedence: an input of "android_smart" wins outright; otherwise LayoutUtil.isMatex() gives
     * "android_matex"; then RomUtils.isCarVision() or an input of "android_box" gives
     * "android_box"; anything else is "android".
     */
    public static String getTerminalType(String tvTerminalType) {
        String type = "android";
        if ("android_smart".equals(tvTerminalType)) {
            type = "android_smart";
        } else {
            if (LayoutUtil.isMatex()) {
                type = "android_matex";
            } else if (RomUtils.isCarVision() || "android_box".equals(tvTerminalType)) {
                type = "android_box";
            } else {
                type = "android";
            }
        }

        HCLog.i(TAG, " getTerminalType type: " + type);
        return type;
    }

    /**
     * 获取设备蓝牙名称
     *
     * @param context 上下文
     * @return 蓝牙名称
     */
    public static String getDeviceName(Context context) {
        String deviceName = "";
        if (context == null) {
            HCLog.e(TAG, "getDeviceName failed, context is null ");
            return deviceName;
        }

        try {
            // The source is chosen by the app's target SDK, not only by the device's: apps
            // targeting below S read the adapter name directly.
            int targetVersion = context.getApplicationInfo().targetSdkVersion;
            boolean isLessThanTargetVer = targetVersion < Build.VERSION_CODES.S;
            if (isLessThanTargetVer) {
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (btAdapter != null) {
                    deviceName = btAdapter.getName();
                }
            } else {
                // Apps targeting S or later read the Bluetooth name from secure settings on
                // devices up to S, and the global device name on newer ones.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    deviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
                } else {
                    deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
                }
            }
        } catch (SecurityException ex) {
            HCLog.e(TAG, "getDeviceName failed");
        }
        // A null or empty name from any source, or a SecurityException, falls back to Build.MODEL.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.MODEL;
        }
        return deviceName;
    }

    /**
     * 返回蓝牙开关状态
     *
     * @param context 上下文
     * @return true:打开，false:关闭
     */
    public static boolean isBluetoothEnabled(Context context) {
        boolean isBTEnabled = false;
        if (context == null) {
            HCLog.e(TAG, "isBluetoothEnabled failed, context is null!");
            return isBTEnabled;
        }
        // Returns true only when the Bluetooth service and its adapter both exist and the adapter
        // reports enabled; every missing piece yields false.
        BluetoothManager bluetoothManager = context.getSystemService(BluetoothManager.class);
        if (bluetoothManager == null) {
            HCLog.e(TAG, "isBluetoothEnabled failed, bluetoothManager is null!");
            return isBTEnabled;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            isBTEnabled = true;
        }

        return isBTEnabled;
    }


}
