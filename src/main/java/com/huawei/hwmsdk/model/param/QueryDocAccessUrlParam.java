/*
 * Bundles a conference ID, a collaborator flag, a folder guid, a DocPermissionType and an int app
 * type; each setter assigns one field and returns this for chaining, and each getter returns it as
 * stored.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.DocPermissionType;

/**
 * 查询文档访问URL参数
 *
 */
public class QueryDocAccessUrlParam {
    /**
     * 会议号
     */
    public String confId;

    /**
     * 是否是协作者
     */
    public boolean isCollaborator;

    /**
     * root节点
     */
    public String folderGuid;

    /**
     * 权限类型
     */
    public DocPermissionType permissionType;

    /**
     * 应用类型
     */
    public int appType;

    public QueryDocAccessUrlParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * The boolean defaults to false, so an object built without this call carries false.
     */
    public QueryDocAccessUrlParam setIsCollaborator(boolean isCollaborator) {
        this.isCollaborator = isCollaborator;
        return this;
    }

    public boolean getIsCollaborator() {
        return isCollaborator;
    }

    public QueryDocAccessUrlParam setFolderGuid(String folderGuid) {
        this.folderGuid = folderGuid;
        return this;
    }

    public String getFolderGuid() {
        return folderGuid;
    }

    /**
     * Null is stored as given when passed, and stays null if the setter is never called.
     */
    public QueryDocAccessUrlParam setPermissionType(DocPermissionType permissionType) {
        this.permissionType = permissionType;
        return this;
    }

    public DocPermissionType getPermissionType() {
        return permissionType;
    }

    /**
     * Stored as a bare int with no range check; an unset value reads back as 0, which cannot be
     * told apart from an explicit 0.
     */
    public QueryDocAccessUrlParam setAppType(int appType) {
        this.appType = appType;
        return this;
    }

    public int getAppType() {
        return appType;
    }
}
