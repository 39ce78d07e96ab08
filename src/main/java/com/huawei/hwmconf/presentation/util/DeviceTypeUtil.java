/*
 * Maps a client device type to participant drawables and to a coarse category code.
 * getDeviceTypeCode sorts device types into soft terminal, hard terminal, PSTN or other.
 * getDeviceTypeHead picks a header image from that category, while getDeviceTypeIcon picks an icon
 * from the device type itself. Both return DEVICE_TYPE_RES_NONE when no drawable applies.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class DeviceTypeUtil {
    /**
     * Sentinel returned instead of a drawable resource id; callers must check for it before using
     * the result.
     */
    public static final int DEVICE_TYPE_RES_NONE = -1;
    /**
     * Only hard-terminal and PSTN devices get a header; for example, CLIENT_DEVICE_TV maps to
     * HARD_TERMINAL and gets the hard-terminal drawable. Soft terminals, other devices and null
     * get -1.
     */
    public static int getDeviceTypeHead(ClientDeviceType deviceType) {
        int ret;
        switch (getDeviceTypeCode(deviceType)) {
            case DeviceTypeCode.HARD_TERMINAL:
                ret = R.drawable.hwmconf_participant_headee_hardterminal_blue;
                break;
            case DeviceTypeCode.PSTN:
                ret = R.drawable.hwmconf_participant_header_blue;
                break;
            case DeviceTypeCode.SOFT_TERMINAL:
            case DeviceTypeCode.OTHER:
            default:
                ret = DEVICE_TYPE_RES_NONE;
                break;
        }
        return ret;
    }

    /**
     * Only mobile, pad, mini and web devices have an icon; desktop and every device grouped as
     * hard or PSTN get -1.
     */
    public static int getDeviceTypeIcon(ClientDeviceType deviceType) {
        int ret;
        switch (deviceType) {
            case CLIENT_DEVICE_MOBILE:
                ret = R.drawable.hwmconf_participant_phone;
                break;
            case CLIENT_DEVICE_PAD:
                ret = R.drawable.hwmconf_ipad;
                break;
            case CLIENT_DEVICE_MINI:
                ret = R.drawable.hwmconf_participant_mini;
                break;
            case CLIENT_DEVICE_WEB:
                ret = R.drawable.hwmconf_participant_web;
                break;
            case CLIENT_DEVICE_DESKTOP:
            case CLIENT_DEVICE_SMARTROOM:
            case CLIENT_DEVICE_TV:
            case CLIENT_DEVICE_PSTN:
            case CLIENT_DEVICE_HARD:
            case CLIENT_DEVICE_TYPE_THIRD:
            default:
                ret = DEVICE_TYPE_RES_NONE;
                break;
        }
        return ret;
    }

    /**
     * A null type or an unlisted enum value falls into OTHER, so getDeviceTypeHead never receives
     * an unknown code.
     */
    public static int getDeviceTypeCode(ClientDeviceType deviceType) {
        if (deviceType == null) {
            return DeviceTypeCode.OTHER;
        }
        int ret;
        switch (deviceType) {
            case CLIENT_DEVICE_DESKTOP:
            case CLIENT_DEVICE_MOBILE:
            case CLIENT_DEVICE_PAD:
            case CLIENT_DEVICE_MINI:
            case CLIENT_DEVICE_WEB:
                ret = DeviceTypeCode.SOFT_TERMINAL;
                break;
                case CLIENT_DEVICE_SMARTROOM:
            case CLIENT_DEVICE_TV:
            case CLIENT_DEVICE_HARD:
            case CLIENT_DEVICE_TYPE_THIRD:
                ret = DeviceTypeCode.HARD_TERMINAL;
                break;
            case CLIENT_DEVICE_PSTN:
                ret = DeviceTypeCode.PSTN;
                break;
            default:
                ret = DeviceTypeCode.OTHER;
                break;
        }

        return ret;
    }

    /**
     * Source-only marker for int parameters that must hold one of these four codes; the values
     * 1001 to 1004 exist only as switch keys.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceTypeCode {
        int SOFT_TERMINAL = 1001;
        int HARD_TERMINAL = 1002;
        int PSTN = 1003;
        int OTHER = 1004;
    }
}
