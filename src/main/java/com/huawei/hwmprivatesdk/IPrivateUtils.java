/*
 * Exposes a native utilities handle as Java calls. Each method passes its arguments to the
 * IHwmPrivateUtils singleton and times the call, logging an error when it takes over 1000 ms.
 * Where a value is returned, the native int code is mapped to SDKERR. The asynchronous operations
 * getProxy, networkChange and netDetect register the caller's SdkCallback in CallbackManager under
 * a fixed key before the native call starts. When getProxy or netDetect get a nonzero code back at
 * once, they unregister that callback and fail it on the spot. The constructor wires two listener
 * lists into native result and notify bridges.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateUtilsResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateUtils;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsDeviceGuid;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateUtils extends SdkApi {
  /**
   * The constructor hands this list to the native result bridge. CopyOnWriteArrayList lets readers
   * on any thread see a stable snapshot while listeners are added or removed.
   */
  public CopyOnWriteArrayList<IHwmPrivateUtilsResultCallback> mPrivateUtilsResultCallbacks = new CopyOnWriteArrayList<>();
  public CopyOnWriteArrayList<IHwmPrivateUtilsNotifyCallback> mPrivateUtilsNotifyCallbacks;

  /**
   * Each construction installs new native result and notify callbacks built around this instance's
   * own lists. That includes the rebuild in PrivateNativeSDK.getPrivateUtilsApi when the native
   * pointer changes.
   */
  public IPrivateUtils(long cPointer) {
    super(cPointer);
    IHwmPrivateUtils.getInstance().setPrivateUtilsResultCallback(
        new IPrivateUtilsResultCallback(mPrivateUtilsResultCallbacks).getcPointer());
    // The list must be created here, before the bridge below wraps it. Otherwise the bridge would
    // be built around null.
    mPrivateUtilsNotifyCallbacks = new CopyOnWriteArrayList<>();
    IHwmPrivateUtils.getInstance().setPrivateUtilsNotifyCallback(
        new IPrivateUtilsNotifyCallback(mPrivateUtilsNotifyCallbacks).getcPointer());
  }

  /**
   * Synchronized makes the contains-then-add step atomic, so two threads cannot add the same
   * listener twice. A null listener is ignored.
   */
  public synchronized void addPrivateUtilsNotifyCallback(IHwmPrivateUtilsNotifyCallback callback) {
    if (callback != null && !mPrivateUtilsNotifyCallbacks.contains(callback)) {
      mPrivateUtilsNotifyCallbacks.add(callback);
    }
  }

  /**
   * Removing a listener that is absent, or null, leaves the list unchanged.
   */
  public synchronized void removePrivateUtilsNotifyCallback(IHwmPrivateUtilsNotifyCallback callback) {
    mPrivateUtilsNotifyCallbacks.remove(callback);
  }

  public void configCustomParam(UtilsCustomParam param) {
    long beginTime = System.currentTimeMillis();
    IHwmPrivateUtils.getInstance().configCustomParam(param);
    long costTime = System.currentTimeMillis() - beginTime;
    // Only elapsed wall time above 1000 ms is logged, and the call's effect is unchanged. For
    // example, a call taking 1500 ms logs "configCustomParam spent 1500", while one taking exactly
    // 1000 ms logs nothing.
    if (costTime > 1000L) {
      HCLog.e("SDK", "configCustomParam spent " + costTime);
    }
  }

  public void configPublicParam(UtilsPublicParam param) {
    long beginTime = System.currentTimeMillis();
    IHwmPrivateUtils.getInstance().configPublicParam(param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "configPublicParam spent " + costTime);
    }
  }

  public SDKERR addUserTrack(UtilSpecialParam param) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().addUserTrack(param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "addUserTrack spent " + costTime);
    }
    // The raw native code is turned into SDKERR here. The async methods below treat 0 as success
    // and any other value as failure.
    return SDKERR.enumOf(result);
  }

  public SDKERR addMediaTrack(UtilSpecialParam param) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().addMediaTrack(param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "addMediaTrack spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR addConfMediaTrack(int attrId, String param) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().addConfMediaTrack(attrId, param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "addConfMediaTrack spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR startEvent(String eventName) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().startEvent(eventName);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "startEvent spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR finishEvent(String eventName, UtilSpecialParam param) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().finishEvent(eventName, param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "finishEvent spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR uploadData() {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().uploadData();
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "uploadData spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public void getProxy(SdkCallback<ProxyInfo> callback) {
    // The callback is stored before the native call so it is already in place when that call runs.
    // A null callback is stored too; the null check further down only guards onFailed.
    CallbackManager.getInstance().putCallback("getProxy", callback);
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().getProxy();
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "getProxy spent " + costTime);
    }
    // A nonzero code removes the "getProxy" registration and reports the mapped error through
    // onFailed on the calling thread. With 0, the callback stays registered.
    if (result != 0) {
      CallbackManager.getInstance().removeCallback(callback, "getProxy");
      if (callback != null) {
        callback.onFailed(SDKERR.enumOf(result));
      }
    }
  }

  public void networkChange(String param, SdkCallback<ProxyInfo> callback) {
    // The native return value is not read here, so this callback stays registered under
    // "networkChange" whatever the call does.
    CallbackManager.getInstance().putCallback("networkChange", callback);
    long beginTime = System.currentTimeMillis();
    IHwmPrivateUtils.getInstance().networkChange(param);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "networkChange spent " + costTime);
    }
  }

  public UtilsDeviceGuid getDeviceGuid() {
    // The native side returns a JSON string. The method reads the object under "utilsDeviceGuid"
    // and converts it with Gson.
    String result = IHwmPrivateUtils.getInstance().getDeviceGuid();
    try {
      JSONObject resultObject = new JSONObject(result);
      // optJSONObject yields null both when the key is missing and when its value is not an
      // object. Either case, like malformed JSON, ends in a null return.
      if (resultObject.optJSONObject("utilsDeviceGuid") != null) {
        UtilsDeviceGuid utilsDeviceGuid = GsonUtil.fromJson(resultObject.optJSONObject("utilsDeviceGuid").toString(),
            UtilsDeviceGuid.class);
        return utilsDeviceGuid;
      }
    } catch (JSONException e) {
      HCLog.e("SDK", " error: " + e.toString());
    }
    return null;
  }

  public SDKERR httpSetProxy(ProxyInfo proxyInfo) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().httpSetProxy(proxyInfo);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "httpSetProxy spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR httpProxyConnect(int state, String address, int port) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().httpProxyConnect(state, address, port);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "httpProxyConnect spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR setNetDetectSrvs(UtilsNetDetectSrvs srvs) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().setNetDetectSrvs(srvs);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setNetDetectSrvs spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR setLocalIp(String localIpV4, String localIpV6) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().setLocalIp(localIpV4, localIpV6);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "setLocalIp spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public void netDetect(int srvRtnFlag, SdkCallback<Void> callback) {
    // Same pattern as getProxy, with a Void result. A nonzero native code removes the "netDetect"
    // registration and calls onFailed right away.
    CallbackManager.getInstance().putCallback("netDetect", callback);
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().netDetect(srvRtnFlag);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "netDetect spent " + costTime);
    }
    if (result != 0) {
      CallbackManager.getInstance().removeCallback(callback, "netDetect");
      if (callback != null) {
        callback.onFailed(SDKERR.enumOf(result));
      }
    }
  }

  public SDKERR autoTestBegin(final String deviceId) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().autoTestBegin(deviceId);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "autoTestBegin spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR autoTestEnd(final String deviceId) {
    long beginTime = System.currentTimeMillis();
    int result = IHwmPrivateUtils.getInstance().autoTestEnd(deviceId);
    long costTime = System.currentTimeMillis() - beginTime;
    if (costTime > 1000L) {
      HCLog.e("SDK", "autoTestEnd spent " + costTime);
    }
    return SDKERR.enumOf(result);
  }
}
