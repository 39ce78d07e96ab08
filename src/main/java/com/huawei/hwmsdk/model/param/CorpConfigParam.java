package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.ConfigRenderMode;
import com.huawei.hwmsdk.enums.ConfigServerCodecType;
import com.huawei.hwmsdk.enums.PncType;
import com.huawei.hwmsdk.enums.UserType;
import com.huawei.hwmsdk.enums.VideoQualityType;
import com.huawei.hwmsdk.model.result.CommonConfig;

import java.util.List;

/**
 * Plain holder for corporate and user configuration. Every setter only assigns its field and
 * returns this, so calls can be chained. Nothing is validated. A field that is never set keeps the
 * Java default: false for flags, 0 for ints, and null for strings, enums and the list. Because the
 * fields are public, writing one directly has the same effect as calling its setter.
 */
public class CorpConfigParam {
    /**
     * 是否有录制权限
     */
    public boolean hasRecordPerm;

    /**
     * 是否支持pstn
     */
    public boolean enablePstn;

    /**
     * Ai会议记录使能开关
     */
    public boolean enableAiConfRecord;

    /**
     * 脱敏词库
     */
    public String sensitiveWord;

    /**
     * 是否支持短信邀请
     */
    public boolean isSMSEnable;

    /**
     * bjn是否开启高清
     */
    public boolean enableHighResolution;

    /**
     * PSTN号码
     */
    public String pstnNumber;

    /**
     * 是否支持等候室
     */
    public boolean supportWaitingRoom;

    /**
     * 是否支持vad检测
     */
    public boolean supportVad;

    /**
     * 系列配置个数
     */
    public int configNumber;

    /**
     * 系列配置信息
     */
    public List<CommonConfig> commonConfigs;

    /**
     * 企业名称
     */
    public String corpName;
    /**
     * 管理员类型(普通用户、子管理员、超级管理员)
     *
     * @see AdminType
     */
    public AdminType adminType;

    /**
     * 用户类型(内部用户、外部用户)
     *
     * @see UserType
     */
    public UserType userType;

    /**
     * 企业是否可被邀请
     */
    public boolean isCorpEnableInvitation;

    /**
     * 共享模式
     */
    public int shareProgrameType;

    /**
     * vmr点播包总数量
     */
    public int vmrPkgCount;

    /**
     * vmr点播包使用数量
     */
    public int vmrPkgUsedCount;

    /**
     * 是否支持码流嗅探
     */
    public boolean enableDetectMaxBWE;

    /**
     * 轻会议使用PNC的类型
     */
    public PncType pncTypeDataConf;

    /**
     * 会议最大码率
     */
    public int maxBitrateValue;

    /**
     * 用户是否开启弹幕开关
     */
    public boolean barrageSwitch;

    /**
     * 是否开启无主持人
     */
    public boolean allowGuestStartConf;

    /**
     * 无主持人开启后时间
     */
    public int allowGuestStartConfTime;

    /**
     * 是否开启引导页面
     */
    public boolean corpEnableGuide;

    /**
     * 是否打开石墨文档权限
     */
    public boolean enableShiMoDocsApplication;

    /**
     * 是否展示文档服务器
     */
    public boolean isDisplayShiMoDocument;

    /**
     * 是否开启申请标注
     */
    public boolean enableRequestAnnotation;

    /**
     * 是否开启新的通讯录层级
     */
    public boolean enableShowAddressBookStructure;

    /**
     * 视频质量
     */
    public VideoQualityType videoQuality;

    /**
     * 是否支持显示AR远程协助入口
     */
    public boolean enableArAssist;

    /**
     * 消息显示时间
     */
    public int messageDisplayTime;

    /**
     * 会议的渲染模式
     */
    public ConfigRenderMode configRenderMode;

    /**
     * 提供的虚拟会议编码类型
     */
    public ConfigServerCodecType configServerCodecType;

    /**
     * 企业是否开启禁止截屏
     */
    public boolean corpEnableForbidScreenShots;

    /**
     * 是否开启新通路
     */
    public boolean enableNewP2P;

