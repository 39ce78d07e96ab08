/*
 * Holds one contact record as a flat set of public fields, each paired with a getter and a setter
 * that stores the argument unchanged and returns the same object, so several fields can be set in
 * one chained expression. No method validates, trims or converts its input, so a null or empty
 * string is stored exactly as given. Fields can also be read or written directly; that has the
 * same effect as going through the setters. Until set, the int fields read 0, the single boolean
 * reads false and each String field reads null.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 联系人原始数据库信息
 */
public class DBContactInfo {

    /**
     * Integer record id. As a primitive it reads 0 until set, so this class cannot tell an unset
     * id from a real id of 0.
     */
    public int id;
    /**
     * String identifier kept apart from the int id. Nothing here keeps the two consistent, so
     * setting one leaves the other unchanged.
     */
    public String contactid;
    /**
     * An int, while staffno further down is a String. The two are independent fields with their
     * own setters.
     */
    public int staffid;
    public String account;
    /**
     * Stored separately from account. Setting account does not fill this field, and setting this
     * field does not fill account.
     */
    public String showaccount;
    public String name;
    public String qpinyin;
    /**
     * Stored as a raw int with no range check, so any value, negatives included, is kept and
     * returned as given.
     */
    public int gender;
    /**
     * The phone and fax fields that follow are all plain Strings, so number formats, prefixes and
     * empty values pass through without any parsing.
     */
    public String mobilephone;
    public String officephone;
    public String officephone2;
    public String espacenumber;
    public String otherphone;
    public String fax;
    public String email;
    public String zip;
    public String address;
    public String title;
    public String deptname;
    public String imageid;
    public String signature;
    public String website;
    public String bindno;
    public String nativename;
    /**
     * A String, unlike the int staffid. No conversion runs between the two.
     */
    public String staffno;
    public String corpname;
    public String deptid;
    public String deptnamecn;
    public String deptnameen;
    public String desc;
    public String foreignname;
    public String imno;
    /**
     * Like modifytime and timestamp, this is a String, so no date parsing, comparison or ordering
     * is applied by this class.
     */
    public String imagesynctime;
    public String ipphone;
    /**
     * Held as an int rather than a boolean, so callers compare numbers. The setter accepts any
     * int.
     */
    public int issecurity;
    public String nickname;
    public String oldaccount;
    public String shortphone;
    public String voip;
    public String modifytime;
    public String homephone;
    public String otherphone2;
    public String etag;
    public String exparam;
    public String timestamp;
    /**
     * Like the other is-prefixed int fields, this accepts any int. Only isCollect further down is
     * a real boolean.
     */
    public int isExternalContact;
    public String vmrid;
    public int externalType;
    public int isHardTerminal;
    /**
     * These two country fields are ints and are separate from the phone strings. Changing a phone
     * number does not touch them.
     */
    public int mobileCountry;
    public int officePhoneCountry;
    public int isRestrictedUser;
    public String deptL1Name;
    public String display_dept;
    /**
     * A single String, not a collection. Whatever structure it carries is stored and returned
     * without parsing.
     */
    public String deptInfoList;
    public String employeeType;
    public String workId;
    /**
     * Another free-form String. The class never splits or inspects it.
     */
    public String personAssistantAll;
    public String extInfo;
    /**
     * The only boolean field in the class. It defaults to false until setIsCollect is called or
     * the field is written.
     */
    public boolean isCollect;
    /**
     * Like deptInfoList and deptCodes, this is a single String. The class does no splitting or
     * counting of entries in it.
     */
    public String deptIdList;
    public String contactType;
    public String countryInfo;
    public String deptCodes;
    public String deptFullName;

    /**
     * Each setter follows this pattern: assign the argument, then return this. For example, new
     * DBContactInfo().setId(7).setName(s) yields one object with id 7 and name s.
     */
    public DBContactInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    /**
     * Stores the reference as given. Passing null returns the field to its initial state.
     */
    public DBContactInfo setContactid(String contactid) {
        this.contactid = contactid;
        return this;
    }

