package com.huawei.hwmsdk.model.result;

/**
 * 外部baseview数据结构体
 */

public class ViewDataInfo
{
    /**
     * 会议号码
     */
    public int confHandle;

    /**
     * 以像素为单位描述数据宽度
     */
    public int width;

    /**
     * 以像素为单位描述数据高度
     */
    public int height;

    /**
     * 描述像素的bit数目
     */
    public int bitCount;

    /**
     * 行数据字节跨度
     */
    public int iLineOffset;

    /**
     * 图像数据
     */
    public byte[] data;

    /**
     * 图像数据长度
     */
    public int dataLen;

    /**
     * 设置会议号码
     *
     * @param confHandle int 会议号码
     * @return 当前对象
     */
    public ViewDataInfo setConfHandle(int confHandle)
    {
        // confHandle is an int and reads 0 until set.
        this.confHandle = confHandle;
        return this;
    }

    /**
     * 返回会议号码
     *
     * @return 会议号码
     */
    public int getConfHandle()
    {
        return confHandle;
    }

    /**
     * 设置以像素为单位描述数据宽度
     *
     * @param width int 以像素为单位描述数据宽度
     * @return 当前对象
     */
    public ViewDataInfo setWidth(int width)
    {
        this.width = width;
        return this;
    }

    /**
     * 返回以像素为单位描述数据宽度
     *
     * @return 以像素为单位描述数据宽度
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * 设置以像素为单位描述数据高度
     *
     * @param height int 以像素为单位描述数据高度
     * @return 当前对象
     */
    public ViewDataInfo setHeight(int height)
    {
        this.height = height;
        return this;
    }

    /**
     * 返回以像素为单位描述数据高度
     *
     * @return 以像素为单位描述数据高度
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * 设置描述像素的bit数目
     *
     * @param bitCount int 描述像素的bit数目
     * @return 当前对象
     */
    public ViewDataInfo setBitCount(int bitCount)
    {
        this.bitCount = bitCount;
        return this;
    }

    /**
     * 返回描述像素的bit数目
     *
     * @return 描述像素的bit数目
     */
    public int getBitCount()
    {
        return bitCount;
    }

    /**
     * 设置行数据字节跨度
     *
     * @param iLineOffset int 行数据字节跨度
     * @return 当前对象
     */
    public ViewDataInfo setILineOffset(int iLineOffset)
    {
        // The packed row size is width * bitCount / 8; for example, 640 pixels at 32 bits is 2560
        // bytes. iLineOffset is the byte step between rows, and nothing here checks it against
        // that figure.
        this.iLineOffset = iLineOffset;
        return this;
    }

    /**
     * 返回行数据字节跨度
     *
     * @return 行数据字节跨度
     */
    public int getILineOffset()
    {
        return iLineOffset;
    }

    /**
     * 设置图像数据
     *
     * @param data byte[] 图像数据
     * @return 当前对象
     */
    public ViewDataInfo setData(byte[] data)
    {
        // The byte array reference is kept, not copied, so writes to the caller's array show
        // through getData().
        this.data = data;
        return this;
    }

    /**
     * 返回图像数据
     *
     * @return 图像数据
     */
    public byte[] getData()
    {
        return data;
    }

    /**
     * 设置图像数据长度
     *
     * @param dataLen int 图像数据长度
     * @return 当前对象
     */
    public ViewDataInfo setDataLen(int dataLen)
    {
        // dataLen is stored apart from data, and nothing checks it against data.length. For
        // example, 480 rows of 2560 bytes would be 1228800.
        this.dataLen = dataLen;
        return this;
    }

    /**
     * 返回图像数据长度
     *
     * @return 图像数据长度
     */
    public int getDataLen()
    {
        return dataLen;
    }
}
