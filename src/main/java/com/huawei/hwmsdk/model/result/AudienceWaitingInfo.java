/*
 * Wraps one string field with a chainable setter and a getter; the field stays null until set.
 */
package com.huawei.hwmsdk.model.result;

public class AudienceWaitingInfo {
    public String coverPageUri;

    public AudienceWaitingInfo setCoverPageUri(String coverPageUri) {
        this.coverPageUri = coverPageUri;
        return this;
    }

    public String getCoverPageUri() {
        return coverPageUri;
    }
}
