package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CreateConfType;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;

/**
 * Request holder for creating a conference. Setters only assign and return this for chaining.
 * Nested objects are held by reference, so edits to them after setting show through.
 */
public class CreateConfParam {

    /**
     * 会议类型
     *
     * @see CreateConfType
     */
    public CreateConfType createType;

    /**
     * 会议属性下的应用列表
     */
    public String applicationsAttribute;

    /**
     * 会议时长
     */
    public int confLen;

    /**
     * 会议通用基本参数
     */
    public ConfCommonParam confCommonParam;

    /**
     * 会议设备参数
     */
    public ConfDeviceConfig device;

    /**
     * 自定义参数
     */
    public String openCustomPara;

    /**
     * 设置会议类型
     *
     * @param createType 会议类型
     * @return CreateConfParam
     * @see CreateConfType
     */
    public CreateConfParam setCreateType(CreateConfType createType) {
        this.createType = createType;
        return this;
    }

    /**
     * 获取会议类型
     *
     * @return 会议类型
     * @see CreateConfType
     */
    public CreateConfType getCreateType() {
        return createType;
    }

    /**
     * 设置会议属性下的应用列表
     *
     * @param applicationsAttribute 会议属性
     * @return CreateConfParam
     */
    public CreateConfParam setApplicationsAttribute(String applicationsAttribute) {
        // Opaque string; its contents are not parsed or checked here.
        this.applicationsAttribute = applicationsAttribute;
        return this;
    }

    /**
     * 获取会议属性下的应用列表
     *
     * @return 会议属性
     */
    public String getApplicationsAttribute() {
        return applicationsAttribute;
    }

    /**
     * 设置会议时长
     *
     * @param confLen 时长
     * @return CreateConfParam
     */
    public CreateConfParam setConfLen(int confLen) {
        // No unit or range check. 0 is stored unchanged and is also the value when never set.
        this.confLen = confLen;
        return this;
    }

    /**
     * 获取会议时长
     *
     * @return 时长
     */
    public int getConfLen() {
        return confLen;
    }

    /**
     * 设置会议通用基本参数
     *
     * @param confCommonParam 会议通用基本参数
     * @return CreateConfParam
     * @see ConfCommonParam
     */
    public CreateConfParam setConfCommonParam(ConfCommonParam confCommonParam) {
        // Reference stored, not copied; later changes to confCommonParam are visible through this
        // object.
        this.confCommonParam = confCommonParam;
        return this;
    }

    /**
     * 获取会议通用基本参数
     *
     * @return 会议通用基本参数
     * @see ConfCommonParam
     */
    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    /**
     * 设置会议设备参数
     *
     * @param device 会议设备参数
     * @return CreateConfParam
     * @see ConfDeviceConfig
     */
    public CreateConfParam setDevice(ConfDeviceConfig device) {
        // Reference stored, not copied; null is accepted.
        this.device = device;
        return this;
    }

    /**
     * 获取会议设备参数
     *
     * @return 会议设备参数
     * @see ConfDeviceConfig
     */
    public ConfDeviceConfig getDevice() {
        return device;
    }

    /**
     * 设置自定义参数
     *
     * @param openCustomPara 自定义参数
     * @return CreateConfParam
     */
    public CreateConfParam setOpenCustomPara(String openCustomPara) {
        // Passed through as an opaque string with no format check.
        this.openCustomPara = openCustomPara;
        return this;
    }

    /**
     * 获取自定义参数
     *
     * @return 自定义参数
     */
    public String getOpenCustomPara() {
        return openCustomPara;
    }
}
