package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmsdk.model.result.CallRecordInfo;

/**
 * Call part of the meeting screen: starting, answering and ending a call, and its state.
 */
public interface CallHelper {
    void handleCallEnded(CallRecordInfo callRecordInfo);

    void showFloatWindow();

    void addListener();

    void removeListener();

    void acceptCall(boolean isVideo);

    void rejectCall();

    void endCall();

    void switchToVideo();

    void switchToAudio();

    void incomingCallInitData(Intent intent);

    void returnCallInitData(Intent intent);

    void exit();

    void onBackPressed();

    void startCallInitData(Intent intent);

    void startCTDCallInitData(Intent intent);

    void destroy();
}
