package com.huawei.hwmsdk.model.result;

/**
 * 移交主持人的结果
 */
public class TransferChairManResultInfo {

    /**
     * 旧的主持人用户名
     */
    public String oldChairName;

    /**
     * 旧的主持人中文别名
     */
    public String oldChairAliasCN;

    /**
     * 旧的主持人英文别名
     */
    public String oldChairAliasEN;

    /**
     * 旧的主持人UserId
     */
    public int oldChairUserId;

    /**
     * 新的主持人的用户名
     */
    public String newChairName;

    /**
     * 新的主持人的中文别名
     */
    public String newChairAliasCN;

    /**
     * 新的主持人的英文别名
     */
    public String newChairAliasEN;

    /**
     * 新的主持人UserId
     */
    public int newChairUserId;

    /**
     * @param oldChairName the oldChairName to set
     */
    public TransferChairManResultInfo setOldChairName(String oldChairName) {
        // Old and new chair fields come in matching sets of name, Chinese alias, English alias and
        // user id. Each is set on its own, so a filled old set says nothing about the new one.
        this.oldChairName = oldChairName;
        return this;
    }

    /**
     * @return the oldChairName
     */
    public String getOldChairName() {
        return oldChairName;
    }

    /**
     * @param oldChairAliasCN the oldChairAliasCN to set
     */
    public TransferChairManResultInfo setOldChairAliasCN(String oldChairAliasCN) {
        // The aliases are separate fields; setting the Chinese alias leaves the English one null
        // until it too is set.
        this.oldChairAliasCN = oldChairAliasCN;
        return this;
    }

    /**
     * @return the oldChairAliasCN
     */
    public String getOldChairAliasCN() {
        return oldChairAliasCN;
    }

    /**
     * @param oldChairAliasEN the oldChairAliasEN to set
     */
    public TransferChairManResultInfo setOldChairAliasEN(String oldChairAliasEN) {
        this.oldChairAliasEN = oldChairAliasEN;
        return this;
    }

    /**
     * @return the oldChairAliasEN
     */
    public String getOldChairAliasEN() {
        return oldChairAliasEN;
    }

    /**
     * @param oldChairUserId the oldChairUserId to set
     */
    public TransferChairManResultInfo setOldChairUserId(int oldChairUserId) {
        // User ids are ints and read 0 until set, so an unset id and an id of 0 look the same.
        this.oldChairUserId = oldChairUserId;
        return this;
    }

    /**
     * @return the oldChairUserId
     */
    public int getOldChairUserId() {
        return oldChairUserId;
    }

    /**
     * @param newChairName the newChairName to set
     */
    public TransferChairManResultInfo setNewChairName(String newChairName) {
        this.newChairName = newChairName;
        return this;
    }

    /**
     * @return the newChairName
     */
    public String getNewChairName() {
        return newChairName;
    }

    /**
     * @param newChairAliasCN the newChairAliasCN to set
     */
    public TransferChairManResultInfo setNewChairAliasCN(String newChairAliasCN) {
        this.newChairAliasCN = newChairAliasCN;
        return this;
    }

    /**
     * @return the newChairAliasCN
     */
    public String getNewChairAliasCN() {
        return newChairAliasCN;
    }

    /**
     * @param newChairAliasEN the newChairAliasEN to set
     */
    public TransferChairManResultInfo setNewChairAliasEN(String newChairAliasEN) {
        this.newChairAliasEN = newChairAliasEN;
        return this;
    }

    /**
     * @return the newChairAliasEN
     */
    public String getNewChairAliasEN() {
        return newChairAliasEN;
    }

    /**
     * @param newChairUserId the newChairUserId to set
     */
    public TransferChairManResultInfo setNewChairUserId(int newChairUserId) {
        // Nothing here requires the new chair id to differ from the old one; the two are stored as
        // given.
        this.newChairUserId = newChairUserId;
        return this;
    }

    /**
     * @return the newChairUserId
     */
    public int getNewChairUserId() {
        return newChairUserId;
    }
}