    public String getContactid() {
        return contactid;
    }

    public DBContactInfo setStaffid(int staffid) {
        this.staffid = staffid;
        return this;
    }

    public int getStaffid() {
        return staffid;
    }

    public DBContactInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public DBContactInfo setShowaccount(String showaccount) {
        this.showaccount = showaccount;
        return this;
    }

    public String getShowaccount() {
        return showaccount;
    }

    /**
     * The last call wins. Calling setName twice keeps only the second value, since nothing is
     * merged or recorded.
     */
    public DBContactInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public DBContactInfo setQpinyin(String qpinyin) {
        this.qpinyin = qpinyin;
        return this;
    }

    public String getQpinyin() {
        return qpinyin;
    }

    /**
     * The int is stored without mapping it to any enum or label. Interpreting the number is left
     * to the caller.
     */
    public DBContactInfo setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public int getGender() {
        return gender;
    }

    /**
     * No normalisation happens here. The same number written with and without spaces is stored as
     * two different strings.
     */
    public DBContactInfo setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
        return this;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public DBContactInfo setOfficephone(String officephone) {
        this.officephone = officephone;
        return this;
    }

    public String getOfficephone() {
        return officephone;
    }

    public DBContactInfo setOfficephone2(String officephone2) {
        this.officephone2 = officephone2;
        return this;
    }

    public String getOfficephone2() {
        return officephone2;
    }

    public DBContactInfo setEspacenumber(String espacenumber) {
        this.espacenumber = espacenumber;
        return this;
    }

    public String getEspacenumber() {
        return espacenumber;
    }

    public DBContactInfo setOtherphone(String otherphone) {
        this.otherphone = otherphone;
        return this;
    }

    public String getOtherphone() {
        return otherphone;
    }

    public DBContactInfo setFax(String fax) {
        this.fax = fax;
        return this;
    }

    public String getFax() {
        return fax;
    }

    public DBContactInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public DBContactInfo setZip(String zip) {
        this.zip = zip;
        return this;
    }

    public String getZip() {
        return zip;
    }

    public DBContactInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public DBContactInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DBContactInfo setDeptname(String deptname) {
        this.deptname = deptname;
        return this;
    }

    public String getDeptname() {
        return deptname;
    }

    public DBContactInfo setImageid(String imageid) {
        this.imageid = imageid;
        return this;
    }

    public String getImageid() {
        return imageid;
    }

    public DBContactInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public DBContactInfo setWebsite(String website) {
        this.website = website;
        return this;
    }

    public String getWebsite() {
        return website;
    }

    public DBContactInfo setBindno(String bindno) {
        this.bindno = bindno;
        return this;
    }

    public String getBindno() {
        return bindno;
    }

    public DBContactInfo setNativename(String nativename) {
        this.nativename = nativename;
        return this;
    }

    public String getNativename() {
        return nativename;
    }

    public DBContactInfo setStaffno(String staffno) {
        this.staffno = staffno;
        return this;
    }

    public String getStaffno() {
        return staffno;
    }

    public DBContactInfo setCorpname(String corpname) {
        this.corpname = corpname;
        return this;
    }

    public String getCorpname() {
        return corpname;
    }

    /**
     * deptid, deptname, deptnamecn and deptnameen are independent fields. Setting one never
     * updates the others.
     */
    public DBContactInfo setDeptid(String deptid) {
        this.deptid = deptid;
        return this;
    }

    public String getDeptid() {
        return deptid;
    }

    public DBContactInfo setDeptnamecn(String deptnamecn) {
        this.deptnamecn = deptnamecn;
        return this;
    }

    public String getDeptnamecn() {
        return deptnamecn;
    }

    public DBContactInfo setDeptnameen(String deptnameen) {
        this.deptnameen = deptnameen;
        return this;
    }

