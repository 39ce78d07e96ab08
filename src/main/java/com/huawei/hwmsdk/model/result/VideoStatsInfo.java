package com.huawei.hwmsdk.model.result;

/**
 * 视频码流统计器
 */

public class VideoStatsInfo
{
    /**
     * 是否是本地视频数据
     */
    public boolean isLocalData;

    /**
     * 统计器接收或者发送视频的Name
     */
    public String name;

    /**
     * 统计器接收或者发送视频的Codec Name
     */
    public String codecName;

    /**
     * 统计器接收或者发送视频的分辨率
     */
    public String resolution;

    /**
     * 统计器接收或者发送视频的宽
     */
    public int width;

    /**
     * 统计器接收或者发送视频的高
     */
    public int height;

    /**
     * 统计器接收或者发送视频的码率
     */
    public int bitRate;

    /**
     * 统计器接收或者发送视频的帧率
     */
    public int frameRate;

    /**
     * 统计器接收或者发送视频的丢包率
     */
    public int packetLoss;

    /**
     * 统计器接收或者发送视频的传输时延
     */
    public int delay;

    /**
     * 统计器接收或者发送视频的抖动时延
     */
    public int jitter;

    /**
     * 视频用户id
     */
    public int userId;

    /**
     * 视频传输协议
     */
    public String transMode;

    /**
     * 视频源中文名
     */
    public String aliasCN;

    /**
     * 视频源英文名
     */
    public String aliasEN;

    /**
     * 设置是否是本地视频数据
     *
     * @param isLocalData boolean 是否是本地视频数据
     * @return 当前对象
     */
    public VideoStatsInfo setIsLocalData(boolean isLocalData)
    {
        // isLocalData is false until set. Nothing here prevents local and remote figures from
        // being mixed in one object.
        this.isLocalData = isLocalData;
        return this;
    }

    /**
     * 返回是否是本地视频数据
     *
     * @return 是否是本地视频数据
     */
    public boolean getIsLocalData()
    {
        return isLocalData;
    }