    /**
     * 用户是否开启NSS
     */
    public boolean enableConfNss;

    /**
     * 是否开启智能录制
     */
    public boolean enableClientRecordInHdCloud;

    /**
     * Service是否支持控制
     */
    public boolean supportController;

    /**
     * Service是否支持投屏
     */
    public boolean enableProjection;

    /**
     * 是否开启会议总结
     */
    public boolean corpEnableSummary;

    /**
     * 设置是否有录制权限
     *
     * @param hasRecordPerm true:有 false:无
     * @return CorpConfigParam
     */
    public CorpConfigParam setHasRecordPerm(boolean hasRecordPerm) {
        // Returning this allows chaining, e.g. new
        // CorpConfigParam().setHasRecordPerm(true).setEnablePstn(false) leaves both fields set on
        // one instance.
        this.hasRecordPerm = hasRecordPerm;
        return this;
    }

    /**
     * 获取是否有录制权限
     *
     * @return true:有 false:无
     */
    public boolean getHasRecordPerm() {
        return hasRecordPerm;
    }

    /**
     * 设置是否支持pstn
     *
     * @param enablePstn true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnablePstn(boolean enablePstn) {
        this.enablePstn = enablePstn;
        return this;
    }

    /**
     * 获取是否支持pstn
     *
     * @return true:支持 false:不支持
     */
    public boolean getEnablePstn() {
        return enablePstn;
    }

    /**
     * 设置AI会议记录使能开关
     * @param enableAiConfRecord true:开 false:关
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableAiConfRecord(boolean enableAiConfRecord) {
        this.enableAiConfRecord = enableAiConfRecord;
        return this;
    }

    /**
     * 获取AI会议记录使能开关
     * @return true:开 false:关
     */
    public boolean getEnableAiConfRecord() {
        return this.enableAiConfRecord;
    }

    /**
     * 设置敏感词标识
     * @param sensitiveWord 词库
     * @return CorpConfigParam
     */
    public CorpConfigParam setSensitiveWord(String sensitiveWord) {
        // Stored exactly as given; null and empty strings are accepted unchanged.
        this.sensitiveWord = sensitiveWord;
        return this;
    }

    /**
     * 获取敏感词标识
     * @return 词库
     */
    public String getSensitiveWord() {
        return sensitiveWord;
    }

    /**
     * 设置是否支持短信邀请
     *
     * @param isSMSEnable true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setIsSMSEnable(boolean isSMSEnable) {
        this.isSMSEnable = isSMSEnable;
        return this;
    }

    /**
     * 获取是否支持短信邀请
     *
     * @return true:支持 false:不支持
     */
    public boolean getIsSMSEnable() {
        return isSMSEnable;
    }

    /**
     * 设置BJN是否开启高清
     *
     * @param enableHighResolution true:高清模式
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableHighResolution(boolean enableHighResolution) {
        this.enableHighResolution = enableHighResolution;
        return this;
    }

    /**
     * 获取BJN是否开启高清
     *
     * @return true:高清模式
     */
    public boolean getEnableHighResolution() {
        return enableHighResolution;
    }

    /**
     * 设置PSTN接入号
     *
     * @param pstnNumber PSTN接入号
     * @return CorpConfigParam
     */
    public CorpConfigParam setPstnNumber(String pstnNumber) {
        // Kept as a String, so leading zeros and separators survive as given; no number format is
        // checked.
        this.pstnNumber = pstnNumber;
        return this;
    }

    /**
     * 获取PSTN接入号
     *
     * @return PSTN接入号
     */
    public String getPstnNumber() {
        return pstnNumber;
    }

    /**
     * 设置是否支持等候室
     *
     * @param supportWaitingRoom true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setSupportWaitingRoom(boolean supportWaitingRoom) {
        this.supportWaitingRoom = supportWaitingRoom;
        return this;
    }

    /**
     * 获取是否支持等候室
     *
     * @return true:支持 false:不支持
     */
    public boolean getSupportWaitingRoom() {
        return supportWaitingRoom;
    }

