/*
 * Groups a department tree: the root department code and the user's own department code, a map of
 * department records and a map of per-department contact data, both keyed by strings. Both maps
 * start empty and non-null, and the setters replace them whole.
 */
package com.huawei.hwmbiz.contact.cache.model;

import java.util.HashMap;
import java.util.Map;

public class DepartmentTreeInfoModel {

    public String rootDepartmentCode = "";
    public String myDepartmentCode = "";

    /**
     * The getter returns this live map, so callers that add entries change the tree in place.
     */
    public Map<String, DepartmentInfoModel> departmentInfoModelHashMap = new HashMap<>();

    public Map<String, DepartmentContactInfoModel> contactMap = new HashMap<>();

    public DepartmentTreeInfoModel() {
    }

    public String getRootDepartmentCode() {
        return rootDepartmentCode;
    }

    public void setRootDepartmentCode(String rootDepartmentCode) {
        this.rootDepartmentCode = rootDepartmentCode;
    }

    public String getMyDepartmentCode() {
        return myDepartmentCode;
    }

    public void setMyDepartmentCode(String myDepartmentCode) {
        this.myDepartmentCode = myDepartmentCode;
    }

    public Map<String, DepartmentInfoModel> getDepartmentInfoModelHashMap() {
        return departmentInfoModelHashMap;
    }

    /**
     * Passing null removes the guarantee that the map is non-null.
     */
    public void setDepartmentInfoModelHashMap(Map<String, DepartmentInfoModel> departmentInfoModelHashMap) {
        this.departmentInfoModelHashMap = departmentInfoModelHashMap;
    }

    public Map<String, DepartmentContactInfoModel> getContactMap() {
        return contactMap;
    }

    public void setContactMap(Map<String, DepartmentContactInfoModel> contactMap) {
        this.contactMap = contactMap;
    }
}
