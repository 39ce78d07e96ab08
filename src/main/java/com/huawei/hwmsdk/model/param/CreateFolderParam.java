package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.DocPermissionType;

/**
 * Holder for a folder creation request; all fields default to null until set.
 */
public class CreateFolderParam {
    /**
     * 会议ID
     */
    public String confId;

    /**
     * 权限类型
     */
    public DocPermissionType permissionType;

    /**
     * 文件夹名称
     */
    public String name;

    /**
     * 设置 会议ID
     *
     * @param confId 会议ID
     * @return CreateFolderParam
     */
    public CreateFolderParam setConfId(String confId) {
        // Not validated; null or empty is stored unchanged.
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     *
     * @return 会议ID
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置权限类型
     *
     * @param permissionType 权限类型
     * @return CreateFolderParam
     * @see DocPermissionType
     */
    public CreateFolderParam setPermissionType(DocPermissionType permissionType) {
        this.permissionType = permissionType;
        return this;
    }

    /**
     * 获取权限类型
     *
     * @return 权限类型
     * @see DocPermissionType
     */
    public DocPermissionType getPermissionType() {
        return permissionType;
    }

    /**
     * 设置文件夹名称
     *
     * @param name 文件夹名称
     * @return CreateFolderParam
     */
    public CreateFolderParam setName(String name) {
        // Stored as given; no length or character check.
        this.name = name;
        return this;
    }

    /**
     * 获取文件夹名称
     *
     * @return 文件夹名称
     */
    public String getName() {
        return name;
    }

}
