/*
 * Defines the listener for conference screen share, white board and annotation events, and every
 * method is void. Start results arrive as an SDKERR code with a reason text and a ScreenShareInfo
 * or WhiteBoardInfo object.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

public interface IHwmPrivateConfShareNotifyCallback {
  /**
   * The two trailing booleans are adjacent; keep the order isSupportShareStrategy, then isAux.
   */
  void onJoinConfShareNotify(SDKERR errType, String reasonDesc, int confHandle, boolean isSupportShareStrategy,boolean isAux);

  void onStartDataShareNotify(SDKERR shareRet, String reasonDesc, ScreenShareInfo shareInfo);

  void onDataSharingNotify(ScreenShareInfo shareInfo);

  /**
   * updateInfoSize comes first and dataSize second.
   */
  void onScreenDataChangedNotify(int updateInfoSize, int dataSize);

  /**
   * Unlike the start callbacks, the boolean comes first and the SDKERR code second.
   */
  void onDataShareErrorNotify(boolean isSharer, SDKERR errCode);

  // 白板共享相关接口回调
  void onStartWhiteBoardNotify(SDKERR shareRet, String reasonDesc, WhiteBoardInfo whiteBoardInfo);
  void onStopWhiteBoardNotify(boolean isSender);
  void onShareStoppedNotify(boolean isSharer);
  void onReceiveWhiteBoardNotify(WhiteBoardInfo whiteBoardInfo);

  /**
   * Takes no arguments, as does onWhiteBoardRenderNotify, so a handler learns nothing beyond the
   * fact that it was called.
   */
  void onRecvDataShareFailedNotify();

  void onWhiteBoardRenderNotify();
  void onStartAnnotationNotify(StartAnnotationResult resultCode,StartAnnotationResultRole role);
    // 共享标注状态发生变化
  void onShareAnnoStatusChange(boolean isAnnoCrtlable);
}