    /**
     * 设置是否支持VAD检测
     *
     * @param supportVad true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setSupportVad(boolean supportVad) {
        this.supportVad = supportVad;
        return this;
    }

    /**
     * 获取是否支持VAD检测
     *
     * @return true:支持 false:不支持
     */
    public boolean getSupportVad() {
        return supportVad;
    }

    /**
     * 设置系列配置个数
     *
     * @param configNumber 系列配置个数
     * @return CorpConfigParam
     * @see CommonConfig
     */
    public CorpConfigParam setConfigNumber(int configNumber) {
        // The count is not derived from commonConfigs and is never compared with it. A caller that
        // changes the list must update this value too, e.g. a list of 3 entries with configNumber
        // 2 is stored as is.
        this.configNumber = configNumber;
        return this;
    }

    /**
     * 获取系列配置个数
     *
     * @return 系列配置个数
     * @see CommonConfig
     */
    public int getConfigNumber() {
        return configNumber;
    }

    /**
     * 设置系列配置信息
     *
     * @param commonConfigs 系列配置信息
     * @return CorpConfigParam
     * @see CommonConfig
     */
    public CorpConfigParam setCommonConfigs(List<CommonConfig> commonConfigs) {
        // The caller's list reference is stored, not copied, so later changes to that list show
        // through this object; null is accepted.
        this.commonConfigs = commonConfigs;
        return this;
    }

    /**
     * 获取系列配置信息
     *
     * @return 系列配置信息
     * @see CommonConfig
     */
    public List<CommonConfig> getCommonConfigs() {
        // Returns the same list instance held in the field; changing it changes this object's
        // state.
        return commonConfigs;
    }

    /**
     * 设置企业名称
     *
     * @param corpName 企业名称
     * @return CorpConfigParam
     */
    public CorpConfigParam setCorpName(String corpName) {
        this.corpName = corpName;
        return this;
    }

    /**
     * 获取企业名称
     *
     * @return 企业名称
     */
    public String getCorpName() {
        return corpName;
    }

    /**
     * 设置管理员类型(普通用户、子管理员、超级管理员)
     *
     * @param adminType 管理员类型
     * @return CorpConfigParam
     * @see AdminType
     */
    public CorpConfigParam setAdminType(AdminType adminType) {
        // Enum setters accept null and substitute no default value.
        this.adminType = adminType;
        return this;
    }

    /**
     * 获取管理员类型(普通用户、子管理员、超级管理员)
     *
     * @return 管理员类型
     * @see AdminType
     */
    public AdminType getAdminType() {
        return adminType;
    }

    /**
     * 设置用户类型(内部用户、外部用户)
     *
     * @param userType 用户类型
     * @return CorpConfigParam
     * @see UserType
     */
    public CorpConfigParam setUserType(UserType userType) {
        this.userType = userType;
        return this;
    }

    /**
     * 获取用户类型(内部用户、外部用户)
     *
     * @return 用户类型
     * @see UserType
     */
    public UserType getUserType() {
        return userType;
    }

    /**
     * 设置 企业是否可被邀请
     *
     * @param isCorpEnableInvitation true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setIsCorpEnableInvitation(boolean isCorpEnableInvitation) {
        this.isCorpEnableInvitation = isCorpEnableInvitation;
        return this;
    }

    /**
     * 获取企业是否可被邀请
     *
     * @return true:支持 false:不支持
     */
    public boolean getIsCorpEnableInvitation() {
        return isCorpEnableInvitation;
    }

    /**
     * 设置共享模式
     *
     * @param shareProgrameType 共享模式
     * @return CorpConfigParam
     */
    public CorpConfigParam setShareProgrameType(int shareProgrameType) {
        // Raw int with no range check; this class defines no meaning for individual values.
        this.shareProgrameType = shareProgrameType;
        return this;
    }

    /**
     * 获取共享模式
     *
     * @return 共享模式
     */
    public int getShareProgrameType() {
        return shareProgrameType;
    }

