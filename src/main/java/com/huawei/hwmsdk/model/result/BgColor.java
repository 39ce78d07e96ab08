/*
 * Holds a background color tied to a component id, a document id and a page id, plus a sync flag.
 * Each field has a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ComponentIID;

public class BgColor {
    public ComponentIID ciid;
    public int docId;
    public int pageId;
    public int bgColor;
    public boolean sync;

    public BgColor setCiid(ComponentIID ciid) {
        this.ciid = ciid;
        return this;
    }

    public ComponentIID getCiid() {
        return ciid;
    }

    public BgColor setDocId(int docId) {
        this.docId = docId;
        return this;
    }

    public int getDocId() {
        return docId;
    }

    public BgColor setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * The color is a single int that this class does not split into channels, so the producer
     * decides how it is packed.
     */
    public BgColor setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public BgColor setSync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public boolean getSync() {
        return sync;
    }
}
