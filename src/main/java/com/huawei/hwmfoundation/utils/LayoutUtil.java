/*
 * Static helpers that answer layout questions for the rest of the app. Device-class checks such as
 * tablet, foldable, large screen and windowing mode read Build fields, a hidden system property
 * through reflection and the current Configuration. Size helpers read display metrics, platform
 * dimension resources and window insets. Other helpers set or clear window flags, move views
 * between containers and turn display rotation into orientation values. Apart from constants and
 * the public fold-model list there are no fields, but some detectors chain: isTablet consults
 * isFoldDevice and checkWhitelist first, and the bar-height getters try reflection, then
 * resources, then fixed dp defaults.
 */
package com.huawei.hwmfoundation.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Holds only static members. No constructor is declared, and nothing in this class creates an
 * instance.
 */
public class LayoutUtil {

    /**
     * Fallback navigation bar height in dp, converted by dip2px when the navigation_bar_height
     * resource is missing or zero. At density 3.0 it becomes (int)(48 * 3.0 + 0.5) = 144 px.
     */
    public static final int NAVIGATION_BAT_HEIGHT_DEFAULT_DP = 48;

    /**
     * Fallback used by getStatusBarHeightByResource when neither resource lookup gives a positive
     * size. At density 2.75 it becomes (int)(24 * 2.75 + 0.5) = 66 px.
     */
    public static final int STATUS_BAR_HEIGHT_DEFAULT_DP = 24;

    /**
     * calcFontScale returns only this value or LARGE_FONT_SCALE, so the system font scale is
     * reduced to two steps.
     */
    public static final float DEFAULT_FONT_SCALE = 1.0f;

    /**
     * Serves both as the threshold and as the cap in calcFontScale: any system fontScale at or
     * above it maps to exactly this value.
     */
    public static final float LARGE_FONT_SCALE = 1.15f;

    public static final String TAG = "LayoutUtil";

    /**
     * 设备角度正负10度内，当作0度.
     */
    public static final int SENSOR_ANGLE = 10;

    /**
     * isTablet.
     *
     * @param context context
     * @return boolean
     */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // Foldables are never reported as tablets, even when unfolded with a large layout, because
        // this test runs before every other tablet test.
        if (isFoldDevice()) {
            return false;
        }
        // Models matched by prefix in checkWhitelist count as tablets with no further check.
        if (checkWhitelist()) {
            return true;
        }
        // 华为/荣耀设备通过系统属性 ro.build.characteristics 判断是否为平板
        if (!TextUtils.isEmpty(Build.BOARD)) {
            String Brand = Build.BRAND;
            // For the two listed brands the system property decides alone. Once it is read, its
            // answer is returned and the screen-layout test below is skipped. The first brand is
            // compared case-sensitively, the second case-insensitively.
            if (Brand.equals("HUAWEI") || Brand.equalsIgnoreCase("HONOR")) {
                try {
                    // SystemProperties is a hidden platform class, so its static get(String) is
                    // looked up by reflection and invoked with a null receiver.
                    Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                    String result = (String) get.invoke(null, "ro.build.characteristics");
                    return "tablet".equalsIgnoreCase(result);
                } catch (Exception e) {
                    // Any reflection failure is only logged, and control falls through to the
                    // configuration test.
                    HCLog.i(TAG, "isTablet: " + e.getMessage());
                }
            }
        }

        // The masked size bits are ordered SMALL < NORMAL < LARGE < XLARGE, so both LARGE and
        // XLARGE count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * isMatexLargeScreen.
     *
     * @param context context
     * @return whether the screen layout size is large
     */
    public static boolean isMatexLargeScreen(Context context) {
        // Unlike the >= test in isTablet, this is an exact match, so an XLARGE configuration
        // returns false.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static boolean checkWhitelist() {
        // Whitelist of model prefixes that isTablet consults before its brand and layout tests.
        return (isM6Pad() || isMediaPad());
    }

    public static boolean isM6Pad() {
        // Case-sensitive prefix match on Build.MODEL.
        return Build.MODEL.startsWith("SCM-");
    }

    public static boolean isMediaPad() {
        return Build.MODEL.startsWith("MRX-");
    }

