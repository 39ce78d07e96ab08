/*
 * Relays conference manager callbacks to handlers that are read from the SDK config on every call.
 * Conference list changes and incoming calls go to the business notification handler. Conference
 * connect and end events drive the external video frame push strategy. Each method returns without
 * acting when the config or its target handler is null, so an event that arrives before that
 * handler is set is lost.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;

import java.util.Collections;
import java.util.List;

public class BizConfMrgListener extends ConfMgrNotifyCallback {

    @Override
    public void onConfListInfoChanged(ConfListInfo confListInfo) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        // A null list info still notifies the handler, with an empty list, so listeners see the
        // list as cleared rather than getting no call.
        List<ConfBaseInfo> list = confListInfo == null ? Collections.emptyList()
                : ConfBaseInfo.transformFrom(confListInfo.getConfListItem());
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onConfListChanged(list);
    }

    @Override
    public void onConfIncomingNotify(ConfIncomingInfo incomingInfo) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onConfIncomingNotify(incomingInfo);
    }

    @Override
    public void onConfEndedNotify(SDKERR result, String reasonDesc, ConfEndInfo confEndInfo) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onEndPushExternalVideoFrameNotify();
    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo connectedInfo) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }
        // A null connected info counts as a video conference. Pushing is skipped only when the
        // media type is known and is not CONF_MEDIA_VIDEO, for example in an audio-only
        // conference.
        boolean isVideoStrategyNotify = connectedInfo == null ||
                connectedInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        if (isVideoStrategyNotify) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onSetLocalVideoMirrorTypeNotify();
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onStartPushExternalVideoFrameNotify();
        }
    }
}
