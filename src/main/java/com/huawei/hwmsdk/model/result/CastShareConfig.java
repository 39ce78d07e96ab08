/*
 * Holds the capture and cast settings for one screen-share or cast session: the video source, the
 * cast and capture types, the capture size and frame rate, whether desktop audio goes along, and a
 * camera device type. Each setter stores its argument unchanged and returns the same instance, so
 * a config can be built in one chained expression. The getters read the public fields back, so a
 * setter call and a direct field write have the same effect. No value is checked, and any field
 * never set keeps null, false or 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.VideoCaptureType;

public class CastShareConfig {
    /*
     * 采集视频源ID
     */
    public String castCameraId;

    /*
     * 投屏类型
     */
    public CastType castType;

    /*
     * 桌面共享音频标志位
     */
    public boolean isShareAudio;

    /*
     * 采集宽
     */
    public int width;

    /*
     * 采集高
     */
    public int height;

    /*
     * 采集帧率
     */
    public int frameRate;

    /*
     * 采集视频类型
     */
    public VideoCaptureType captureType;

    /*
     * 摄像头类型
     */
    public int cameraDeviceType;

    /*
     获取采集视频源ID
     */
    public String getCastCameraId() {
        return castCameraId;
    }

    /*
     设置采集视频源ID
     */
    public CastShareConfig setCastCameraId(String castCameraId) {
        // Stored as given, including null; nothing here checks that the ID matches a real device.
        this.castCameraId = castCameraId;
        return this;
    }

    /*
     获取投屏类型
     */
    public CastType getCastType() {
        return castType;
    }

    /*
     设置投屏类型
     */
    public CastShareConfig setCastType(CastType castType) {
        this.castType = castType;
        return this;
    }

    /*
     获取 桌面共享音频标志位
     */
    public boolean getIsShareAudio() {
        return isShareAudio;
    }

    /*
     设置 桌面共享音频标志位
     */
    public CastShareConfig setIsShareAudio(boolean shareAudio) {
        // The field is assigned without "this." because the parameter is named shareAudio;
        // renaming the parameter to isShareAudio would make this line assign the parameter to
        // itself and leave the field false.
        isShareAudio = shareAudio;
        return this;
    }

    /*
     获取 采集宽
     */
    public int getWidth() {
        return width;
    }

    /*
     设置 采集宽
     */
    public CastShareConfig setWidth(int width) {
        // Width and height are stored independently with no range check, so 0 or a negative size
        // reaches whatever reads the config unchanged.
        this.width = width;
        return this;
    }

    /*
     获取 采集高
     */
    public int getHeight() {
        return height;
    }

    /*
     设置 采集高
     */
    public CastShareConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    /*
     获取 采集帧率
     */
    public int getFrameRate() {
        return frameRate;
    }

    /*
     设置 采集帧率
     */
    public CastShareConfig setFrameRate(int frameRate) {
        // A frame rate of 0 is accepted here; it is also the value read back if the setter is
        // never called.
        this.frameRate = frameRate;
        return this;
    }

    /*
     获取 采集视频类型
     */
    public VideoCaptureType getCaptureType() {
        return captureType;
    }

    /*
     设置 采集视频类型
     */
    public CastShareConfig setCaptureType(VideoCaptureType captureType) {
        this.captureType = captureType;
        return this;
    }

    /*
     获取 摄像头类型
     */
    public int getCameraDeviceType() {
        return cameraDeviceType;
    }

    /*
     设置 摄像头类型
     */
    public CastShareConfig setCameraDeviceType(int cameraDeviceType) {
        // cameraDeviceType is a plain int rather than an enum like castType and captureType, so
        // any integer is accepted.
        this.cameraDeviceType = cameraDeviceType;
        return this;
    }
}
