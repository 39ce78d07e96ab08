package com.huawei.hwmsdk.model.result;

/**
 * 版本信息返回参数结构体
 */

public class VersionInfo
{
    /**
     * 服务器端口
     */
    public int serverPort;

    /**
     * 服务器url
     */
    public String serverUrl;

    /**
     * 用户帐号
     */
    public String userAccount;

    /**
     * 版本来源
     */
    public String softwareType;

    /**
     * 当前版本
     */
    public String currentVersion;

    /**
     * 最后一次登陆的类型
     */
    public int lastestLoginedType;

    /**
     * 设置服务器端口
     *
     * @param serverPort int 服务器端口
     * @return 当前对象
     */
    public VersionInfo setServerPort(int serverPort)
    {
        // serverPort is held separately from serverUrl. Nothing here adds it to the URL or checks
        // its range, and it reads 0 until set.
        this.serverPort = serverPort;
        return this;
    }

    /**
     * 返回服务器端口
     *
     * @return 服务器端口
     */
    public int getServerPort()
    {
        return serverPort;
    }

    /**
     * 设置服务器url
     *
     * @param serverUrl String 服务器url
     * @return 当前对象
     */
    public VersionInfo setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
        return this;
    }

    /**
     * 返回服务器url
     *
     * @return 服务器url
     */
    public String getServerUrl()
    {
        return serverUrl;
    }

    /**
     * 设置用户帐号
     *
     * @param userAccount String 用户帐号
     * @return 当前对象
     */
    public VersionInfo setUserAccount(String userAccount)
    {
        this.userAccount = userAccount;
        return this;
    }

    /**
     * 返回用户帐号
     *
     * @return 用户帐号
     */
    public String getUserAccount()
    {
        return userAccount;
    }

    /**
     * 设置版本来源
     *
     * @param softwareType String 版本来源
     * @return 当前对象
     */
    public VersionInfo setSoftwareType(String softwareType)
    {
        // softwareType is stored as given, with no check against a fixed set of values.
        this.softwareType = softwareType;
        return this;
    }

    /**
     * 返回版本来源
     *
     * @return 版本来源
     */
    public String getSoftwareType()
    {
        return softwareType;
    }

    /**
     * 设置当前版本
     *
     * @param currentVersion String 当前版本
     * @return 当前对象
     */
    public VersionInfo setCurrentVersion(String currentVersion)
    {
        // currentVersion is an opaque string. Nothing here parses or compares versions.
        this.currentVersion = currentVersion;
        return this;
    }

    /**
     * 返回当前版本
     *
     * @return 当前版本
     */
    public String getCurrentVersion()
    {
        return currentVersion;
    }

    /**
     * 设置最后一次登陆的类型
     *
     * @param lastestLoginedType int 最后一次登陆的类型
     * @return 当前对象
     */
    public VersionInfo setLastestLoginedType(int lastestLoginedType)
    {
        // lastestLoginedType is a plain int with no enum behind it. Its values mean only what the
        // code that sets it decides.
        this.lastestLoginedType = lastestLoginedType;
        return this;
    }

    /**
     * 返回最后一次登陆的类型
     *
     * @return 最后一次登陆的类型
     */
    public int getLastestLoginedType()
    {
        return lastestLoginedType;
    }
}
