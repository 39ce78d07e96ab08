/*
 * Holds a request for help from the host: a help type, the asker's breakout id and name, Chinese
 * and English aliases, the breakout name, a call number and a user agent string. All eight fields
 * are public and begin null. Each setter stores its argument and returns this, so only the fields
 * a caller sets are filled and the rest stay null.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AskHelpType;

/**
 * @brief 请求主持人协助参数
 */
public class AskHelpParam {
    /**
     * 请求协助类型
     **/
    public AskHelpType askHelpType;

    /**
     * 请求人所在分组编号
     **/
    public String askerBreakoutId;

    /**
     * 请求人名字
     **/
    public String askerName;

    /**
     * 中文名
     **/
    public String askerAliasCN;

    /**
     * 英文名
     **/
    public String askerAliasEN;

    /**
     * 请求人所在分组名称
     **/
    public String askFromBreakoutName;

    /**
     * 请求人号码
     **/
    public String callNumber;

    /**
     * 请求人客户端类型、版本
     **/
    public String userAgent;

    public AskHelpParam setAskHelpType(AskHelpType ask_help_type_) {
        this.askHelpType = ask_help_type_;
        return this;
    }

    public AskHelpType getAskHelpType() {
        return this.askHelpType;
    }

    public AskHelpParam setAskerBreakoutId(String asker_breakout_id_) {
        this.askerBreakoutId = asker_breakout_id_;
        return this;
    }

    public String getAskerBreakoutId() {
        return this.askerBreakoutId;
    }

    public AskHelpParam setAskerName(String asker_name_) {
        this.askerName = asker_name_;
        return this;
    }

    public String getAskerName() {
        return this.askerName;
    }

    /**
     * The parameter name asker_alias_c_n_ splits the CN suffix letter by letter, but it sets
     * askerAliasCN. setAskerAliasEN below follows the same pattern for EN.
     */
    public AskHelpParam setAskerAliasCN(String asker_alias_c_n_) {
        this.askerAliasCN = asker_alias_c_n_;
        return this;
    }

    public String getAskerAliasCN() {
        return this.askerAliasCN;
    }

    public AskHelpParam setAskerAliasEN(String asker_alias_e_n_) {
        this.askerAliasEN = asker_alias_e_n_;
        return this;
    }

    public String getAskerAliasEN() {
        return this.askerAliasEN;
    }

    public AskHelpParam setAskFromBreakoutName(String ask_from_breakout_name_) {
        this.askFromBreakoutName = ask_from_breakout_name_;
        return this;
    }

    public String getAskFromBreakoutName() {
        return this.askFromBreakoutName;
    }

    /**
     * callNumber is a String, so leading zeros or a plus sign given by the caller are kept, where
     * a numeric type would drop them.
     */
    public AskHelpParam setCallNumber(String call_number_) {
        this.callNumber = call_number_;
        return this;
    }

    public String getCallNumber() {
        return this.callNumber;
    }

    public AskHelpParam setUserAgent(String user_agent_) {
        this.userAgent = user_agent_;
        return this;
    }

    public String getUserAgent() {
        return this.userAgent;
    }
}