    /**
     * 设置vmr点播包总数量
     *
     * @param vmrPkgCount vmr点播包总数量
     * @return CorpConfigParam
     */
    public CorpConfigParam setVmrPkgCount(int vmrPkgCount) {
        // Independent of vmrPkgUsedCount. Nothing keeps used at or below total, e.g. total 5 and
        // used 7 are both stored unchanged.
        this.vmrPkgCount = vmrPkgCount;
        return this;
    }

    /**
     * 获取vmr点播包总数量
     *
     * @return vmr点播包总数量
     */
    public int getVmrPkgCount() {
        return vmrPkgCount;
    }

    /**
     * 设置vmr点播包使用数量
     *
     * @param vmrPkgUsedCount vmr点播包使用数量
     * @return CorpConfigParam
     */
    public CorpConfigParam setVmrPkgUsedCount(int vmrPkgUsedCount) {
        // Not checked against vmrPkgCount; a negative value is also stored as given.
        this.vmrPkgUsedCount = vmrPkgUsedCount;
        return this;
    }

    /**
     * 获取vmr点播包使用数量
     *
     * @return vmr点播包使用数量
     */
    public int getVmrPkgUsedCount() {
        return vmrPkgUsedCount;
    }

    /**
     * 设置码流嗅探开关
     *
     * @param enableDetectMaxBWE true:支持码流嗅探 false:不支持码流嗅探
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableDetectMaxBWE(boolean enableDetectMaxBWE) {
        // A plain flag that no other field here depends on.
        this.enableDetectMaxBWE = enableDetectMaxBWE;
        return this;
    }

    /**
     * 获取码流嗅探开关
     *
     * @return true:支持码流嗅探 false:不支持码流嗅探
     */
    public boolean getEnableDetectMaxBWE() {
        return enableDetectMaxBWE;
    }

    /**
     * 设置轻会议使用PNC的类型
     *
     * @param pncTypeDataConf 使用PNC的类型
     * @return CorpConfigParam
     */
    public CorpConfigParam setPncTypeDataConf(PncType pncTypeDataConf) {
        this.pncTypeDataConf = pncTypeDataConf;
        return this;
    }

    /**
     * 获取轻会议使用PNC的类型
     *
     * @return 轻会议使用PNC的类型
     */
    public PncType getPncTypeDataConf() {
        return pncTypeDataConf;
    }

    /**
     * 设置会议最大码率数值
     *
     * @param maxBitrateValue 会议最大码率数值
     * @return CorpConfigParam
     */
    public CorpConfigParam setMaxBitrateValue(int maxBitrateValue) {
        // Zero or negative values are not rejected, and no unit conversion happens here.
        this.maxBitrateValue = maxBitrateValue;
        return this;
    }

    /**
     * 获取会议最大码率数值
     *
     * @return 会议最大码率数值
     */
    public int getMaxBitrateValue() {
        return maxBitrateValue;
    }

    /**
     * 设置是否开启弹幕开关
     *
     * @param barrageSwitch true:弹幕开 false:弹幕关
     * @return CorpConfigParam
     */
    public CorpConfigParam setBarrageSwitch(boolean barrageSwitch) {
        this.barrageSwitch = barrageSwitch;
        return this;
    }

    /**
     * 查询弹幕开关状态
     *
     * @return true:弹幕开 false:弹幕关
     */
    public boolean getBarrageSwitch() {
        return barrageSwitch;
    }

    /**
     * 设置是否开启无主持人
     *
     * @param allowGuestStartConf true:开启 false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        // Not linked to allowGuestStartConfTime; either can be set without the other.
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    /**
     * 获取是否开启无主持人
     *
     * @return true:开启 false:关闭
     */
    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    /**
     * 设置无主持人开启后时间
     *
     * @param allowGuestStartConfTime 无主持人开启后时间
     * @return CorpConfigParam
     */
    public CorpConfigParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        // Stored even while allowGuestStartConf is false; 0 is also the default when never set.
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    /**
     * 获取无主持人开启后时间
     *
     * @return 无主持人开启后时间
     */
    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    /**
     * 设置是否开启引导页面
     *
     * @param corpEnableGuide true:开启引导页 false:关闭引导页
     * @return CorpConfigParam
     */
    public CorpConfigParam setCorpEnableGuide(boolean corpEnableGuide) {
        this.corpEnableGuide = corpEnableGuide;
        return this;
    }

