package com.huawei.hwmsdk.model.result;

/**
 * 杂项工具接口，结构体定义
 */

public class UrlInfo
{
    /**
     * 从WEB服务器接收到的url
     */
    public String url;

    /**
     * 设置从WEB服务器接收到的url
     *
     * @param url String 从WEB服务器接收到的url
     * @return 当前对象
     */
    public UrlInfo setUrl(String url)
    {
        // Stored as received. A null or empty url is kept unchanged.
        this.url = url;
        return this;
    }

    /**
     * 返回从WEB服务器接收到的url
     *
     * @return 从WEB服务器接收到的url
     */
    public String getUrl()
    {
        return url;
    }
}
