/*
 * Translates the open API's OpenSDKConfig into the smart-rooms OpenSDKConfig, built on the
 * application context. Most handlers and strategies are passed through unchanged. The logger,
 * server CA, video, toolbar and floating-toolbar settings are wrapped in anonymous adapters that
 * forward each call to the input object. These adapters read openSDKConfigIn each time they are
 * called rather than copying values, so later changes to the input's handles show through. The
 * input must therefore stay reachable, with its handles set, for as long as the adapters are in
 * use.
 */
package com.huawei.hwmbiz.mapper;

import com.huawei.cloudlink.smartrooms.openapi.api.ILoggerStrategy;
import com.huawei.cloudlink.smartrooms.openapi.api.IServerCaStrategy;
import com.huawei.cloudlink.smartrooms.openapi.api.IVideoStrategy;
import com.huawei.cloudlink.smartrooms.openapi.api.OpenSDKConfig;
import com.huawei.cloudlink.smartrooms.openapi.api.strategy.FloatingToolBarMenuProxy;
import com.huawei.cloudlink.smartrooms.openapi.api.strategy.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.sdk.util.Utils;

public class OpenSDKConfigMapper {

    /**
     * Returns null for null input. Otherwise the setters are chained on a new config, the chain's
     * result is not reassigned, and the object returned is the one created on the application
     * context.
     */
    public static OpenSDKConfig transOpenSDKConfig(com.huawei.cloudlink.openapi.OpenSDKConfig openSDKConfigIn) {
        if (openSDKConfigIn == null) {
            return null;
        }

        OpenSDKConfig openSDKConfig = new OpenSDKConfig(Utils.getApp());
        openSDKConfig
                .setAppId(openSDKConfigIn.getAppId())
                .setTenantId(openSDKConfigIn.getTenantId())
                .setLoggerStrategy(openSDKConfigIn.getLoggerHandle() == null
                        ? null
                        : new ILoggerStrategy() {
                            // A null logger handle maps to a null strategy; otherwise the log path
                            // is fetched from the input's handle on every call.
                            @Override
                            public String getLogPath() {
                                return openSDKConfigIn.getLoggerHandle().getLogPath();
                            }
                        })
                .setBizNotificationHandler(openSDKConfigIn.getBizNotificationHandler())
                .setInComingHandle(openSDKConfigIn.getInComingHandle())
                .setNotificationStrategy(openSDKConfigIn.getNotificationStrategy())
                .setServerCaStrategy(openSDKConfigIn.getServerCaHandle() == null
                        ? null
                        : new IServerCaStrategy() {
                            // The server CA handle follows the same rule: null maps to null, and
                            // both isVerified and getCaPath re-read the input's handle on every
                            // call.
                            @Override
                            public boolean isVerified() {
                                return openSDKConfigIn.getServerCaHandle().isVerified();
                            }

                            @Override
                            public String getCaPath() {
                                return openSDKConfigIn.getServerCaHandle().getCaPath();
                            }
                        })
                .setServerSettingStrategy(openSDKConfigIn.getServerSettingStrategy())
                .setVideoStrategy(new IVideoStrategy() {
                    // The video strategy is always installed, even when the input sets nothing.
                    // Super video is enabled only when isHighResolutionFirst compares equal to
                    // Boolean.TRUE at the time of the call.
                    @Override
                    public boolean isEnableSuperVideo() {
                        return openSDKConfigIn.isHighResolutionFirst() == Boolean.TRUE;
                    }
                })
                .setSiteTypeStrategy(openSDKConfigIn.getSiteTypeStrategy())
                .setDeviceStrategyWhenConfAccept(openSDKConfigIn.getDeviceStrategyWhenConfAccept())
                .setToolBarMenuProxy(
                        openSDKConfigIn.getToolBarMenuProxy() == null ? null : new ToolBarMenuProxy() {

                            // The toolbar proxy is null when the input has none. Otherwise the
                            // audio, video and webinar getters each forward to the matching handle
                            // getter on the input proxy.
                            @Override
                            public IToolbarMenuStrategy getConfAudioToolbarStrategy() {
                                return openSDKConfigIn.getToolBarMenuProxy().getConfAudioToolbarHandle();
                            }

                            @Override
                            public IToolbarMenuStrategy getConfVideoToolbarStrategy() {
                                return openSDKConfigIn.getToolBarMenuProxy().getConfVideoToolbarHandle();
                            }

                            @Override
                            public IToolbarMenuStrategy getConfWebinarToolbarStrategy() {
                                return openSDKConfigIn.getToolBarMenuProxy().getConfWebinarToolbarHandle();
                            }
                        })
                .setFloatingToolBarMenuProxy(
                        openSDKConfigIn.getFloatingToolBarMenuProxy() == null
                                ? null
                                : new FloatingToolBarMenuProxy() {
                                    // The floating toolbar works the same way: the attendee and
                                    // audience strategies are fetched from the input's floating
                                    // proxy each time they are requested.
                                    @Override
                                    public IToolbarMenuStrategy getFloatingAttendeeToolbarStrategy() {
                                        return openSDKConfigIn.getFloatingToolBarMenuProxy()
                                                .getFloatingAttendeeToolbarMenuStrategy();
                                    }

                                    @Override
                                    public IToolbarMenuStrategy getFloatingAudienceToolbarStrategy() {
                                        return openSDKConfigIn.getFloatingToolBarMenuProxy()
                                                .getFloatingAudienceToolbarMenuStrategy();
                                    }
                                })
                .setAudienceMenuStrategy(openSDKConfigIn.getAudienceMenuStrategy())
                .setParticipantMenuStrategy(openSDKConfigIn.getParticipantMenuStrategy())
                .setOnMenuItemClickListener(openSDKConfigIn.getOnMenuItemClickListener())
                .setOpenProductAbilityStrategy(openSDKConfigIn.getOpenProductAbilityStrategy())
                .setRemoteControlMode(openSDKConfigIn.isRemoteControlMode())
                .setDefaultVideoLayoutPIP(openSDKConfigIn.isDefaultVideoLayoutPIP());

        // The remaining menu, click, ability, remote-control and picture-in-picture settings are
        // copied once, at mapping time, unlike the adapter-backed settings.
        return openSDKConfig;
    }
}
