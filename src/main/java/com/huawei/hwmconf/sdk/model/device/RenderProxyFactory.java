package com.huawei.hwmconf.sdk.model.device;

import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * One render proxy per media engine, picked by the conference's server type: the MMR engine for
 * MMR, the RTC views for RTC, and for MCU the mobile MCU engine (the rooms MCU engine on a rooms
 * device). One instance of each, so view indexes stay with their engine.
 */
public class RenderProxyFactory {
    public static final RenderProxy MMR_RENDER_PROXY = new MmrRenderProxy();

    public static final RenderProxy RTC_RENDER_PROXY = new RtcRenderProxy();

    public static final RenderProxy MOBILE_MCU_RENDER_PROXY = new MobileMcuRenderProxy();

    public static final RenderProxy SMART_ROOMS_MCU_RENDER_PROXY = new SmartRoomsMcuRenderProxy();

    public static RenderProxy getRenderProxy(ConfServerType confServerType) {
        if (confServerType == ConfServerType.MMR) {
            return MMR_RENDER_PROXY;
        }
        if (confServerType == ConfServerType.RTC) {
            return RTC_RENDER_PROXY;
        }
        return SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS
                ? SMART_ROOMS_MCU_RENDER_PROXY : MOBILE_MCU_RENDER_PROXY;
    }
}
