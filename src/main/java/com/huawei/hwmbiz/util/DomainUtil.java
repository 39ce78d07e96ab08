/*
 * Rewrites server URLs from the .com form of the configured domain to its .cn form when the stored
 * server domain mode is CN. The domain identity comes from a JSON asset and is turned into a regex
 * and replacement pair for each suffix by initDomainData, which checkDomain runs lazily whenever
 * it finds the fields unset. If the asset is missing, unreadable or has no identity, the fields
 * stay unset, every URL is returned unchanged, and initialisation is retried on each call.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ServerDomainStrategyMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DomainUtil {
    public static final String TAG = DomainUtil.class.getSimpleName();

    // 无论面向中国还是非中国区域，常见的都是com
    public static String comServerDomainRegex;
    public static String comServerDomainReplacement;
    // 若发布自cn区域，存在域名中以cn取代COM的需求
    public static String cnServerDomainRegex;
    public static String cnServerDomainReplacement;

    public static final String COMMON_CONFIG_FILE_NAME = "sdkCommonConfig.json";

    public static final String SERVER_DOMAIN_MODE = "serverDomainMode";

    /**
     * All four fields are written together and only on success, so checking any of them tells
     * whether setup finished; for an identity of x, the com regex matches ".x.com" and the cn
     * replacement is ".x.cn".
     */
    public static void initDomainData() {
        HCLog.i(TAG, "enter initDomainData");
        try (InputStream domainConfigFilePath = Utils.getResContext().getResources().getAssets().open(COMMON_CONFIG_FILE_NAME)) {
            DomainConfig domainConfig = GsonUtil.fromJson(new InputStreamReader(domainConfigFilePath, StandardCharsets.UTF_8),DomainConfig.class);
            if (domainConfig == null) {
                HCLog.e(TAG, "parse common config json file failed!");
            } else if (!TextUtils.isEmpty(domainConfig.getHwm_domain_identity())) {
                String hwm_domain_identity = domainConfig.getHwm_domain_identity();

                //com域名正则
                comServerDomainRegex = "\\." + hwm_domain_identity + "\\.com";
                //com域名替换串
                comServerDomainReplacement = "." + hwm_domain_identity + ".com";
                //cn域名正则
                cnServerDomainRegex = "\\." + hwm_domain_identity + "\\.cn";
                //cn域名替换串
                cnServerDomainReplacement = "." + hwm_domain_identity + ".cn";
            } else {
                HCLog.i(TAG, "common config json file do not contain domain identity info");
            }
        } catch (FileNotFoundException fileNotFoundEx) {
            HCLog.e(TAG, "domain config file not exit.");
        } catch (IOException e) {
            HCLog.e(TAG, "open common config json file failed.");
        }
    }

    public static String checkDomain(String originalUrl) {
        if (TextUtils.isEmpty(comServerDomainRegex) || TextUtils.isEmpty(cnServerDomainReplacement)) {
            HCLog.i(TAG, "Domain data not initiated");
            initDomainData();
        }
        if (TextUtils.isEmpty(comServerDomainRegex) || TextUtils.isEmpty(cnServerDomainReplacement)) {
            HCLog.i(TAG, "Domain data initiate failed, return originalUrl.");
            return originalUrl;
        }

        // The mode defaults to COM when nothing is stored, so rewriting happens only after a CN
        // mode value has been saved; every match is replaced, so for identity x, "host.x.com/p"
        // becomes "host.x.cn/p".
        if (PreferenceUtils.read("mjet_preferences",
                SERVER_DOMAIN_MODE, ServerDomainStrategyMode.SERVER_DOMAIN_STRATEGY_MODE_COM.getValue(),
                Utils.getApp()) == ServerDomainStrategyMode.SERVER_DOMAIN_STRATEGY_MODE_CN.getValue()) {
            return originalUrl.replaceAll(comServerDomainRegex, cnServerDomainReplacement);
        } else {
            return originalUrl;
        }
    }

    public static class DomainConfig extends BaseModel {
        public String hwm_domain_identity;

        public String getHwm_domain_identity() {
            return hwm_domain_identity;
        }
    }
}
