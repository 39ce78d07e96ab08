package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.DocServerType;

/**
 * Holder for a delete request; both fields start as null.
 */
public class DeleteFileParam {
    /**
     * 文档服务器类型
     */
    public DocServerType serverType;

    /**
     * 文档id
     */
    public String docGuid;

    /**
     * 设置文档服务器类型
     *
     * @param serverType 文档服务器类型
     * @return DeleteFileParam
     * @see DocServerType
     */
    public DeleteFileParam setServerType(DocServerType serverType) {
        // null is accepted and kept.
        this.serverType = serverType;
        return this;
    }

    /**
     * 获取文档服务器类型
     *
     * @return 文档服务器类型
     * @see DocServerType
     */
    public DocServerType getServerType() {
        return serverType;
    }

    /**
     * 设置文档id
     *
     * @param docGuid 文档id
     * @return DeleteFileParam
     */
    public DeleteFileParam setDocGuid(String docGuid) {
        // Not validated; null or empty is stored as given.
        this.docGuid = docGuid;
        return this;
    }

    /**
     * 获取文档id
     *
     * @return 文档id
     */
    public String getDocGuid() {
        return docGuid;
    }

}