    /**
     * 获取是否开启引导页面
     *
     * @return true:开启引导页 false:关闭引导页
     */
    public boolean getCorpEnableGuide() {
        return corpEnableGuide;
    }

    /**
     * 设置是否打开石墨文档权限
     *
     * @param enableShiMoDocsApplication true:开启 false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableShiMoDocsApplication(boolean enableShiMoDocsApplication) {
        this.enableShiMoDocsApplication = enableShiMoDocsApplication;
        return this;
    }

    /**
     * 获取是否打开石墨文档权限
     *
     * @return true:开启 false:关闭
     */
    public boolean getEnableShiMoDocsApplication() {
        return enableShiMoDocsApplication;
    }

    /**
     * 设置是否展示文档服务器
     *
     * @param isDisplayShiMoDocument true:开启 false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setIsDisplayShiMoDocument(boolean isDisplayShiMoDocument) {
        this.isDisplayShiMoDocument = isDisplayShiMoDocument;
        return this;
    }

    /**
     * 获取是否展示文档服务器
     *
     * @return true:开启 false:关闭
     */
    public boolean getIsDisplayShiMoDocument() {
        return isDisplayShiMoDocument;
    }

    /**
     * 设置是否开启申请标注
     *
     * @param enableRequestAnnotation true:开启 false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableRequestAnnotation(boolean enableRequestAnnotation) {
        this.enableRequestAnnotation = enableRequestAnnotation;
        return this;
    }

    /**
     * 获取是否开启申请标注
     *
     * @return true:开启 false:关闭
     */
    public boolean getEnableRequestAnnotation() {
        return enableRequestAnnotation;
    }

    /**
     * 设置是否开启新的通讯录层级
     *
     * @param enableShowAddressBookStructure true:开启 false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableShowAddressBookStructure(boolean enableShowAddressBookStructure) {
        this.enableShowAddressBookStructure = enableShowAddressBookStructure;
        return this;
    }

    /**
     * 获取是否开启新的通讯录层级
     *
     * @return true:开启 false:关闭
     */
    public boolean getEnableShowAddressBookStructure() {
        return enableShowAddressBookStructure;
    }

