/*
 * Groups three business sections. The im and conf getters fall back to the matching section of the
 * default BizConfig held by the USGConfigCache singleton, while freeAccountAd has no fallback and
 * may be null.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.sdk.util.Utils;

import java.io.Serializable;

public class BizConfig implements Serializable {

    public static final long serialVersionUID = 597989618660295381L;

    public FreeAccountAd freeAccountAd;
    public Im im;
    public Conf conf;

    public FreeAccountAd getFreeAccountAd() {
        return freeAccountAd;
    }

    public void setFreeAccountAd(FreeAccountAd freeAccountAd) {
        this.freeAccountAd = freeAccountAd;
    }

    public Im getIm() {
        // The fallback looks up the cache through Utils.getApp() on every read of a null field, so
        // it needs the application instance to be available at that moment.
        return im == null ? USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig().getIm() : im;
    }

    public void setIm(Im im) {
        this.im = im;
    }

    public Conf getConf() {
        return conf == null ? USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig().getConf() : conf;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }
}
