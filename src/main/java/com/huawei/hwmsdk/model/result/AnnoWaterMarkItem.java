/*
 * Describes one watermark: its data as a list of byte arrays, a length, a WatermarkFormat, a
 * width, a height, a WatermarkRender and a file name. Setters return this and getters return the
 * stored values, with no check between fields.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.WatermarkFormat;
import com.huawei.hwmsdk.enums.WatermarkRender;

import java.util.List;

public class AnnoWaterMarkItem {

    /**
     * 水印文件数据
     */
    public List<byte[]> pData;

    /**
     * 文件长度
     */
    public int dataLen;


    /**
     * 水印文件格式
     */
    public WatermarkFormat format;

    /**
     * 水印文件宽
     */
    public int picW;

    /**
     * 水印文件高
     */
    public int picH;

    /**
     * 水印渲染类型
     */
    public WatermarkRender renderFlag;

    /**
     * 水印文件名称
     */
    public String fileName;

    /**
     * Keeps the given List reference and the byte arrays inside it as they are; nothing here
     * copies them.
     */
    public AnnoWaterMarkItem setPData(List<byte[]> pData) {
        this.pData = pData;
        return this;
    }

    public List<byte[]> getPData() {
        return this.pData;
    }

    /**
     * dataLen is stored independently of pData; for example, a list holding one 100-byte array
     * still leaves dataLen at 0 until this is called with 100.
     */
    public AnnoWaterMarkItem setDataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public int getDataLen() {
        return this.dataLen;
    }

    public AnnoWaterMarkItem setFormat(WatermarkFormat format) {
        this.format = format;
        return this;
    }

    public WatermarkFormat getFormat() {
        return this.format;
    }

    /**
     * Width and height are plain ints with no range check, and both read 0 until set.
     */
    public AnnoWaterMarkItem setPicW(int picW) {
        this.picW = picW;
        return this;
    }

    public int getPicW() {
        return this.picW;
    }

    public AnnoWaterMarkItem setPicH(int picH) {
        this.picH = picH;
        return this;
    }

    public int getPicH() {
        return this.picH;
    }

    public AnnoWaterMarkItem setRenderFlag(WatermarkRender renderFlag) {
        this.renderFlag = renderFlag;
        return this;
    }

    public WatermarkRender getRenderFlag() {
        return this.renderFlag;
    }

    public AnnoWaterMarkItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileName() {
        return this.fileName;
    }
}
