/*
 * Describes one department node: its code, name, parent, self and leaf flags and child codes, plus
 * an optional link to the parent's own object. isEqual and toString both go through getJSON, so
 * two models are equal when the JSON text of their six serialized fields is equal.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentInfoModel {
    public static final String TAG = "DepartmentInfoModel";

    public String deptCode = "";
    public String deptName = "";
    public String parentCode = "";
    /**
     * parentName, childDeptsNameMap and parentDeptInfoModel are left out of getJSON, so models
     * that differ only in these still compare equal.
     */
    public String parentName = "";
    /**
     * These are boxed Booleans: isSelfNode starts false and isLeafNode starts true until a caller
     * changes them.
     */
    public Boolean isSelfNode = false;
    public Boolean isLeafNode = true;

    public List<String> childDeptsCode = new ArrayList<>();
    public Map<String, String> childDeptsNameMap = new HashMap<>();

    /**
     * Holds the parent object itself; getJSON skips it, so serializing never walks up the chain of
     * parents.
     */
    public DepartmentInfoModel parentDeptInfoModel;

    public DepartmentInfoModel() {
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Boolean getLeafNode() {
        return isLeafNode;
    }

    public void setLeafNode(Boolean leafNode) {
        isLeafNode = leafNode;
    }

    public Boolean getSelfNode() {
        return isSelfNode;
    }

    public void setSelfNode(Boolean selfNode) {
        isSelfNode = selfNode;
    }

    public List<String> getChildDeptsCode() {
        return childDeptsCode;
    }

    public void setChildDeptsCode(List<String> childDeptsCode) {
        this.childDeptsCode = childDeptsCode;
    }

    public Map<String, String> getChildDeptsNameMap() {
        return childDeptsNameMap;
    }

    public void setChildDeptsNameMap(Map<String, String> childDeptsNameMap) {
        this.childDeptsNameMap = childDeptsNameMap;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public DepartmentInfoModel getParentDeptInfoModel() {
        return parentDeptInfoModel;
    }

    public void setParentDeptInfoModel(DepartmentInfoModel parentDeptInfoModel) {
        this.parentDeptInfoModel = parentDeptInfoModel;
    }


    /**
     * Returns false for null; otherwise it compares the two JSON strings, so the child codes must
     * match in the same order.
     */
    public Boolean isEqual(DepartmentInfoModel info) {
        return info != null && this.toString().equals(info.toString());
    }

    /**
     * Each put returns the same object, so the chain builds one object. On JSONException it logs a
     * warning and returns an empty object, and two models that both fail then compare equal.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject()
                    .put("deptCode", this.getDeptCode())
                    .put("deptName", this.getDeptName())
                    .put("isSelfNode", this.getSelfNode())
                    .put("isLeafNode", this.getLeafNode())
                    .put("childDeptsCode", this.getChildDeptsCode())
                    .put("parentCode", this.getParentCode());
        } catch (JSONException e) {
            HCLog.w(TAG, "[getJSON] failed: " + e.toString());
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return getJSON().toString();
    }
}
