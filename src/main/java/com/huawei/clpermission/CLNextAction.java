package com.huawei.clpermission;

/**
 * Continues a permission request that waits for a rationale's answer.
 */
public interface CLNextAction {
    void next(CLNextActionType type);
}
