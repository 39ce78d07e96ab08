package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UploadFileType;

/**
 * 日志上传信息
 */
public class UploadInfo {
    /**
     * 待上传文件名
     */
    public String fileName;

    /**
     * 上传文件类型
     */
    public UploadFileType fileType;

    /**
     * 已登录还是未登录
     */
    public boolean isLogined;

    /**
     * 服务器地址
     */
    public String serverAddr;

    /**
     * 服务器端口
     */
    public int serverPort;

    /**
     * userId
     */
    public String userId;

    /**
     * @param fileName the fileName to set
     */
    public UploadInfo setFileName(String fileName) {
        // Setters store values as given and return this, so the upload details can be filled in
        // one chain.
        this.fileName = fileName;
        return this;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileType the fileType to set
     */
    public UploadInfo setFileType(UploadFileType fileType) {
        this.fileType = fileType;
        return this;
    }

    /**
     * @return the fileType
     */
    public UploadFileType getFileType() {
        return fileType;
    }

    /**
     * @param isLogined the isLogined to set
     */
    public UploadInfo setIsLogined(boolean isLogined) {
        // isLogined defaults to false, so an unset value reads as not logged in.
        this.isLogined = isLogined;
        return this;
    }

    /**
     * @return the isLogined
     */
    public boolean getIsLogined() {
        return isLogined;
    }

    /**
     * @param serverAddr the serverAddr to set
     */
    public UploadInfo setServerAddr(String serverAddr) {
        // The server address is a free String; serverAddr and serverPort are set separately and
        // nothing joins them here.
        this.serverAddr = serverAddr;
        return this;
    }

    /**
     * @return the serverAddr
     */
    public String getServerAddr() {
        return serverAddr;
    }

    /**
     * @param serverPort the serverPort to set
     */
    public UploadInfo setServerPort(int serverPort) {
        // serverPort is stored as given with no range check and reads 0 until set.
        this.serverPort = serverPort;
        return this;
    }

    /**
     * @return the serverPort
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * @param userId the userId to set
     */
    public UploadInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }
}
