/*
 * Describes a change to external contacts as an action code plus an optional list of affected IDs.
 */
package com.huawei.hwmbiz.eventbus;

import java.util.List;

public class ExternalContactUpdateState {
    /**
     * Codes for action; neither constructor checks that a given value is one of these four.
     */
    public static final int ACTION_DEFAULT = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_MODIFY = 2;
    public static final int ACTION_DELETE = 3;

    public int action;
    public List<String> idList;

    /**
     * Leaves idList null, so readers of getIdList must handle a missing list.
     */
    public ExternalContactUpdateState(int action) {
        this.action = action;
    }

    public ExternalContactUpdateState(int action, List<String> idList) {
        this.action = action;
        this.idList = idList;
    }

    public int getAction() {
        return action;
    }

    public List<String> getIdList() {
        return idList;
    }
}
