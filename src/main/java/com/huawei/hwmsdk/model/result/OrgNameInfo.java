package com.huawei.hwmsdk.model.result;

public class OrgNameInfo {
    public String name;

    /**
     * 设置企业名称信息.
     *
     * @param name 企业名称
     * @return OrgNameInfo
     */
    public OrgNameInfo setName(String name) {
        // Any string, including null, is stored unchanged.
        this.name = name;
        return this;
    }

    /**
     * 获取企业名称信息.
     *
     * @return 企业名称
     */
    public String getName() {
        return name;
    }
}