    public String getDeptnameen() {
        return deptnameen;
    }

    public DBContactInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public DBContactInfo setForeignname(String foreignname) {
        this.foreignname = foreignname;
        return this;
    }

    public String getForeignname() {
        return foreignname;
    }

    public DBContactInfo setImno(String imno) {
        this.imno = imno;
        return this;
    }

    public String getImno() {
        return imno;
    }

    public DBContactInfo setImagesynctime(String imagesynctime) {
        this.imagesynctime = imagesynctime;
        return this;
    }

    public String getImagesynctime() {
        return imagesynctime;
    }

    public DBContactInfo setIpphone(String ipphone) {
        this.ipphone = ipphone;
        return this;
    }

    public String getIpphone() {
        return ipphone;
    }

    public DBContactInfo setIssecurity(int issecurity) {
        this.issecurity = issecurity;
        return this;
    }

    public int getIssecurity() {
        return issecurity;
    }

    public DBContactInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public DBContactInfo setOldaccount(String oldaccount) {
        this.oldaccount = oldaccount;
        return this;
    }

    public String getOldaccount() {
        return oldaccount;
    }

    public DBContactInfo setShortphone(String shortphone) {
        this.shortphone = shortphone;
        return this;
    }

    public String getShortphone() {
        return shortphone;
    }

    public DBContactInfo setVoip(String voip) {
        this.voip = voip;
        return this;
    }

    public String getVoip() {
        return voip;
    }

    /**
     * A plain String assignment. Later or earlier times are not checked against imagesynctime or
     * timestamp.
     */
    public DBContactInfo setModifytime(String modifytime) {
        this.modifytime = modifytime;
        return this;
    }

    public String getModifytime() {
        return modifytime;
    }

    public DBContactInfo setHomephone(String homephone) {
        this.homephone = homephone;
        return this;
    }

    public String getHomephone() {
        return homephone;
    }

    public DBContactInfo setOtherphone2(String otherphone2) {
        this.otherphone2 = otherphone2;
        return this;
    }

    public String getOtherphone2() {
        return otherphone2;
    }

    public DBContactInfo setEtag(String etag) {
        this.etag = etag;
        return this;
    }

    public String getEtag() {
        return etag;
    }

    public DBContactInfo setExparam(String exparam) {
        this.exparam = exparam;
        return this;
    }

    public String getExparam() {
        return exparam;
    }

    public DBContactInfo setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Takes an int. Passing 1 stores 1, and getIsExternalContact then returns 1, with no
     * conversion to true or false.
     */
    public DBContactInfo setIsExternalContact(int isExternalContact) {
        this.isExternalContact = isExternalContact;
        return this;
    }

    public int getIsExternalContact() {
        return isExternalContact;
    }

    public DBContactInfo setVmrid(String vmrid) {
        this.vmrid = vmrid;
        return this;
    }

    public String getVmrid() {
        return vmrid;
    }

    public DBContactInfo setExternalType(int externalType) {
        this.externalType = externalType;
        return this;
    }

    public int getExternalType() {
        return externalType;
    }

    /**
     * setIsHardTerminal
     *
     * @param isHardTerminal isHardTerminal
     * @return DBContactInfo
     */
    public DBContactInfo setIsHardTerminal(int isHardTerminal) {
        // Returning this lets the call sit in the same chain as setExternalType and
        // setMobileCountry.
        this.isHardTerminal = isHardTerminal;
        return this;
    }

    /**
     * getIsHardTerminal
     *
     * @return int
     */
    public int getIsHardTerminal() {
        return isHardTerminal;
    }

    /**
     * setMobileCountry
     *
     * @param mobileCountry mobileCountry
     * @return DBContactInfo
     */
    public DBContactInfo setMobileCountry(int mobileCountry) {
        this.mobileCountry = mobileCountry;
        return this;
    }

