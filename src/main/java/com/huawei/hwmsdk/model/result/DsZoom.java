/*
 * Describes a zoom on a shared document: the component id and document id it applies to, the zoom
 * type, the scale factor, and whether to sync and redraw. Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ComponentIID;

public class DsZoom {
    /**
     * 组件ID
     */
    public ComponentIID ciid;

    /**
     * 文档ID
     */
    public int docId;

    /**
     * 缩放类型
     */
    public int zoomType;

    /**
     * 缩放比例 factor =  scale * 100000
     */
    public int factor;

    /**
     * 是否同步
     */
    public boolean sync;

    /**
     * 是否需要重绘
     */
    public boolean redraw;


    public ComponentIID getCiid() {
        return ciid;
    }

    public DsZoom setCiid(ComponentIID ciid) {
        this.ciid = ciid;
        return this;
    }

    public int getDocId() {
        return docId;
    }

    public DsZoom setDocId(int docId) {
        this.docId = docId;
        return this;
    }

    public int getZoomType() {
        return zoomType;
    }

    public DsZoom setZoomType(int zoomType) {
        this.zoomType = zoomType;
        return this;
    }

    public int getFactor() {
        return factor;
    }

    /**
     * factor holds the scale times 100000 as an int, so a scale of 1.5 is 150000 and 0.25 is
     * 25000. Dividing factor by 100000.0 gives the scale back.
     */
    public DsZoom setFactor(int factor) {
        this.factor = factor;
        return this;
    }

    public boolean getSync() {
        return sync;
    }

    public DsZoom setSync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public boolean getRedraw() {
        return redraw;
    }

    public DsZoom setRedraw(boolean redraw) {
        this.redraw = redraw;
        return this;
    }
}
