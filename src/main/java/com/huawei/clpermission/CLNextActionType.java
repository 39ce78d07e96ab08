package com.huawei.clpermission;

/**
 * What to do after a rationale was shown: go on (the permission stays denied and is asked for),
 * skip the permission, or stop the whole request.
 */
public enum CLNextActionType {
    NEXT, IGNORE, STOP
}
