/*
 * Describes a whiteboard share: a conference handle, doc and page ids, the local user id and an
 * isSender flag. It also holds the share owner's name, URI, user id and device type. Fields are
 * public, setters return this for chaining, and getters return the fields unchanged.
 */
package com.huawei.hwmsdk.model.result;

/**
 * whiteboard info model
 */

public class WhiteBoardInfo {

    /**
     * confHandle and the id fields are plain ints with no range checks. Since 0 is both the
     * default and a value a caller could set, a 0 alone does not show that a field was never set.
     */
    public int confHandle;
    public int docId; ///< 白板doc id
    public int pageId; ///< 白板page id
    public int selfUserId;
    /**
     * Independent of selfUserId and shareUserId, since nothing here sets it by comparing the two
     * ids.
     */
    public boolean isSender;
    public String shareOwnerName;
    public String shareOwnerUri;
    public int shareUserId;
    /**
     * An int rather than an enum such as ClientDeviceType in WaitingRoomManagerInfo, so no named
     * constants constrain it here.
     */
    public int shareDeviceType;

    public WhiteBoardInfo setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    public int getConfHandle() {
        return confHandle;
    }

    public WhiteBoardInfo setDocId(int docId) {
        this.docId = docId;
        return this;
    }

    public int getDocId() {
        return docId;
    }

    public WhiteBoardInfo setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public int getPageId() {
        return pageId;
    }

    public WhiteBoardInfo setSelfUserId(int selfUserId) {
        this.selfUserId = selfUserId;
        return this;
    }

    public int getSelfUserId() {
        return selfUserId;
    }

    public WhiteBoardInfo setIsSender(boolean isSender) {
        this.isSender = isSender;
        return this;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public WhiteBoardInfo setShareOwnerName(String shareOwnerName) {
        this.shareOwnerName = shareOwnerName;
        return this;
    }

    public String getShareOwnerName() {
        return shareOwnerName;
    }

    public WhiteBoardInfo setShareOwnerUri(String shareOwnerUri) {
        this.shareOwnerUri = shareOwnerUri;
        return this;
    }

    public String getShareOwnerUri() {
        return shareOwnerUri;
    }

    public WhiteBoardInfo setShareUserId(int shareUserId) {
        this.shareUserId = shareUserId;
        return this;
    }

    public int getShareUserId() {
        return shareUserId;
    }

    public WhiteBoardInfo setShareDeviceType(int shareDeviceType) {
        this.shareDeviceType = shareDeviceType;
        return this;
    }

    public int getShareDeviceType() {
        return shareDeviceType;
    }
}
