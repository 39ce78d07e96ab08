package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ServerDomainStrategyMode;

/**
 * 服务器域名策略
 */
public class ServerDomainStrategy {
    /**
     * mode is an enum and strategy a String. Both are null until set, and neither setter checks
     * that they match.
     */
    public ServerDomainStrategyMode mode;
    public String strategy;

    /**
     * @param mode 模式
     * @return 服务器域名策略
     */
    public ServerDomainStrategy setMode(ServerDomainStrategyMode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * @return ServerDomainStrategyMode 模式
     */
    public ServerDomainStrategyMode getMode() {
        return mode;
    }

    /**
     * @param strategy 策略内容
     * @return 服务器域名策略
     */
    public ServerDomainStrategy setStrategy(String strategy) {
        this.strategy = strategy;
        return this;
    }

    /**
     * @return String 策略内容
     */
    public String getStrategy() {
        return strategy;
    }
}
