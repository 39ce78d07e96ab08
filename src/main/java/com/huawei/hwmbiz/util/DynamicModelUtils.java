/*
 * Chooses which downloadable model configuration a resource should use. A resource is found by
 * module name, its configs can be narrowed to the model level expected for the device's CPU, and
 * findSuitableConfig then drops configs whose client version range excludes the UI SDK version and
 * returns the highest remaining version. The CPU level for virtual background prefers the native
 * SDK's special-device judgment and falls back to CpuLevelUtil. lastVirtualBackgroundUTInfo is
 * shared static state that suppresses reporting the same model choice twice in a row.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.dynamicmodel.ut.VirtualBackgroundUTInfo;
import com.huawei.hwmbiz.login.model.config.dynamicresource.ModelConfig;
import com.huawei.hwmbiz.login.model.config.dynamicresource.Resource;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.model.result.SpecialResultJudgeResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DynamicModelUtils {

    public static final String TAG = DynamicModelUtils.class.getSimpleName();

    public static VirtualBackgroundUTInfo lastVirtualBackgroundUTInfo;

    /**
     * Returns the first resource whose module equals the name, skipping null entries; an empty
     * name or an empty or null list gives null.
     */
    public static Resource findResourceByName(String moduleName, List<Resource> resourceList) {
        if (TextUtils.isEmpty(moduleName) || resourceList == null || resourceList.isEmpty()) {
            return null;
        }
        for (Resource resource : resourceList) {
            if (resource != null && moduleName.equals(resource.getModule())) {
                return resource;
            }
        }
        return null;
    }

    public static ModelConfig findSuitableConfig(Resource resource) {
        if (resource == null || resource.getConfig() == null || resource.getConfig().isEmpty()) {
            HCLog.w(TAG, "findSuitableConfig param is null");
            return null;
        }
        // Works on a copy so the resource's own config list is not changed by the filtering below.
        List<ModelConfig> modelConfigList = new LinkedList<>(resource.getConfig());
        if (filterUnsupportedModel(modelConfigList, HWMBizSdk.getBizSdkConfig().getUiSDKVersion(),
                modelConfigList.iterator())) {
            return null;
        }
        // Sorts ascending by version so the last element is the highest; the sort is stable, so
        // among equal versions the one listed last wins.
        Collections.sort(modelConfigList, new Comparator<ModelConfig>() {
            @Override
            public int compare(ModelConfig o1, ModelConfig o2) {
                return o1.getVersion() - o2.getVersion();
            }
        });
        return modelConfigList.get(modelConfigList.size() - 1);
    }

    /**
     * Removes entries through the supplied iterator, which must iterate over modelConfigList, and
     * returns true when none remain. With client version 3.0, a config whose minimum is 3.1 (LESS)
     * or whose maximum is 2.9 (GREATER) is removed, as is any whose bound cannot be compared;
     * empty bounds are not checked.
     */
    public static boolean filterUnsupportedModel(List<ModelConfig> modelConfigList, String uiSdkVersion,
                                                  Iterator<ModelConfig> iterator) {
        while (iterator.hasNext()) {
            ModelConfig config = iterator.next();
            if (!TextUtils.isEmpty(config.getMinClientVersion())) {
                VersionUtils.Result compareResult = VersionUtils.compareVersion(uiSdkVersion, config.getMinClientVersion());
                if (compareResult == VersionUtils.Result.INCOMPARABLE || compareResult == VersionUtils.Result.LESS) {
                    iterator.remove();
                    // 已移除，不能再次移除同一元素
                    continue;
                }
            }
            if (!TextUtils.isEmpty(config.getMaxClientVersion())) {
                VersionUtils.Result compareResult = VersionUtils.compareVersion(uiSdkVersion, config.getMaxClientVersion());
                if (compareResult == VersionUtils.Result.INCOMPARABLE || compareResult == VersionUtils.Result.GREATER) {
                    iterator.remove();
                }
            }
        }
        if(modelConfigList.size() == 0) {
            HCLog.w(TAG, "filterUnsupportedModel no model config match client version");
            return true;
        }
        return false;
    }

    /**
     * Prefixes the key with the level and an underscore when a level is given: level L, model m
     * and key k give "L_mk", and with no level "mk".
     */
    public static String generateKey(ModelLevel modelLevel, String modelName, String key) {
        String preFix = "";
        if (modelLevel != null) {
            preFix = modelLevel.getLevel() + "_";
        }
        return preFix + modelName + key;
    }

    /**
     * Mutates the resource's config list in place, keeping only configs whose perf level matches
     * the level expected for the device. Scanning stops at the first config without a perf level,
     * leaving it and all later configs in place while earlier removals stand.
     */
    public static void filterResourceByDevicePerformance(Resource resource) {
        if (resource == null || resource.getConfig() == null) {
            return;
        }
        CpuLevel cpuLevel = getCpuLevelForVirtualBackground();
        Iterator<ModelConfig> iterator = resource.getConfig().iterator();
        while (iterator.hasNext()) {
            ModelConfig config = iterator.next();
            if (config.getUserConfig() == null || TextUtils.isEmpty(config.getUserConfig().getClientPerfLevel())) {
                HCLog.e(TAG, "Do not filter any config cause no ClientPerfLevel found!");
                break;
            }
            if (!getExpectedModelLevel(cpuLevel).getLevel().equals(config.getUserConfig().getClientPerfLevel())) {
                iterator.remove();
            }
        }
    }

    /**
     * Super low, low, null and any other level all map to LOW.
     */
    public static ModelLevel getExpectedModelLevel(CpuLevel cpuLevel) {
        if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH) {
            return ModelLevel.HIGH;
        } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_MIDDLE) {
            return ModelLevel.MIDDLE;
        }
        return ModelLevel.LOW;
    }

    public static CpuLevel getCpuLevelForVirtualBackground() {
        SpecialResultJudgeResult resultJudgeResult = NativeSDK.getDeviceMgrApi()
                .getSpecialDeviceCpuLevel(SpecialDeviceBusinessType.SPECIAL_DEVICE_BUSINESS_TYPE_VIRTUAL_BACKGROUND);
        CpuLevel cpuLevel;
        // The special level is used only when the judgment exists, carries a level and reports
        // support.
        if (resultJudgeResult == null || resultJudgeResult.getLevel() == null || !resultJudgeResult.getSupport()) {
            cpuLevel = CpuLevelUtil.getCpuLevelSafe();
        } else {
            HCLog.i(TAG, "getCpuLevelForVirtualBackground use special device cpu level");
            cpuLevel = resultJudgeResult.getLevel();
        }
        return cpuLevel;
    }

    public static void addUTChooseVirtualModelFile(VirtualBackgroundUTInfo utInfo) {
        // Skips the report when it equals the last one sent; the new info is recorded before
        // reporting so a repeat is skipped next time, and specialCpuLevel stays 0 when no special
        // judgment exists.
        if (utInfo == null || utInfo.equals(lastVirtualBackgroundUTInfo)) {
            return;
        }
        lastVirtualBackgroundUTInfo = utInfo;
        SpecialResultJudgeResult resultJudgeResult = NativeSDK.getDeviceMgrApi()
                .getSpecialDeviceCpuLevel(SpecialDeviceBusinessType.SPECIAL_DEVICE_BUSINESS_TYPE_VIRTUAL_BACKGROUND);
        int specialCpuLevel = 0;
        if (resultJudgeResult != null && resultJudgeResult.getLevel() != null) {
            specialCpuLevel = resultJudgeResult.getLevel().getValue();
        }
        Foundation.getUTHandle().addUTChooseVirtualModelFile(utInfo.getAlgoAbility(), utInfo.getCpuLevel(),
                utInfo.getModelName(), "" + utInfo.getModelVersion(), true,
                (resultJudgeResult != null && resultJudgeResult.getSupport()),
                specialCpuLevel, CpuLevelUtil.getCpuLevelSafe().getValue());
    }
}
