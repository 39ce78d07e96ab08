/*
 * Holds one department entry for the contact list, adding a department name, code, contact count
 * and own-department flag to ContactModel; hashing uses the department code while equality stays
 * with the parent class.
 */
package com.huawei.contact.model;

/*
* 部门item数据类
*/
public class DeptItemModel extends ContactModel {

    public String deptName;

    public int deptContactCount;   // 该部门下的联系人数量

    public String deptCode;

    public boolean isSelfDept;

    @Override
    public String getDeptName() {
        return deptName;
    }

    @Override
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDeptContactCount() {
        return deptContactCount;
    }

    public void setDeptContactCount(int deptContactCount) {
        this.deptContactCount = deptContactCount;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public boolean isSelfDept() {
        return isSelfDept;
    }

    public void setSelfDept(boolean selfDept) {
        isSelfDept = selfDept;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to ContactModel unchanged; only hashCode below is keyed on
        // deptCode.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, and items that share a code share a hash value.
        if (this.deptCode != null) {
            return this.deptCode.hashCode();
        }
        return 0;
    }
}
