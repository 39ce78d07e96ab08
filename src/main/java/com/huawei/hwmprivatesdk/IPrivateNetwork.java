/*
 * Java front end for the SDK's network settings, passing calls to the IHwmPrivateNetwork
 * singleton. getSvnUrl and getMsUrl read a JSON string and convert its "urlInfo" object into a
 * UrlInfo with Gson. They return null when the key is missing or the JSON cannot be parsed. The
 * setters time the native call, log an error past one second and return the result as an SDKERR,
 * while the modem-buffer and priority methods pass straight through without timing.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateNetwork;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AccessInfo;
import com.huawei.hwmsdk.model.result.UrlInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the native handle through SdkApi. Every other method goes to the IHwmPrivateNetwork
 * singleton rather than using this handle directly.
 */
public class IPrivateNetwork extends SdkApi {

    public IPrivateNetwork(long cPointer) {
        super(cPointer);
    }

    /**
     * 查询SVN URL信息
     */
    public UrlInfo getSvnUrl() {
        // This query is not timed, unlike the setters below.
        String jsonStr = IHwmPrivateNetwork.getInstance().getSvnUrl();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            // The branch is taken only if "urlInfo" holds a JSON object; a missing key or any
            // other value type returns null.
            if (jsonObject.optJSONObject("urlInfo") != null) {
                return GsonUtil.fromJson(jsonObject.optJSONObject("urlInfo").toString(), UrlInfo.class);
            } else {
                return null;
            }
        } catch (JSONException e) {
            // A parse failure is logged and swallowed, so the caller sees null just as it does for
            // a missing key.
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * 查询媒体服务器网址
     */
    public UrlInfo getMsUrl() {
        String jsonStr = IHwmPrivateNetwork.getInstance().getMsUrl();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            // Same extraction rule as getSvnUrl, applied to the media-server URL string.
            if (jsonObject.optJSONObject("urlInfo") != null) {
                return GsonUtil.fromJson(jsonObject.optJSONObject("urlInfo").toString(), UrlInfo.class);
            } else {
                return null;
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * 设置TLS证书校验
     *
     * @param verifyParam VerifyParam
     */
    public SDKERR setTlsVerify(VerifyParam verifyParam) {
        long startTime = System.currentTimeMillis();
        // Times the call; one that takes longer than 1000 ms is logged, and the mapped SDKERR is
        // returned either way.
        final int errCode = IHwmPrivateNetwork.getInstance().setTlsVerify(verifyParam);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setTlsVerify spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置获取可用的本地地址
     *
     * @param localIp String
     */
    public SDKERR setLocalIp(String localIp) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateNetwork.getInstance().setLocalIp(localIp);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setLocalIp spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 更新接入描述
     *
     * @param accessList List<AccessInfo>
     */
    public SDKERR updateAccessDesc(List<AccessInfo> accessList) {
        long startTime = System.currentTimeMillis();
        // The list is passed as is, and nothing here rejects a null or empty list.
        final int errCode = IHwmPrivateNetwork.getInstance().updateAccessDesc(accessList);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "updateAccessDesc spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /***
     * 设置信令代理
     * @param proxy String
     */
    public SDKERR setSignalProxy(String proxy) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateNetwork.getInstance().setSignalProxy(proxy);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setSignalProxy spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置保证IP地址。
     *
     * @param networkList String
     */
    public SDKERR setGuaranteedIpAddresses(String networkList) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateNetwork.getInstance().setGuaranteedIpAddresses(networkList);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setGuaranteedIpAddresses spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /*
     * 获得分组数据优先级
     * */
    public int getPriorityDscp() {
        // Returns the native int directly, with no timing, logging or range check.
        return IHwmPrivateNetwork.getInstance().getPriorityDscp();
    }

    /*
     *调制解调器获取停止缓冲阈值
     * */
    public int getModemThresholdHigh() {
        return IHwmPrivateNetwork.getInstance().getModemThresholdHigh();
    }

    /*
     * 获取调制解调器缓冲区起始阈值
     * */
    public int getModemThresholdLow() {
        return IHwmPrivateNetwork.getInstance().getModemThresholdLow();
    }

    /*
     * 调制解调器阈值事件
     * */
    public SDKERR modemThresholdEvent(int bufIndex, int bufPeerId, int bufStatus) {
        // The three ints go to the native layer in the same order they arrive, and the result is
        // mapped to SDKERR without timing.
        return SDKERR.enumOf(IHwmPrivateNetwork.getInstance().modemThresholdEvent(bufIndex, bufPeerId, bufStatus));
    }

    /*
     * 通知调制解调器获取缓冲区
     * */
    public SDKERR notifyGetModemBuf() {
        return SDKERR.enumOf(IHwmPrivateNetwork.getInstance().notifyGetModemBuf());
    }

    /*
     * Modem回应缓冲区
     * */
    public SDKERR responseModemBuf(int bufIndex, int bufPeerId, int getsetId) {
        // getsetId is passed as the third argument, after the same bufIndex and bufPeerId pair
        // used by modemThresholdEvent.
        return SDKERR.enumOf(IHwmPrivateNetwork.getInstance().responseModemBuf(bufIndex, bufPeerId, getsetId));
    }

    /*
     * 获取媒体传输协议
     * */
    public int getMediaTransMode() {
        // The mode comes back as a raw int, not an enum.
        return IHwmPrivateNetwork.getInstance().getMediaTransMode();
    }
}
