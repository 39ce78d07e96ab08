/*
 * Decides whether a URL may be loaded by matching it against the login setting's server address
 * and a shared static whitelist. The list starts with seven entries read from
 * web_white_url.properties and can grow through addWhiteUrl. isInvalidUrl runs refreshWhiteList
 * before every check, which cleans and extends the list, so all callers read and change one list.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PropertyUtil;
import com.huawei.hwmfoundation.utils.URLUtils;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebViewWhiteUrlUtils {
    public static final String TAG = "WebViewWhiteUrlUtils";

    /**
     * Any entry that reads as null or empty stays in the list until the first refreshWhiteList
     * removes it.
     */
    public static final List<String> URL_WHITE_LIST = new ArrayList<String>() {{
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_1"));
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_2"));
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_3"));
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_4"));
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_5"));
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_6"));
        add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_7"));
    }};

    public static boolean isInvalidUrl(String url) {
        refreshWhiteList();
        // A URL passes if URLUtils.isValidUrl accepts it against the server address or against the
        // whitelist. The result is inverted, so true means rejected.
        boolean valid = URLUtils.isValidUrl(url, getServerAddress()) || URLUtils.isValidUrl(url, URL_WHITE_LIST);
        return !valid;
    }

    public static void addWhiteUrl(String whiteUrl) {
        if (TextUtils.isEmpty(whiteUrl)) {
            return;
        }

        if (URL_WHITE_LIST.contains(whiteUrl)) {
            return;
        }
        URL_WHITE_LIST.add(whiteUrl);
    }

    public static void refreshWhiteList() {
        Iterator<String> iterator = URL_WHITE_LIST.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.isEmpty(next)) {
                iterator.remove();
            }
        }

        if (URL_WHITE_LIST.isEmpty()) {
            HCLog.w(TAG, " refreshWhiteList url white list is empty ");
            return;
        }

        // DomainUtil.checkDomain results are gathered first and appended afterwards, because
        // adding to URL_WHITE_LIST inside the for-each over it would throw
        // ConcurrentModificationException. Existing entries are kept, and only non-empty results
        // not already present are added.
        List<String> validList = new ArrayList<>();
        for (String url : URL_WHITE_LIST) {
            String checkUrl = DomainUtil.checkDomain(url);
            if (TextUtils.isEmpty(checkUrl)) {
                continue;
            }
            validList.add(checkUrl);
        }

        if (validList.isEmpty()) {
            return;
        }

        for (String url : validList) {
            if (URL_WHITE_LIST.contains(url)) {
                continue;
            }
            URL_WHITE_LIST.add(url);
        }
    }

    public static String getServerAddress() {
        LoginSetting loginSetting = LoginSettingCache.getInstance(Utils.getApp()).getLoginSetting();
        // Returns an empty string while no login setting is cached.
        return loginSetting == null ? "" : loginSetting.getServerAddress();
    }
}
