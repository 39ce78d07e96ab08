/*
 * Gathers a memory snapshot into a TotalMemoryInfo: the VM heap limit, device-wide available and
 * total memory from ActivityManager, and a per-process breakdown from Debug.MemoryInfo. Every
 * value is stored in whole megabytes, truncated by integer division.
 */
package com.huawei.hwmfoundation.utils.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.huawei.hwmlogger.HCLog;

public class MemoryUtil {
    public static final int KB = 1024;

    public static final int MB = 1024 * 1024;

    public static final String TAG = "MemoryUtil";

    /**
     * get Device Memory info.
     *
     * @param context
     * @return TotalMemoryInfo
     */
    public static TotalMemoryInfo getTotalMemoryInfo(Context context) {
        TotalMemoryInfo info = new TotalMemoryInfo();
        try {
            // maxMemory is in bytes, so 536870912 becomes 512.
            info.setVmMaxMemory((int) (Runtime.getRuntime().maxMemory() / MB));
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            info.setDeviceAvailMemory((int) (memoryInfo.availMem / MB));
            info.setDeviceMaxMemory((int) (memoryInfo.totalMem / MB));
            Debug.MemoryInfo[] memInfo;
            Debug.MemoryInfo processInfo = null;
            // Above API 28 the current process is read directly through Debug; otherwise
            // ActivityManager is asked about this pid, and processInfo stays null if it returns
            // nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                processInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(processInfo);
            } else {
                memInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                if (memInfo != null && memInfo.length > 0) {
                    processInfo = memInfo[0];
                }
            }

            // getMemoryStat reports kilobytes, so dividing by KB gives megabytes: "204800" becomes
            // 200. These stats are read only on API 23 and later.
            if (processInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                info.setTotal(Integer.parseInt(processInfo.getMemoryStat("summary.total-pss")) / KB);

                info.setJavaHeap(Integer.parseInt(processInfo.getMemoryStat("summary.java-heap")) / KB);
                info.setNativeHeap(Integer.parseInt(processInfo.getMemoryStat("summary.native-heap")) / KB);
                info.setCode(Integer.parseInt(processInfo.getMemoryStat("summary.code")) / KB);

                info.setStack(Integer.parseInt(processInfo.getMemoryStat("summary.stack")) / KB);
                info.setGraphics(Integer.parseInt(processInfo.getMemoryStat("summary.graphics")) / KB);

                info.setOther(Integer.parseInt(processInfo.getMemoryStat("summary.private-other")) / KB);
                info.setSystem(Integer.parseInt(processInfo.getMemoryStat("summary.system")) / KB);
            }
        } catch (Exception e) {
            // Any failure, such as a null context or an unparsable stat, is logged here, and the
            // partly filled info is still returned.
            HCLog.e(TAG, e.toString());
        }
        return info;
    }
}
