/*
 * Carries one watermark image as a byte buffer together with its length, format, width, height and
 * render flag. The setters store values as given and return this, and none of them checks one
 * field against another.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.WaterMarkDEFormat;
import com.huawei.hwmsdk.enums.WaterMarkDERender;

/**
 * 辅流标注水印数据
 */
public class AuxAnnoWaterMarkItem {
    /**
     * 数据buffer
     */
    public byte[] pData;
    /**
     * pData数据长度
     */
    public int dataLen;
    /**
     * 数据格式
     */
    public WaterMarkDEFormat format;
    /**
     * 图片宽度
     */
    public int picW;
    /**
     * 图片高度
     */
    public int picH;
    /**
     * 渲染标志
     */
    public WaterMarkDERender renderFlag;

    /**
     * Keeps the caller's array rather than a copy, so writing to that array later changes what
     * getPData returns.
     */
    public AuxAnnoWaterMarkItem setPData(byte[] pData) {
        this.pData = pData;
        return this;
    }

    public byte[] getPData() {
        return pData;
    }

    /**
     * Set separately from pData, and nothing here keeps it equal to the array's length. Update
     * both together, for example a 4096-byte buffer with dataLen 4096.
     */
    public AuxAnnoWaterMarkItem setDataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public int getDataLen() {
        return dataLen;
    }

    public AuxAnnoWaterMarkItem setFormat(WaterMarkDEFormat format) {
        this.format = format;
        return this;
    }

    public WaterMarkDEFormat getFormat() {
        return format;
    }

    public AuxAnnoWaterMarkItem setPicW(int picW) {
        this.picW = picW;
        return this;
    }

    public int getPicW() {
        return picW;
    }

    public AuxAnnoWaterMarkItem setPicH(int picH) {
        this.picH = picH;
        return this;
    }

    public int getPicH() {
        return picH;
    }

    public AuxAnnoWaterMarkItem setRenderFlag(WaterMarkDERender renderFlag) {
        this.renderFlag = renderFlag;
        return this;
    }

    public WaterMarkDERender getRenderFlag() {
        return renderFlag;
    }
}
