/*
 * Holds projectCode and tmpKey strings and a long validTime in public fields, with chainable
 * setters and getters.
 */
package com.huawei.hwmsdk.model.result;

public class ProjectionCodeInfo {
    public String projectCode;

    public String tmpKey;

    /**
     * validTime is stored without any unit conversion or check against the current time.
     */
    public long validTime;

    public ProjectionCodeInfo setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public ProjectionCodeInfo setTmpKey(String tmpKey) {
        this.tmpKey = tmpKey;
        return this;
    }

    public String getTmpKey() {
        return tmpKey;
    }

    public ProjectionCodeInfo setValidTime(long validTime) {
        this.validTime = validTime;
        return this;
    }

    public long getValidTime() {
        return validTime;
    }
}
