/*
 * Plain mutable bean: both fields are public and also reachable through getters and setters, and
 * both stay null until set.
 */
package com.huawei.hwmbiz.login.model;

/**
 * A privacy statement's version and its decoded text.
 */
public class PrivacyContentModel {
    public String version;

    public String content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
