/*
 * Holds a snapshot of share-stream quality figures such as frame rate, byte rate, size, codec,
 * packet loss, delay and jitter. Two static transform methods build it, one from an SDK
 * DataConfQosInfo and one from a positional ConfExtendAsParamMsg. Both turn some numeric fields
 * into text, turn the codec version into a label through the nested enum, and stamp the conversion
 * time. copy duplicates an existing snapshot field by field. The nested enum maps codec version
 * numbers to labels and back.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.DataConfQosInfo;
import com.huawei.hwmsdk.model.result.DataConfStreamInfo;
import com.huawei.media.data.ConfExtendAsParamMsg;

public class DataQosInfo {

    /**
     * 共享帧率
     */
    public String frameRate;

    /**
     * 共享码率
     */
    public long byteRate;

    /**
     * 共享流版本
     */
    public String codecVersion;

    /**
     * 共享流编码方式
     */
    public String codecType;

    /**
     * 共享分辨率
     **/
    public String resolution;

    /**
     * 共享图像宽度
     **/
    public String width;

    /**
     * 共享图像 高度
     **/
    public String height;

    /**
     * 共享丢包率
     */
    public long packetLoss;

    /**
     * 时延
     */
    public long delay;

    /**
     * 共享抖动
     */
    public long jitter;

    /**
     * 转换时间
      */
    public long transformTime;

    public static DataQosInfo transform(DataConfQosInfo dataConfQosInfo) {
        DataQosInfo dataQosInfo = null;
        // A null input or null stream info yields null rather than an empty object, so callers
        // must null-check the result.
        if (dataConfQosInfo == null || dataConfQosInfo.getDataConfStreamInfo() == null) {
            return dataQosInfo;
        }

        // A report whose has-data flag is false also yields null.
        if (!dataConfQosInfo.getHasData()) {
            return dataQosInfo;
        }

        DataConfStreamInfo dataConfStreamInfo = dataConfQosInfo.getDataConfStreamInfo();
        dataQosInfo = new DataQosInfo();
        // Frame rate, width, height and codec type are stored as their decimal text; for example,
        // a frame rate of 15 becomes "15".
        dataQosInfo.setFrameRate(dataConfStreamInfo.getFrameRate() + "");
        dataQosInfo.setByteRate(dataConfStreamInfo.getByteRate());
        dataQosInfo.setWidth(dataConfStreamInfo.getWidth() + "");
        dataQosInfo.setHeight(dataConfStreamInfo.getHeight() + "");
        // The numeric codec version becomes a label: for example, 4 gives "H.265", and any number
        // without a constant gives "--".
        dataQosInfo.setCodecVersion(DataConfDecodeVersionEnum.versionToVersionDesc(dataConfStreamInfo.getCodecVersion()));
        dataQosInfo.setCodecType(dataConfStreamInfo.getCodecType() + "");
        // Resolution is derived as width, an asterisk and height; for example, 1920 and 1080 give
        // "1920*1080". Width and height are also kept separately.
        dataQosInfo.setResolution(dataConfStreamInfo.getWidth() + "*" + dataConfStreamInfo.getHeight());
        dataQosInfo.setPacketLoss(dataConfStreamInfo.getPktLoss());
        // The round-trip time from the stream info is what fills delay.
        dataQosInfo.setDelay(dataConfStreamInfo.getRtt());
        dataQosInfo.setJitter(dataConfStreamInfo.getJitter());
        // Records the time of conversion in milliseconds since the epoch, taken from the system
        // clock when transform runs.
        dataQosInfo.setTransformTime(System.currentTimeMillis());
        return dataQosInfo;
    }

    /**
     * Maps the message positionally: ulParam1 frame rate, 2 byte rate, 3 width, 4 height, 5 codec
     * version, 6 codec type, 7 packet loss, 8 delay, 9 jitter. Only a null message yields null;
     * there is no has-data check on this path.
     */
    public static DataQosInfo transform(ConfExtendAsParamMsg confExtendAsParamMsg) {
        DataQosInfo dataQosInfo = null;
        if (confExtendAsParamMsg == null) {
            return dataQosInfo;
        }
        dataQosInfo = new DataQosInfo();
        dataQosInfo.setFrameRate(confExtendAsParamMsg.getUlParam1() + "");
        dataQosInfo.setByteRate(confExtendAsParamMsg.getUlParam2());
        dataQosInfo.setWidth(confExtendAsParamMsg.getUlParam3() + "");
        dataQosInfo.setHeight(confExtendAsParamMsg.getUlParam4() + "");
        dataQosInfo.setCodecVersion(DataConfDecodeVersionEnum.versionToVersionDesc(confExtendAsParamMsg.getUlParam5()));
        dataQosInfo.setCodecType(confExtendAsParamMsg.getUlParam6() + "");
        // Built from ulParam3 and ulParam4 in the same width*height form as the other overload.
        dataQosInfo.setResolution(confExtendAsParamMsg.getUlParam3() + "*" + confExtendAsParamMsg.getUlParam4());
        dataQosInfo.setPacketLoss(confExtendAsParamMsg.getUlParam7());
        dataQosInfo.setDelay(confExtendAsParamMsg.getUlParam8());
        dataQosInfo.setJitter(confExtendAsParamMsg.getUlParam9());
        dataQosInfo.setTransformTime(System.currentTimeMillis());
        return dataQosInfo;
    }

    /**
     * 拷贝对象
     *
     * @param dataQosInfo 源容器
     * @return 新的容器
     */
    public static DataQosInfo copy(DataQosInfo dataQosInfo) {
        // The argument must be non-null, since a null source throws NullPointerException at the
        // first getter. Strings are shared by reference, as String is immutable. The transform
        // time is copied rather than re-stamped, so the copy keeps the original's timestamp.
        DataQosInfo newDataQosInfo = new DataQosInfo();
        newDataQosInfo.setFrameRate(dataQosInfo.getFrameRate());
        newDataQosInfo.setByteRate(dataQosInfo.getByteRate());
        newDataQosInfo.setWidth(dataQosInfo.getWidth());
        newDataQosInfo.setHeight(dataQosInfo.getHeight());
        newDataQosInfo.setCodecVersion(dataQosInfo.getCodecVersion());
        newDataQosInfo.setCodecType(dataQosInfo.getCodecType());
        newDataQosInfo.setResolution(dataQosInfo.getResolution());
        newDataQosInfo.setPacketLoss(dataQosInfo.getPacketLoss());
        newDataQosInfo.setDelay(dataQosInfo.getDelay());
        newDataQosInfo.setJitter(dataQosInfo.getJitter());
        newDataQosInfo.setTransformTime(dataQosInfo.getTransformTime());
        return newDataQosInfo;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public long getByteRate() {
        return byteRate;
    }

    public void setByteRate(long byteRate) {
        this.byteRate = byteRate;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCodecVersion() {
        return codecVersion;
    }

    public void setCodecVersion(String codecVersion) {
        this.codecVersion = codecVersion;
    }

    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public long getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(long packetLoss) {
        this.packetLoss = packetLoss;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getJitter() {
        return jitter;
    }

    public void setJitter(long jitter) {
        this.jitter = jitter;
    }

    /**
     * 获取共享视频转换时间
     * @return 共享视频转换时间
     */
    public long getTransformTime() {
        return transformTime;
    }

    /**
     * 设置共享视频转换时间
     * @param transformTime 共享视频转换时间
     */
    public void setTransformTime(long transformTime) {
        this.transformTime = transformTime;
    }

    /**
     * 共享版本枚举
     */
    public enum DataConfDecodeVersionEnum {
        /**
         * Versions 0 and 2 share the label "--", which is also the fallback for numbers with no
         * constant.
         */
        CONF_DECODE_VER_1_0 (0, "--"),
        CONF_DECODE_VER_BOARD (2, "--"),
        CONF_DECODE_VER_H264 (3, "H.264"),
        CONF_DECODE_VER_H265 (4, "H.265"),
        CONF_DECODE_VER_H265_SCC (5, "H.265 SCC");

        public long decodeVersion;

        public String decodeVersionDesc;

        DataConfDecodeVersionEnum(long decodeVersion, String decodeVersionDesc) {
            this.decodeVersion = decodeVersion;
            this.decodeVersionDesc = decodeVersionDesc;
        }

        /**
         * 共享版本转换版本描述
         * @param decodeVersion 共享版本
         * @return 版本描述
         */
        public static String versionToVersionDesc(long decodeVersion) {
            // Starts from the "--" label so that a version with no matching constant, such as 1,
            // still yields a label; the loop stops at the first match.
            String versionDesc = CONF_DECODE_VER_1_0.decodeVersionDesc;
            for (DataConfDecodeVersionEnum decodeVersionEnum : values()) {
                if (decodeVersionEnum.decodeVersion == decodeVersion) {
                    versionDesc = decodeVersionEnum.decodeVersionDesc;
                    break;
                }
            }
            return versionDesc;
        }

        /**
         * 共享版本描述转换版本号
         *
         * @param versionDesc 版本描述
         * @return 共享版本
         */
        public static long versionDescToVersion(String versionDesc) {
            // Starts from 0 and returns the first constant whose label matches. Because
            // CONF_DECODE_VER_1_0 comes before CONF_DECODE_VER_BOARD, "--" always maps back to 0,
            // so version 2 does not survive a round trip. An unknown or null label also gives 0.
            long versionLong = CONF_DECODE_VER_1_0.decodeVersion;
            for (DataConfDecodeVersionEnum decodeVersionEnum : values()) {
                if (TextUtils.equals(decodeVersionEnum.decodeVersionDesc, versionDesc)) {
                    versionLong = decodeVersionEnum.decodeVersion;
                    break;
                }
            }
            return versionLong;
        }


    }

}
