/*
 * Carries login-time site switches as public int fields with starting values; six of them use 0
 * for the default state. enableMmrInterpret is the only field whose JSON key differs from its
 * name, because Gson's SerializedName maps it to enableMmrInterpret_v2. Accessors read and write
 * the fields with no checks, and setEnableServerMultiPicV2 returns this for chaining.
 */
package com.huawei.hwmbiz.login.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 站点开关量配置信息
 */
public class UsgLoginSwitchConfig implements Serializable {
    /**
     * Fixed serialization identifier; a different value makes stored instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = -1927684757707682731L;

    /**
     * 用于表示证书是否被吊销；
     * 0：表示未被吊销；
     * 1：表示证书是被吊销；
     * 默认是0；
     */
    public int certRevoked = 0;

    /**
     * 是否屏蔽用户入会选择视频会议室
     * 0：不屏蔽；
     * 1：屏蔽；
     * 默认是0；
     */
    public int disable360Vrbk = 0;

    /**
     * 是否屏蔽用户入会选择接入高清会议室
     * 0：不屏蔽；
     * 1：屏蔽；
     * 默认是0；
     */
    public int disableHMEVrbk = 0;

    /**
     * 是否屏蔽本地入会方式
     * 0：不屏蔽；
     * 1：屏蔽；
     * 默认是0；
     */
    public int disableLocalVo = 0;

    /**
     * 是否启用服务器多画面
     * 0：启用；
     * 1：不启用；
     * 默认是0；
     */
    public int enableServerMultiPicV2 = 0;

    /**
     * 是否隐藏批注人名字
     * 0：不隐藏；
     * 1：隐藏；
     * 默认是0：
     */
    public int disableShowAnnotatorName = 0;

    /**
     * 该字段为服务器字段enableMmrInterpret_v2，默认：
     * null或1：支持会议翻译字幕；
     * 0：不支持会议翻译字幕；
     */
    @SerializedName("enableMmrInterpret_v2")
    public int enableMmrInterpret = 1;

    /**
     * 是否支持与会者翻译字幕
     * 默认（字段不下发）：开启
     * 1：开启
     * 0：不开启
     */
    public int enableAudienceInterpret = 1;

    public int getCertRevoked() {
        // Returns 0 until set, which the field comment reads as not revoked.
        return certRevoked;
    }

    public void setCertRevoked(int certRevoked) {
        this.certRevoked = certRevoked;
    }

    public int isDisable360Vrbk() {
        // Named like a boolean check but returns the int code; 0 means not blocked.
        return disable360Vrbk;
    }

    public void setDisable360Vrbk(int disable360Vrbk) {
        this.disable360Vrbk = disable360Vrbk;
    }

    public int isDisableHMEVrbk() {
        // Also an int despite the is-prefix; callers compare with 1 to detect blocking.
        return disableHMEVrbk;
    }

    public void setDisableHMEVrbk(int disableHMEVrbk) {
        this.disableHMEVrbk = disableHMEVrbk;
    }

    public int getDisableLocalVo() {
        return disableLocalVo;
    }

    public void setDisableLocalVo(int disableLocalVo) {
        this.disableLocalVo = disableLocalVo;
    }

    public int getEnableServerMultiPicV2() {
        return enableServerMultiPicV2;
    }

    public UsgLoginSwitchConfig setEnableServerMultiPicV2(int enableServerMultiPicV2) {
        this.enableServerMultiPicV2 = enableServerMultiPicV2;
        // Returns this so calls can be chained, matching the deprecated setter in SwitchConfig.
        return this;
    }

    public int getEnableMmrInterpret() {
        // When the key enableMmrInterpret_v2 is missing, Gson keeps the initializer's 1, because
        // it creates the object through the implicit no-arg constructor.
        return enableMmrInterpret;
    }

    public void setEnableMmrInterpret(int enableMmrInterpret) {
        this.enableMmrInterpret = enableMmrInterpret;
    }

    public int getDisableShowAnnotatorName() {
        return disableShowAnnotatorName;
    }

    public void setDisableShowAnnotatorName(int disableShowAnnotatorName) {
        this.disableShowAnnotatorName = disableShowAnnotatorName;
    }

    public int getEnableAudienceInterpret() {
        // Starts at 1, so audience translation is on when the value is never set.
        return enableAudienceInterpret;
    }

    public void setEnableAudienceInterpret(int enableAudienceInterpret) {
        this.enableAudienceInterpret = enableAudienceInterpret;
    }
}
