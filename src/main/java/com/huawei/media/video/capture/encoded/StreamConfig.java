/*
 * Holds the settings and runtime flags of one encoded video stream as public mutable fields with
 * accessors. The constructor converts the key-frame interval with the same rule as
 * setIFrameInterval. It also starts the capture size equal to the origin size, and the origin size
 * has no setter afterwards. getRealBitrate scales the stored bitrate by 1000, and equalsOriginSize
 * compares a size against the origin in either orientation.
 */
package com.huawei.media.video.capture.encoded;

public class StreamConfig {
  /**
   * Bitrate mode codes; the constructor stores whatever bitrateMode it is given without checking
   * it against these.
   */
  public static final int BITRATE_MODE_CBR = 0;
  public static final int BITRATE_MODE_ABR = 1;
  public static final int BITRATE_MODE_VBR = 2;
  public static final int BITRATE_MODE_EXT = 3;
  /**
   * Equals 5 * 30, so every interval input of 5 or less converts to the same value as an input of
   * 5.
   */
  public static final int DEFAULT_IFRAME_INTERVAL = 150;

  public int streamId;
  public int bitrate;
  public int captureWidth;
  public int captureHeight;
  public int originWidth;
  public int originHeight;
  public int format;
  public int fps;
  public int bitrateMode;
  public boolean requestIFrame;
  /**
   * Stays -1 until setLastRequestIFrameTime stores a time.
   */
  public long lastRequestIFrameTime;
  public boolean started;
  public boolean isFirstTimeAddStream;

  public StreamConfig(int streamId, int bitrate, int originWidth, int originHeight, int format,
                      int fps, int iFrameInterval, int svcMode, int bitrateMode) {
    this.bitrateMode = BITRATE_MODE_EXT;
    this.isFirstTimeAddStream = true;
    this.streamId = streamId;
    this.bitrate = bitrate;
    this.originWidth = originWidth;
    this.originHeight = originHeight;
    this.format = format;
    this.fps = fps;
    // Example: 10 becomes 300, while 0, 3 or a negative input becomes 150; inputs above 71582788
    // overflow int when multiplied by 30.
    if (iFrameInterval <= 5) {
      this.iFrameInterval = DEFAULT_IFRAME_INTERVAL;
    } else {
      this.iFrameInterval = iFrameInterval * 30;
    }
    this.SvcMode = svcMode;
    this.captureWidth = originWidth;
    this.captureHeight = originHeight;
    this.lastRequestIFrameTime = -1;
    this.started = false;
    // Overwrites the BITRATE_MODE_EXT set at the top, so the passed mode is the one kept.
    this.bitrateMode = bitrateMode;
  }

  public int getOriginWidth() {
    return this.originWidth;
  }
  public int getOriginHeight() {
    return this.originHeight;
  }

  public int getStreamId() {
    return streamId;
  }

  public void setStreamId(int streamId) {
    this.streamId = streamId;
  }

  public int getBitrate() {
    return bitrate;
  }

  /**
   * Example: a stored 512 returns 512000; stored values above 2147483 overflow int.
   */
  public int getRealBitrate() {
    return bitrate * 1000;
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

  public int getBitrateMode() {
    return bitrateMode;
  }

  public int getIFrameInterval() {
    return iFrameInterval;
  }

  public void setIFrameInterval(int iFrameInterval) {
    // Same conversion as the constructor, so getIFrameInterval returns the converted value, not
    // the one passed in.
    if (iFrameInterval<= 5) {
      this.iFrameInterval = DEFAULT_IFRAME_INTERVAL;
    } else {
      this.iFrameInterval = iFrameInterval * 30;
    }
  }

  public int getSvcMode() {
    return SvcMode;
  }

  public void setSvcMode(int SvcMode) {
    this.SvcMode = SvcMode;
  }

  public boolean getRequestIFrame() {
    return requestIFrame;
  }

  public void setRequestIFrame(boolean requestIFrame) {
    this.requestIFrame = requestIFrame;
  }

  public long getLastRequestIFrameTime() {
    return lastRequestIFrameTime;
  }

  public void setLastRequestIFrameTime(long lastRequestIFrameTime) {
    this.lastRequestIFrameTime = lastRequestIFrameTime;
  }

  public void setStarted(boolean started) {
    this.started = started;
  }

  public boolean isStarted() {
    return started;
  }

  public boolean isFirstTimeAddStream() {
    return isFirstTimeAddStream;
  }

  public void setFirstTimeAddStream (boolean isFirstTimeAddStream) {
    this.isFirstTimeAddStream = isFirstTimeAddStream;
  }

  public int SvcMode;
  public int iFrameInterval;

  /**
   * Example: with origin 1280x720, both (1280, 720) and (720, 1280) return true.
   */
  public boolean equalsOriginSize(int width, int height) {
    return (((originWidth == width) && (originHeight == height)) ||
            ((originHeight == width) && (originWidth == height)));
  }
}
