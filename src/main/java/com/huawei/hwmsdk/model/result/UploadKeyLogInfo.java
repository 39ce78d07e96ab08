package com.huawei.hwmsdk.model.result;

/**
 * 日志上传所需的参数结构体
 */

public class UploadKeyLogInfo
{
    /**
     * 日志上传的模块
     */
    public int funcType;

    /**
     * 文件所在目录的一级目录
     */
    public String folderName;

    /**
     * 日志名称
     */
    public String fileName;

    /**
     * 日志上传服务器
     */
    public String uploadServerUrl;

    /**
     * 接口类型参数
     */
    public String contentType;

    /**
     * 方法类型
     */
    public String method;

    /**
     * 设置日志上传的模块
     *
     * @param funcType int 日志上传的模块
     * @return 当前对象
     */
    public UploadKeyLogInfo setFuncType(int funcType)
    {
        // Each setter returns this so the fields can be filled in one chained expression. No
        // setter checks or rejects its argument.
        this.funcType = funcType;
        return this;
    }

    /**
     * 返回日志上传的模块
     *
     * @return 日志上传的模块
     */
    public int getFuncType()
    {
        // All fields are public, so callers can also write them directly. A getter returns
        // whatever was assigned last by either route.
        return funcType;
    }

    /**
     * 设置文件所在目录的一级目录
     *
     * @param folderName String 文件所在目录的一级目录
     * @return 当前对象
     */
    public UploadKeyLogInfo setFolderName(String folderName)
    {
        // folderName and fileName are kept apart. Nothing here joins them into a path.
        this.folderName = folderName;
        return this;
    }

    /**
     * 返回文件所在目录的一级目录
     *
     * @return 文件所在目录的一级目录
     */
    public String getFolderName()
    {
        return folderName;
    }

    /**
     * 设置日志名称
     *
     * @param fileName String 日志名称
     * @return 当前对象
     */
    public UploadKeyLogInfo setFileName(String fileName)
    {
        this.fileName = fileName;
        return this;
    }

    /**
     * 返回日志名称
     *
     * @return 日志名称
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * 设置日志上传服务器
     *
     * @param uploadServerUrl String 日志上传服务器
     * @return 当前对象
     */
    public UploadKeyLogInfo setUploadServerUrl(String uploadServerUrl)
    {
        // The URL is stored exactly as given, with no parsing or null check. A null stays null
        // until the getter returns it.
        this.uploadServerUrl = uploadServerUrl;
        return this;
    }

    /**
     * 返回日志上传服务器
     *
     * @return 日志上传服务器
     */
    public String getUploadServerUrl()
    {
        return uploadServerUrl;
    }

    /**
     * 设置接口类型参数
     *
     * @param contentType String 接口类型参数
     * @return 当前对象
     */
    public UploadKeyLogInfo setContentType(String contentType)
    {
        this.contentType = contentType;
        return this;
    }

    /**
     * 返回接口类型参数
     *
     * @return 接口类型参数
     */
    public String getContentType()
    {
        return contentType;
    }

    /**
     * 设置方法类型
     *
     * @param method String 方法类型
     * @return 当前对象
     */
    public UploadKeyLogInfo setMethod(String method)
    {
        this.method = method;
        return this;
    }

    /**
     * 返回方法类型
     *
     * @return 方法类型
     */
    public String getMethod()
    {
        return method;
    }
}
