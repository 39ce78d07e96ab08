/*
 * Gives empty bodies for the IHwmPrivateConfShareNotifyCallback methods, so a subclass can
 * override only the whiteboard, data-share and annotation notifications it uses. Methods that are
 * not overridden drop their notification, and the class keeps no state.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

public class PrivateConfShareNotifyCallback implements IHwmPrivateConfShareNotifyCallback {
    @Override
    public void onStartWhiteBoardNotify(SDKERR errorCode, String errorDescribe, WhiteBoardInfo whiteBoardInfo) {

    }

    @Override
    public void onReceiveWhiteBoardNotify(WhiteBoardInfo whiteBoardInfo) {

    }

    /**
     * This takes no arguments, so an override learns only that the call happened, not which
     * WhiteBoardInfo it concerns.
     */
    @Override
    public void onWhiteBoardRenderNotify() {

    }

    @Override
    public void onStopWhiteBoardNotify(boolean selfIsStopShareWhiteBoard) {

    }

    @Override
    public void onStartDataShareNotify(SDKERR errorCode, String errorDescribe, ScreenShareInfo screenShareInfo) {

    }

    @Override
    public void onDataSharingNotify(ScreenShareInfo screenShareInfo) {

    }

    /**
     * Both sizes are bare ints that are not checked here.
     */
    @Override
    public void onScreenDataChangedNotify(int updateInfoSize, int dataSize) {

    }

    @Override
    public void onShareStoppedNotify(boolean selfIsStopShare) {

    }

    @Override
    public void onDataShareErrorNotify(boolean isSender, SDKERR errorCode) {

    }

    @Override
    public void onRecvDataShareFailedNotify() {

    }

    /**
     * confHandle and the two flags arrive in the same call as the result code and text, so an
     * override gets all five together.
     */
    @Override
    public void onJoinConfShareNotify(SDKERR errorCode, String errorDescribe, int confHandle, boolean isSupportShareStrategy,
        boolean isAux) {

    }

    @Override
    public void onStartAnnotationNotify(StartAnnotationResult startAnnotationResult,
        StartAnnotationResultRole authRole) {

    }

    @Override
    public void onShareAnnoStatusChange(boolean isShareAnnoOn) {

    }
}
