/*
 * Gathers sixteen string descriptors of the app, device, operating system, network and tenant into
 * one mutable object. Every setter stores its argument unchanged and returns this, so the object
 * can be filled in one chain. Every getter returns the field as stored, and each field reads null
 * until it is set. The public fields can also be written directly, with the same effect.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 物料公共数据
 *
 * util public param
 *
 */
public class UtilsPublicParam {
    public UtilsPublicParam() {
    }

    /**
     * Kept as free text; nothing here parses or compares it as a version number.
     */
    public UtilsPublicParam setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getVersion() {
        return this.version;
    }

    public UtilsPublicParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public UtilsPublicParam setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getBrand() {
        return this.brand;
    }

    public UtilsPublicParam setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * cpu and gpu are plain strings, so whatever format the caller chooses is kept as given.
     */
    public UtilsPublicParam setCpu(String cpu) {
        this.cpu = cpu;
        return this;
    }

    public String getCpu() {
        return this.cpu;
    }

    /**
     * The resolution is one string rather than separate width and height numbers, and no format is
     * enforced.
     */
    public UtilsPublicParam setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public String getResolution() {
        return this.resolution;
    }

    public UtilsPublicParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * Stored exactly as passed, null included, with no check against any locale list.
     */
    public UtilsPublicParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * osName and osVersion are independent fields, and setting one does not affect the other.
     */
    public UtilsPublicParam setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public String getOsName() {
        return this.osName;
    }

    public UtilsPublicParam setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public UtilsPublicParam setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public String getCarrier() {
        return this.carrier;
    }

    /**
     * access and accessSubtype are also set separately, so a subtype can be stored with no access
     * value and the other way round.
     */
    public UtilsPublicParam setAccess(String access) {
        this.access = access;
        return this;
    }

    public String getAccess() {
        return this.access;
    }

    public UtilsPublicParam setAccessSubtype(String accessSubtype) {
        this.accessSubtype = accessSubtype;
        return this;
    }

    public String getAccessSubtype() {
        return this.accessSubtype;
    }

    /**
     * In this class, tenantId and channelId have no link to appId; each holds whatever the caller
     * sets.
     */
    public UtilsPublicParam setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public UtilsPublicParam setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public UtilsPublicParam setGpu(String gpu) {
        this.gpu = gpu;
        return this;
    }

    public String getGpu() {
        return this.gpu;
    }

    /**
     * 版本号
     */
    public String version;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 品牌
     */
    public String brand;

    /**
     * 设备型号
     */
    public String deviceModel;

    /**
     * 处理器类型（主频）
     */
    public String cpu;

    /**
     * 分辨率
     */
    public String resolution;

    /**
     * app id
     */
    public String appId;

    /**
     * 语言
     */
    public String language;

    /**
     * 系统类型
     */
    public String osName;

    /**
     * 系统版本号
     */
    public String osVersion;

    /**
     * 运营商信息
     */
    public String carrier;

    /**
     * 网络环境
     */
    public String access;

    /**
     * 网络类型
     */
    public String accessSubtype;

    /**
     * 企业ID
     */
    public String tenantId;

    /**
     * 应用渠道来源
     */
    public String channelId;

    /**
     * 显卡信息
     */
    public String gpu;
}
