/*
 * A contact list entry that carries display state (item type, divider flags, expansion) alongside
 * contact data, with JSON export, equality, ordering and first-letter grouping. The no-arg
 * constructor gives the core strings empty values, and their setters ignore null. Those fields
 * therefore stay non-null unless a public field is assigned directly, and equals depends on that.
 * compareTo uses a pinyin form for names whose first character is Chinese and an upper-cased form
 * otherwise, and getFirstLetter always goes through pinyin.
 */
package com.huawei.contact.model;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmpinyin.HWMPinYin;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactModel extends BaseModel implements Cloneable, Comparable<ContactModel> {
    public static final long serialVersionUID = -4314124123315432310L;

    public ContactSearchResultItemType type;

    public boolean showDividerTop;

    public boolean showDividerBottom;

    public boolean isHardTerminal;

    public String sipNumber;

    public String contactId;

    public String pinYin;

    public String mobileNumber;

    public String email;

    public JSONArray deptCodes;

    public String name;

    public String deptName;

    public String account;

    public boolean isExpanded;

    public HwmAttendeeType hwmAttendeeType;

    public String showAccount;

    public boolean isExternalContact;

    public String externalType;

    public int hideType;

    public int id;

    public List<String> mobilePhones;

    public String address = "";

    public String title = "";

    public String company = "";

    /**
     * Gives the fields used by equals, hashCode and getJSON empty values, so equals does not fail
     * on a fresh object. contactId, pinYin, externalType and mobilePhones stay null, and type
     * defaults to ITEM_TYPE_CONTENT.
     */
    public ContactModel() {
        sipNumber = "";
        mobileNumber = "";
        email = "";
        deptCodes = new JSONArray();
        name = "";
        deptName = "";
        account = "";
        showAccount = "";
        type = ContactSearchResultItemType.ITEM_TYPE_CONTENT;
        hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
    }

    /**
     * Makes a shallow copy: deptCodes and mobilePhones are the source's own objects, so changing
     * the JSONArray or the list through either model affects both. showAccount, isExpanded and the
     * divider flags are not copied. Fields are assigned directly, so a null contactId in the
     * source stays null here.
     */
    public ContactModel(ContactModel contactModel) {
        // this() runs first so that fields left out of the copy list still receive the constructor
        // defaults.
        this();
        this.id = contactModel.getId();
        this.account = contactModel.getAccount();
        this.contactId = contactModel.getContactId();
        this.deptCodes = contactModel.getDeptCodes();
        this.deptName = contactModel.getDeptName();
        this.email = contactModel.getEmail();
        this.isHardTerminal = contactModel.isHardTerminal();
        this.isExternalContact = contactModel.isExternalContact();
        this.externalType = contactModel.getExternalType();
        this.hideType = contactModel.getHideType();
        this.mobileNumber = contactModel.getMobileNumber();
        this.name = contactModel.getName();
        this.pinYin = contactModel.getPinYin();
        this.type = contactModel.getType();
        this.sipNumber = contactModel.getSipNumber();
        this.hwmAttendeeType = contactModel.getHwmAttendeeType();
        this.mobilePhones = contactModel.getMobilePhones();
        this.address = contactModel.getAddress();
        this.title = contactModel.getTitle();
        this.company = contactModel.getCompany();
    }

    public ContactSearchResultItemType getType() {
        return type;
    }

    public void setType(ContactSearchResultItemType type) {
        this.type = type;
    }

    public boolean isShowDividerTop() {
        return showDividerTop;
    }

    public void setShowDividerTop(boolean showDividerTop) {
        this.showDividerTop = showDividerTop;
    }

    public boolean isShowDividerBottom() {
        return showDividerBottom;
    }

    public void setShowDividerBottom(boolean showDividerBottom) {
        this.showDividerBottom = showDividerBottom;
    }

    public boolean isHardTerminal() {
        return isHardTerminal;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    /**
     * A null argument is ignored and the old value is kept. The same guard in the other core
     * setters keeps the inputs of equals and hashCode non-null.
     */
    public void setSipNumber(String sipNumber) {
        if (null != sipNumber) {
            this.sipNumber = sipNumber;
        }
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        if (null != contactId) {
            this.contactId = contactId;
        }
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        if (null != mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if (null != email) {
            this.email = email;
        }
    }

    public JSONArray getDeptCodes() {
        return deptCodes;
    }

    public void setDeptCodes(JSONArray deptCodes) {
        if (null != deptCodes) {
            this.deptCodes = deptCodes;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (null != name) {
            this.name = name;
        }
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        if (null != deptName) {
            this.deptName = deptName;
        }
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (null != account) {
            this.account = account;
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public HwmAttendeeType getHwmAttendeeType() {
        return hwmAttendeeType;
    }

    public void setHwmAttendeeType(HwmAttendeeType hwmAttendeeType) {
        this.hwmAttendeeType = hwmAttendeeType;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean isExternalContact) {
        this.isExternalContact = isExternalContact;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Key names differ from ContactDetailModel.getJSON: contactid has no underscore, sipNumber is
     * written as bind_no, company as crop_name, and isExternalContact as a boolean. All of these
     * are keys the ContactDetailModel JSON constructor can read; showAccount and deptCodes have no
     * matching read there. attendeeType is stored as the enum object itself, and null values such
     * as an unset contactId drop their key.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject().put("address", getAddress())
                    .put("title", getTitle())
                    .put("crop_name", getCompany())
                    .put("contactid", getContactId())
                    .put("email", getEmail())
                    .put("bind_no", getSipNumber())
                    .put("mobile", getMobileNumber())
                    .put("name", getName())
                    .put("dept_name", getDeptName())
                    .put("account", getAccount())
                    .put("showAccount", getShowAccount())
                    .put("attendeeType", getHwmAttendeeType())
                    .put("externalType", getExternalType())
                    .put("hideType", getHideType())
                    .put("isExternalContact", isExternalContact())
                    .put("deptCodes", getDeptCodes());
        } catch (JSONException e) {
            // On JSONException the caller gets an empty object rather than a partial one.
            return new JSONObject();
        }
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so models that are equal also hash equally;
        // Objects.hash accepts nulls.
        return Objects.hash(account, mobileNumber, name, sipNumber);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ContactModel) {
            ContactModel other = (ContactModel) object;
            if (other.getAccount().equals(account)
                    && other.getMobileNumber().equals(mobileNumber)
                    && other.getName().equals(name)
                    && other.getSipNumber().equals(sipNumber)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int compareTo(ContactModel another) {
        if (another == null) {
            return 0;
        }
        if (TextUtils.isEmpty(this.getName()) || TextUtils.isEmpty(another.getName())) {
            return 0;
        }
        String thisLetters = HWMPinYin.isChinese(this.getName().charAt(0))
                ? HWMPinYin.toPinyin(this.getName(), "")
                : this.getName().toUpperCase();
        String anotherLetters = HWMPinYin.isChinese(another.getName().charAt(0))
                ? HWMPinYin.toPinyin(another.getName(), "")
                : another.getName().toUpperCase();
        return thisLetters.compareTo(anotherLetters);
    }

    /**
     * get the contact first letter, if name is not in A-Z, return '#'
     *
     * @return first letter, if not in A-Z, return '#'
     */
    public char getFirstLetter() {
        if (TextUtils.isEmpty(name)) {
            return '#';
        }
        // Converts the whole name to pinyin and upper-cases it before looking at the first
        // character. For example, if toPinyin returns "zhang", the result is 'Z'. Any first
        // character outside A-Z, such as a digit, gives '#'.
        String letters = HWMPinYin.toPinyin(name, "").toUpperCase();
        if (TextUtils.isEmpty(letters)) {
            return '#';
        }
        char firstChar = letters.charAt(0);
        if (firstChar >= 'A' && firstChar <= 'Z') {
            return firstChar;
        }
        return '#';
    }

    @Override
    public ContactModel clone() throws CloneNotSupportedException {
        return (ContactModel) super.clone();
    }
}
