package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoImageFormat;

import java.util.List;

/**
 * 视频帧数据结构,用于外部视频帧回调与缓冲
 */

public class VideoFrameData
{
    /**
     * yuv类型
     */
    public VideoImageFormat format;

    /**
     * 宽
     */
    public int width;

    /**
     * 高
     */
    public int height;

    /**
     * buffer
     */
    public List<byte[]> data;

    /**
     * buffer长度
     */
    public int dataLen;

    /**
     * 设置yuv类型
     *
     * @param format VideoImageFormat yuv类型
     * @return 当前对象
     */
    public VideoFrameData setFormat(VideoImageFormat format)
    {
        // format, width and height are set independently. Nothing checks that the buffers match
        // them.
        this.format = format;
        return this;
    }

    /**
     * 返回yuv类型
     *
     * @return yuv类型
     */
    public VideoImageFormat getFormat()
    {
        return format;
    }

    /**
     * 设置宽
     *
     * @param width int 宽
     * @return 当前对象
     */
    public VideoFrameData setWidth(int width)
    {
        this.width = width;
        return this;
    }

    /**
     * 返回宽
     *
     * @return 宽
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * 设置高
     *
     * @param height int 高
     * @return 当前对象
     */
    public VideoFrameData setHeight(int height)
    {
        this.height = height;
        return this;
    }

    /**
     * 返回高
     *
     * @return 高
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * 设置buffer
     *
     * @param data List<byte[]> buffer
     * @return 当前对象
     */
    public VideoFrameData setData(List<byte[]> data)
    {
        // The list of byte arrays is stored by reference, so the caller and this object share the
        // same list and arrays.
        this.data = data;
        return this;
    }

    /**
     * 返回buffer
     *
     * @return buffer
     */
    public List<byte[]> getData()
    {
        return data;
    }

    /**
     * 设置buffer长度
     *
     * @param dataLen int buffer长度
     * @return 当前对象
     */
    public VideoFrameData setDataLen(int dataLen)
    {
        // dataLen is set separately. Nothing checks it against the list size or the array lengths.
        this.dataLen = dataLen;
        return this;
    }

    /**
     * 返回buffer长度
     *
     * @return buffer长度
     */
    public int getDataLen()
    {
        return dataLen;
    }
}