    /**
     * 折叠屏设备机型列表。
     */
    public static final Vector FOLD_DEVICE_LIST = new Vector() {
        {
            // This instance-initializer block of an anonymous Vector subclass fills the list once,
            // when the class loads. isFoldDevice compares Build.MODEL against it with exact,
            // case-sensitive equality. The field is public and mutable, so entries added elsewhere
            // also change isFoldDevice and, through it, isTablet.
            add("MIX FOLD");
            add("SM-F9000");
            add("TET-AL00");
            add("TET-AN00");
            add("TET-AN10");
            add("TET-AN50");
        }
    };

    /**
     * isFoldDevice.
     *
     * @return whether the device is a foldable device
     */
    public static boolean isFoldDevice() {
        // isMatex matches codenames and models case-insensitively. Only when it fails is the
        // exact-case list lookup used.
        if (isMatex()) {
            return true;
        }
        return FOLD_DEVICE_LIST.contains(Build.MODEL);
    }

    /**
     * isMateX2.
     *
     * @return Judge whether it is MateX2
     */
    public static boolean isMateX2() {
        // Exact match on one model string. The same string also appears in FOLD_DEVICE_LIST, so
        // such a device is also reported as a fold device.
        return Build.MODEL.equals("TET-AN00");
    }

    /**
     * 判断是否是Mate X折叠屏.
     */
    public static boolean isMatex() {
        // Either a matching Build.DEVICE codename or a matching Build.MODEL is enough. Both
        // helpers also require the manufacturer test to pass.
        if (isMateXDevice()) {
            return true;
        }
        return isMateXModel();
    }

    public static boolean isMateXDevice() {
        // The list is rebuilt on every call. Entries and Build.DEVICE are both lower-cased with
        // Locale.ENGLISH, so the comparison ignores case without locale-specific rules; an
        // upper-case device name still matches its lower-cased entry.
        List<String> deviceTypeList = new ArrayList<String>();
        deviceTypeList.add("HWTAH".toLowerCase(Locale.ENGLISH));
        deviceTypeList.add("HWTAH-C".toLowerCase(Locale.ENGLISH));
        deviceTypeList.add("unknownRLI".toLowerCase(Locale.ENGLISH));
        deviceTypeList.add("unknownRHA".toLowerCase(Locale.ENGLISH));
        // Mate X
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && deviceTypeList.contains(Build.DEVICE.toLowerCase(Locale.ENGLISH));
    }

    public static boolean isMateXModel() {
        // Same pattern as isMateXDevice, but keyed on Build.MODEL. Variants with and without the
        // trailing m are listed separately because contains needs exact strings.
        List<String> deviceModelList = new ArrayList<String>();
        deviceModelList.add("RHA-AN00".toLowerCase(Locale.ENGLISH));
        deviceModelList.add("RHA-AN00m".toLowerCase(Locale.ENGLISH));
        deviceModelList.add("TAH-N29".toLowerCase(Locale.ENGLISH));
        deviceModelList.add("TAH-N29m".toLowerCase(Locale.ENGLISH));
        deviceModelList.add("TAH-AN00".toLowerCase(Locale.ENGLISH));
        deviceModelList.add("TAH-AN00m".toLowerCase(Locale.ENGLISH));
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && deviceModelList.contains(Build.MODEL.toLowerCase(Locale.ENGLISH));
    }

    /**
     * isMatePad.
     *
     * @return true，是MatePad，反之
     */
    public static boolean isMatePad() {
        // Substring test anywhere in the model, looser than the prefix test in isMediaPad. A model
        // with this text in the middle passes here but not there.
        if (Build.MODEL.contains("MRX")) {
            return true;
        }
        return false;
    }

    /**
     * 是否应用在华为窗口模式freeform下.
     *
     * @return boolean
     */
    public static boolean isUsePcfreeform(Context context) {
        if (context == null) {
            return false;
        }

        // Detection relies only on the text of Configuration.toString(). No structured field is
        // read, so the result depends on the platform printing the windowing mode into that
        // string.
        Configuration mConfig = context.getResources().getConfiguration();
        String mConfigString = mConfig.toString();
        return !TextUtils.isEmpty(mConfigString) && mConfigString.contains("pc-freeform");
    }

    /**
     * 是否应用在平板窗口模式super magic下.
     *
     * @return boolean
     */
    public static boolean isUseMagicWindow(Context context) {
        if (context == null) {
            return false;
        }

        Configuration mConfig = context.getResources().getConfiguration();
        String mConfigString = mConfig.toString();
        // Either of two markers in the configuration text counts as the windowed mode.
        return !TextUtils.isEmpty(mConfigString)
                && (mConfigString.contains("hwMultiwindow-magic") || mConfigString.contains("hw-magic-windows"));
    }

