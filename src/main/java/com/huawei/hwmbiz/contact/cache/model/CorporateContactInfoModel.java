/*
 * Holds one corporate contact, with a default for each field. It can be built from a server JSON
 * object through init, copied field by field, or written out through getJSON. init maps server
 * keys onto fields and derives some of them: the phone fields depend on whether the contact is a
 * hard terminal, bindno can override the bind number, and the pinyin is computed from the name
 * when the server does not supply it. getJSON writes a different key set, mostly snake_case and
 * without statusCode, so its output is not valid input for init. compareTo orders contacts by
 * name, using pinyin when a name begins with a Chinese character.
 */
package com.huawei.hwmbiz.contact.cache.model;

import android.text.TextUtils;

import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateContactInfoModel extends BaseModel implements Serializable, Comparable<CorporateContactInfoModel> {
    public static final String TAG = CorporateContactInfoModel.class.getSimpleName();

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    public static final long serialVersionUID = -4681524887398979570L;

    /**
     * These string fields start as "" rather than null. thirdAccountId, contactId, countryInfo and
     * corpName have no initialiser and start as null.
     */
    public String account = "";
    public String address = "";
    public String name = "";
    public String englishName = "";
    public String email = "";
    public String signature = "";
    public String title = "";
    public String description = "";
    public String vmrId = "";
    /**
     * Holds 1 for a hard terminal and 0 otherwise, as set by init; it is an int, not a boolean.
     */
    public int isHardTerminal = 0;
    /**
     * The default of 1 matches the fallback init uses when the JSON has no hideType.
     */
    public int hideType = 1;
    public Boolean hidePhone = false;
    public String showAccount = "";
    public String deptName = "";
    public String deptNameCn = "";
    public String deptNameEn = "";
    public String timeStamp = "";
    public String resultCode = "";
    public String pinYin = "";
    public String bindNum = "";
    public String mobile = "";
    public String mobiles = "";
    public String shortPhone = "";
    public String officePhone = "";
    // 0为普通状态， 3为禁用中状态
    public int isRestrictedUser = 0;
    /**
     * Defaults to NORMAL_USER; setType never assigns null, so getJSON can read type.type.
     */
    public Type type = Type.NORMAL_USER;

    /**
     * Each constant's type string equals its own name. getJSON writes that string, and setType
     * maps the same strings back to the constants.
     */
    public enum Type {

        NORMAL_USER("NORMAL_USER"), //正常用户
        HARD_TERMINAL("HARD_TERMINAL"), //硬终端
        WHITE_BOARD("WHITE_BOARD"), //超级白板账号
        IDEA_HUB_MEMBER("IDEA_HUB_MEMBER"), //IdeaHub账号
        HW_VISION_MEMBER("HW_VISION_MEMBER"); //云视频账号

        public String type;

        public String getType() {
            return type;
        }

        Type(String type) {
            this.type = type;
        }
    }


    public int id;
    public String thirdAccountId;

    /**
     * Starts as an empty array; init replaces it with the JSON array or a new empty one.
     */
    public JSONArray deptCodes = new JSONArray();

    public String contactId;

    public boolean isCollected = false;

    public String countryInfo;

    public boolean isExternalContact;
    public int externalType;
    public String corpName;

    public CorporateContactInfoModel() {
        // default empty constructor
    }

    /**
     * This is a shallow copy: deptCodes shares the same JSONArray instance.
     */
    public CorporateContactInfoModel(CorporateContactInfoModel corporateContactInfo) {
        // Each field is assigned directly, so setMobile's "/" split is not reapplied and mobile
        // and mobiles keep their stored values. A field added to the class must also be added here
        // to survive copying.
        this.account = corporateContactInfo.account;
        this.name = corporateContactInfo.name;
        this.englishName = corporateContactInfo.englishName;
        this.email = corporateContactInfo.email;
        this.signature = corporateContactInfo.signature;
        this.title = corporateContactInfo.title;
        this.description = corporateContactInfo.description;
        this.vmrId = corporateContactInfo.vmrId;
        this.isHardTerminal = corporateContactInfo.isHardTerminal;
        this.hidePhone = corporateContactInfo.hidePhone;
        this.hideType = corporateContactInfo.hideType;
        this.showAccount = corporateContactInfo.showAccount;

        this.deptName = corporateContactInfo.deptName;
        this.deptNameCn = corporateContactInfo.deptNameCn;
        this.deptNameEn = corporateContactInfo.deptNameEn;
        this.timeStamp = corporateContactInfo.timeStamp;
        this.resultCode = corporateContactInfo.resultCode;
        this.pinYin = corporateContactInfo.pinYin;

        this.bindNum = corporateContactInfo.bindNum;
        this.mobile = corporateContactInfo.mobile;
        this.mobiles = corporateContactInfo.mobiles;
        this.isRestrictedUser = corporateContactInfo.isRestrictedUser;
        this.shortPhone = corporateContactInfo.shortPhone;
        this.officePhone = corporateContactInfo.officePhone;
        this.contactId = corporateContactInfo.contactId;
        this.isExternalContact = corporateContactInfo.isExternalContact;
        this.externalType = corporateContactInfo.externalType;

        this.id = corporateContactInfo.id;
        this.thirdAccountId = corporateContactInfo.thirdAccountId;
        this.deptCodes = corporateContactInfo.deptCodes;
        this.isCollected = corporateContactInfo.isCollected;

        this.countryInfo = corporateContactInfo.countryInfo;

        this.address = corporateContactInfo.address;
        this.type = corporateContactInfo.type;

        this.corpName = corporateContactInfo.corpName;
    }

    public CorporateContactInfoModel(JSONObject json) throws JSONException {
        // Any JSONException thrown by init, such as a missing statusCode, propagates out of this
        // constructor.
        init(json);
    }

    public final void init(JSONObject json) throws JSONException {
        // A null object leaves every field at its default and raises no error.
        if (null == json) {
            return;
        }
        // statusCode is mandatory: getInt throws JSONException when it is missing or not numeric.
        // Both branches store it unchanged, and the value 3 only adds a log line.
        if (json.getInt("statusCode") == 3) {
            HCLog.i(TAG, "restricted Contact");
            setIsRestrictedUser(json.getInt("statusCode"));
        } else {
            setIsRestrictedUser(json.getInt("statusCode"));
        }
        // The server's "id" key fills account, while the server's "account" key fills showAccount.
        setAccount(StringUtil.optJsonString(json, "id", ""));
        setShowAccount(StringUtil.optJsonString(json, "account", ""));

        setName(StringUtil.optJsonString(json, "name", ""));
        setEnglishName(StringUtil.optJsonString(json, "englishName", ""));
        setEmail(StringUtil.optJsonString(json, "email", ""));
        setSignature(StringUtil.optJsonString(json, "signature", ""));
        setTitle(StringUtil.optJsonString(json, "title", ""));
        setDescription(StringUtil.optJsonString(json, "description", ""));
        setVmrId(StringUtil.optJsonString(json, "vmrId", ""));

        // All three department fields take the same "deptName" value, so the Cn and En variants
        // are identical after init.
        setDeptName(StringUtil.optJsonString(json, "deptName", ""));
        setDeptNameCn(StringUtil.optJsonString(json, "deptName", ""));
        setDeptNameEn(StringUtil.optJsonString(json, "deptName", ""));
        // The server's "updateTime" key is stored as timeStamp.
        setTimeStamp(StringUtil.optJsonString(json, "updateTime", ""));

        setHidePhone(json.optBoolean("hidePhone", false));
        setHideType(json.optInt("hideType", 1));
        setExternalContact(json.optBoolean("isExternalContact", false));
        setExternalType(json.optInt("externalType", 0));

        // For a hard terminal, "number" fills both shortPhone and officePhone, and bindNum and
        // mobile keep their previous values. Otherwise "number" fills bindNum and "phone" goes
        // through setMobile. An absent or false "isHardTerminal" takes the else branch.
        if (json.has("isHardTerminal") && json.getBoolean("isHardTerminal")) {
            setHardTerminal(1);
            setShortPhone(StringUtil.optJsonString(json, "number", ""));
            setOfficePhone(StringUtil.optJsonString(json, "number", ""));
        } else {
            setHardTerminal(0);
            setBindNum(StringUtil.optJsonString(json, "number", ""));
            setMobile(StringUtil.optJsonString(json, "phone", ""));
        }
        // isNull is true both for a missing key and for JSON null. Only a present, non-null
        // "bindno" overrides the bind number, in either branch above.
        if (!json.isNull("bindno")) {
            setBindNum(json.getString("bindno"));
        }

        setThirdAccountId(StringUtil.optJsonString(json, "thirdAccount", ""));
        setContactId(StringUtil.optJsonString(json, "contactid", ""));

        // This must run after setName: when "q_pin_yin" is absent or empty, the pinyin is derived
        // from the name already stored, then lowercased.
        if (json.has("q_pin_yin") && !TextUtils.isEmpty(json.getString("q_pin_yin"))) {
            setPinYin(json.getString("q_pin_yin"));
        } else {
            setPinYin(HWMPinYin.toPinyin(name, "").toLowerCase());
        }
        // optString returns "" for a missing key, which setType maps to NORMAL_USER.
        setType(json.optString("type"));
        // A "deptCodes" value that is not a JSON array makes getJSONArray throw JSONException.
        setDeptCodes(json.has("deptCodes") ? json.getJSONArray("deptCodes") : new JSONArray());
        // Every object that init parses to the end gets this fixed result code. A null input
        // returns earlier and keeps "".
        setResultCode("50000");
    }


    @Override
    public int compareTo(CorporateContactInfoModel rhs) {
        // A null argument, or an empty name on either side, compares as 0. Such contacts are
        // treated as equal to anything and keep no defined order.
        if (null == rhs) {
            return 0;
        }
        if (TextUtils.isEmpty(getName()) || TextUtils.isEmpty(rhs.getName())) {
            return 0;
        }

        // Only the first character decides the branch. A name starting with a Chinese character is
        // compared by its pinyin; any other name is compared by its upper-cased form. For example
        // "bob" against "Alice" compares "BOB" with "ALICE" and returns a positive value, so Alice
        // sorts first.
        String lChar = (HWMPinYin.isChinese(getName().charAt(0)) ? HWMPinYin.toPinyin(getName(), "") : getName().toUpperCase());
        String rChar = (HWMPinYin.isChinese(rhs.getName().charAt(0)) ? HWMPinYin.toPinyin(rhs.getName(), "") : rhs.getName().toUpperCase());

        return lChar.compareTo(rChar);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
        // Returns "" whenever StringUtil.isEmpty judges the stored email empty; getJSON reads
        // email through this getter.
        if (StringUtil.isEmpty(email)) {
            return "";
        }
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getHardTerminal() {
        return isHardTerminal;
    }

    public void setHardTerminal(int isHardTerminal) {
        this.isHardTerminal = isHardTerminal;
    }

    public Boolean getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(Boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNameCn() {
        return deptNameCn;
    }

    public void setDeptNameCn(String deptNameCn) {
        this.deptNameCn = deptNameCn;
    }

    public String getDeptNameEn() {
        return deptNameEn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getBindNum() {
        return bindNum;
    }

    public void setBindNum(String bindNum) {
        this.bindNum = bindNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        // A "/"-separated value keeps only its first part in mobile, while mobiles keeps the full
        // text. For example "111/222" gives mobile "111" and mobiles "111/222". The argument must
        // be non-null, because contains is called on it.
        if (mobile.contains("/")) {
            this.mobile = mobile.split("/")[0];
        } else {
            this.mobile = mobile;
        }
        this.mobiles = mobile;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }


    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }

    public int getExternalType() {
        return externalType;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }

    /**
     * Stores the given array instance itself, so changes made through the caller's reference show
     * up here and in getJSON.
     */
    public void setDeptCodes(JSONArray deptCodes) {
        this.deptCodes = deptCodes;
    }

    public JSONArray getDeptCodes() {
        return this.deptCodes;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public String getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Type getType() {
        return type;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    /**
     * Empty or unrecognised strings map to NORMAL_USER.
     */
    public void setType(String type) {
        if (TextUtils.isEmpty(type)) {
            this.type = Type.NORMAL_USER;
        } else {
            // Matching is exact and case-sensitive: "WHITE_BOARD" gives WHITE_BOARD, but
            // "white_board" gives NORMAL_USER.
            switch (type) {
                case "NORMAL_USER":
                    this.type = Type.NORMAL_USER;
                    break;
                case "HARD_TERMINAL":
                    this.type = Type.HARD_TERMINAL;
                    break;
                case "WHITE_BOARD":
                    this.type = Type.WHITE_BOARD;
                    break;
                case "IDEA_HUB_MEMBER":
                    this.type = Type.IDEA_HUB_MEMBER;
                    break;
                case "HW_VISION_MEMBER":
                    this.type = Type.HW_VISION_MEMBER;
                    break;
                default:
                    this.type = Type.NORMAL_USER;
                    break;
            }
        }
    }

    public String getString() {
        // Returns the compact text of getJSON. When building the object fails, the text is that of
        // an empty object.
        return getJSON().toString();
    }

    public JSONObject getJSON() {
        JSONObject js = new JSONObject();
        try {
            // The keys here differ from those init reads: show_account, dept_name, bind_no,
            // crop_name and others. mobiles, isRestrictedUser and thirdAccountId are not written,
            // and officePhone is written under both office_phone and office_phone2. Android's
            // JSONObject.put drops a key whose value is null, so unset fields such as contactId or
            // corpName are simply absent.
            js.put("account", getAccount())
                .put("name", getName())
                .put("englishName", getEnglishName())
                .put("email", getEmail())
                .put("signature", getSignature())
                .put("title", getTitle())
                .put("description", getDescription())
                .put("vmrId", getVmrId())
                .put("isHardTerminal", getHardTerminal())
                .put("hidePhone", getHidePhone())
                .put("hideType", getHideType())
                .put("show_account", getShowAccount())

                .put("dept_name", getDeptName())
                .put("dept_name_cn", getDeptNameCn())
                .put("dept_name_en", getDeptNameEn())
                .put("time_stamp", getTimeStamp())
                .put("result_code", getResultCode())
                .put("q_pin_yin", getPinYin())

                .put("bind_no", getBindNum())
                .put("mobile", getMobile())
                .put("short_phone", getShortPhone())
                .put("office_phone", getOfficePhone())
                .put("office_phone2", getOfficePhone())
                .put("contactid", getContactId())
                .put("id", getId())
                .put("deptCodes", getDeptCodes())
                .put("isCollect", isCollected())

                .put("isExternalContact", isExternalContact())
                .put("externalType", getExternalType())

                .put("countryInfo", getCountryInfo())

                .put("address", getAddress())
                .put("crop_name", getCorpName())

                .put("type", getType().type);
        } catch (JSONException e) {
            HCLog.w(TAG, "[getJSON] failed: " + e.toString());
            // On a put failure the method returns a new empty object rather than the partly filled
            // one.
            return new JSONObject();
        }
        return js;
    }

    public int getIsRestrictedUser() {
        return isRestrictedUser;
    }

    public void setIsRestrictedUser(int isRestrictedUser) {
        this.isRestrictedUser = isRestrictedUser;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        // Only mobiles changes here; mobile keeps its current value, unlike setMobile, which sets
        // both fields.
        this.mobiles = mobiles;
    }
}
