/*
 * Collects startup settings: data, log and ring folder paths, a default avatar file path, a log
 * level, an app id, a device id and an app version string. Every field is public, and each setter
 * assigns its field and returns this, so the whole object can be filled in one chain. No setter
 * validates or trims its value, so empty or null paths pass through unchanged to whatever reads
 * them.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LogLevel;

/**
 * @brief 初始化参数
 */
public class AppInfoParam {
    /**
     * 用户数据目录
     **/
    public String userDataFolderPath;

    /**
     * 日志位置
     **/
    public String logFolderPath;

    /**
     * 日志等级
     **/
    public LogLevel level;

    /**
     * 铃声目录
     **/
    public String ringFolderPath;

    /**
     * 默认头像文件路径
     **/
    public String defaultAvatarFilePath;

    /**
     * APP ID
     **/
    public String appId;

    /**
     * 设备标识
     **/
    public String deviceGuid;

    /**
     * APP版本信息
     **/
    public String appVer;

    public AppInfoParam setUserDataFolderPath(String user_data_folder_path_) {
        this.userDataFolderPath = user_data_folder_path_;
        return this;
    }

    public String getUserDataFolderPath() {
        return this.userDataFolderPath;
    }

    public AppInfoParam setLogFolderPath(String log_folder_path_) {
        this.logFolderPath = log_folder_path_;
        return this;
    }

    public String getLogFolderPath() {
        return this.logFolderPath;
    }

    /**
     * level is an enum reference, so it starts as null, not as any log level, when this setter is
     * never called.
     */
    public AppInfoParam setLevel(LogLevel level_) {
        this.level = level_;
        return this;
    }

    public LogLevel getLevel() {
        return this.level;
    }

    public AppInfoParam setRingFolderPath(String ring_folder_path_) {
        this.ringFolderPath = ring_folder_path_;
        return this;
    }

    public String getRingFolderPath() {
        return this.ringFolderPath;
    }

    public AppInfoParam setDefaultAvatarFilePath(String default_avatar_file_path_) {
        this.defaultAvatarFilePath = default_avatar_file_path_;
        return this;
    }

    public String getDefaultAvatarFilePath() {
        return this.defaultAvatarFilePath;
    }

    public AppInfoParam setAppId(String app_id_) {
        this.appId = app_id_;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * The device id is held as given; nothing in this class generates or fills it.
     */
    public AppInfoParam setDeviceGuid(String device_guid_) {
        this.deviceGuid = device_guid_;
        return this;
    }

    public String getDeviceGuid() {
        return this.deviceGuid;
    }

    public AppInfoParam setAppVer(String app_ver_) {
        this.appVer = app_ver_;
        return this;
    }

    public String getAppVer() {
        return this.appVer;
    }
}
