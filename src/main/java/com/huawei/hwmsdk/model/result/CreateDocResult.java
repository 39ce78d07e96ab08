/*
 * Returns the identifiers of a newly created whiteboard document and of its parent folder, each
 * with a chained setter and a plain getter.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 创建白板成功的返回结果
 */
public class CreateDocResult {

    /**
     * 创建白板的文档id
     */
    public String fileId;

    /**
     * 创建白板的父目录文档id
     */
    public String floderGuid;

    public CreateDocResult setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * Stored as given; null is accepted.
     */
    public CreateDocResult setFloderGuid(String floderGuid) {
        this.floderGuid = floderGuid;
        return this;
    }

    public String getFloderGuid() {
        return floderGuid;
    }
}
