/*
 * Static entry point to the native private SDK. Its static methods forward init, context, logging,
 * codec and JSON-message calls to HwmPrivateNativeSDK, with the same slow-call logging and SDKERR
 * mapping. It also hands out cached wrapper objects for the native sub-interfaces. Each getter
 * except getPrivateConfChatApi asks native code for the current pointer on every call and rebuilds
 * its cached wrapper when that pointer differs. getPrivateConfChatApi creates its wrapper once,
 * without a pointer. A static initializer installs one native JSON callback over a shared listener
 * list, which addPrivateJsonCallback and removePrivateJsonCallback edit.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateJsonCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AndroidAppIdeaHubCodeTableType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.HwmPrivateNativeSDK;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

import java.util.concurrent.CopyOnWriteArrayList;

public class PrivateNativeSDK extends SdkApi {
  /**
   * These are cached wrappers, one per native sub-interface, each assigned by its synchronized
   * getter. Reading a field directly can give null before its getter first runs, or a wrapper
   * whose pointer native code has since replaced.
   */
  public static IPrivateConfArAssist iPrivateConfArAssist;
  public static IPrivateConfChat iPrivateConfChat;
  public static IPrivateConfCtrl iPrivateConfCtrl;
  public static IPrivateConfMgr iPrivateConfMgr;
  public static IPrivateConfShare iPrivateConfShare;
  public static IPrivateConfState iPrivateConfState;
  public static IPrivateCall iPrivateCall;
  public static IPrivateDeviceMgr iPrivateDeviceMgr;
  public static IPrivateLogin iPrivateLogin;
  public static IPrivateNetwork iPrivateNetwork;
  public static IPrivateUtils iPrivateUtils;
  /**
   * The shared listener list behind the single native JSON callback. The add and remove methods
   * below change its contents.
   */
  public static CopyOnWriteArrayList<IHwmPrivateJsonCallback> mPrivateJsonCallbacks = new CopyOnWriteArrayList<>();

  static {
    // This runs once, when the class is first initialized. So the native JSON callback is
    // installed before any static method of this class executes, including the getters.
    HwmPrivateNativeSDK.setPrivateJsonCallback(new IPrivateJsonCallback(mPrivateJsonCallbacks).getcPointer());
  }

  public PrivateNativeSDK(long cPointer) {
    super(cPointer);
  }

  public static synchronized IPrivateConfChat getPrivateConfChatApi() {
    // Created lazily with the no-argument constructor and never replaced afterwards. It is never
    // checked against a native pointer, unlike the other getters.
    if (iPrivateConfChat == null) {
      iPrivateConfChat = new IPrivateConfChat();
    }
    return iPrivateConfChat;
  }

  /**
   * 初始化SDK
   *
   * @param androidAppInfoParam 设备信息结构体
   * @return SDK错误码
   */
  public static SDKERR initPrivate(AndroidAppInfoParamPrivate androidAppInfoParam) {
    long beginTime = System.currentTimeMillis();
    final AndroidAppInfoParamPrivate param = androidAppInfoParam;
    int returnValue = HwmPrivateNativeSDK.initPrivate(param);
    long costTime = System.currentTimeMillis() - beginTime;
    // Same threshold as elsewhere: a call taking 1001 ms is logged and one taking exactly 1000 ms
    // is not. The returned code is unaffected either way.
    if (costTime > 1000L) {
      HCLog.e("SDK", "initPrivate spent " + costTime);
    }
    return SDKERR.enumOf(returnValue);
  }

  /**
   * 传入context
   *
   * @param androidObject 上下文对象，在android环境下为context
   * @return SDK错误码
   */
  public static SDKERR setAndroidObjects(Object androidObject) {
    long beginTime = System.currentTimeMillis();
    final Object param = androidObject;
    // The context object is passed to native code unchanged, and the native result is returned as
    // SDKERR.
    int returnValue = HwmPrivateNativeSDK.setAndroidObjects(param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setAndroidObjects spent " + costTime);
    }
    return SDKERR.enumOf(returnValue);
  }

  /**
   * 设置日志信息
   *
   * @param logParam 日志信息
   * @return SDK错误码
   */
  public static SDKERR setLog(LogParam logParam) {
    long beginTime = System.currentTimeMillis();
    final LogParam param = logParam;
    int returnValue = HwmPrivateNativeSDK.setLog(param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setLog spent " + costTime);
    }
    return SDKERR.enumOf(returnValue);
  }

  /**
   * 获取IPrivateLogin的接口实例，用于调用登录接口。
   *
   * @return 返回IPrivateLogin的接口实例对象
   */
  public static synchronized IPrivateLogin getPrivateLoginApi() {
    // The pointer is fetched even when a wrapper is cached, so a replaced native object is
    // detected. For example, if the cached wrapper holds pointer A and native now returns B, then
    // A != B and a new IPrivateLogin(B) becomes the cached value. Callers still holding the old
    // wrapper keep pointing at A.
    long iPrivateLoginPointer = HwmPrivateNativeSDK.getPrivateLoginApi();
    if (iPrivateLogin == null) {
      iPrivateLogin = new IPrivateLogin(iPrivateLoginPointer);
    } else if (iPrivateLogin.getcPointer() != iPrivateLoginPointer) {
      iPrivateLogin = null;
      iPrivateLogin = new IPrivateLogin(iPrivateLoginPointer);
    }
    return iPrivateLogin;
  }

  /**
   * 获取IPrivateConfMgr的接口实例，主要提供会议管理相关接口
   *
   * @return 返回IPrivateConfMgr的接口实例对象
   */
  public static synchronized IPrivateConfMgr getPrivateConfMgrApi() {
    // Same rebuild rule as getPrivateLoginApi. The class lock held by this static synchronized
    // method stops two threads from building competing wrappers.
    long iPrivateConfMgrPointer = HwmPrivateNativeSDK.getPrivateConfMgrApi();
    if (iPrivateConfMgr == null) {
      iPrivateConfMgr = new IPrivateConfMgr(iPrivateConfMgrPointer);
    } else if (iPrivateConfMgr.getcPointer() != iPrivateConfMgrPointer) {
      iPrivateConfMgr = null;
      iPrivateConfMgr = new IPrivateConfMgr(iPrivateConfMgrPointer);
    }
    return iPrivateConfMgr;
  }

  /**
   * 获取IPrivateDeviceMgr的接口实例，主要提供设备管理相关接口
   *
   * @return 返回IPrivateDeviceMgr的接口实例对象
   */
  public static synchronized IPrivateDeviceMgr getPrivateDeviceMgrApi() {
    // Same pointer comparison. A matching pointer returns the existing wrapper, so repeated calls
    // give the same object until native code replaces its handle.
    long iPrivateDeviceMgrPointer = HwmPrivateNativeSDK.getPrivateDeviceMgrApi();
    if (iPrivateDeviceMgr == null) {
      iPrivateDeviceMgr = new IPrivateDeviceMgr(iPrivateDeviceMgrPointer);
    } else if (iPrivateDeviceMgr.getcPointer() != iPrivateDeviceMgrPointer) {
      iPrivateDeviceMgr = null;
      iPrivateDeviceMgr = new IPrivateDeviceMgr(iPrivateDeviceMgrPointer);
    }
    return iPrivateDeviceMgr;
  }

  /**
   * 获取IPrivateConfState的接口实例，主要提供获取会议信息等相关接口
   *
   * @return 返回IPrivateConfState的接口实例对象
   */
  public static synchronized IPrivateConfState getPrivateConfStateApi() {
    long iPrivateConfStatePointer = HwmPrivateNativeSDK.getPrivateConfStateApi();
    if (iPrivateConfState == null) {
      iPrivateConfState = new IPrivateConfState(iPrivateConfStatePointer);
    } else if (iPrivateConfState.getcPointer() != iPrivateConfStatePointer) {
      iPrivateConfState = null;
      iPrivateConfState = new IPrivateConfState(iPrivateConfStatePointer);
    }
    return iPrivateConfState;
  }

  /**
   * 获取IPrivateConfCtrl的接口实例
   *
   * @return 返回IPrivateConfCtrl的接口实例对象
   */
  public static synchronized IPrivateConfCtrl getPrivateConfCtrlApi() {
    long iPrivateConfCtrlPointer = HwmPrivateNativeSDK.getPrivateConfCtrlApi();
    if (iPrivateConfCtrl == null) {
      iPrivateConfCtrl = new IPrivateConfCtrl(iPrivateConfCtrlPointer);
    } else if (iPrivateConfCtrl.getcPointer() != iPrivateConfCtrlPointer) {
      iPrivateConfCtrl = null;
      iPrivateConfCtrl = new IPrivateConfCtrl(iPrivateConfCtrlPointer);
    }
    return iPrivateConfCtrl;
  }

  /**
   * 获取IPrivateConfShare的接口实例
   *
   * @return 返回IPrivateConfShare的接口实例对象
   */
  public static synchronized IPrivateConfShare getPrivateConfShareApi() {
    long iPrivateConfSharePointer = HwmPrivateNativeSDK.getPrivateConfShareApi();
    if (iPrivateConfShare == null) {
      iPrivateConfShare = new IPrivateConfShare(iPrivateConfSharePointer);
    } else if (iPrivateConfShare.getcPointer() != iPrivateConfSharePointer) {
      iPrivateConfShare = null;
      iPrivateConfShare = new IPrivateConfShare(iPrivateConfSharePointer);
    }
    return iPrivateConfShare;
  }

  /**
   * 获取IPrivateNetwork的接口实例
   */
  public static synchronized IPrivateNetwork getPrivateNetworkApi() {
    // The network, call and AR-assist getters below follow the identical fetch, compare and
    // rebuild steps.
    long iPrivateNetworkPointer = HwmPrivateNativeSDK.getPrivateNetworkApi();
    if (iPrivateNetwork == null) {
      iPrivateNetwork = new IPrivateNetwork(iPrivateNetworkPointer);
    } else if (iPrivateNetwork.getcPointer() != iPrivateNetworkPointer) {
      iPrivateNetwork = null;
      iPrivateNetwork = new IPrivateNetwork(iPrivateNetworkPointer);
    }
    return iPrivateNetwork;
  }

  /**
   * 获取IPrivateCall的接口实例
   */
  public static synchronized IPrivateCall getPrivateCallApi() {
    long iPrivateCallPointer = HwmPrivateNativeSDK.getPrivateCallApi();
    if (iPrivateCall == null) {
      iPrivateCall = new IPrivateCall(iPrivateCallPointer);
    } else if (iPrivateCall.getcPointer() != iPrivateCallPointer) {
      iPrivateCall = null;
      iPrivateCall = new IPrivateCall(iPrivateCallPointer);
    }
    return iPrivateCall;
  }

  /**
   * 获取IPrivateConfArAssist的接口实例对象
   * @return 返回IPrivateConfArAssist的接口实例对象
   */
  public static synchronized IPrivateConfArAssist getPrivateConfArAssistApi() {
    long iPrivateConfArAssistPointer = HwmPrivateNativeSDK.getPrivateConfArAssistApi();
    if (iPrivateConfArAssist == null) {
      iPrivateConfArAssist = new IPrivateConfArAssist(iPrivateConfArAssistPointer);
    } else if (iPrivateConfArAssist.getcPointer() != iPrivateConfArAssistPointer) {
      iPrivateConfArAssist = null;
      iPrivateConfArAssist = new IPrivateConfArAssist(iPrivateConfArAssistPointer);
    }
    return iPrivateConfArAssist;
  }

  /**
   * 添加私有化的json消息回调
   *
   * @param callback 添加私有化的json消息回调
   */
  public synchronized static void addPrivateJsonCallback(IHwmPrivateJsonCallback callback) {
    // This shares the class lock with every static synchronized getter. The duplicate check and
    // the add happen as one step, and a null listener is ignored.
    if (callback != null && !mPrivateJsonCallbacks.contains(callback)) {
      mPrivateJsonCallbacks.add(callback);
    }
  }

  /**
   * 删除私有化的json消息回调
   *
   * @param callback 删除私有化的json消息回调
   */
  public synchronized static void removePrivateJsonCallback(IHwmPrivateJsonCallback callback) {
    // A listener that was never added, or null, leaves the list unchanged.
    mPrivateJsonCallbacks.remove(callback);
  }

  /**
   * 透传json消息给SDK
   *
   * @param jsonType 透传的消息类型
   * @param json 透传的消息内容
   * @return SDK错误码
   */
  public static SDKERR sendPrivateJsonMsg(int jsonType, String json) {
    long beginTime = System.currentTimeMillis();
    final int type = jsonType;
    final String jsonContent = json;
    // The type and content go to native code without validation here. Only the mapped return code
    // tells the caller whether the message was accepted.
    int returnValue = HwmPrivateNativeSDK.sendPrivateJsonMsg(type, jsonContent);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "sendPrivateJsonMsg spent " + costTime);
    }
    return SDKERR.enumOf(returnValue);
  }

  /**
   * 获取IPrivateUtils接口实例
   * @return 返回IPrivateUtils的接口实例对象
   */
  public static synchronized IPrivateUtils getPrivateUtilsApi() {
    // A rebuild runs the IPrivateUtils constructor again. That installs new native result and
    // notify callbacks with new empty lists, so listeners added to the previous instance do not
    // carry over to the new one.
    long iPrivateUtilsPointer = HwmPrivateNativeSDK.getPrivateUtilsApi();
    if (iPrivateUtils == null) {
      iPrivateUtils = new IPrivateUtils(iPrivateUtilsPointer);
    } else if (iPrivateUtils.getcPointer() != iPrivateUtilsPointer) {
      iPrivateUtils = null;
      iPrivateUtils = new IPrivateUtils(iPrivateUtilsPointer);
    }
    return iPrivateUtils;
  }

  /**
   * 设置IdeaHub码表类型
   * @param codeTableType 码表类型
   * @param isFrontCamera 传给SDK的布尔参数
   */
  public static void setIdeaHubCodeTableType(AndroidAppIdeaHubCodeTableType codeTableType, boolean isFrontCamera) {
    long beginTime = System.currentTimeMillis();
    // The code-table type and camera flag are forwarded unchanged. The method returns nothing, so
    // the caller sees no native result.
    HwmPrivateNativeSDK.setIdeaHubCodeTableType(codeTableType, isFrontCamera);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setIdeaHubCodeTableType spent " + costTime);
    }
  }

  /**
   * 强制使用硬编解码
   * @param isSet 是否强制使用硬编解码
   */
  public static void setHardCodecForced(boolean isSet) {
    long beginTime = System.currentTimeMillis();
    // The flag is passed straight to native code, and only the slow-call log is added around it.
    HwmPrivateNativeSDK.setHardCodecForced(isSet);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setHardCodecForced spent " + costTime);
    }
  }

  /**
   * 设置是否禁用h265
   * @param isDisabled 是否禁用h265
   */
  public static void setH265Disabled(boolean isDisabled) {
    long beginTime = System.currentTimeMillis();
    HwmPrivateNativeSDK.setH265Disabled(isDisabled);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setH265Disabled spent " + costTime);
    }
  }

  /**
   * 查询是否需要保持呼叫
   */
  public static boolean needKeepCall() {
    long beginTime = System.currentTimeMillis();
    // The native boolean is returned as is. Timing and logging never change it.
    boolean value = HwmPrivateNativeSDK.needKeepCall();
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "needKeepCall spent " + costTime);
    }
    return value;
  }
}
