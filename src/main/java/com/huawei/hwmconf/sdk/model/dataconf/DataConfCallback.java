/*
 * Callbacks that the data conference reports through: the sharing component loading, screens and
 * whiteboards starting and stopping to be received, share state changes, annotation state,
 * joining, leaving, disconnecting and reconnecting, token errors, and sharing parameters. The
 * onStartReceiving methods return a boolean to their caller.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.media.data.ConfExtendAsParamMsg;

public interface DataConfCallback {
    void onAsComponentLoaded();

    void onScreenDataChanged();

    void onAnnotStateChange(ShareType sharedType, long annotState);

    boolean onStartReceivingScreen();

    /**
     * Same event as the overload without arguments, but it also passes whether annotation is
     * possible on the received screen.
     */
    boolean onStartReceivingScreen(boolean isCanDoAnnotation);

    void onStopReceivingScreen();

    boolean onStartReceivingWhiteBoard();

    void onStopReceivingWhiteBoard();

    void onWhiteBoardDataChanged();

    void onShareTypeChanged(ShareType sharedShareType);

    void onConfLeave(int reason);

    void onScreenShareStateChange(DataConfConstant.ShareEvent shareEvent);

    void onCastShareStateChange(DataConfConstant.ShareEvent shareEvent);

    void onWhiteBoardShareStateChange(DataConfConstant.ShareEvent shareEvent);

    void onWhiteboardRecvNotify(byte[] buf, int buflen);

    void onConfJoin();

    void onReconnect();

    void onDisconnect();

    void onReconnectTimeout();

    void onRequestTokenErrorNotify();

    void onDataConfGetParamNotify(ConfExtendAsParamMsg asParamMsg);

    void onAsGetCodecInfo(ConfExtendAsParamMsg asParamMsg);

    void updateAnnotationDrawingView();
}
