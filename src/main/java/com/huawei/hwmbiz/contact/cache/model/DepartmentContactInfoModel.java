/*
 * Holds counts and lists of contacts for one department code, split three ways (ordinary,
 * terminal, total) and over two scopes (current level, all levels). Counts start at -1 and lists
 * start empty and non-null. Nothing here keeps a count equal to its list's size: callers fill both
 * through the setters or by changing the returned lists.
 */
package com.huawei.hwmbiz.contact.cache.model;

import java.util.ArrayList;
import java.util.List;

public class DepartmentContactInfoModel {
    public String deptCode = "";
    /**
     * All six counts start at -1 rather than 0, so a count that was never set can be told apart
     * from a real count of 0.
     */
    public int currentLevelOrdinaryCount = -1;
    public int allLevelOrdinaryCount = -1;

    public int currentLevelTerminalCount = -1;
    public int allLevelTerminalCount = -1;

    public int currentLevelTotalCount = -1;
    public int allLevelTotalCount = -1;

    /**
     * Each list starts as its own empty ArrayList, so a new model can be appended to without null
     * checks.
     */
    public List<CorporateContactInfoModel> currentLevelOrdinaryList = new ArrayList<>();
    public List<CorporateContactInfoModel> allLevelOrdinaryList = new ArrayList<>();

    public List<CorporateContactInfoModel> currentLevelTerminalList = new ArrayList<>();
    public List<CorporateContactInfoModel> allLevelTerminalList = new ArrayList<>();

    public List<CorporateContactInfoModel> currentLevelTotalList = new ArrayList<>();
    public List<CorporateContactInfoModel> allLevelTotalList = new ArrayList<>();

    public DepartmentContactInfoModel() {
    }

    public String getDeptCode() {
        return deptCode;
    }

    /**
     * Accepts any string, including null, and replaces the empty default.
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getCurrentLevelOrdinaryCount() {
        return currentLevelOrdinaryCount;
    }

    /**
     * No check ties this count to currentLevelOrdinaryList; for example, setting 5 while the list
     * holds 3 entries keeps both values.
     */
    public void setCurrentLevelOrdinaryCount(int currentLevelOrdinaryCount) {
        this.currentLevelOrdinaryCount = currentLevelOrdinaryCount;
    }

    public int getCurrentLevelTerminalCount() {
        return currentLevelTerminalCount;
    }

    public void setCurrentLevelTerminalCount(int currentLevelTerminalCount) {
        this.currentLevelTerminalCount = currentLevelTerminalCount;
    }

    public int getAllLevelOrdinaryCount() {
        return allLevelOrdinaryCount;
    }

    public void setAllLevelOrdinaryCount(int allLevelOrdinaryCount) {
        this.allLevelOrdinaryCount = allLevelOrdinaryCount;
    }

    public int getAllLevelTerminalCount() {
        return allLevelTerminalCount;
    }

    public void setAllLevelTerminalCount(int allLevelTerminalCount) {
        this.allLevelTerminalCount = allLevelTerminalCount;
    }

    public int getCurrentLevelTotalCount() {
        return currentLevelTotalCount;
    }

    public void setCurrentLevelTotalCount(int currentLevelTotalCount) {
        this.currentLevelTotalCount = currentLevelTotalCount;
    }

    public int getAllLevelTotalCount() {
        return allLevelTotalCount;
    }

    public void setAllLevelTotalCount(int allLevelTotalCount) {
        this.allLevelTotalCount = allLevelTotalCount;
    }

    /**
     * Returns the live list, so adding to it changes this model directly.
     */
    public List<CorporateContactInfoModel> getCurrentLevelOrdinaryList() {
        return currentLevelOrdinaryList;
    }

    /**
     * Stores the given reference; passing null replaces the non-null default, and later getter
     * calls then return null.
     */
    public void setCurrentLevelOrdinaryList(List<CorporateContactInfoModel> currentLevelOrdinaryList) {
        this.currentLevelOrdinaryList = currentLevelOrdinaryList;
    }

    public List<CorporateContactInfoModel> getAllLevelOrdinaryList() {
        return allLevelOrdinaryList;
    }

    public void setAllLevelOrdinaryList(List<CorporateContactInfoModel> allLevelOrdinaryList) {
        this.allLevelOrdinaryList = allLevelOrdinaryList;
    }

    public List<CorporateContactInfoModel> getCurrentLevelTerminalList() {
        return currentLevelTerminalList;
    }

    public void setCurrentLevelTerminalList(List<CorporateContactInfoModel> currentLevelTerminalList) {
        this.currentLevelTerminalList = currentLevelTerminalList;
    }

    public List<CorporateContactInfoModel> getAllLevelTerminalList() {
        return allLevelTerminalList;
    }

    public void setAllLevelTerminalList(List<CorporateContactInfoModel> allLevelTerminalList) {
        this.allLevelTerminalList = allLevelTerminalList;
    }

    public List<CorporateContactInfoModel> getCurrentLevelTotalList() {
        return currentLevelTotalList;
    }

    public void setCurrentLevelTotalList(List<CorporateContactInfoModel> currentLevelTotalList) {
        this.currentLevelTotalList = currentLevelTotalList;
    }

    public List<CorporateContactInfoModel> getAllLevelTotalList() {
        return allLevelTotalList;
    }

    /**
     * Like the other list setters, it keeps the caller's list itself, so later changes the caller
     * makes to that list show up here.
     */
    public void setAllLevelTotalList(List<CorporateContactInfoModel> allLevelTotalList) {
        this.allLevelTotalList = allLevelTotalList;
    }
}
