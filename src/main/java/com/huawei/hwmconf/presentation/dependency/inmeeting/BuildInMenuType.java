package com.huawei.hwmconf.presentation.dependency.inmeeting;

import com.huawei.hwmsdk.R;

/**
 * Built-in entries of the title bar pop-up, each with the id of its view, so that an embedder can
 * find, move or hide them.
 */
public enum BuildInMenuType {
    CONF_SUBJECT(R.id.conf_subject_layout),
    CONF_ID(R.id.conf_id_layout),
    CHAIRMAN_PWD(R.id.conf_chairman_pwd_layout),
    GUEST_PWD(R.id.conf_pwd_layout),
    CONF_LOCK(R.id.conf_lock_layout),
    PIC_ENHANCED(R.id.conf_pic_enhanced_layout);

    private final int id;

    BuildInMenuType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