    /**
     * 设置视频质量
     *
     * @param videoQuality 视频质量
     * @return CorpConfigParam
     */
    public CorpConfigParam setVideoQuality(VideoQualityType videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    /**
     * 获取视频质量
     *
     * @return 视频质量
     */
    public VideoQualityType getVideoQuality() {
        return videoQuality;
    }

    /**
     * 设置是否支持显示AR远程协助入口
     *
     * @param enableArAssist true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableArAssist(boolean enableArAssist) {
        this.enableArAssist = enableArAssist;
        return this;
    }

    /**
     * 获取是否支持显示AR远程协助入口
     *
     * @return true:支持 false:不支持
     */
    public boolean getEnableArAssist() {
        return enableArAssist;
    }

    /**
     * 设置消息显示时间
     *
     * @param messageDisplayTime 消息显示时间
     * @return CorpConfigParam
     */
    public CorpConfigParam setMessageDisplayTime(int messageDisplayTime) {
        // Raw int with no range check; the unit is not fixed by this class.
        this.messageDisplayTime = messageDisplayTime;
        return this;
    }

    /**
     * 获取消息显示时间
     *
     * @return 消息显示时间
     */
    public int getMessageDisplayTime() {
        return messageDisplayTime;
    }

    /**
     * 设置会议的渲染模式
     *
     * @param configRenderMode 会议的渲染模式
     * @return CorpConfigParam
     */
    public CorpConfigParam setConfigRenderMode(ConfigRenderMode configRenderMode) {
        this.configRenderMode = configRenderMode;
        return this;
    }

    /**
     * 获取会议的渲染模式
     *
     * @return 会议的渲染模式
     */
    public ConfigRenderMode getConfigRenderMode() {
        return configRenderMode;
    }

    /**
     * 设置支持会议编码类型
     *
     * @param configServerCodecType 支持会议编码类型
     * @return CorpConfigParam
     */
    public CorpConfigParam setConfigServerCodecType(ConfigServerCodecType configServerCodecType) {
        this.configServerCodecType = configServerCodecType;
        return this;
    }

    /**
     * 获取会议编码类型
     *
     * @return 会议编码类型
     */
    public ConfigServerCodecType getConfigServerCodecType() {
        return configServerCodecType;
    }

    /**
     * 设置是否开启禁止截屏
     *
     * @param corpEnableForbidScreenShots true:开启禁止截屏, false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setCorpEnableForbidScreenShots(boolean corpEnableForbidScreenShots) {
        // true means screenshots are forbidden, as the setter's parameter describes; the getter
        // returns this same flag.
        this.corpEnableForbidScreenShots = corpEnableForbidScreenShots;
        return this;
    }

    /**
     * 查询是否禁止截屏
     *
     * @return true:支持 false:不支持
     */
    public boolean getCorpEnableForbidScreenShots() {
        return corpEnableForbidScreenShots;
    }

    /**
     * 设置是否开启新通路
     *
     * @param enableNewP2P true:支持 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableNewP2P(boolean enableNewP2P) {
        this.enableNewP2P = enableNewP2P;
        return this;
    }

    /**
     * 查询是否开启新通路
     *
     * @return true:支持 false:不支持
     */
    public boolean getEnableNewP2P() {
        return enableNewP2P;
    }

    /**
     * 设置是否开启NSS
     *
     * @param enableConfNss true:开NSS false:关NSS
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableConfNss(boolean enableConfNss) {
        this.enableConfNss = enableConfNss;
        return this;
    }

    /**
     * 查询是否开启NSS
     *
     * @return true:开NSS false:关NSS
     */
    public boolean getEnableConfNss() {
        return enableConfNss;
    }

    /**
     * 设置用户是否开启智能录制权限
     *
     * @param enableClientRecordInHdCloud true:有权限, false:无权限
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableClientRecordInHdCloud(boolean enableClientRecordInHdCloud) {
        // Independent of hasRecordPerm; the two flags can hold different values.
        this.enableClientRecordInHdCloud = enableClientRecordInHdCloud;
        return this;
    }

    /**
     * 获取用户是否开启智能录制权限
     *
     * @return true:有权限, false:无权限
     */
    public boolean getEnableClientRecordInHdCloud() {
        return enableClientRecordInHdCloud;
    }

    /**
     * 设置 Service是否支持控制
     *
     * @param supportController true:支持控制 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setSupportController(boolean supportController) {
        this.supportController = supportController;
        return this;
    }

    /**
     * 获取 Service是否支持控制
     *
     * @return true:支持控制 false:不支持
     */
    public boolean getSupportController() {
        return supportController;
    }

    /**
     * 设置 Service是否支持投屏
     *
     * @param enableProjection true:支持投屏 false:不支持
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableProjection(boolean enableProjection) {
        this.enableProjection = enableProjection;
        return this;
    }

    /**
     * 获取 Service是否支持投屏
     *
     * @return true:支持投屏 false:不支持
     */
    public boolean getEnableProjection() {
        return enableProjection;
    }

    /**
     * 设置企业是否开启会议总结
     *
     * @param corpEnableSummary true:开启 false:关闭
     * @return CorpConfigParam
     */
    public CorpConfigParam setCorpEnableSummary(boolean corpEnableSummary) {
        this.corpEnableSummary = corpEnableSummary;
        return this;
    }

    /**
     * 获取企业是否开启会议总结
     *
     * @return true:开启 false:关闭
     */
    public boolean getCorpEnableSummary() {
        return corpEnableSummary;
    }

}
