package com.huawei.hwmbiz;

import java.util.List;

/**
 * The proxy domain asset (proxyDomainType.json): for each access address type, the hosts that go
 * through it. {"domainTypes": [{"type": 0, "hosts": ["..."]}]}
 */
public class ProxyDomainType {
    public List<DomainType> domainTypes;

    public List<DomainType> getDomainTypes() {
        return domainTypes;
    }

    public static class DomainType {
        public int type;

        public List<String> hosts;

        public int getType() {
            return type;
        }

        public List<String> getHosts() {
            return hosts;
        }
    }
}