    /**
     * 判断屏幕尺寸是否不小于12英寸.
     */
    public static boolean isTVScreen(Context context) {
        boolean is_tv_screen = false;
        if (null == context) {
            return false;
        }
        // The diagonal comes from getScreenInches. Exactly 12.0 inches already counts as true.
        double scrennsize = getScreenInches(context);
        HCLog.i(TAG, "screen size: " + scrennsize);
        if (scrennsize >= 12.0){
            is_tv_screen = true;
        }
        return is_tv_screen;
    }

    public static double getScreenInches(Context context) {
        double screenInches = 0.0;
        if (context == null) {
            return 0;
        }
        // getMetrics on the default display reports the area available to the app, without system
        // decorations. The computed diagonal can therefore be a little smaller than the physical
        // panel.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        float xdpi=metrics.xdpi;
        float ydpi=metrics.ydpi;

        HCLog.i(TAG,"height:" + height + " && width:" + width + " && xdpi:" + xdpi + " && ydpi:" + ydpi);

        // Pythagoras on physical inches. For example, 1080 x 2340 px at 480 dpi on both axes gives
        // 2.25 and 4.875 inches; 5.0625 + 23.7656 = 28.83, and the square root is about 5.37.
        double x = Math.pow(width/xdpi,2);
        double y = Math.pow(height/ydpi,2);
        screenInches = Math.sqrt(x+y);
        return screenInches;
    }

