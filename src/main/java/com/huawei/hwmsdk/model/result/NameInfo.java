package com.huawei.hwmsdk.model.result;

/**
 * Holds three separate name strings. Setting name does not fill aliasCN or aliasEN, which stay
 * null until set.
 */
public class NameInfo {
    public String name;

    public String aliasCN;

    public String aliasEN;

    /**
     * 设置名字信息.
     *
     * @param name 姓名
     * @return NameInfo
     */
    public NameInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 获取名字信息.
     *
     * @return 姓名
     */
    public String getName() {
        return name;
    }

    /**
     * 设置会议别名中文.
     *
     * @param aliasCN 会议别名中文
     * @return NameInfo
     */
    public NameInfo setAliasCN(String aliasCN) {
        // Stored as given, including null or empty.
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * 获取会议别名中文.
     *
     * @return 会议别名中文
     */
    public String getAliasCN() {
        return aliasCN;
    }

    /**
     * 设置会议别名英文.
     *
     * @param aliasEN 会议别名英文
     * @return NameInfo
     */
    public NameInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * 获取会议别名英文.
     *
     * @return 会议别名英文
     */
    public String getAliasEN() {
        return aliasEN;
    }
}
