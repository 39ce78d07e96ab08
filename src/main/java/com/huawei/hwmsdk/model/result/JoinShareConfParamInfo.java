/*
 * Holds the parameters used to join a shared conference as public fields, each paired with a
 * getter and a setter that assigns the field and returns the same instance, so calls can be
 * chained. No setter validates, converts or copies its argument. Ports, addresses, keys and
 * identifiers are kept as the strings given, and enum and int fields take whatever value is
 * passed. Unset fields keep Java defaults: null for references and 0 for ints. Because the fields
 * are public, direct assignment and setter calls change the same state, and the last write to a
 * field wins.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.EncodeVersionType;
import com.huawei.hwmsdk.enums.FirewallModeType;

/**
 * 加入共享会议的参数对象
 *
 */
public class JoinShareConfParamInfo {
    // 将会议号码或主播帐号同步给分享端时需要的信息
    public String sbcAddress;
    /**
     * Held as text, so nothing here parses the port or checks that it lies between 0 and 65535; an
     * unset port is null, not 0.
     */
    public String serverUdpPort;  // UDP端口号
    public String serverTcpPort;  // TCP端口号
    /**
     * Null until set; the setter takes a FirewallModeType value, not the integer codes listed on
     * it.
     */
    public FirewallModeType firewallMode;

    public String accessCode;            // 接入码
    public String confId;     // 会议ID
    public String hostKey;               // 主持人密钥
    /**
     * Stored as the caller's String reference, and the getter returns that same reference.
     */
    public String cryptKey;             // 分享会议加密key
    public String siteUrl;                     // 站点域名
    public String siteId;       // 站点号
    public String userId;                      // 主持人帐号
    public String userName;                    // 主持人名称
    public String userUri;                     // 主持人bandwidth帐号
    public String bindNumber;        // 主持人号码
    public String shortConfName;         // 短会议号
    /**
     * Plain int with 0 as its default, so a role that was never set cannot be told apart from a
     * role explicitly set to 0.
     */
    public int userRole;                  // 主持人角色
    public String partSecureConfNum;     // 第三方安全码
    /**
     * numberM and numberT are written by separate setters; setting one leaves the other at its
     * current value.
     */
    public int numberM;                   // m号
    public int numberT;                   // t号
    public String stgAddress;            // 智能会议推流地址
    public String serverAddr;            // SBC:服务器IP地址/SBCUA:MCU的IP地址
    /**
     * One int carries both meanings noted beside it; this class does not split or interpret the
     * value.
     */
    public int option;                    // 使用TCP传输ESDK数据选项/mrc码流加密配置

    // 数据载荷编码版本: 0:自定义私有协议</br>
    //         1:RTP协议  2:RTPS协议
    public int dataCodecVer;
    /**
     * An enum reference, unlike the raw int dataCodecVer above; null until set.
     */
    public EncodeVersionType encodeVerType;  // 编码类型；0：广播会议类型；1：普通会议类型
    /**
     * Both bit rates default to 0 and are stored without bounds or unit conversion.
     */
    public int maxEncBitRate;
    public int maxDecBitRate;

    // 收敛端口支持时，用收敛端口号
    public String serverUdpPortConvergent;
    /**
     * Like the UDP convergent port, this is stored apart from serverTcpPort; setting one never
     * changes the other, so both can hold values at once.
     */
    public String serverTcpPortConvergent;
    public String userInfo;
    /**
     * Any int is accepted; the 0 to 3 values described on its setter are not enforced here.
     */
    public int mmrTcpConfigInfo;

    /**
     * HC会议号短信生成场景
     * */
    public int callId;

    /**
     * Returns 0 when callId was never set, since int fields start at 0.
     */
    public int getCallId() {
        return callId;
    }

