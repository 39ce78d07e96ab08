package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.hwmfoundation.base.BaseModel;

/**
 * One entry of the joined-conference history: its subject and id.
 */
public class ConfInfoDaoModel extends BaseModel {
    public String confName;

    public String confId;

    public ConfInfoDaoModel(String confName, String confId) {
        this.confName = confName;
        this.confId = confId;
    }

    public String getConfName() {
        return confName;
    }

    public String getConfId() {
        return confId;
    }
}
