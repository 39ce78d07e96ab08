package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class CameraDetailInfo {
    /**
     * deviceId and index are separate ints that both default to 0, so a value of 0 alone does not
     * show whether either was set.
     */
    public int deviceId;
    public int index;
    public String deviceName;
    /**
     * Stored as a raw int with no range check.
     */
    public int cameraOrient;
    /**
     * Defaults to false. Nothing here limits how many camera objects are marked in use.
     */
    public boolean isUsing;

    /**
     * set device id
     * @param deviceId device id
     * @return this
     * @sdkApi
     */
    public CameraDetailInfo setDeviceId(int deviceId) {
        // Setters return this for chaining and do not check their arguments.
        this.deviceId = deviceId;
        return this;
    }

    /**
     * get device id
     * @return deviceId
     * @sdkApi
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * set index
     * @param index index
     * @return this
     * @sdkApi
     */
    public CameraDetailInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * get index
     * @return index
     * @sdkApi
     */
    public int getIndex() {
        return index;
    }

    /**
     * set device name
     * @param deviceName device name
     * @return this
     * @sdkApi
     */
    public CameraDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * get device name
     * @return deviceName
     * @sdkApi
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * set camera orient
     * @param cameraOrient camera orient
     * @return this
     * @sdkApi
     */
    public CameraDetailInfo setCameraOrient(int cameraOrient) {
        this.cameraOrient = cameraOrient;
        return this;
    }

    /**
     * get camera orient
     * @return cameraOrient
     * @sdkApi
     */
    public int getCameraOrient() {
        return cameraOrient;
    }

    /**
     * set camera status, use or not
     * @param isUsing camera status, use or not
     * @return this
     * @sdkApi
     */
    public CameraDetailInfo setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
        return this;
    }

    /**
     * get camera status, use or not
     * @return isUsing
     * @sdkApi
     */
    public boolean getIsUsing() {
        return isUsing;
    }

}
