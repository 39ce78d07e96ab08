/*
 * Serializable feedback payload made of three nested parts: a description, terminal info and user
 * info. Each nested constructor stores only non-empty strings, so a null or "" argument leaves
 * that field null. The outer object starts with all three parts null until the setters or the
 * public fields assign them.
 */
package com.huawei.hwmbiz.feedback.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 意见反馈数据
 */
public class FeedbackDTO implements Serializable {
    /**
     * Changing this value stops instances that were serialized earlier from deserializing into
     * this class.
     */
    public static final long serialVersionUID = 310565859407738574L;

    /**
     * Public and settable directly, so it can be replaced or nulled without the setter.
     */
    public Description description;

    public TerminalInfo terminalInfo;

    public UserInfo userInfo;

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Description getDescription() {
        return description;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Each nested class has its own serialVersionUID, because it is serialized as a separate
     * object graph member.
     */
    public static class Description implements Serializable {
        public static final long serialVersionUID = 1618048805104575164L;

        public String summary;

        public String detail;

        /**
         * Example: new Description("", "x") leaves summary null and sets detail to "x", so readers
         * must expect null rather than "".
         */
        public Description(String summary, String detail) {
            if (!TextUtils.isEmpty(summary)) {
                this.summary = summary;
            }
            if (!TextUtils.isEmpty(detail)) {
                this.detail = detail;
            }
        }

        public String getSummary() {
            return summary;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class TerminalInfo implements Serializable {
        public static final long serialVersionUID = 7362895469280455479L;

        public String type;

        public String model;

        /**
         * Same rule as Description: an empty type or model stays null.
         */
        public TerminalInfo(String type, String model) {
            if (!TextUtils.isEmpty(type)) {
                this.type = type;
            }
            if (!TextUtils.isEmpty(model)) {
                this.model = model;
            }
        }

        public String getType() {
            return type;
        }

        public String getModel() {
            return model;
        }
    }

    public static class UserInfo implements Serializable {
        public static final long serialVersionUID = -8410658171669279373L;

        public String name;

        public String account;

        public String phone;

        public String email;

        /**
         * Each of the four values is kept only when non-empty. Example: an empty phone with a
         * given email stores a null phone and keeps the email.
         */
        public UserInfo(String name, String account, String phone, String email) {
            if (!TextUtils.isEmpty(name)) {
                this.name = name;
            }
            if (!TextUtils.isEmpty(account)) {
                this.account = account;
            }
            if (!TextUtils.isEmpty(phone)) {
                this.phone = phone;
            }
            if (!TextUtils.isEmpty(email)) {
                this.email = email;
            }
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
