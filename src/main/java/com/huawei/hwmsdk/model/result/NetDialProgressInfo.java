package com.huawei.hwmsdk.model.result;

/**
 * 网络诊断进度信息.
 */
public class NetDialProgressInfo {
    public int sn;

    public int totalTestNum;

    public int curTestIndex;

    public String serviceType;

    public String domain;

    public int port;

    public int delayTime;

    /**
     * 设置操作流水号.
     *
     * @param sn 操作流水号
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setSn(int sn) {
        // sn is stored unchanged, so progress reports are told apart only by the value callers put
        // here.
        this.sn = sn;
        return this;
    }

    /**
     * 获取操作流水号.
     *
     * @return 操作流水号
     */
    public int getSn() {
        return sn;
    }

    /**
     * 设置测试总数量.
     *
     * @param totalTestNum 测试总数量
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setTotalTestNum(int totalTestNum) {
        // totalTestNum and curTestIndex are not checked against each other: index 5 with total 3
        // is accepted. This class does not fix whether the index starts at 0 or 1.
        this.totalTestNum = totalTestNum;
        return this;
    }

    /**
     * 获取测试总数量.
     *
     * @return 测试总数量
     */
    public int getTotalTestNum() {
        return totalTestNum;
    }

    /**
     * 设置当前测试序号.
     *
     * @param curTestIndex 当前测试序号
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setCurTestIndex(int curTestIndex) {
        this.curTestIndex = curTestIndex;
        return this;
    }

    /**
     * 获取当前测试序号.
     *
     * @return 当前测试序号
     */
    public int getCurTestIndex() {
        return curTestIndex;
    }

    /**
     * 设置测试的服务类型.
     *
     * @param serviceType 测试的服务类型
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    /**
     * 获取测试的服务类型.
     *
     * @return 测试的服务类型
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * 设置服务地址.
     *
     * @param domain 服务地址
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * 获取服务地址.
     *
     * @return 服务地址
     */
    public String getDomain() {
        return domain;
    }

    /**
     * 设置服务端口.
     *
     * @param port 服务端口
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setPort(int port) {
        // Port is an int with no range check. Values outside 0 to 65535 are stored as is.
        this.port = port;
        return this;
    }

    /**
     * 获取服务端口.
     *
     * @return 服务端口
     */
    public int getPort() {
        return port;
    }

    /**
     * 设置从探测数据包发出到收到回应的时延.
     *
     * @param delayTime 从探测数据包发出到收到回应的时延
     * @return NetDialProgressInfo
     */
    public NetDialProgressInfo setDelayTime(int delayTime) {
        // This class does not fix the delay's unit. An unset delay reads as 0.
        this.delayTime = delayTime;
        return this;
    }

    /**
     * 获取从探测数据包发出到收到回应的时延.
     *
     * @return 从探测数据包发出到收到回应的时延
     */
    public int getDelayTime() {
        return delayTime;
    }
}
