/*
 * Holds the JSON payload of a vote app notification, which IMLoginManager fills through Gson;
 * voteState stays a string and becomes a VoteState only when it is all digits.
 */
package com.huawei.hwmconf.sdk.model.im.model;

import java.io.Serializable;

/**
 * 调查问卷推送通知data数据实例
 *
 */
public class IMVoteInfo implements Serializable {

    /**
     * Fixed so serialized instances stay readable after the class changes.
     */
    public static final long serialVersionUID = -7975077592828090623L;

    /**
     * 问卷id
     */
    public String voteId;
    /**
     * 问卷状态
     */
    public String voteState;
    /**
     * 内容
     */
    public String content;

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteState() {
        return voteState;
    }

    public void setVoteState(String voteState) {
        this.voteState = voteState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
