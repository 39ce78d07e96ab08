package com.huawei.hwmsdk.model.result;

/**
 * 自己名字改变信息
 */
public class SelfNameChangedInfo {
    /**
     * 用户名
     */
    public String name;

    /**
     * 中文别名
     */
    public String aliasCN;

    /**
     * 英文别名
     */
    public String aliasEN;

    /**
     * 是否被他人修改
     */
    public boolean isChangedByOther;

    /**
     * @param name 名字
     * @return 自己名字改变信息
     */
    public SelfNameChangedInfo setName(String name) {
        // The name and both aliases are set independently. Setting one leaves the others as they
        // were, which is null if never set.
        this.name = name;
        return this;
    }

    /**
     * @return String 名字
     */
    public String getName() {
        return name;
    }

    /**
     * @param aliasCN 中文别名
     * @return 自己名字改变信息
     */
    public SelfNameChangedInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * @return String 中文别名
     */
    public String getAliasCN() {
        return aliasCN;
    }

    /**
     * @param aliasEN 英文别名
     * @return 自己名字改变信息
     */
    public SelfNameChangedInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * @return String 英文别名
     */
    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * @param isChangedByOther 是否被他人修改
     * @return 自己名字改变信息
     */
    public SelfNameChangedInfo setIsChangedByOther(boolean isChangedByOther) {
        // isChangedByOther defaults to false, so an object built without this setter reads as a
        // change not made by someone else.
        this.isChangedByOther = isChangedByOther;
        return this;
    }

    /**
     * @return boolean 是否被他人修改
     */
    public boolean getIsChangedByOther() {
        return isChangedByOther;
    }
}
