/*
 * Parses one corporate contact record from a JSON object into public fields and converts it into a
 * CorporateContactInfoModel. The constructor is the only code that reads JSON, and it fills each
 * field through its setter. Most text keys that are missing or JSON null become empty strings.
 * toCorporateContactInfoModel later reads the current field values, so setter calls made in
 * between change what it copies. A null JSON object leaves every field at its Java default, except
 * hideType, which keeps 1.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmpinyin.HWMPinYin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateContactInfoV1Model {

    public int statusCode;
    public String id;
    public String name;
    public String englishName;
    public String email;
    public String title;
    public String description;
    public String signature;
    public String vmrId;
    public String deptName;
    public long updateTime;
    public boolean isHardTerminal;
    public boolean hidePhone;
    /**
     * Starts at 1, the same fallback the constructor passes to optInt, so a missing hideType and a
     * null JSON object both end with 1.
     */
    public int hideType = 1;
    /**
     * Filled from the JSON key "id", not "account", and reused as the contact id during
     * conversion.
     */
    public String account;
    public String thirdAccount;
    /**
     * Filled from the JSON key "account", kept apart from the account field above.
     */
    public String showAccount;

    public String number;
    public String phone;
    public String type;
    public String userType;
    public JSONArray deptCodes;

    /**
     * statusCode is the only key read with a strict getter, so a missing or unreadable statusCode
     * throws JSONException before any other field is set; every other key falls back to a default.
     */
    public CorporateContactInfoV1Model(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            setStatusCode(jsonObject.getInt("statusCode"));
            // isNull is true both for an absent key and for JSON null, so either case yields an
            // empty string; the next seven keys use the same pattern.
            setAccount(jsonObject.isNull("id") ? "" : jsonObject.getString("id"));
            setName(jsonObject.isNull("name") ? "" : jsonObject.getString("name"));
            setEnglishName(jsonObject.isNull("englishName") ? "" : jsonObject.getString("englishName"));
            setEmail(jsonObject.isNull("email") ? "" : jsonObject.getString("email"));
            setSignature(jsonObject.isNull("signature") ? "" : jsonObject.getString("signature"));
            setTitle(jsonObject.isNull("title") ? "" : jsonObject.getString("title"));
            setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
            setVmrId(jsonObject.isNull("vmrId") ? "" : jsonObject.getString("vmrId"));
            setDeptName(jsonObject.optString("deptName", ""));
            // A missing updateTime becomes 0, and a missing hidePhone becomes false on the next
            // line.
            setUpdateTime(jsonObject.optLong("updateTime"));
            setHidePhone(jsonObject.optBoolean("hidePhone"));
            setHideType(jsonObject.optInt("hideType", 1));
            // The contact is a hard terminal when the isHardTerminal flag is true or the type
            // string equals one of three CorporateContactInfoModel.Type values. For example,
            // isHardTerminal false with a type matching IDEA_HUB_MEMBER still gives true.
            setHardTerminal(jsonObject.optBoolean("isHardTerminal") || CorporateContactInfoModel.Type.IDEA_HUB_MEMBER.getType().equals(jsonObject.optString("type"))
                    || CorporateContactInfoModel.Type.HW_VISION_MEMBER.getType().equals(jsonObject.optString("type"))
                    || CorporateContactInfoModel.Type.WHITE_BOARD.getType().equals(jsonObject.optString("type")));

            setNumber(jsonObject.optString("number"));
            // isNull is checked first, so an absent or JSON null phone yields an empty string.
            setPhone(jsonObject.isNull("phone") ? "" : jsonObject.optString("phone"));
            setType(jsonObject.optString("type"));
            setUserType(jsonObject.optString("userType"));
            setShowAccount(jsonObject.optString("account"));
            setThirdAccount(jsonObject.optString("thirdAccount", ""));
            // optJSONArray returns null when the key is absent or is not an array, so deptCodes
            // can be null here.
            setDeptCodes(jsonObject.optJSONArray("deptCodes"));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isHardTerminal() {
        return isHardTerminal;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public JSONArray getDeptCodes() {
        return deptCodes;
    }

    public void setDeptCodes(JSONArray deptCodes) {
        this.deptCodes = deptCodes;
    }

    /**
     * Builds a new model on each call from the current field values, mapping several fields onto
     * differently named setters.
     */
    public CorporateContactInfoModel toCorporateContactInfoModel() {
        CorporateContactInfoModel infoModel = new CorporateContactInfoModel();
        infoModel.setAccount(this.account);
        infoModel.setName(this.name);
        infoModel.setEnglishName(this.englishName);
        infoModel.setEmail(this.email);
        infoModel.setSignature(this.signature);
        infoModel.setTitle(this.title);
        infoModel.setDescription(this.description);
        infoModel.setVmrId(this.vmrId);
        // The boolean becomes 1 or 0 here and again for the restricted-user flag below, so within
        // this method both flags always carry the same value.
        infoModel.setHardTerminal(this.isHardTerminal ? 1 : 0);
        infoModel.setHidePhone(this.hidePhone);
        infoModel.setHideType(this.hideType);
        infoModel.setDeptName(this.deptName);
        // Only one department name is parsed, so the same value is also stored as the Cn and En
        // variants.
        infoModel.setDeptNameCn(this.deptName);
        infoModel.setDeptNameEn(this.deptName);
        // Concatenation turns the long into decimal text; for example, updateTime 1700 becomes
        // "1700", and a missing key gives "0".
        infoModel.setTimeStamp("" + this.updateTime);
        infoModel.setResultCode("50000");
        // The pinyin field comes from name through HWMPinYin.toPinyin with an empty second
        // argument, and the result is lowercased.
        infoModel.setPinYin(HWMPinYin.toPinyin(this.name, "").toLowerCase());
        infoModel.setBindNum(this.number);
        infoModel.setMobile(this.phone);
        infoModel.setIsRestrictedUser(this.isHardTerminal ? 1 : 0);
        infoModel.setType(this.type);
        // The contact id is the same value as account, which came from the JSON "id" key.
        infoModel.setContactId(this.account);
        infoModel.setShowAccount(this.showAccount);
        infoModel.setDeptCodes(this.deptCodes);
        infoModel.setThirdAccountId(this.thirdAccount);
        return infoModel;
    }
}