    public static boolean isLargeScreen(Context context) {
        // All three must hold: a diagonal of at least 12 inches, the manufacturer string and the
        // exact model string, with both strings compared case-insensitively.
        if (isTVScreen(context) && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "IdeaHub".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static String getTerminalType(Context context) {
        // Maps the large-screen result to one of two fixed terminal-type strings.
        return isLargeScreen(context) ? "android_box" : "android";
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // getPoint uses getRealSize, which includes the system bars, so this can exceed
        // getDisplayWindowWidth.
        Point outSize = getPoint(context);
        return outSize.x;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Point outSize = getPoint(context);
        return outSize.y;
    }

    /**
     * There is no null check here; the public wrappers above guard the context first. The default
     * display is reached through the application context, not through a given activity's window.
     */
    public static Point getPoint(Context context) {
        final WindowManager mWindowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        mWindowManager.getDefaultDisplay().getRealSize(outSize);
        return outSize;
    }

    public static float getScreenDensity() {
        // Reads the system resources' metrics rather than a caller's context, so a density
        // override on an app or activity context is not reflected.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * set keepScreenOn.
     *
     * @param activity activity,可传空
     */
    public static void setKeepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        // Pair with releaseScreenOn. Window flags form a bit mask, so adding the flag twice has no
        // extra effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * releaseScreenOn.
     *
     * @param activity activity,可传空
     */
    public static void releaseScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HCLog.i(TAG, "leave releaseScreenOn");
    }

    /**
     * setFrontToLock.
     *
     * @param context context
     * @param activity activity
     */
    public static void setFrontToLock(Context context, Activity activity) {
        HCLog.i(TAG, "enter setFrontToLock");
        if (activity == null || context == null) {
            return;
        }
        // The wake-up step runs only for models whose name contains the given text. Elsewhere the
        // window flags below are the only means used.
        if (Build.MODEL.contains("OPPO")) {
            // OPPO机型上先点亮屏幕
            PowerManager pm = (PowerManager) context.getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            if (!isScreenOn) {
                // ACQUIRE_CAUSES_WAKEUP makes the acquire itself turn the screen on. The lock is
                // released right away; the 10000 ms timeout only caps how long it could be held.
                @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "bright");
                wl.acquire(10000);
                wl.release();
            }
        }

        Window window = activity.getWindow();
        // Lets the activity appear above the lock screen and turn the display on.
        // releaseFrontToLock clears exactly the same three flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        HCLog.i(TAG, "leave setFrontToLock");
    }

    /**
     * releaseFrontToLock.
     *
     * @param activity activity
     */
    public static void releaseFrontToLock(Activity activity) {
        HCLog.i(TAG, "enter releaseFrontToLock");
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        HCLog.i(TAG, "leave releaseFrontToLock");
    }

    /**
     * getDimensionByResId.
     *
     * @param context context
     * @param id      id
     * @return int
     */
    public static int getDimensionByResId(Context context, int id) {
        if (context == null) {
            return 0;
        }
        // getDimensionPixelSize rounds to whole pixels, and any nonzero dimension becomes at least
        // 1 px. The id is resolved through the application context, so activity-level resource
        // overrides do not apply.
        return context.getApplicationContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * Converts dp to pixel.
     */
    public static float convertDpToPixel(Context context, float dp) {
        if (context == null) {
            return 0.0f;
        }
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the density factor. For example, 10 dp at 480 dpi gives 10 * 3.0 =
        // 30.0 px. No rounding is applied, unlike dip2px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Converts pixel to dp.
     */
    public static float convertPixelsToDp(Context context, float px) {
        if (context == null) {
            return 0.0f;
        }
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: 30 px at 480 dpi gives 30 / 3.0 = 10.0 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * getStatusBarHeight.
     *
     * @param context Context
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        // Reflection returns 0 on Android R and later, so only the resource path counts there.
        // Keeping the larger value means neither path can lower the result below the other.
        int heightReflect = getStatusBarHeightByReflect(context);
        return Math.max(heightReflect, getStatusBarHeightByResource(context));
    }

    /**
     * getNavigationBarHeight.
     *
     * @param context Context
     */
    public static int getNavigationBarHeight(Context context) {
        // A positive reflection result is used directly. A result of 0, on R or later or after a
        // reflection failure, falls back to the resource lookup, which itself falls back to 48 dp.
        int heightByReflect = getNavigationBarHeightByReflect(context);
        if (heightByReflect <= 0) {
            return getNavigationBarHeightByResource(context);
        }
        return heightByReflect;
    }

    /**
     * 通过view的WindowInset获取底部导航的高宽.
     */
    public static int getVivoNavigationBarHeight(View view) {
        if (view == null) {
            HCLog.e(TAG, "getVivoNavigationBarHeight view is null");
            return 0;
        }

        // Uses the insets of the view's root window, so any view attached to that window gives the
        // same answer.
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        // view 未附着到窗口时没有 insets
        if (windowInsets == null) {
            return 0;
        }
        Insets insetsIgnoringVisibility = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Only the bottom edge is read, so a bar placed on the left or right side gives 0 here.
        return insetsIgnoringVisibility.bottom;
    }

    /**
     * 判断底部返回键在底部还是右侧,true,底部.
     */
    public static boolean isNavigationBarOnBottom(Context context) {
        if (context == null) {
            HCLog.e(TAG, "context is null");
            return false;
        }
        // 底部导航的位置
        boolean result;
        Resources res = context.getResources();
        Configuration cfg = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The bar can change sides only on non-square screens whose smallest width is below 600
        // dp. On wider screens it is always reported at the bottom.
        boolean canMove = (width != height && cfg.smallestScreenWidthDp < 600);
        // Example: a 1080 x 2340 phone with smallestScreenWidthDp 411 gives true in portrait and
        // false when rotated to 2340 x 1080. A square display, or a tablet at 600 dp or more,
        // always gives true.
        if (!canMove || width < height) {
            // nav bar cannot move, or portrait: nav bar at bottom
            result = true;
        } else {
            // landscape, nav bar at right
            result = false;
        }
        HCLog.i(TAG, "isNavigationBarOnBottom " + result);
        return result;
    }

    public static int getStatusBarHeightByResource(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the name is unknown, hence the > 0 test before reading the
        // value.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        // The platform's own resources are read as well, and the larger of the two values is kept.
        int system_resource_id = Resources.getSystem()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (system_resource_id > 0) {
            result = Math.max(result,
                    Resources.getSystem().getDimensionPixelOffset(system_resource_id));
        }

        // The 24 dp default applies only when both lookups give nothing positive.
        if (result <= 0) {
            result = LayoutUtil.dip2px(context, STATUS_BAR_HEIGHT_DEFAULT_DP);
        }
        return result;
    }

    public static int getNavigationBarHeightByResource(Context context) {
        int result = 0;
        // Only the context's resources are read here, unlike the status-bar version, which also
        // reads the system resources.
        int resourceId = context.getResources()
                .getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }

        if (result <= 0) {
            HCLog.i(TAG, "getNavigationBarHeightByResource use default");
            result = dip2px(context, NAVIGATION_BAT_HEIGHT_DEFAULT_DP);
        }
        return result;
    }

    public static int getStatusBarHeightByReflect(Context context) {
        int height = 0;
        // From Android R on, the reflection path is skipped and 0 is returned, so callers fall
        // back to the resource path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return height;
        }
        if (context == null) {
            HCLog.e(TAG, "");
            return height;
        }
        try {
            // R.dimen hidden filed status_bar_height
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String heightStr = clazz.getField("status_bar_height").get(object).toString();
            int heightId = Integer.parseInt(heightStr);
            height = context.getApplicationContext().getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            HCLog.e(TAG, " getStatusBarHeightByReflect error : " + e);
        }
        return height;
    }

    public static int getNavigationBarHeightByReflect(Context context) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return height;
        }
        if (context == null) {
            return 0;
        }
        try {
            // Same internal-class lookup as getStatusBarHeightByReflect. On failure 0 is returned,
            // and getNavigationBarHeight then uses resources.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String heightStr = clazz.getField("navigation_bar_height").get(object).toString();
            int heightId = Integer.parseInt(heightStr);
            height = context.getApplicationContext().getResources().getDimensionPixelSize(heightId);
            return height;
        } catch (Exception e1) {
            HCLog.e(TAG, "getNavigationBarHeight exception.");
        }
        return height;
    }

    /**
     * isNavigationBarShow.
     *
     * @param context Context
     */
    public static boolean isNavigationBarShow(Context context) {
        Resources res = context.getResources();
        boolean hasNavigationBar = false;
        // The starting value comes from the framework boolean config_showNavigationBar, and is
        // false if that resource is absent.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = res.getBoolean(id);
        }
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method m = clazz.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(clazz, "qemu.hw.mainkeys");
            // navigationbar_is_min 可以判断虚拟键的隐藏状态
            int show_hide_vkey = Settings.Global.getInt(context.getContentResolver(),
                    "navigationbar_is_min", 0);
            // The qemu.hw.mainkeys property overrides the config value: "1" forces false, "0"
            // forces true, and anything else keeps the config value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            // navigationbar_is_min 1： 表示隐藏。
            if (1 == show_hide_vkey) {
                // A minimised bar (setting 1, default 0) wins over both the config and the
                // property. If reflection throws before this point, the exception is logged and
                // the config value is returned without this check.
                return false;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            HCLog.e(TAG, "isNavigationBarShow error:" + e.toString());
        }
        return hasNavigationBar;
    }

    /**
     * 从dp的单位 转成为px
     */
    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 24 dp at
        // density 2.75 gives 66.5, which becomes 66. A null context gives -1, so a negative result
        // means the size is unavailable.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取窗口的真实宽度
     */
    public static int getRealWindowWidth(Context context) {
        if (context == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // getRealMetrics includes system decorations such as the navigation bar, so this is
            // the full panel width. getDisplayWindowWidth uses getMetrics and can be smaller.
            display.getRealMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        HCLog.e(TAG, "getWindowWidth: get WindowManager failed");

        return -1;
    }

    /**
     * 获取窗口的实际宽度.
     */
    public static int getDisplayWindowWidth(Context context) {
        if (context == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // getMetrics reports the area available to the app, without decorations. In landscape
            // with a side navigation bar, for example, it is narrower than getRealWindowWidth.
            display.getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        HCLog.e(TAG, "getWindowWidth: get WindowManager failed");

        return -1;
    }

    /**
     * 获取窗口的真实高度
     */
    public static int getRealWindowHeight(Context context) {
        if (context == null) {
            // A null context gives 0 here, while the width variants give -1. A missing
            // WindowManager gives -1 in all four getters.
            return 0;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            return outMetrics.heightPixels;
        }
        HCLog.e(TAG, "getWindowWidth: get WindowManager failed");

        return -1;
    }

    /**
     * 获取窗口的实际高度.
     */
    public static int getDisplayWindowHeight(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // Same app-area metrics as getDisplayWindowWidth, read on the vertical axis.
            display.getMetrics(outMetrics);
            return outMetrics.heightPixels;
        }
        HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        return -1;
    }

    /**
     * getFloatWinLayoutParamsType.
     */
    public static int getFloatWinLayoutParamsType() {
        int flagTpy;
        // The window type is chosen by API level: one value from O onward, another below M, and a
        // third for the levels from M up to just before O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flagTpy = 2038;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flagTpy = 2005;
        } else {
            flagTpy = 2003;
        }
        return flagTpy;
    }

    /**
     * getFloatWinLayoutParamsFlags.
     *
     * @return int
     */
    public static int getFloatWinLayoutParamsFlags() {
        // NOT_FOCUSABLE leaves key input with the window behind. NOT_TOUCH_MODAL passes touches
        // outside this window's bounds through to other windows. LAYOUT_IN_SCREEN lets the window
        // be placed against the whole screen.
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * addViewToContain.
     *
     * @param videoContain ViewGroup
     * @param videoView View
     */
    public static void addViewToContain(View videoView, ViewGroup videoContain) {
        // Delegates with null params, so the container's default layout params for the child are
        // used.
        addViewToContain(videoView, videoContain, null);
    }

    /**
     * addViewToContainNotSetVisibility.
     *
     * @param videoContain ViewGroup
     * @param videoView View
     */
    public static void addViewToContainNotSetVisibility(View videoView, ViewGroup videoContain) {
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }
        // Leaves both views' visibility as the caller set it. The other overload hides the view
        // during the move and shows both views afterwards.
        doAddViewToContain(videoView, videoContain, null);
    }

    /**
     * 把videoView加载到videoContain上.
     */
    public static void addViewToContain(View videoView, ViewGroup videoContain,
                                        ViewGroup.LayoutParams params) {
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }
        // Hiding the view first and showing it last means it becomes visible only once it sits in
        // its new container. The container is made visible too, even when the view was already its
        // child.
        videoView.setVisibility(View.GONE);

        doAddViewToContain(videoView, videoContain, params);

        videoContain.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
    }

    public static void doAddViewToContain(View videoView, ViewGroup videoContain,
                                           ViewGroup.LayoutParams params) {
        HCLog.i(TAG, "addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        // The current parent is cast to ViewGroup. A child can have only one parent and addView
        // throws otherwise, so the view must leave its old parent before it is added.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            HCLog.i(TAG, "No Parent");
            // The container is emptied first, so the view becomes its only child.
            videoContain.removeAllViews();
            addViewByParams(videoView,videoContain,params);
        } else {
            if (!parent.equals(videoContain)) {
                videoContain.removeAllViews();
                parent.removeView(videoView);
                HCLog.i(TAG, "Diferent Parent");
                addViewByParams(videoView,videoContain,params);
            } else {
                // The view is already in this container, so nothing is removed or re-added. Any
                // other children stay, and any passed params are ignored.
                HCLog.i(TAG, "Same Parent");
            }
        }
    }

    public static void addViewByParams(View videoView, ViewGroup videoContain, ViewGroup.LayoutParams params) {
        // Without params, addView uses layout params generated by the container.
        if (params == null) {
            videoContain.addView(videoView);
        } else {
            videoContain.addView(videoView, params);
        }
    }

    /**
     * 设置SurfaceView窗口圆角.
     */
    public static void setSurfaceOutlineRound(SurfaceView surfaceView, boolean isRound) {
        if (surfaceView == null) {
            HCLog.w(TAG, "setSurfaceOutlineRound, param surfaceView is null");
            return;
        }

        if (isRound) {
            // The radius is computed once, when the provider is built: 2 dp at density 3.0 gives 6
            // px. It does not follow later density changes.
            final int radius = LayoutUtil.dip2px(surfaceView.getContext(), 2);
            ViewOutlineProvider mViewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect ret = new Rect();
                    int left = 0;
                    int top = 0;
                    // The size comes from the globally visible rect, anchored at the view's own
                    // top-left. A view that is partly off-screen or clipped gets an outline
                    // matching only its visible width and height.
                    view.getGlobalVisibleRect(ret);
                    int right = ret.right - ret.left - left;
                    int bottom = ret.bottom - ret.top - top;
                    outline.setRoundRect(new Rect(left, top, right, bottom), radius);
                }
            };
            surfaceView.setOutlineProvider(mViewOutlineProvider);
            // Clipping to the outline is what makes the corners appear round. Turning it off
            // restores square corners but leaves the provider set.
            surfaceView.setClipToOutline(true);
        } else {
            surfaceView.setClipToOutline(false);
        }
    }


    /**
     * getCurrDispalyRotation.
     *
     * @param activity activity
     * @return int
     */
    public static int getCurrDispalyRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowManager currentWindowManager = activity.getWindowManager();
        // Uses the activity's own WindowManager, whereas getDisplayRotation uses the service of
        // whatever context is passed.
        return getDisplay(currentWindowManager);
    }

    /**
     * get display rotation.
     *
     * @return 0, 1, 2 or 3, mapped from the default display's rotation
     */
    public static int getDisplayRotation(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return getDisplay(wm);
    }

    public static int getDisplay(WindowManager wm) {
        if (null == wm) {
            HCLog.i(TAG, "getDisplay windowManager == null");
            return 0;
        }
        try {
            // Maps the Surface rotation to a count of quarter turns in the other direction: 90 ->
            // 3, 180 -> 2, 270 -> 1 and 0 -> 0. For the constants 0..3 this equals (4 - rotation)
            // % 4.
            int rotation = wm.getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_90) {
                return 3;
            } else if (rotation == Surface.ROTATION_180) {
                return 2;
            } else if (rotation == Surface.ROTATION_270) {
                return 1;
            } else {
                return 0;
            }
        } catch (SecurityException e) {
            // A SecurityException from the display query is logged and treated as no rotation.
            HCLog.i(TAG, "getCurrDispalyRotation exception:" + e.getMessage());
            return 0;
        }
    }

    /**
     * get screen orientation.
     *
     * @param activity activity
     */
    public static int getOrientationByActivity(Activity activity) {
        int screenOrientation = 0;
        WindowManager display = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = display.getDefaultDisplay().getRotation();
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // Combines the coarse configuration orientation with the exact display rotation to tell
        // normal from reversed.
        switch (currentOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // reverse portrait
                if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_0) {
                    // In portrait, rotation 0 or 270 counts as normal portrait, and any other
                    // rotation, such as 180, counts as reversed.
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // reverse landscape
                if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_180) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                break;
            default:
                screenOrientation = 0;
                HCLog.d(TAG, "setCurrentScreenOrientation, currentOrientation is not ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE");
                break;
        }
        return screenOrientation;
    }

    public static int getRotation(Activity activity) {
        if (activity == null) {
            return Surface.ROTATION_0;
        }
        // Returns the raw Surface.ROTATION_* constant, unlike getDisplay, which maps it to a
        // reversed quarter-turn count.
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static int getOrientation(Activity activity) {
        if (activity == null || activity.getResources() == null) {
            // A null activity defaults to portrait, which makes useLandscapeLayout return false
            // when no activity is resumed.
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return activity.getResources().getConfiguration().orientation;
    }

    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        HCLog.i(TAG, "setStatusBarVisibility: " + visible);
        // Only the window is null-checked, so the activity itself must be non-null. Only
        // FLAG_FULLSCREEN is toggled.
        if (activity.getWindow() == null) {
            return;
        }
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int getOrientation(int sensorAngle) {
        // Angles within SENSOR_ANGLE of 0 or 360 snap to 0. Otherwise, an angle strictly within 10
        // degrees of 90, 180 or 270 snaps to that value, and anything else gives -1. Examples: 5
        // -> 0, 355 -> 0, 85 -> 90, 80 -> -1 (bounds are exclusive), 10 -> -1, 45 -> -1.
        if (sensorAngle <= (360 - SENSOR_ANGLE) && sensorAngle >= SENSOR_ANGLE) {
            if (sensorAngle > 90 - SENSOR_ANGLE && sensorAngle < 90 + SENSOR_ANGLE) {
                return 90;
            }
            if (sensorAngle > 180 - SENSOR_ANGLE && sensorAngle < 180 + SENSOR_ANGLE) {
                return 180;
            }
            if (sensorAngle > 270 - SENSOR_ANGLE && sensorAngle < 270 + SENSOR_ANGLE) {
                return 270;
            }
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * check this view is touched.
     *
     * @param v     view
     * @param x     touched point x
     * @param y     touched point y
     * @return boolean
     */
    public static boolean isTouchView(View v, float x, float y) {
        if (v == null) {
            HCLog.e(TAG, " view is null ");
            return false;
        }
        int[] location = new int[2];
        // The bounds are in screen coordinates, so x and y must be raw screen coordinates as well,
        // not coordinates local to a view.
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        // Bounds are exclusive. A view at (100, 200) sized 50 x 40 accepts 100 < x < 150 and 200 <
        // y < 240, so a touch exactly on an edge returns false.
        if (x > left && x < right && y > top && y < bottom) {
            return true;
        }
        return false;
    }

    /**
     * get the shortest length of screen.
     *
     * @param context context
     * @return int
     */
    public static int getScreenShortEdge(Context context) {
        if (context == null) {
            return 0;
        }
        // Uses the real display size including system bars: 1080 x 2340 gives 1080 in either
        // orientation.
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * 获取刘海屏刘海的高度.
     *
     * @param activity activity
     * @return int
     */
    public static int getNotChHeight(Activity activity) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = getDisplayCutout(activity);
            if (cutout == null) {
                return 0;
            }
            // Only the first bounding rect is used, and other cutouts are ignored. Its height is
            // taken whichever screen edge the cutout sits on.
            List<Rect> cutoutRect = cutout.getBoundingRects();
            if (cutoutRect != null && cutoutRect.size() > 0) {
                height = cutoutRect.get(0).height();
            }
        }

        return height;
    }

    public static DisplayCutout getDisplayCutout(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Root insets stay null until the decor view is attached to a window, so callers then get
        // null and report 0.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        return windowInsets != null ? windowInsets.getDisplayCutout() : null;
    }

    /**
     * 适配刘海屏的右边距.
     *
     * @param activity activity
     * @return int
     */
    public static int getSafeInsetRight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = getDisplayCutout(activity);
            if (cutout == null) {
                return 0;
            }
            // The safe inset is the distance from the right edge that content must keep to stay
            // clear of the cutout.
            return cutout.getSafeInsetRight();
        }

        return 0;
    }

    /**
     * 适配刘海屏的左边距.
     *
     * @param activity activity
     * @return int
     */
    public static int getSafeInsetLeft(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = getDisplayCutout(activity);
            if (cutout == null) {
                return 0;
            }
            return cutout.getSafeInsetLeft();
        }

        return 0;
    }

    /**
     * 获取当前窗口所处于的刘海屏模式.
     *
     * @param activity activity
     * @return 刘海屏模式
     */
    public static int getCutoutMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        // Returns the window's layoutInDisplayCutoutMode value. A null activity or window gives 0,
        // the same value as the default mode constant.
        return activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
    }

    /**
     * 设置View 宽高.
     *
     * @param item view
     */
    public static void setViewSize(View item, int viewSize) {
        ViewGroup.LayoutParams itemLayoutParams = item.getLayoutParams();
        // Sets a square size, but only the width is compared. If the width already equals
        // viewSize, nothing changes even when the height differs.
        if (itemLayoutParams.width != viewSize) {
            itemLayoutParams.width = viewSize;
            itemLayoutParams.height = viewSize;

            item.setLayoutParams(itemLayoutParams);
        }
    }

    /**
     * 用于EditText的字符setSelection，以防 IndexOutOfBoundsException.
     *
     * @param editText       editText
     * @param selectionIndex 期望设置的index
     */
    public static void setEditTextSelectionSafe(EditText editText, int selectionIndex) {
        if (editText == null || editText.getText() == null) {
            return;
        }
        try {
            final int maxLength = editText.getText().length();
            // Clamps the index into [0, length]. With 5 characters, 8 becomes 5 and -3 becomes 0.
            final int index = Math.min(maxLength, Math.max(selectionIndex, 0));
            editText.setSelection(index);
        } catch (IndexOutOfBoundsException e) {
            HCLog.e(TAG, "selectionIndex is larger than max length of editText");
        }
    }

    /**
     * 计算系统的字体缩放.
     *
     * @param configuration 配置信息
     * @return float
     */
    public static float calcFontScale(Configuration configuration) {
        if (configuration == null) {
            return DEFAULT_FONT_SCALE;
        }
        float fontScale = configuration.fontScale;
        // Two-step result: fontScale 1.1 gives 1.0, while 1.15 and 1.3 both give 1.15. Scales
        // below the default also give 1.0.
        if (fontScale >= LARGE_FONT_SCALE) {
            return LARGE_FONT_SCALE;
        }
        return DEFAULT_FONT_SCALE;
    }

    /**
     * 判断是否为从右向左布局.
     */
    public static boolean isRTL(Context context) {
        // The direction is derived from the locale LanguageUtil returns for the context, not from
        // a view's resolved layout direction.
        return TextUtils.getLayoutDirectionFromLocale(LanguageUtil.getLocale(context))
                == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * 是否需要使用横版布局.
     *
     * @return 非分屏模式且当前Activity为横屏时返回true
     */
    public static boolean useLandscapeLayout() {
        // The resumed activity's orientation is consulted only outside multi-window mode. In
        // multi-window mode the result is always false, so usePortraitLayout returns true.
        if (MultiWindowModeUtils.notInMultiWindowMode()) {
            Activity activity = HCActivityManager.getInstance().getResumeActivity();
            return LayoutUtil.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE;
        }
        return false;
    }

    /**
     * 是否使用竖版布局.
     */
    public static boolean usePortraitLayout() {
        return !useLandscapeLayout();
    }

}
