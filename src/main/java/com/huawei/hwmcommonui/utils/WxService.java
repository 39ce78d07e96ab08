/*
 * Keeps one lazily created WeChat SDK API object, registered with APP_ID when it is built, and
 * makes transaction ids for share requests.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxService {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public IWXAPI api;

    public static WxService sInstance;

    /**
     * Only the first caller's context creates the API; contexts passed later are ignored.
     */
    public static synchronized WxService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WxService(context);
        }
        return sInstance;
    }

    public WxService(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        registerToWx();
    }


    public void registerToWx() {
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Appends the current milliseconds to type, giving "img" followed by the timestamp; a null
     * type gives the timestamp alone.
     */
    public String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
