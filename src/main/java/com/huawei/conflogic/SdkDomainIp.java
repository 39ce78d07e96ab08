/*
 * Gson model for a JSON object whose "Domains" array becomes a list of DomainsDTO entries. Each
 * entry pairs a domain name with two IP address strings.
 */
package com.huawei.conflogic;

import com.google.gson.annotations.SerializedName;
import com.huawei.hwmfoundation.base.BaseModel;

import java.util.List;

public class SdkDomainIp extends BaseModel {

    /**
     * Maps the JSON key "Domains", with a capital D, onto this field; if the key is absent, the
     * list stays null.
     */
    @SerializedName("Domains")
    public List<DomainsDTO> domains;

    public List<DomainsDTO> getDomains() {
        return domains;
    }

    public void setDomains(List<DomainsDTO> domains) {
        this.domains = domains;
    }

    /**
     * Its fields have no SerializedName, so Gson matches the JSON keys domain, fixIp and successIp
     * by field name, unless a field naming policy is configured.
     */
    public static class DomainsDTO {
        public String domain;
        public String fixIp;
        public String successIp;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getFixIp() {
            return fixIp;
        }

        public void setFixIp(String fixIp) {
            this.fixIp = fixIp;
        }

        public String getSuccessIp() {
            return successIp;
        }

        public void setSuccessIp(String successIp) {
            this.successIp = successIp;
        }
    }
}
