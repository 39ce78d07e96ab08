/*
 * Supplies the device CPU level used for feature decisions and never returns null: the native
 * SDK's level is used when present, otherwise a level derived from the device performance check,
 * with the failure logged and counted as a UT event.
 */
package com.huawei.hwmbiz.util;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.DevicePerformanceLevelUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.jni.IHwmDeviceMgr;

public class CpuLevelUtil {

    public static final String TAG = CpuLevelUtil.class.getSimpleName();


    /**
     * 判断当前 CPU 等级是否比传入的 level 高.
     * @param level 参与比较的CPU等级
     * @return 高于传入等级为 true ，否则为 fasle;
     */
    public static boolean isHigherThan(CpuLevel level) {
        if (level == null) {
            HCLog.e(TAG, "param is null");
            return false;
        }
        // Strictly greater: an equal level returns false.
        return getCpuLevelSafe().getValue() > level.getValue();
    }

    public static CpuLevel getCpuLevelSafe() {
        CpuLevel cpuLevel = NativeSDK.getDeviceMgrApi().getCpuLevel();
        if (cpuLevel != null) {
            return cpuLevel;
        }
        int cpuLevelValue = IHwmDeviceMgr.getInstance().getCpuLevel();
        HCLog.e(TAG, "getCpuLevel return error! value: " + cpuLevelValue);
        Foundation.getUTHandle().addUTActionCounter("ut_event_unexpected_cpu_level", null,
                String.valueOf(cpuLevelValue));
        int level = DevicePerformanceLevelUtil.judgeDevicePerformanceLevel(Utils.getApp());
        // Maps the performance rating -1, 0 and 1 to super low, low and middle; any other value,
        // including values above 1, becomes high.
        if (level == -1) {
            return CpuLevel.CALL_CPU_LEVEL_SUPER_LOW;
        } else if (level == 0){
            return CpuLevel.CALL_CPU_LEVEL_LOW;
        } else if (level == 1){
            return CpuLevel.CALL_CPU_LEVEL_MIDDLE;
        } else {
            return CpuLevel.CALL_CPU_LEVEL_HIGH;
        }
    }
}
