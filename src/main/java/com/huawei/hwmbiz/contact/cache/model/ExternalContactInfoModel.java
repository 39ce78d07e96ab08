/*
 * Holds one external contact as public string fields that default to empty, plus an update time
 * and a flag. The JSON constructor reads a server record key by key, and getJsonToAdd writes a
 * subset of the fields back. compareTo orders contacts by name for sorted lists.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A personal external contact. The server and getJsonToAdd use the same keys; type is
 * "PERSONAL" or "CORP". Contacts sort by name.
 */
public class ExternalContactInfoModel extends BaseModel implements Comparable<ExternalContactInfoModel> {
    /**
     * Every string field starts as an empty string, so a fresh model never holds null unless a
     * setter stores it.
     */
    public String id = "";
    public String name = "";
    public String phone = "";
    public String otherNumber = "";
    public String customNumber = "";
    public String email = "";
    public String address = "";
    public String corpName = "";
    public String deptName = "";
    public String position = "";
    public String country = "";
    public String type = "";
    /**
     * Stays 0 when the model is built empty or the record has no usable updateTime.
     */
    public long updateTime;
    /**
     * False after the no-argument constructor; the JSON constructor always sets it to true.
     */
    public boolean isExternalContact;

    public ExternalContactInfoModel() {
    }

    /**
     * Reads through optString and optLong with fallbacks, so a missing key yields an empty string
     * or 0 instead of throwing; none of these reads raises the declared JSONException.
     */
    public ExternalContactInfoModel(JSONObject json) throws JSONException {
        id = json.optString("id", "");
        name = json.optString("name", "");
        phone = json.optString("phone", "");
        otherNumber = json.optString("otherNumber", "");
        customNumber = json.optString("customNumber", "");
        email = json.optString("email", "");
        address = json.optString("address", "");
        corpName = json.optString("corpName", "");
        deptName = json.optString("deptName", "");
        position = json.optString("position", "");
        country = json.optString("country", "");
        type = json.optString("type", "");
        updateTime = json.optLong("updateTime", 0L);
        // Set regardless of the record's content, so every model parsed from JSON counts as an
        // external contact.
        isExternalContact = true;
    }

    /**
     * The body that adds or modifies this contact on the server.
     */
    public JSONObject getJsonToAdd() throws JSONException {
        // id, otherNumber, updateTime and isExternalContact are not written. JSONObject.put with a
        // null value removes the key, so any field a setter made null is simply absent from the
        // body.
        return new JSONObject()
                .put("name", name)
                .put("phone", phone)
                .put("customNumber", customNumber)
                .put("email", email)
                .put("address", address)
                .put("corpName", corpName)
                .put("deptName", deptName)
                .put("position", position)
                .put("country", country)
                .put("type", type);
    }

    @Override
    public int compareTo(ExternalContactInfoModel other) {
        // A null name on either side, or a null other, compares as the empty string, so unnamed
        // contacts sort first; "Bob" against a null name gives a positive result.
        String left = name == null ? "" : name;
        String right = other == null || other.name == null ? "" : other.name;
        // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zoe" sorts before
        // "adam".
        return left.compareTo(right);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public String getCustomNumber() {
        return customNumber;
    }

    public void setCustomNumber(String customNumber) {
        this.customNumber = customNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The only way besides writing the public field to change the flag after construction.
     */
    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }
}
