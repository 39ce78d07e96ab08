/*
 * Names the three phases of a vote by numeric status code. valueOf turns a code back into a phase.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "VoteState")
public enum VoteState {
    BEGIN(1),
    END(2),
    PUBLICIZE(3);
    public final int status;

    VoteState(int status) {
        this.status = status;
    }

    /**
     * Falls back to BEGIN for any unknown code, for example 0 or 4, so it never returns null.
     */
    public static VoteState valueOf(int status) {
        for (VoteState voteState : VoteState.values()) {
            if (voteState.status == status) {
                return voteState;
            }
        }
        return BEGIN;
    }

    public int getStatus() {
        return status;
    }
}
