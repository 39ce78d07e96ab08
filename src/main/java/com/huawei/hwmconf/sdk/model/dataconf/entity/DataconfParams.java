/*
 * Holds the parameters needed to join a data conference: server and site addresses, conference
 * identity and keys, the joining user, and transport ports. The static transform copies them from
 * the SDK's JoinShareConfParamInfo. It leaves participantId, pinCode and cmAddress untouched, so
 * they stay null unless set afterwards through their setters. Everything is plain mutable state,
 * exposed both as public fields and through getters and setters.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;

public class DataconfParams {
    /**
     * 共享HOST KEY
     **/
    public String hostKey;
    /**
     * 站点ID
     */
    public String siteId;

    /**
     * 站点URL
     */
    public String siteUrl;
    /**
     * 服务器地址
     */
    public String serverIp;
    /**
     * 会场密钥
     */
    public String cryptKey;
    /**
     * 会议编号
     */
    public String confId;
    /**
     * 会议名称
     */
    public String confName;
    /**
     * 激进参会人数阀值
     */
    public int m;
    /**
     * 保守参会人数阀值
     */
    public int t;
    /**
     * 部分加密会议号
     */
    public String partSecureConfNum;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 入会的用户URI
     */
    public String userUri;
    /**
     * 入会的帐号
     */
    public String participantId;
    /**
     * 用户名称
     */
    public String userName;
    /**
     * 用户角色
     */
    public int userRole;

    /**
     * Filled by transform from the source's SBC address.
     */
    public String sbcServerAddress;

    /**
     * local stg server address
     */
    public String stgServerAddress;

    /**
     * cm server address
     */
    public String cmAddress;

    /**
     * 接入码
     */
    public String accessCode;
    /**
     * 静态PIN码
     */
    public String pinCode;
    /**
     * 绑定号码(个人会议)
     */
    public String bindNumber;
    /**
     * 聚合流的UDP端口号
     */
    public String serverUdpPortConvergent;
    /**
     * 聚合流的TCP端口号
     */
    public String serverTcpPortConvergent;
    /**
     * 非聚合流的UDP端口号
     */
    public String serverUdpPort;
    /**
     * 非聚合流的TCP端口号
     */
    public String serverTcpPort;
    /**
     * 是否使用tcp的配置
     */
    public int mmrTcpConfigInfo;

    /**
     * Builds a fresh object on each call. A null argument throws NullPointerException at the first
     * getter, since nothing is checked. Values are copied as they are, with no trimming or
     * validation, so a null or empty source field stays null or empty here.
     */
    public static DataconfParams transform(JoinShareConfParamInfo joinShareConfParamInfo) {
        DataconfParams dataconfParams = new DataconfParams();
        dataconfParams.setConfId(joinShareConfParamInfo.getConfId());
        // The source's numberM and numberT values are stored in m and t without any range check.
        dataconfParams.setM(joinShareConfParamInfo.getNumberM());
        dataconfParams.setT(joinShareConfParamInfo.getNumberT());
        dataconfParams.setAccessCode(joinShareConfParamInfo.getAccessCode());
        dataconfParams.setConfId(joinShareConfParamInfo.getConfId());
        // The conference name is taken from the source's short conference name.
        dataconfParams.setConfName(joinShareConfParamInfo.getShortConfName());
        dataconfParams.setCryptKey(joinShareConfParamInfo.getCryptKey());
        dataconfParams.setHostKey(joinShareConfParamInfo.getHostKey());
        dataconfParams.setPartSecureConfNum(joinShareConfParamInfo.getPartSecureConfNum());
        dataconfParams.setSbcServerAddress(joinShareConfParamInfo.getSbcAddress());
        // The source's server address lands in serverIp unchanged; nothing here checks its form.
        dataconfParams.setServerIp(joinShareConfParamInfo.getServerAddr());
        dataconfParams.setSiteId(joinShareConfParamInfo.getSiteId());
        dataconfParams.setSiteUrl(joinShareConfParamInfo.getSiteUrl());
        dataconfParams.setStgServerAddress(joinShareConfParamInfo.getStgAddress());
        dataconfParams.setUserId(joinShareConfParamInfo.getUserId());
        dataconfParams.setUserName(joinShareConfParamInfo.getUserName());
        dataconfParams.setUserRole(joinShareConfParamInfo.getUserRole());
        dataconfParams.setUserUri(joinShareConfParamInfo.getUserUri());
        dataconfParams.setBindNumber(joinShareConfParamInfo.getBindNumber());

        // The four ports are kept as strings exactly as received; none is parsed, so a non-numeric
        // value is stored without error.
        dataconfParams.setServerUdpPortConvergent(joinShareConfParamInfo.getServerUdpPortConvergent());
        dataconfParams.setServerUdpPort(joinShareConfParamInfo.getServerUdpPort());
        dataconfParams.setServerTcpPortConvergent(joinShareConfParamInfo.getServerTcpPortConvergent());
        dataconfParams.setServerTcpPort(joinShareConfParamInfo.getServerTcpPort());
        // The TCP config flag is an int copied as it is; its values are not interpreted in this
        // class.
        dataconfParams.setMmrTcpConfigInfo(joinShareConfParamInfo.getMmrTcpConfigInfo());
        return dataconfParams;
    }

    public String getHostKey() {
        return this.hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getServerIp() {
        return this.serverIp;
    }

    /**
     * Stores whatever string it is given; transform fills it from the source's server address.
     */
    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getCryptKey() {
        return this.cryptKey;
    }

    public void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    /**
     * @return the cmAddress
     */
    public String getCmAddress() {
        // Not filled by transform; stays null until setCmAddress is called.
        return cmAddress;
    }

    /**
     * @param cmAddress the cmAddress to set
     */
    public void setCmAddress(String cmAddress) {
        this.cmAddress = cmAddress;
    }

    public String getConfId() {
        return this.confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getM() {
        return this.m;
    }

    /**
     * Accepts any int; transform passes the source's numberM, and setT likewise receives numberT.
     */
    public void setM(int numberM) {
        this.m = numberM;
    }

    public int getT() {
        return this.t;
    }

    public void setT(int numberT) {
        this.t = numberT;
    }

    public String getPartSecureConfNum() {
        return this.partSecureConfNum;
    }

    public void setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConfName() {
        return this.confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getUserUri() {
        return this.userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public String getSbcServerAddress() {
        return this.sbcServerAddress;
    }

    public void setSbcServerAddress(String sbcServerAddress) {
        this.sbcServerAddress = sbcServerAddress;
    }

    public String getAccessCode() {
        return this.accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserRole() {
        // Returns 0 for an object that was neither transformed nor given a role through the
        // setter.
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getStgServerAddress() {
        return stgServerAddress;
    }

    public void setStgServerAddress(String stgServerAddress) {
        this.stgServerAddress = stgServerAddress;
    }

    /**
     * 获取入会的帐号
     * @return 入会的用户帐号
     */
    public String getParticipantId() {
        // Not filled by transform; stays null until setParticipantId is called.
        return participantId;
    }

    /**
     * 设置入会的帐号
     * @param participantId 入会的帐号
     */
    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    /**
     * 获取静态PIN码
     *
     * @return 静态PIN码
     */
    public String getPinCode() {
        // Not filled by transform; stays null until setPinCode is called.
        return pinCode;
    }

    /**
     * 设置静态PIN码
     *
     * @param pinCode 静态PIN码
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * 获取绑定号码(个人会议)
     *
     * @return 绑定号码(个人会议)
     */
    public String getBindNumber() {
        // Filled by transform from the source's bind number.
        return bindNumber;
    }

    /**
     * 设置绑定号码(个人会议)
     *
     * @param bindNumber 绑定号码(个人会议)
     */
    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    /**
     * 获取聚合流的UDP端口号
     *
     * @return 聚合流UDP端口号
     */
    public String getServerUdpPortConvergent() {
        // Returns the raw string stored by transform or the setter; a caller needing a number must
        // parse it and handle a null or non-numeric value, as with the other three port getters.
        return serverUdpPortConvergent;
    }

    /**
     * 设置聚合流的UDP端口号
     *
     * @param serverUdpPortConvergent 聚合流UDP端口号
     */
    public void setServerUdpPortConvergent(String serverUdpPortConvergent) {
        this.serverUdpPortConvergent = serverUdpPortConvergent;
    }

    /**
     * 获取聚合流的TCP端口号
     *
     * @return 聚合流TCP端口号
     */
    public String getServerTcpPortConvergent() {
        return serverTcpPortConvergent;
    }

    /**
     * 设置聚合流的TCP端口号
     *
     * @param serverTcpPortConvergent 聚合流TCP端口号
     */
    public void setServerTcpPortConvergent(String serverTcpPortConvergent) {
        this.serverTcpPortConvergent = serverTcpPortConvergent;
    }

    /**
     * 获取非聚合的UDP端口号
     *
     * @return 非聚合流UDP端口号
     */
    public String getServerUdpPort() {
        return serverUdpPort;
    }

    /**
     * 设置非聚合的UDP端口号
     *
     * @param serverUdpPort 非聚合UDP端口号
     */
    public void setServerUdpPort(String serverUdpPort) {
        this.serverUdpPort = serverUdpPort;
    }

    /**
     * 获取非聚合的TCP端口号
     *
     * @return 非聚合TCP端口号
     */
    public String getServerTcpPort() {
        return serverTcpPort;
    }

    /**
     * 设置非聚合的TCP端口号
     *
     * @param serverTcpPort 非聚合TCP端口号
     */
    public void setServerTcpPort(String serverTcpPort) {
        this.serverTcpPort = serverTcpPort;
    }

    /**
     * 获取是否使用tcp的配置
     *
     * @return 是否使用tcp的配置
     */
    public int getMmrTcpConfigInfo() {
        // Returns the int copied from the source by transform, or 0 if it was never set.
        return mmrTcpConfigInfo;
    }

    /**
     * 设置是否使用tcp的配置
     *
     * @param mmrTcpConfigInfo 是否使用tcp的配置
     */
    public void setMmrTcpConfigInfo(int mmrTcpConfigInfo) {
        this.mmrTcpConfigInfo = mmrTcpConfigInfo;
    }


}
