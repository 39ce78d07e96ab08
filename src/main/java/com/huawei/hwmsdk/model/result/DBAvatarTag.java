/*
 * Holds one account's avatar etags in three sizes along with an int id, as plain public fields
 * with setters that return this for chaining and getters that read them back.
 */
package com.huawei.hwmsdk.model.result;

/**
 * Avatar etags of an account in three sizes
 */
public class DBAvatarTag  {
    /**
     * id defaults to 0 until set.
     */
    public int id;

    public String account;

    /**
     * Each size has its own etag, so the small, medium and large entries can change or be null
     * independently.
     */
    public String etag_small;

    public String etag_medium;

    public String etag_large;

    public DBAvatarTag setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public DBAvatarTag setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public DBAvatarTag setEtag_small(String etag_small) {
        this.etag_small = etag_small;
        return this;
    }

    public String getEtag_small() {
        return etag_small;
    }

    public DBAvatarTag setEtag_medium(String etag_medium) {
        this.etag_medium = etag_medium;
        return this;
    }

    public String getEtag_medium() {
        return etag_medium;
    }

    public DBAvatarTag setEtag_large(String etag_large) {
        this.etag_large = etag_large;
        return this;
    }

    public String getEtag_large() {
        return etag_large;
    }
}
