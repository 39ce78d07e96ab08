/*
 * Entry point that loads the native library and hands out one cached wrapper per native module.
 * Each pointer-backed getter asks native code for the module pointer on every call and builds a
 * new wrapper whenever that pointer differs from the cached one's. The share and render wrappers
 * need no pointer and are created once. init delegates to SdkPreInit, and getSdkInfo parses native
 * JSON the same way the module getters do.
 */
package com.huawei.hwmsdk;

import android.app.Application;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.HwmNativeSDK;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.result.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 入口。
 *
 */
public class NativeSDK extends SdkApi {
    static {
        // Runs once, when the class is initialised, so the library is loaded before any method of
        // this class executes.
        System.loadLibrary("hwm_sdk_ext");
    }
    /**
     * Static caches shared by all threads. They are written only inside the synchronized getters,
     * which serialise on the class lock.
     */
    public static ILogin iLogin;
    public static IConfMgr iConfMgr;
    public static IDeviceMgr iDeviceMgr;
    public static IConfCtrl iConfCtrl;
    public static IConfState iConfState;
    public static INetwork iNetwork;
    public static IConfUsg iConfUsg;
    public static IConfShare iConfShare;
    public static IRender iRender;

    public NativeSDK(long cPointer) {
        super(cPointer);
    }

    /**
     * 获取登录对象。
     *
     * @return 登录对象 {@link ILogin}
     */
    public synchronized static  ILogin getLoginApi() {
        // The pointer is fetched on every call, even when a wrapper is cached. If the cache holds
        // pointer A and native code now returns B, a new ILogin(B) is built. That re-registers the
        // callback bridges with empty lists, so listeners added to the old instance are not
        // carried over.
        long loginPointer = HwmNativeSDK.getLoginApi();
        if (null == iLogin) {
            iLogin = new ILogin(loginPointer);
        } else if (iLogin.getcPointer() != loginPointer) {
            iLogin = null;
            iLogin = new ILogin(loginPointer);
        }
        return iLogin;
    }

    /**
     * 获取会议管理对象。
     *
     * @return 会议管理对象 {@link IConfMgr}
     */
    public synchronized static IConfMgr getConfMgrApi() {
        // Same compare-and-rebuild caching as getLoginApi, for the conference manager.
        long confMgrPointer = HwmNativeSDK.getConfMgrApi();
        if (null == iConfMgr) {
            iConfMgr = new IConfMgr(confMgrPointer);
        } else if (iConfMgr.getcPointer() != confMgrPointer) {
            iConfMgr = null;
            iConfMgr = new IConfMgr(confMgrPointer);
        }
        return iConfMgr;
    }

    /**
     * 获取设备管理对象。
     *
     * @return 设备管理对象 {@link IDeviceMgr} 
     */
    public synchronized static IDeviceMgr getDeviceMgrApi() {
        // Same caching rule: the wrapper is rebuilt only when the device-manager pointer changes.
        long deviceMgrPointer = HwmNativeSDK.getDeviceMgrApi();
        if (null == iDeviceMgr) {
            iDeviceMgr = new IDeviceMgr(deviceMgrPointer);
        } else if (iDeviceMgr.getcPointer() != deviceMgrPointer) {
            iDeviceMgr = null;
            iDeviceMgr = new IDeviceMgr(deviceMgrPointer);
        }
        return iDeviceMgr;
    }

    /**
     * 获取会议状态对象。
     *
     * @return 会议状态对象 {@link IConfState}
     */
    public synchronized static IConfState getConfStateApi() {
        // Same caching rule, for the conference state pointer.
        long confStatePointer = HwmNativeSDK.getConfStateApi();
        if (null == iConfState) {
            iConfState = new IConfState(confStatePointer);
        } else if (iConfState.getcPointer() != confStatePointer) {
            iConfState = null;
            iConfState = new IConfState(confStatePointer);
        }
        return iConfState;
    }