    /**
     * getMobileCountry
     *
     * @return int
     */
    public int getMobileCountry() {
        return mobileCountry;
    }

    /**
     * setOfficePhoneCountry
     *
     * @param officePhoneCountry officePhoneCountry
     * @return DBContactInfo
     */
    public DBContactInfo setOfficePhoneCountry(int officePhoneCountry) {
        this.officePhoneCountry = officePhoneCountry;
        return this;
    }

    /**
     * getOfficePhoneCountry
     *
     * @return int
     */
    public int getOfficePhoneCountry() {
        return officePhoneCountry;
    }

    /**
     * setIsRestrictedUser
     *
     * @param isRestrictedUser isRestrictedUser
     * @return DBContactInfo
     */
    public DBContactInfo setIsRestrictedUser(int isRestrictedUser) {
        // Any int is stored. The class gives no particular value a special meaning.
        this.isRestrictedUser = isRestrictedUser;
        return this;
    }

    /**
     * getIsRestrictedUser
     *
     * @return int
     */
    public int getIsRestrictedUser() {
        return isRestrictedUser;
    }

    public DBContactInfo setDeptL1Name(String deptL1Name) {
        this.deptL1Name = deptL1Name;
        return this;
    }

    public String getDeptL1Name() {
        return deptL1Name;
    }

    /**
     * The method names keep the field's underscore, so this getter and setter pair matches
     * display_dept exactly.
     */
    public DBContactInfo setDisplay_dept(String display_dept) {
        this.display_dept = display_dept;
        return this;
    }

    public String getDisplay_dept() {
        return display_dept;
    }

    public DBContactInfo setDeptInfoList(String deptInfoList) {
        this.deptInfoList = deptInfoList;
        return this;
    }

    public String getDeptInfoList() {
        return deptInfoList;
    }

    public DBContactInfo setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
        return this;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public DBContactInfo setWorkId(String workId) {
        this.workId = workId;
        return this;
    }

    public String getWorkId() {
        return workId;
    }

    /**
     * Stored as one String. Any grouping inside it is not parsed here.
     */
    public DBContactInfo setPersonAssistantAll(String personAssistantAll) {
        this.personAssistantAll = personAssistantAll;
        return this;
    }

    public String getPersonAssistantAll() {
        return personAssistantAll;
    }

    public DBContactInfo setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Calling this with false after true resets the flag, since nothing records that it was ever
     * true.
     */
    public DBContactInfo setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
        return this;
    }

    /**
     * Returns the field directly. It uses the get prefix like the other getters rather than an is
     * prefix.
     */
    public boolean getIsCollect() {
        return isCollect;
    }

    public DBContactInfo setDeptIdList(String deptIdList) {
        this.deptIdList = deptIdList;
        return this;
    }

    public String getDeptIdList() {
        return deptIdList;
    }

    public DBContactInfo setContactType(String contactType) {
        this.contactType = contactType;
        return this;
    }

    public String getContactType() {
        return contactType;
    }

    public DBContactInfo setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
        return this;
    }

    public String getCountryInfo() {
        return countryInfo;
    }

    /**
     * setDeptCodes
     *
     * @param deptCodes deptCodes
     * @return DBContactInfo
     */
    public DBContactInfo setDeptCodes(String deptCodes) {
        // Stores only this field. deptIdList and deptInfoList are left untouched.
        this.deptCodes = deptCodes;
        return this;
    }

    /**
     * getDeptCodes
     *
     * @return String
     */
    public String getDeptCodes() {
        return deptCodes;
    }

    /**
     * Same assign-and-return-this pattern. deptFullName is not built from deptname or deptL1Name;
     * it holds only what is passed in.
     */
    public DBContactInfo setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
        return this;
    }

    /**
     * Returns whatever was last set, or null if neither the setter nor a direct write ever
     * assigned it.
     */
    public String getDeptFullName() {
        return deptFullName;
    }
}
