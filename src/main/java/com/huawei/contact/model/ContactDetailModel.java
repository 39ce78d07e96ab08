/*
 * A serializable contact detail record that can be built from a JSON object and written back to
 * one. The JSON constructor reads the basic keys itself and then calls initDetailModelSub for the
 * rest. That method in turn calls two helpers that accept isExternalContact and isHardTerminal
 * either as an integer 0/1 or as a boolean. getJSON writes more keys than the constructor reads:
 * isCollect, time_stamp and mobileCountry are written but never parsed back. getBindNumber fills
 * bindNumber lazily from the office phones.
 */
package com.huawei.contact.model;

import android.text.TextUtils;

import com.huawei.hwmfoundation.base.BaseModel;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailModel extends BaseModel implements Serializable {
    public static final long serialVersionUID = -4456624887165499570L;

    /**
     * 账号
     */
    public String account;

    /**
     * 展示账号
     */
    public String showAccount;

    /**
     * 地址
     */
    public String address;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 名字
     */
    public String name;

    /**
     * 座机 1
     */
    public String officePhone;

    /**
     * 座机 2
     */
    public String officePhone2;

    /**
     * 手机
     */
    public String mobile;

    public String statusCode;

    public String pingYing;

    public int id;

    /**
     * 是否是硬终端
     */
    public boolean isHardTerminal;

    public String contactId;

    public String vmrId;

    public String deptName;

    public String deptNameEn;

    public String deptNameCN;

    /**
     * Both the constructor and getJSON use the key crop_name for this field, not corp_name.
     */
    public String corpName;

    public String deptId;

    public String title;

    /**
     * getJSON writes this field as time_stamp, but neither JSON parsing method reads it.
     */
    public String timeStamp;

    /**
     * 签名
     */
    public String signature;

    /**
     * 外部联系人类型
     */
    public String externalType;

    /**
     * 是否是外部联系人
     */
    public boolean isExternalContact;

    public String modifyTime;

    /**
     * 是否收藏
     */
    public boolean isCollected;

    /**
     * 绑定号码
     */
    public String bindNumber;

    /**
     * Defaults to 1, the same value initDetailModelSub uses when the hideType key is absent.
     */
    public int hideType = 1;

    /**
     * Neither the JSON constructor nor getJSON touches this field; only the setter assigns it.
     */
    public List<String> mobilePhones;

    public String mobileCountry;

    /**
     * Leaves every String and List field null, the booleans false, id 0 and hideType 1.
     */
    public ContactDetailModel() {
    }

    /**
     * A null jsonObj returns early, leaving the same state as the no-arg constructor. A missing
     * key stores an empty string rather than null, so after parsing these fields are never null.
     */
    public ContactDetailModel(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null) {
            return;
        }

        setAccount(jsonObj.has("account") ? jsonObj.getString("account") : "");
        setAddress(jsonObj.has("address") ? jsonObj.getString("address") : "");
        // contact_id is read first, and then contactid overrides it when present; otherwise
        // getContactId() keeps the first value. For example, {contact_id:"a", contactid:"b"} gives
        // "b", {contact_id:"a"} gives "a", and neither key gives "".
        setContactId(jsonObj.has("contact_id") ? jsonObj.getString("contact_id") : "");
        setContactId(jsonObj.has("contactid") ? jsonObj.getString("contactid") : getContactId());
        setName(jsonObj.has("name") ? jsonObj.getString("name") : "");
        setPingYing(jsonObj.has("q_pin_yin") ? jsonObj.getString("q_pin_yin") : "");
        setMobile(jsonObj.has("mobile") ? jsonObj.getString("mobile") : "");
        setOfficePhone(jsonObj.has("office_phone") ? jsonObj.getString("office_phone") : "");
        setOfficePhone2(jsonObj.has("office_phone2") ? jsonObj.getString("office_phone2") : "");
        setEmail(jsonObj.has("email") ? jsonObj.getString("email") : "");
        setDeptName(jsonObj.has("dept_name") ? jsonObj.getString("dept_name") : "");
        setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
        setSignature(jsonObj.has("signature") ? jsonObj.getString("signature") : "");
        // The remaining keys, including the numeric ones and the two that accept mixed types, are
        // parsed here.
        initDetailModelSub(jsonObj);
    }

    public boolean isHardTerminal() {
        return isHardTerminal;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean isExternalContact) {
        this.isExternalContact = isExternalContact;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNameEn() {
        return deptNameEn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public String getDeptNameCN() {
        return deptNameCN;
    }

    public void setDeptNameCN(String deptNameCN) {
        this.deptNameCN = deptNameCN;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Falls back in order: if bindNumber is empty it takes officePhone, and if that is also empty
     * it takes officePhone2. The chosen value is stored back into bindNumber, so once a non-empty
     * number is cached, later office phone changes no longer affect it. For example, with
     * bindNumber "", officePhone null and officePhone2 "123", the method returns "123" and
     * bindNumber becomes "123". If all three are empty, the result is still empty or null.
     */
    public String getBindNumber() {
        if (TextUtils.isEmpty(bindNumber)) {
            bindNumber = getOfficePhone();
        }
        if (TextUtils.isEmpty(bindNumber)) {
            bindNumber = getOfficePhone2();
        }
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPingYing() {
        return pingYing;
    }

    public void setPingYing(String pingYing) {
        this.pingYing = pingYing;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getOfficePhone2() {
        return officePhone2;
    }

    public void setOfficePhone2(String officePhone2) {
        this.officePhone2 = officePhone2;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public String getMobileCountry() {
        return mobileCountry;
    }

    public void setMobileCountry(String mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    /**
     * Most keys match those the constructor reads, but isHardTerminal and isExternalContact are
     * written as 1/0 integers, which the init helpers accept through their Integer branch.
     * isCollected is written as a boolean under isCollect. Calling this runs getBindNumber, which
     * may overwrite bindNumber. Android's JSONObject.put removes the key when the value is null,
     * so null fields are left out of the output.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject().put("account", getAccount())
                    .put("contact_id", getContactId())
                    .put("name", getName())
                    .put("email", getEmail())
                    .put("address", getAddress())
                    .put("signature", getSignature())
                    .put("title", getTitle())
                    .put("vmrId", getVmrId())
                    .put("isHardTerminal", isHardTerminal() ? 1 : 0)
                    .put("show_account", getShowAccount())
                    .put("dept_name", getDeptName())
                    .put("dept_name_cn", getDeptNameCN())
                    .put("dept_name_en", getDeptNameEn())
                    .put("crop_name", getCorpName())
                    .put("time_stamp", getTimeStamp())
                    .put("q_pin_yin", getPingYing())
                    .put("bind_no", getBindNumber())
                    .put("mobile", getMobile())
                    .put("isExternalContact", isExternalContact() ? 1 : 0)
                    .put("externalType", getExternalType())
                    .put("office_phone2", getOfficePhone2())
                    .put("id", getId())
                    .put("hideType", getHideType())
                    .put("isCollect", isCollected())
                    .put("mobileCountry", getMobileCountry())
                    .put("office_phone", getOfficePhone());
        } catch (JSONException e) {
            // On JSONException the caller gets an empty object, never a partly filled one.
            return new JSONObject();
        }
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot override it. A missing
     * id becomes 0 and a missing hideType becomes 1. getInt throws JSONException when either key
     * is present but not numeric.
     */
    public final void initDetailModelSub(JSONObject jsonObj) throws JSONException {
        // An absent bind_no stores "", which getBindNumber later replaces with an office phone the
        // first time it is called.
        setBindNumber(jsonObj.has("bind_no") ? jsonObj.getString("bind_no") : "");
        setVmrId(jsonObj.has("vmrId") ? jsonObj.getString("vmrId") : "");
        setCorpName(jsonObj.has("crop_name") ? jsonObj.getString("crop_name") : "");
        setDeptNameCN(jsonObj.has("dept_name_cn") ? jsonObj.getString("dept_name_cn") : "");
        setDeptNameEn(jsonObj.has("dept_name_en") ? jsonObj.getString("dept_name_en") : "");
        setShowAccount(jsonObj.has("show_account") ? jsonObj.getString("show_account") : "");
        setExternalType(jsonObj.has("externalType") ? jsonObj.getString("externalType") : "");
        initDetailModelSubExternalContact(jsonObj);
        setId(jsonObj.has("id") ? jsonObj.getInt("id") : 0);
        setHideType(jsonObj.has("hideType")
                ? jsonObj.getInt("hideType")
                : 1);
        initDetailModelSubHardTerminal(jsonObj);
    }

    /**
     * An Integer value counts as true only when it equals 1, so 0 or 2 give false; a Boolean is
     * used as is. A missing key, or any other type such as the String "1", leaves the field
     * unchanged.
     */
    public final void initDetailModelSubHardTerminal(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("isHardTerminal")) {
            if (jsonObject.get("isHardTerminal") instanceof Integer) {
                setHardTerminal(jsonObject.optInt("isHardTerminal") == 1);
            } else if (jsonObject.get("isHardTerminal") instanceof Boolean) {
                setHardTerminal(jsonObject.optBoolean("isHardTerminal"));
            }
        }
    }

    /**
     * Applies the same Integer-or-Boolean rule as the hard-terminal helper, here to
     * isExternalContact.
     */
    public final void initDetailModelSubExternalContact(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("isExternalContact")) {
            if (jsonObject.get("isExternalContact") instanceof Integer) {
                setExternalContact(jsonObject.optInt("isExternalContact") == 1);
            } else if (jsonObject.get("isExternalContact") instanceof Boolean) {
                setExternalContact(jsonObject.optBoolean("isExternalContact"));
            }
        }
    }
}
