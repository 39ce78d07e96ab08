/*
 * Top-level serializable holder for the switch, address, business and dynamic resource sections,
 * plus a list of error entries. Each section getter returns the stored object, or, when it is
 * null, the matching default from the USGConfigCache singleton obtained with Utils.getApp(). The
 * error list has no such default and can come back null. Reading the public fields directly skips
 * these defaults.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.sdk.util.Utils;

import java.io.Serializable;
import java.util.List;

public class Configuration implements Serializable {

    public static final long serialVersionUID = -8345709738902342687L;

    public SwitchConfig switchConfig;
    public AddressConfig addressConfig;
    public BizConfig bizConfig;
    public DynamicResConfig dynamicResConfig;

    public List<ErrorConfig> errorConfig;

    public SwitchConfig getSwitchConfig() {
        return switchConfig == null ? USGConfigCache.getInstance(
                Utils.getApp()).getDefaultSwitchConfig() : switchConfig;
    }

    public void setSwitchConfig(SwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }

    public AddressConfig getAddressConfig() {
        // The default is looked up on each call and never stored into the field, so a later
        // non-null setter call takes effect on the very next read.
        return addressConfig == null ? USGConfigCache.getInstance(
                Utils.getApp()).getDefaultAddressConfig() : addressConfig;
    }

    public void setAddressConfig(AddressConfig addressConfig) {
        this.addressConfig = addressConfig;
    }

    public BizConfig getBizConfig() {
        return bizConfig == null ? USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig() : bizConfig;
    }

    public void setBizConfig(BizConfig bizConfig) {
        this.bizConfig = bizConfig;
    }

    public DynamicResConfig getDynamicResConfig() {
        return dynamicResConfig == null ? USGConfigCache.getInstance(
                Utils.getApp()).getDefaultDynamicConfig() : dynamicResConfig;
    }

    public void setDynamicResConfig(DynamicResConfig dynamicResConfig) {
        this.dynamicResConfig = dynamicResConfig;
    }

    public List<ErrorConfig> getErrorConfig() {
        return errorConfig;
    }

    public void setErrorConfig(List<ErrorConfig> errorConfig) {
        this.errorConfig = errorConfig;
    }
}