    /**
     * @param callId 呼叫id
     */
    public JoinShareConfParamInfo setCallId(int callId) {
        this.callId = callId;
        // Returning this allows chains such as new
        // JoinShareConfParamInfo().setCallId(5).setConfId(id), which builds and fills one object
        // in a single expression.
        return this;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * @param confId 求会议id
     */
    public JoinShareConfParamInfo setConfId(String confId) {
        // Overwrites any earlier confId; null is stored as is and later read back by getConfId.
        this.confId = confId;
        return this;
    }

    public String getHostKey() {
        return hostKey;
    }

    /**
     * @param hostKey 设置主持⼈密钥
     */
    public JoinShareConfParamInfo setHostKey(String hostKey) {
        this.hostKey = hostKey;
        return this;
    }

    public String getCryptKey() {
        return cryptKey;
    }

    /**
     * @param cryptKey 设置分享会议加密key
     */
    public JoinShareConfParamInfo setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
        return this;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    /**
     * @param siteUrl 设置站点域名
     */
    public JoinShareConfParamInfo setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
        return this;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * @param siteId 设置站点号
     */
    public JoinShareConfParamInfo setSiteId(String siteId) {
        // Stored apart from siteUrl; setting the id does not look up or change the URL.
        this.siteId = siteId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * @param userId 设置主持人帐号
     */
    public JoinShareConfParamInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * @param userName 设置主持⼈名称
     */
    public JoinShareConfParamInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserUri() {
        return userUri;
    }

    /**
     * @param userUri 设置主持⼈bandwidth帐号
     */
    public JoinShareConfParamInfo setUserUri(String userUri) {
        this.userUri = userUri;
        return this;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    /**
     * @param bindNumber 设置主持人号码
     */
    public JoinShareConfParamInfo setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
        return this;
    }

    public String getShortConfName() {
        return shortConfName;
    }

    /**
     * @param shortConfName 设置短会议号
     */
    public JoinShareConfParamInfo setShortConfName(String shortConfName) {
        // Stored independently of confId; neither value is derived from the other.
        this.shortConfName = shortConfName;
        return this;
    }

    public String getAccessCode() {
        return accessCode;
    }

    /**
     * @param accessCode 设置接⼊码
     */
    public JoinShareConfParamInfo setAccessCode(String accessCode) {
        this.accessCode = accessCode;
        return this;
    }

    public String getPartSecureConfNum() {
        return partSecureConfNum;
    }

    /**
     * @param partSecureConfNum 设置第三方安全码
     */
    public JoinShareConfParamInfo setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
        return this;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * @param userRole 设置主持⼈角色
     */
    public JoinShareConfParamInfo setUserRole(int userRole) {
        // No range check; for example, setUserRole(-1) stores -1 unchanged.
        this.userRole = userRole;
        return this;
    }

    public int getNumberM() {
        return numberM;
    }

    /**
     * @param numberM 设置m号
     */
    public JoinShareConfParamInfo setNumberM(int numberM) {
        this.numberM = numberM;
        return this;
    }

    public int getNumberT() {
        return numberT;
    }

    /**
     * @param numberT 设置t号
     */
    public JoinShareConfParamInfo setNumberT(int numberT) {
        this.numberT = numberT;
        return this;
    }

    public String getStgAddress() {
        return stgAddress;
    }

    /**
     * Address信息
     * @param stgAddress 推流地址
     */
    public JoinShareConfParamInfo setStgAddress(String stgAddress) {
        this.stgAddress = stgAddress;
        return this;
    }

    public String getSbcAddress() {
        return sbcAddress;
    }

    /**
     * Address信息
     * @param sbcAddress server_address
     */
    public JoinShareConfParamInfo setSbcAddress(String sbcAddress) {
        // Kept separate from serverAddr and stgAddress; none of these setters fills in another
        // address field.
        this.sbcAddress = sbcAddress;
        return this;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    /**
     * Address信息
     * @param serverAddr SBC:服务器IP地址/SBCUA:MCU的IP地址
     */
    public JoinShareConfParamInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    public int getOption() {
        return option;
    }

    /**
     * 其他
     * @param option 使用TCP传输ESDK数据选项/mrc码流加密配置
     */
    public JoinShareConfParamInfo setOption(int option) {
        // Replaces the whole int at once; there is no way here to change one of its two meanings
        // alone.
        this.option = option;
        return this;
    }

    public FirewallModeType getFirewallMode() {
        return firewallMode;
    }

    /**
     * @param firewallMode uFirewallMode(0只有udp模式,1只有tcp模式,2先udp后tcp模式)
     */
    public JoinShareConfParamInfo setFirewallMode(FirewallModeType firewallMode) {
        // Passing null clears the mode; no fallback value is applied.
        this.firewallMode = firewallMode;
        return this;
    }

    public String getUserInfo() {
        return userInfo;
    }

    /**
     * @param userInfo 第三方主持人自定义信息
     */
    public JoinShareConfParamInfo setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    // 数据载荷编码版本

    public int getDataCodecVer() {
        return dataCodecVer;
    }

    /**
     * @param dataCodecVer 数据载荷编码版本: 0:自定义私有协议</br>
     *         1:RTP协议  2:RTPS协议
     */
    public JoinShareConfParamInfo setDataCodecVer(int dataCodecVer) {
        // Any int is stored; a value outside the documented 0 to 2 range, such as 5, is kept
        // without error.
        this.dataCodecVer = dataCodecVer;
        return this;
    }

    public EncodeVersionType getEncodeVerType() {
        return encodeVerType;
    }

    /**
     * @param encodeVerType 编码类型；0：广播会议类型；1：普通会议类型
     */
    public JoinShareConfParamInfo setEncodeVerType(EncodeVersionType encodeVerType) {
        this.encodeVerType = encodeVerType;
        return this;
    }

    public int getMaxEncBitRate() {
        return maxEncBitRate;
    }

    /**
     * @param maxEncBitRate 最⼤可创建的会议编码⾼清视频编码码率接口
     */
    public JoinShareConfParamInfo setMaxEncBitRate(int maxEncBitRate) {
        // Encode and decode limits are set separately; setMaxEncBitRate leaves maxDecBitRate
        // untouched.
        this.maxEncBitRate = maxEncBitRate;
        return this;
    }

    public int getMaxDecBitRate() {
        return maxDecBitRate;
    }

    /**
     * @param maxDecBitRate 最⼤可创建的会议解码⾼清视频编码码率接口
     */
    public JoinShareConfParamInfo setMaxDecBitRate(int maxDecBitRate) {
        this.maxDecBitRate = maxDecBitRate;
        return this;
    }

    public String getServerUdpPortConvergent() {
        return serverUdpPortConvergent;
    }

    /**
     * @param serverUdpPortConvergent UDP端口号收敛端口
     */
    public JoinShareConfParamInfo setServerUdpPortConvergent(String serverUdpPortConvergent) {
        this.serverUdpPortConvergent = serverUdpPortConvergent;
        return this;
    }

    public String getServerTcpPortConvergent() {
        return serverTcpPortConvergent;
    }

    /**
     * @param serverTcpPortConvergent TCP端口号收敛端口
     */
    public JoinShareConfParamInfo setServerTcpPortConvergent(String serverTcpPortConvergent) {
        this.serverTcpPortConvergent = serverTcpPortConvergent;
        return this;
    }

    public String getServerUdpPort() {
        return serverUdpPort;
    }

    /**
     * @param serverUdpPort UDP端口号
     */
    public JoinShareConfParamInfo setServerUdpPort(String serverUdpPort) {
        // Does not touch serverUdpPortConvergent; the plain and convergent ports are independent
        // fields.
        this.serverUdpPort = serverUdpPort;
        return this;
    }

    public String getServerTcpPort() {
        return serverTcpPort;
    }

    /**
     * @param serverTcpPort TCP端口号
     */
    public JoinShareConfParamInfo setServerTcpPort(String serverTcpPort) {
        this.serverTcpPort = serverTcpPort;
        return this;
    }

    public int getMmrTcpConfigInfo() {
        return mmrTcpConfigInfo;
    }

    /**
     * @param mmrTcpConfigInfo 使用TCP传输ESDK数据选项 0 不使用 1 使用tcp传输音频 2 使用tcp传输视频 3 使用tcp传输音视频
     */
    public JoinShareConfParamInfo setMmrTcpConfigInfo(int mmrTcpConfigInfo) {
        // A value such as 4 is stored exactly like 0 to 3, since nothing checks the documented
        // set.
        this.mmrTcpConfigInfo = mmrTcpConfigInfo;
        return this;
    }


}
