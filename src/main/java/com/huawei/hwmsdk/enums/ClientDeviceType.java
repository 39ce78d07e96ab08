/*
 * Enumerates the kinds of device a participant joins from, such as desktop, mobile, web, hard
 * terminal, PSTN or MCU. These use codes 0 to 11, plus 99 for unknown, each with a description.
 * enumOf turns a reported code into one of these constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 接入设备类型
 */
public enum ClientDeviceType {
    
    
	CLIENT_DEVICE_DESKTOP(0, "desktop:pc登录"),	//PC
	CLIENT_DEVICE_MOBILE(1, "mobile:移动端登录"),	//移动(Android/iPhone)
    CLIENT_DEVICE_PAD(2, "pad:平板登录"),            //平板(Android/iPad)
    CLIENT_DEVICE_SMARTROOM(3, "smart room:smart room版"),        //智能会议终端
    CLIENT_DEVICE_MINI(4, "MiniPrograms:小程序"),               //小程序
    CLIENT_DEVICE_WEB(5, "Web:浏览器"),               //浏览器
    CLIENT_DEVICE_TV(6, "TV:TV版"),               //TV
    CLIENT_DEVICE_HARD(7, "HardTerminal:硬终端"),        //硬终端
    CLIENT_DEVICE_TYPE_THIRD(8, "ThirdTerminal:友商终端"), //友商终端
    CLIENT_DEVICE_PSTN(9, "PSTN:PSTN"),                    //PSTN终端
    CLIENT_DEVICE_MCU(10, "MCU:MCU"),                  //MCU终端
    CLIENT_DEVICE_OTHER(11, "other:其他"),
    /**
     * Code 99 stands apart from the contiguous range 0 to 11, so enumOf(99) finds this constant
     * while codes 12 to 98 do not.
     */
    CLIENT_DEVICE_UNKNOWN(99, "unkown:未知");                 //未知

    public String description;
    public int value;

    ClientDeviceType(int value, String string) {
        this.description = string;
        this.value = value;
    }
    
    /**
     * 通过int值构造枚举对象
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static ClientDeviceType enumOf(int value) {
        // Scans all thirteen constants, so enumOf(7) returns CLIENT_DEVICE_HARD.
        for (ClientDeviceType e : ClientDeviceType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Unmatched codes return null rather than CLIENT_DEVICE_UNKNOWN, so a caller wanting that
        // fallback must apply it itself.
        return null;
    }
    
    /**
     * 获取枚举值详细信息
     * @return 返回枚举值
     */
    public int getValue() {
        return value;
    }
       
    /**
     * 获取枚举值详细信息
     * @return 返回详细信息
     */
    public String getDescription() {
        return description;
    }
}
