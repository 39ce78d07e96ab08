package com.huawei.hwmconf.presentation.eventbus;

import com.huawei.hwmsdk.model.result.ServerDomainStrategy;

/**
 * Sticky event with the server domain strategy from the login configuration.
 */
public class DomainStrategyState {
    private final ServerDomainStrategy strategy;

    public DomainStrategyState(ServerDomainStrategy strategy) {
        this.strategy = strategy;
    }

    public ServerDomainStrategy getStrategy() {
        return strategy;
    }
}
