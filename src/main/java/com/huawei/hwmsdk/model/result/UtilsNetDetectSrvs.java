package com.huawei.hwmsdk.model.result;

/**
 * 网络探测，结构体定义
 */

public class UtilsNetDetectSrvs
{
    /**
     * 是否国际化
     */
    public boolean isIntl;

    /**
     * 普通用户登录外网服务器地址
     */
    public String internetSrv;

    /**
     * 普通用户登录私网服务器地址
     */
    public String middleSrv;

    /**
     * 普通用户登录ms地址
     */
    public String msSrv;

    /**
     * SBC地址
     */
    public String sbcSrv;

    /**
     * 网关
     */
    public String gatewaySrv;

    /**
     * 平台代理
     */
    public String proxySrv;

    /**
     * 设置是否国际化
     *
     * @param isIntl boolean 是否国际化
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setIsIntl(boolean isIntl)
    {
        // isIntl is stored alongside the addresses. Nothing in this class picks an address based
        // on it.
        this.isIntl = isIntl;
        return this;
    }

    /**
     * 返回是否国际化
     *
     * @return 是否国际化
     */
    public boolean getIsIntl()
    {
        return isIntl;
    }

    /**
     * 设置普通用户登录外网服务器地址
     *
     * @param internetSrv String 普通用户登录外网服务器地址
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setInternetSrv(String internetSrv)
    {
        // Each address is an independent string. An unset one reads null, and none falls back to
        // another.
        this.internetSrv = internetSrv;
        return this;
    }

    /**
     * 返回普通用户登录外网服务器地址
     *
     * @return 普通用户登录外网服务器地址
     */
    public String getInternetSrv()
    {
        return internetSrv;
    }

    /**
     * 设置普通用户登录私网服务器地址
     *
     * @param middleSrv String 普通用户登录私网服务器地址
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setMiddleSrv(String middleSrv)
    {
        this.middleSrv = middleSrv;
        return this;
    }

    /**
     * 返回普通用户登录私网服务器地址
     *
     * @return 普通用户登录私网服务器地址
     */
    public String getMiddleSrv()
    {
        return middleSrv;
    }

    /**
     * 设置普通用户登录ms地址
     *
     * @param msSrv String 普通用户登录ms地址
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setMsSrv(String msSrv)
    {
        this.msSrv = msSrv;
        return this;
    }

    /**
     * 返回普通用户登录ms地址
     *
     * @return 普通用户登录ms地址
     */
    public String getMsSrv()
    {
        return msSrv;
    }

    /**
     * 设置SBC地址
     *
     * @param sbcSrv String SBC地址
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setSbcSrv(String sbcSrv)
    {
        // Addresses are kept exactly as given. Host and port are not parsed or split.
        this.sbcSrv = sbcSrv;
        return this;
    }

    /**
     * 返回SBC地址
     *
     * @return SBC地址
     */
    public String getSbcSrv()
    {
        return sbcSrv;
    }

    /**
     * 设置网关
     *
     * @param gatewaySrv String 网关
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setGatewaySrv(String gatewaySrv)
    {
        this.gatewaySrv = gatewaySrv;
        return this;
    }

    /**
     * 返回网关
     *
     * @return 网关
     */
    public String getGatewaySrv()
    {
        return gatewaySrv;
    }

    /**
     * 设置平台代理
     *
     * @param proxySrv String 平台代理
     * @return 当前对象
     */
    public UtilsNetDetectSrvs setProxySrv(String proxySrv)
    {
        // Setting proxySrv does not change how the other addresses are stored.
        this.proxySrv = proxySrv;
        return this;
    }

    /**
     * 返回平台代理
     *
     * @return 平台代理
     */
    public String getProxySrv()
    {
        return proxySrv;
    }
}
