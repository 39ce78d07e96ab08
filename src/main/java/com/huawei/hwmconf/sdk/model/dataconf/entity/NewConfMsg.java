/*
 * Bundles the settings passed when starting a data conference: the DataconfParams from the
 * constructor, component and option flags, device type, screen DPI, log and temp paths, log levels
 * and an annotation path. Fields start at Java defaults, except the two log levels, which start at
 * 1. clear() resets only part of this state.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public class NewConfMsg {
    /**
     * 初始化共享公共参数
     **/
    public DataconfParams confUriData;
    public int componentFlag;
    public int deviceType;
    public int option;
    public int xDpi;
    public int yDpi;
    // 日志路径
    public String confLogPath;
    public String confTempDir;
    // 日志级别
    public int nHmeLevel = 1;
    public int nSdkLevel = 1;
    public String annoPath;

    /**
     * Log level codes 0 to 4; the level fields' starting value of 1 equals LOG_LEVEL_WARNING.
     */
    public static class ConfLogLevel {
        public static final int LOG_LEVEL_ERROR = 0;
        public static final int LOG_LEVEL_WARNING = 1;
        public static final int LOG_LEVEL_INFO = 2;
        public static final int LOG_LEVEL_DEBUG = 3;
        public static final int LOG_LEVEL_FUNC = 4;
    }

    /**
     * The conference parameters are the only constructor argument. The reference given is kept,
     * and every other field keeps its default until set.
     */
    public NewConfMsg(DataconfParams confUriData) {
        this.confUriData = confUriData;
    }

    public DataconfParams getConfUriData() {
        return this.confUriData;
    }

    public void setConfUriData(DataconfParams confUriData) {
        this.confUriData = confUriData;
    }

    public int getComponentFlag() {
        return this.componentFlag;
    }

    public void setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
    }

    public int getOption() {
        return this.option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getConfLogPath() {
        return this.confLogPath;
    }

    public void setConfLogPath(String confLogPath) {
        this.confLogPath = confLogPath;
    }

    public String getConfTempDir() {
        return this.confTempDir;
    }

    public void setConfTempDir(String confTempDir) {
        this.confTempDir = confTempDir;
    }

    public int getxDpi() {
        return xDpi;
    }

    public void setxDpi(int xDpi) {
        this.xDpi = xDpi;
    }

    public int getyDpi() {
        return yDpi;
    }

    public void setyDpi(int yDpi) {
        this.yDpi = yDpi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getnHmeLevel() {
        return nHmeLevel;
    }

    public void setnHmeLevel(int nHmeLevel) {
        this.nHmeLevel = nHmeLevel;
    }

    public int getnSdkLevel() {
        return nSdkLevel;
    }

    public void setnSdkLevel(int nSdkLevel) {
        this.nSdkLevel = nSdkLevel;
    }

    public String getAnnoPath() {
        return this.annoPath;
    }

    public void setAnnoPath(String annoPath) {
        this.annoPath = annoPath;
    }

    /**
     * Resets the component flag to 0, both DPI values to 160, the log path to null and both log
     * levels to 1. confUriData, deviceType, option, confTempDir and annoPath are left as they are.
     * DPI becomes 160 here, while a newly constructed object starts at 0.
     */
    public void clear() {
        componentFlag = 0;
        xDpi = 160;
        yDpi = 160;
        confLogPath = null;
        nHmeLevel = 1;
        nSdkLevel = 1;
    }

    @Override
    public String toString() {
        // Omits confUriData and annoPath, and prints confTempDir under the label
        // confTempFileLogPath, so search logs by that label.
        return "NewConfMsg [deviceType=, deviceType=" + deviceType + ", option=" + option + ", componentFlag="
                + componentFlag + ", xDpi=" + xDpi + ", yDpi=" + yDpi + ", confLogPath="
                + confLogPath + ", confTempFileLogPath=" + confTempDir + ", nHmeLevel=" + nHmeLevel
                + ", nSdkLevel=" + nSdkLevel + ", camera_back=" + "]";
    }

}
