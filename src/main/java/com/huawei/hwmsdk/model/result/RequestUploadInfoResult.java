/*
 * Describes where and how a batch upload is sent: a server URL, a content type and a method, all
 * strings. Setters store them unchanged and return this. Nothing checks that the method is a known
 * HTTP verb or that the URL is well formed.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 批量上传文件地址
 */
public class RequestUploadInfoResult {
    /**
     * 批量上传服务器的url
     */
    public String uploadServerUrl;

    /**
     * 批量上传的Content Type
     */
    public String contentType;

    /**
     * 批量上传的URL方法类型
     */
    public String method;

    public RequestUploadInfoResult setUploadServerUrl(String uploadServerUrl) {
        this.uploadServerUrl = uploadServerUrl;

        return this;
    }

    public String getUploadServerUrl() {
        return this.uploadServerUrl;
    }

    public RequestUploadInfoResult setContentType(String contentType) {
        this.contentType = contentType;

        return this;
    }

    public String getContentType() {
        return this.contentType;
    }

    public RequestUploadInfoResult setMethod(String method) {
        this.method = method;

        return this;
    }

    public String getMethod() {
        return this.method;
    }
}
