/*
 * Carries the department code of a contact update, fixed at construction; the constructor does not
 * check it, so null passes through.
 */
package com.huawei.hwmbiz.eventbus;

public class DepartmentContactUpdateState {
    public final String departmentCode;

    public DepartmentContactUpdateState(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }
}
