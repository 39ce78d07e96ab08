/*
 * Implements the data-conference service for the smart-rooms variant. Most overrides check
 * TupConfig.getAnnotationType(): MEETING_ANNOTATION defers to DataConfService, and any other type
 * handles whiteboard sharing locally by setting flags and calling the confNotification callback
 * directly. Annotation background fetching retries on a one-second RxJava timer and counts
 * attempts in the shared failCount field. The remaining getters take their values from TupConfig,
 * RenderManager and CastShareManager.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.media.data.ConfExtendDataMsg;
import com.huawei.mediaaux.data.ConfExtendMsg;
import com.huawei.media.data.ConfInstance;
import com.huawei.media.data.ConfMsg;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class SmartRoomsDataConfService extends DataConfService {

    public static final String TAG = "SmartRoomsDataConfService";

    public static final int MAX_RETRY_COUNT = 5;

    /**
     * Counts consecutive failed background fetches; getAnnotationBg resets it to 0 and
     * forceGetAnnotationBg increments it.
     */
    public int failCount = 0;

    public SmartRoomsDataConfService(DataConfCallback dataConfCallback) {
        super(dataConfCallback);
    }

    @Override
    public int getComponentFlag() {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            // Returns 514 under meeting annotation and 1026 for every other annotation type.
            return 514;
        } else {
            return 1026;
        }

    }

    @Override
    public boolean handleWbShareMsg(ConfMsg msg, ConfExtendMsg extMsg) {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            return super.handleWbShareMsg(msg, extMsg);
        } else {
            // Outside meeting annotation, only the whiteboard ideahub message is consumed. It
            // returns true even when extMsg carries no data, and false for every other message
            // type.
            switch (msg.getMsgType()) {
                case ConfMsg.COMPT_MSG_WB_IDEAHUB_MSG:
                    // 白板数据
                    if (extMsg instanceof ConfExtendDataMsg) {
                        notifyWhiteBoardRecv(((ConfExtendDataMsg) extMsg).getUserData());
                    }
                    return true;
                default:
                    return false;
            }
        }
    }


    /**
     * Passes the raw whiteboard bytes and their length to the callback. A null buffer or a missing
     * callback logs and drops the data.
     */
    public final void notifyWhiteBoardRecv(byte[] buffer) {
        if (buffer == null) {
            HCLog.e(TAG, " notifyWhiteBoardRecv content is null ");
            return;
        }
        DataConfCallback dataConfCallback = confNotification;
        if (dataConfCallback == null) {
            HCLog.w(TAG, " notifyWhiteBoardRecv confNotification is null");
            return;
        }
        HCLog.d(TAG, " notifyWhiteBoardRecv length: " + buffer.length);
        dataConfCallback.onWhiteboardRecvNotify(buffer, buffer.length);
    }

    @Override
    public int getDeviceType() {
        return TupConfig.getDataConfDeviceType();
    }

    @Override
    public void obtainWhiteBoardTokenSelf() {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            super.obtainWhiteBoardTokenSelf();
        } else {
            // Outside meeting annotation, taking the token just marks local whiteboard sharing as
            // started and announces the start event, with no token exchange through the
            // superclass.
            setStartWhiteBoardShare(true);
            notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
        }
    }

    @Override
    public void obtainWhiteBoardTokenOther() {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            super.obtainWhiteBoardTokenOther();
        } else {
            DataConfCallback dataConfCallback = confNotification;
            if (dataConfCallback != null) {
                dataConfCallback.onStartReceivingWhiteBoard();
            }
            // Reports the whiteboard annotation state as 1 after telling the callback that another
            // party's whiteboard is being received.
            notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 1);
        }
    }

    @Override
    public void loseWhiteBoardTokenSelf() {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            super.loseWhiteBoardTokenSelf();
        } else {
            setStartWhiteBoardShare(false);
        }
    }

    @Override
    public void getAnnotationBg() {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            return;
        }
        // Resets the retry budget so that each external request starts a fresh series of attempts.
        failCount = 0;
        forceGetAnnotationBg();
    }

    /**
     * Asks the conference instance to update the annotation view page, retrying on failure. It
     * stops when annotation is not active or no conference instance exists.
     */
    public final void forceGetAnnotationBg() {
        HCLog.i(TAG, " forceGetAnnotationBg start");
        if (!isAnnotStart) {
            HCLog.i(TAG, " forceGetAnnotationBg not Annot return ");
            return;
        }

        //获取最新标注图片
        ConfInstance confInstance = DataConfManager.getIns().getConfInstance();
        if (confInstance == null) {
            HCLog.i(TAG, " forceGetAnnotationBg conf is null ");
            return;
        }

        int ret = confInstance.asViewUpdatePageDe();
        HCLog.i(TAG, " forceGetAnnotationBg end result: " + ret);

        // 返回为0表示success，其余表示失败，一秒后重试
        if (ret == 0) {
            return;
        }
        // Failures at failCount 0 through 4 each schedule a retry, so one request makes at most 6
        // attempts. On the sixth failure failCount is 5, so it is reset to 0 and retrying stops.
        if (failCount >= MAX_RETRY_COUNT) {
            failCount = 0;
            return;
        }

        // The retry runs on the timer's thread one second later. The counter is incremented right
        // after scheduling, before that retry can run.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(ignore -> forceGetAnnotationBg(), error -> HCLog.e(TAG, "forceGetAnnotationBg fail:" + error.toString()));
        failCount += 1;
    }

    @Override
    public void notifyScreenShareStateChange(DataConfConstant.ShareEvent state) {
        // Forwards screen-share state as a cast-share change instead of using the superclass
        // handling.
        DataConfCallback dataConfCallback = confNotification;
        if (dataConfCallback == null) {
            HCLog.w(TAG, "confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyScreenShareStateChange state: " + state);
        dataConfCallback.onCastShareStateChange(state);
    }

    @Override
    public void stopWhiteboardShare() {
        HCLog.i(TAG, " enter stopWhiteboardShare ");
        setStartWhiteBoardShare(false);
        // Clears the local share flag before releasing the whiteboard token.
        releaseWhiteBoardToken();
    }

    @Override
    public int getDataConfRenderType() {
        DataConfRenderType dataConfRenderType = TupConfig.getDataConfRenderType();
        HCLog.i(TAG, " getDataConfRenderType dataConfRenderType : " + dataConfRenderType);
        // Falls back to RENDER_TYPE_DATA_CONF when the configuration leaves the render type unset.
        if (dataConfRenderType == null) {
            dataConfRenderType = DataConfRenderType.RENDER_TYPE_DATA_CONF;
        }
        return dataConfRenderType.getValue();
    }

    @Override
    public int getAnnotationType() {
        // Maps meeting annotation to 0 and any other annotation type to 1.
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getScreenShareMethod() {
        return TupConfig.getScreenShareMethod();
    }

    @Override
    public int getDataRenderIndex() {
        return RenderManager.getIns().getDataRenderIndex();
    }

    @Override
    public int getEncodeDataType() {
        return CastShareManager.getInstance().getVideoCaptureType().getValue();
    }

    @Override
    public int getASBgColor() {
        return 0;
    }

    @Override
    public boolean notifyRecvKeyFrameSuccess(boolean firstRecv) {
        // Returns false when no callback is registered. Screen data is flagged as changed only
        // when the callback accepts the start of screen receiving.
        boolean isStartScreen = false;
        DataConfCallback confNotification = this.confNotification;
        if (confNotification != null) {
            isStartScreen = confNotification.onStartReceivingScreen(firstRecv);
            if(isStartScreen) {
                this.confNotification.onScreenDataChanged();
            }
        }
        return isStartScreen;
    }
}
