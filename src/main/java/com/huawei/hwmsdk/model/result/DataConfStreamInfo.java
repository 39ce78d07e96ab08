/*
 * Holds one set of receive-side share-stream statistics as public fields, each with a getter and a
 * setter that returns this for chaining. Every value is stored as given, with no unit conversion,
 * range check or cross-field consistency. A width of 0 with a nonzero height, for example, is
 * accepted as is. Numeric fields read 0 and booleans read false until set.
 */
package com.huawei.hwmsdk.model.result;

/**
 * @ filename: DataConfStreamInfo
 * @ description: 数据会议流信息类
 */
public class DataConfStreamInfo {

    public boolean isRecvShare;        //是否接收共享
    public int width;                  //接收共享流设置的分辨率宽
    public int height;                 //接收共享流设置的分辨率高
    public int frameRate;              //接收共享流的帧率
    /**
     * The only long field. Values beyond the int range fit here, and its setter and getter use
     * long to match.
     */
    public long byteRate;              //接收共享流设置的目标码率
    public int codecVersion;           //接收共享流使用的编码
    /**
     * A boolean, so only two states can be held here.
     */
    public boolean codecType;          //接收共享流的编码器硬编/软编
    /**
     * The loss, rtt and jitter values are plain ints. No averaging happens in this class; it
     * stores whatever figure the caller computed.
     */
    public int pktLoss;               //接收共享流的平均丢包率
    public int rtt;                   //接收共享流的平均 RTT
    public int jitter;                //接收共享流的平均抖动

    public DataConfStreamInfo setIsRecvShare(boolean isRecvShare) {
        this.isRecvShare = isRecvShare;
        return this;
    }

    public boolean getIsRecvShare() {
        return isRecvShare;
    }

    public DataConfStreamInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public DataConfStreamInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public DataConfStreamInfo setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * Takes a long, so passing an int widens it without loss.
     */
    public DataConfStreamInfo setByteRate(long byteRate) {
        this.byteRate = byteRate;
        return this;
    }

    public long getByteRate() {
        return byteRate;
    }

    public DataConfStreamInfo setCodecVersion(int codecVersion) {
        this.codecVersion = codecVersion;
        return this;
    }

    public int getCodecVersion() {
        return codecVersion;
    }

    /**
     * Stores true or false as given, with no mapping to an encoder name.
     */
    public DataConfStreamInfo setCodecType(boolean codecType) {
        this.codecType = codecType;
        return this;
    }

    public boolean getCodecType() {
        return codecType;
    }

    public DataConfStreamInfo setPktLoss(int pktLoss) {
        this.pktLoss = pktLoss;
        return this;
    }

    public int getPktLoss() {
        return pktLoss;
    }

    public DataConfStreamInfo setRtt(int rtt) {
        this.rtt = rtt;
        return this;
    }

    public int getRtt() {
        return rtt;
    }

    /**
     * The last setter in the class, following the same assign-and-return-this pattern as the rest.
     */
    public DataConfStreamInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getJitter() {
        return jitter;
    }
}
