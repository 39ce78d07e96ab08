/*
 * Describes one document file by numeric id, GUID, name and the numeric id of its parent, so a set
 * of these can be linked into a tree through parentId. Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class DocFileInfo {
    public long getFileId() {
        return fileId;
    }

    public DocFileInfo setFileId(long fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getFileGuid() {
        return fileGuid;
    }

    public DocFileInfo setFileGuid(String fileGuid) {
        this.fileGuid = fileGuid;
        return this;
    }

    public String getName() {
        return name;
    }

    public DocFileInfo setName(String name) {
        this.name = name;
        return this;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * An unset parentId reads as 0, and nothing here marks a root file in any other way.
     */
    public DocFileInfo setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    /**
     *文件id
     */
    public long fileId;

    /**
     *文件guid
     */
    public String fileGuid;

    /**
     *文件名称
     */
    public String name;

    /**
     *父文件id
     */
    public long parentId;
}
