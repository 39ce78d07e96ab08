package com.huawei.hwmconf.sdk.model.im;

import com.huawei.hwmconf.sdk.model.conf.entity.VoteState;

/**
 * Posted when the chat server reports a change of the meeting's vote.
 */
public class VoteStatus {
    public final VoteState voteState;

    public VoteStatus(VoteState voteState) {
        this.voteState = voteState;
    }

    public VoteState getVoteState() {
        return voteState;
    }
}