    /**
     * 设置统计器接收或者发送视频的Name
     *
     * @param name String 统计器接收或者发送视频的Name
     * @return 当前对象
     */
    public VideoStatsInfo setName(String name)
    {
        // name and codecName are independent strings stored as given.
        this.name = name;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的Name
     *
     * @return 统计器接收或者发送视频的Name
     */
    public String getName()
    {
        return name;
    }

    /**
     * 设置统计器接收或者发送视频的Codec Name
     *
     * @param codecName String 统计器接收或者发送视频的Codec Name
     * @return 当前对象
     */
    public VideoStatsInfo setCodecName(String codecName)
    {
        this.codecName = codecName;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的Codec Name
     *
     * @return 统计器接收或者发送视频的Codec Name
     */
    public String getCodecName()
    {
        return codecName;
    }

    /**
     * 设置统计器接收或者发送视频的分辨率
     *
     * @param resolution String 统计器接收或者发送视频的分辨率
     * @return 当前对象
     */
    public VideoStatsInfo setResolution(String resolution)
    {
        // resolution is a string kept apart from width and height. Nothing here builds it from
        // them, so width 1280 and height 720 need not match the resolution text.
        this.resolution = resolution;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的分辨率
     *
     * @return 统计器接收或者发送视频的分辨率
     */
    public String getResolution()
    {
        return resolution;
    }

    /**
     * 设置统计器接收或者发送视频的宽
     *
     * @param width int 统计器接收或者发送视频的宽
     * @return 当前对象
     */
    public VideoStatsInfo setWidth(int width)
    {
        this.width = width;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的宽
     *
     * @return 统计器接收或者发送视频的宽
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * 设置统计器接收或者发送视频的高
     *
     * @param height int 统计器接收或者发送视频的高
     * @return 当前对象
     */
    public VideoStatsInfo setHeight(int height)
    {
        this.height = height;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的高
     *
     * @return 统计器接收或者发送视频的高
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * 设置统计器接收或者发送视频的码率
     *
     * @param bitRate int 统计器接收或者发送视频的码率
     * @return 当前对象
     */
    public VideoStatsInfo setBitRate(int bitRate)
    {
        // bitRate and frameRate are plain ints, and no unit is fixed in this class.
        this.bitRate = bitRate;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的码率
     *
     * @return 统计器接收或者发送视频的码率
     */
    public int getBitRate()
    {
        return bitRate;
    }

    /**
     * 设置统计器接收或者发送视频的帧率
     *
     * @param frameRate int 统计器接收或者发送视频的帧率
     * @return 当前对象
     */
    public VideoStatsInfo setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的帧率
     *
     * @return 统计器接收或者发送视频的帧率
     */
    public int getFrameRate()
    {
        return frameRate;
    }

    /**
     * 设置统计器接收或者发送视频的丢包率
     *
     * @param packetLoss int 统计器接收或者发送视频的丢包率
     * @return 当前对象
     */
    public VideoStatsInfo setPacketLoss(int packetLoss)
    {
        // packetLoss is an int, so a rate such as 0.5 cannot be stored without scaling. No unit or
        // scale is fixed here.
        this.packetLoss = packetLoss;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的丢包率
     *
     * @return 统计器接收或者发送视频的丢包率
     */
    public int getPacketLoss()
    {
        return packetLoss;
    }

    /**
     * 设置统计器接收或者发送视频的传输时延
     *
     * @param delay int 统计器接收或者发送视频的传输时延
     * @return 当前对象
     */
    public VideoStatsInfo setDelay(int delay)
    {
        // delay and jitter are ints, and no unit is fixed in this class.
        this.delay = delay;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的传输时延
     *
     * @return 统计器接收或者发送视频的传输时延
     */
    public int getDelay()
    {
        return delay;
    }

    /**
     * 设置统计器接收或者发送视频的抖动时延
     *
     * @param jitter int 统计器接收或者发送视频的抖动时延
     * @return 当前对象
     */
    public VideoStatsInfo setJitter(int jitter)
    {
        this.jitter = jitter;
        return this;
    }

    /**
     * 返回统计器接收或者发送视频的抖动时延
     *
     * @return 统计器接收或者发送视频的抖动时延
     */
    public int getJitter()
    {
        return jitter;
    }

    /**
     * 设置视频用户id
     *
     * @param userId int 视频用户id
     * @return 当前对象
     */
    public VideoStatsInfo setUserId(int userId)
    {
        // userId reads 0 when unset, so 0 cannot be told apart from a missing id here.
        this.userId = userId;
        return this;
    }

    /**
     * 返回视频用户id
     *
     * @return 视频用户id
     */
    public int getUserId()
    {
        return userId;
    }

    /**
     * 设置视频传输协议
     *
     * @param transMode String 视频传输协议
     * @return 当前对象
     */
    public VideoStatsInfo setTransMode(String transMode)
    {
        // transMode is a free string, not an enum, so any value is accepted.
        this.transMode = transMode;
        return this;
    }

    /**
     * 返回视频传输协议
     *
     * @return 视频传输协议
     */
    public String getTransMode()
    {
        return transMode;
    }

    /**
     * 设置视频源中文名
     *
     * @param aliasCN String 视频源中文名
     * @return 当前对象
     */
    public VideoStatsInfo setAliasCN(String aliasCN)
    {
        // aliasCN and aliasEN are independent. Neither falls back to the other when null.
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * 返回视频源中文名
     *
     * @return 视频源中文名
     */
    public String getAliasCN()
    {
        return aliasCN;
    }

    /**
     * 设置视频源英文名
     *
     * @param aliasEN String 视频源英文名
     * @return 当前对象
     */
    public VideoStatsInfo setAliasEN(String aliasEN)
    {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * 返回视频源英文名
     *
     * @return 视频源英文名
     */
    public String getAliasEN()
    {
        return aliasEN;
    }
}