    /**
     * 获取会议控制对象。
     *
     * @return 会议控制对象 {@link IConfCtrl}
     */
    public synchronized static IConfCtrl getConfCtrlApi() {
        // Same caching rule, for the conference control pointer.
        long confCtrlPointer = HwmNativeSDK.getConfCtrlApi();
        if (null == iConfCtrl) {
            iConfCtrl = new IConfCtrl(confCtrlPointer);
        } else if (iConfCtrl.getcPointer() != confCtrlPointer) {
            iConfCtrl = null;
            iConfCtrl = new IConfCtrl(confCtrlPointer);
        }
        return iConfCtrl;
    }

    /**
     * 获取网络配置对象。
     *
     * @return 网络配置对象 {@link INetwork}
     */
    public synchronized static INetwork getNetworkApi() {
        // Same caching rule. Because INetwork holds no listeners, rebuilding it loses no Java-side
        // state.
        long networkPointer = HwmNativeSDK.getNetworkApi();
        if (null == iNetwork) {
            iNetwork = new INetwork(networkPointer);
        } else if (iNetwork.getcPointer() != networkPointer) {
            iNetwork = null;
            iNetwork = new INetwork(networkPointer);
        }
        return iNetwork;
    }

    /**
     * 获取埋点接口对象。
     *
     * @return 埋点接口对象 {@link com.huawei.hwmsdk.IConfUsg}
     */
    public synchronized static IConfUsg getConfUsgApi() {
        // Same caching rule, for the usage pointer.
        long confUsgPointer = HwmNativeSDK.getConfUsgApi();
        if (null == iConfUsg) {
            iConfUsg = new IConfUsg(confUsgPointer);
        } else if (iConfUsg.getcPointer() != confUsgPointer) {
            iConfUsg = null;
            iConfUsg = new IConfUsg(confUsgPointer);
        }
        return iConfUsg;
    }

    /**
     * 获取共享接口对象。
     *
     * @return 共享接口对象 {@link com.huawei.hwmsdk.IConfShare}
     */
    public synchronized static IConfShare getConfShareApi() {
        // Not backed by a native pointer. This getter creates the implementation on first use and
        // never replaces it afterwards.
        if (null == iConfShare) {
            iConfShare = new IConfShareImpl();
        }
        return iConfShare;
    }

    /**
     * 获取视频渲染接口对象。
     *
     * @return 视频渲染接口对象 {@link IRender}
     */
    public synchronized static IRender getRenderApi() {
        // Created lazily like the share object, and kept for later calls.
        if (null == iRender) {
            iRender = new IRenderImpl();
        }
        return iRender;
    }

    /**
     * 初始化SDK配置。
     *
     * @param application 应用程序类
     * @param appInfoParam 初始化信息 {@link AppInfoParam}
     * @return 错误代码 {@link SDKERR}
     */
    public static SDKERR init(Application application, AppInfoParam appInfoParam) {
        // Returns success no matter what sdkPreInit does, so the return value gives no information
        // about initialisation.
        SdkPreInit.getInstance().sdkPreInit(application, appInfoParam);
        return SDKERR.SDKERR_SUCCESS;
    }

    /**
    * 获取版本信息。
    *
    * @return SDK版本信息 {@link SdkInfo}
    */
    public static SdkInfo getSdkInfo() {
        // Parsed from the "sdkInfo" key. A missing key, a non-object value, or text that is not
        // JSON all yield null, and only the parse error is logged.
        String infoString = HwmNativeSDK.getSdkInfo();
        try {
            JSONObject result = new JSONObject(infoString);
            if (result.optJSONObject("sdkInfo") != null) {
                return GsonUtil.fromJson(result.optJSONObject("sdkInfo").toString(), SdkInfo.class);
            }
            return null;
        } catch (JSONException err) {
            HCLog.e("SDK", " error: " + err.toString());
            return null;
        }
    }
}
