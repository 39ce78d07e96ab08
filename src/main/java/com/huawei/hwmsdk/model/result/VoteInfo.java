/*
 * Holds vote state as two boolean flags and a page URL string, with chaining setters and plain
 * getters. The flags start false and pageUrl starts null.
 */
package com.huawei.hwmsdk.model.result;

/**
 * vote
 */
public class VoteInfo {
    public boolean voteEnable;
    public boolean hasVote;
    /**
     * Stored as given, with no check that it is well formed or that it is set when hasVote is
     * true.
     */
    public String pageUrl;

    public VoteInfo setVoteEnable(boolean voteEnable) {
        this.voteEnable = voteEnable;
        return this;
    }

    public boolean getVoteEnable() {
        return voteEnable;
    }

    public VoteInfo setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
        return this;
    }

    public boolean getHasVote() {
        return hasVote;
    }

    public VoteInfo setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
