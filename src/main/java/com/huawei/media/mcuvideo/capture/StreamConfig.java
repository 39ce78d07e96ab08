/*
 * Holds the settings of one stream, each in a public field with a getter and, for most, a setter;
 * CaptureRequestExKeyUtils reads them per stream id, at times by calling a getter found through
 * its name. The origin size is set only by the constructor or by writing the public fields
 * directly, while the capture size starts equal to it and can be changed through setters.
 */
package com.huawei.media.mcuvideo.capture;

public class StreamConfig {
    public int streamId;
    public int bitrate;
    public int format;
    public int originWidth;
    public int originHeight;
    public int captureWidth;
    public int captureHeight;
    public int fps;
    public int iFrameInterval;
    public int SvcMode;
    public int bitrateMode;
    public int maxStreamLen;
    public byte requestIFrame;

    /**
     * The capture size starts equal to the origin size. bitrateMode and maxStreamLen get the
     * defaults 3 and 300 and have no setters, and requestIFrame stays 0 until setRequestIFrame is
     * called.
     */
    public StreamConfig(int streamId, int bitrate, int width, int height, int format, int fps,
                        int iFrameInterval, int SvcMode) {
        this.streamId       = streamId;
        this.bitrate        = bitrate;
        this.originWidth    = width;
        this.originHeight   = height;
        this.format         = format;
        this.fps            = fps;
        this.iFrameInterval = iFrameInterval;
        this.SvcMode        = SvcMode;
        this.captureWidth   = width;
        this.captureHeight  = height;
        this.bitrateMode    = 3;
        this.maxStreamLen   = 300;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Getter names matter: CaptureRequestExKeyUtils finds a method by the name string it is given,
     * so renaming a getter makes a lookup of the old name fail and that packing return null.
     */
    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public void setIFrameInterval(int iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
    }

    public int getSvcMode() {
        return SvcMode;
    }

    public void setSvcMode(int svcMode) {
        this.SvcMode = svcMode;
    }

    public int getBitrateMode() {
        return bitrateMode;
    }

    public int getMaxStreamLen() {
        return maxStreamLen;
    }

    public byte getRequestIFrame() {
        return requestIFrame;
    }

    public void setRequestIFrame(byte requestIFrame) {
        this.requestIFrame = requestIFrame;
    }

    /**
     * Matches in either orientation, so an origin of 1280x720 matches both (1280, 720) and (720,
     * 1280).
     */
    public boolean equalsOriginSize(int width, int height) {
        return ((this.originWidth == width) && (this.originHeight == height))
                || ((this.originHeight == width) && (this.originWidth == height));
    }

}
