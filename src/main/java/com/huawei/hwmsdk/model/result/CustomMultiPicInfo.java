/*
 * Describes a custom multi-picture layout: broadcast and chair-view flags, the total layout size,
 * the number of pictures, which one is active, a background name and the per-picture entries held
 * as CustomMultiPicItemInfo. Setters assign a public field and return this for chaining, and
 * getters return the fields directly, the list included.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 自定义多画面信息
 */
public class CustomMultiPicInfo {

    /**
     * 是否正在广播模式,true为广播模式,false为非广播模式
     */
    public boolean isBroadCasting;

    /**
     * ＰＰＴ视图布局总宽度
     */
    public int totalWidth;

    /**
     * ＰＰＴ视图布局总高度
     */
    public int totalHeight;

    /**
     * 图片个数
     */
    public int picNum;

    /**
     * 当前激活的图片区域索引信息
     */
    public int activeIndex;

    /**
     * 本地平台是否为ＶＡＳ平台
     */
    public boolean vasFlag;

    /**
     * 是否为主席视图多画面
     */
    public boolean isChairViewMultiPic;

    /**
     * 多画面大背景图名称
     */
    public String backgroundName;

    /**
     * 多画面各图片信息
     */
    public List<CustomMultiPicItemInfo> picInfoList;

    public CustomMultiPicInfo setIsBroadCasting(boolean isBroadCasting) {
        this.isBroadCasting = isBroadCasting;
        return this;
    }

    public boolean getIsBroadCasting() {
        return isBroadCasting;
    }

    /**
     * Width and height are stored unchecked; nothing here keeps the item rectangles within them.
     */
    public CustomMultiPicInfo setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        return this;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public CustomMultiPicInfo setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
        return this;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * picNum is stored apart from picInfoList and is not checked against the list size, so a value
     * of 4 with three entries is kept as is.
     */
    public CustomMultiPicInfo setPicNum(int picNum) {
        this.picNum = picNum;
        return this;
    }

    public int getPicNum() {
        return picNum;
    }

    /**
     * activeIndex is not checked against picNum or the list, so an index outside the range, such
     * as 5 with four pictures, is stored unchanged.
     */
    public CustomMultiPicInfo setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
        return this;
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public CustomMultiPicInfo setVasFlag(boolean vasFlag) {
        this.vasFlag = vasFlag;
        return this;
    }

    public boolean getVasFlag() {
        return vasFlag;
    }

    public CustomMultiPicInfo setIsChairViewMultiPic(boolean isChairViewMultiPic) {
        this.isChairViewMultiPic = isChairViewMultiPic;
        return this;
    }

    public boolean getIsChairViewMultiPic() {
        return isChairViewMultiPic;
    }

    public CustomMultiPicInfo setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
        return this;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public CustomMultiPicInfo setPicInfoList(List<CustomMultiPicItemInfo> picInfoList) {
        this.picInfoList = picInfoList;
        return this;
    }

    public List<CustomMultiPicItemInfo> getPicInfoList() {
        return picInfoList;
    }
}
