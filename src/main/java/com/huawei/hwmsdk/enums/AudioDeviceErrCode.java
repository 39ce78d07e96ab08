/*
 * Maps audio device notification codes to constants, each with a placeholder description. Codes 0
 * and 1 sit at the bottom, and the rest lie between 8209 and 8229.
 */
package com.huawei.hwmsdk.enums;

public enum AudioDeviceErrCode {
    AUDIO_DEVICE_ERR_NOTIFY_OK(0,
        "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_NODATA_RESTART_FAILED(1,
            "TODO"),
    /**
     * The codes are sparse: 8209, then 8216, then 8224 through 8229. The gaps in between have no
     * constant.
     */
    AUDIO_DEVICE_ERR_NOTIFY_UNKNOW(8209,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_NO_DEVICE(8216,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_ON_EXCLUSIVE_MODE(8224,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_ACCESS_DENIED(8225,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_ENDPOINT_CREATE_FAILED(8226,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_MMSYSERR_INVALPARAM(8227,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_MMSYSERR_NODRIVER(8228,
            "TODO"),
    AUDIO_DEVICE_ERR_NOTIFY_AUDIO_SERVER_NOT_RUNNING(8229,
            "TODO");

    public int value;
    public String description;

    private AudioDeviceErrCode(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Because the codes are sparse, enumOf(8210) returns null. A caller that receives an unlisted
     * code gets null, not the UNKNOW constant.
     */
    public static AudioDeviceErrCode enumOf(int value)
    {
        for (AudioDeviceErrCode enumObj : AudioDeviceErrCode.values())
        {
            if(enumObj.value == value)
            {
                return enumObj;
            }
        }

        return null;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }
}
