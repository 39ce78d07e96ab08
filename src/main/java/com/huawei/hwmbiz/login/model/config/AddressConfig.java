/*
 * Holds a set of address and URL strings as a serializable bean, with one getter per field and
 * setters for all but one field. The getters handle a missing value in one of three ways. Some
 * turn null into an empty string, some substitute a default from UsgDefaultConstant, and the smart
 * customer service and controller help getters return the field as is, so they can yield null.
 * Only null triggers a fallback; a stored empty string is returned unchanged. Every field is
 * public, so code that reads a field directly bypasses these fallbacks.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.login.UsgDefaultConstant;

import java.io.Serializable;

public class AddressConfig implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with an InvalidClassException.
     */
    public static final long serialVersionUID = 6541197676845637878L;

    public String feedbackToOpsAddress;

    public String chineseHelpUrl;

    public String otherLanguagesHelpUrl;

    public String castHelpUrl;

    public String ideahubActivationAddressCN;

    public String ideahubActivationAddressINT;

    public String priceAddressCN;

    public String priceAddressEN;

    public String mobileExperienceMeetingUrlCN;

    public String mobileExperienceMeetingUrlEN;

    public String smartCustomerServiceUrlCN;

    public String smartCustomerServiceUrlEN;

    public String smartRoomsActivationAddressCN;

    public String smartRoomsActivationAddressINT;

    public String internetAddress;

    public String middleAddress;

    public String thirdPartyDataShare;

    public String thirdPartySDK;

    public String personalDataShare;

    public String activationApplyAddr;

    public String controllerHelpUrlCN;

    public String controllerHelpUrlEN;

    public String confNssAddress;

    public String getFeedbackToOpsAddress() {
        // Null maps to an empty string so callers can use the result without a null check; the
        // help URL, internet, middle and activation apply getters follow the same pattern.
        return feedbackToOpsAddress == null ? "" : feedbackToOpsAddress;
    }

    public void setFeedbackToOpsAddress(String feedbackToOpsAddress) {
        this.feedbackToOpsAddress = feedbackToOpsAddress;
    }

    public String getChineseHelpUrl() {
        return chineseHelpUrl == null ? "" : chineseHelpUrl;
    }

    public void setChineseHelpUrl(String chineseHelpUrl) {
        this.chineseHelpUrl = chineseHelpUrl;
    }

    public String getOtherLanguagesHelpUrl() {
        return otherLanguagesHelpUrl == null ? "" : otherLanguagesHelpUrl;
    }

    public void setOtherLanguagesHelpUrl(String otherLanguagesHelpUrl) {
        this.otherLanguagesHelpUrl = otherLanguagesHelpUrl;
    }

    public String getCastHelpUrl() {
        // Null falls back to a default from UsgDefaultConstant, but a configured value always
        // wins, even an empty one: with castHelpUrl set to "" this returns "", not the default.
        return castHelpUrl == null ? UsgDefaultConstant.DEFAULT_CAST_HELP_URL : castHelpUrl;
    }

    public void setCastHelpUrl(String castHelpUrl) {
        this.castHelpUrl = castHelpUrl;
    }

    public String getIdeahubActivationAddressCN() {
        return ideahubActivationAddressCN == null ? UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_CN : ideahubActivationAddressCN;
    }

    public void setIdeahubActivationAddressCN(String ideahubActivationAddressCN) {
        this.ideahubActivationAddressCN = ideahubActivationAddressCN;
    }

    public String getIdeahubActivationAddressINT() {
        // The CN and INT variants are separate fields with separate defaults; this class never
        // chooses between them, so callers pick the one they need.
        return ideahubActivationAddressINT == null ? UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_INT
                : ideahubActivationAddressINT;
    }

    public void setIdeahubActivationAddressINT(String ideahubActivationAddressINT) {
        this.ideahubActivationAddressINT = ideahubActivationAddressINT;
    }

    public String getPriceAddressCN() {
        return priceAddressCN == null ? UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_CN : priceAddressCN;
    }

    public void setPriceAddressCN(String priceAddressCN) {
        this.priceAddressCN = priceAddressCN;
    }

    public String getPriceAddressEN() {
        return priceAddressEN == null ? UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_EN : priceAddressEN;
    }

    public void setPriceAddressEN(String priceAddressEN) {
        this.priceAddressEN = priceAddressEN;
    }

    /**
     * The getter name differs from the field and setter names: getExperienceConfVideoUrlCN reads
     * mobileExperienceMeetingUrlCN, so a search for the field name will not find this accessor.
     * The EN pair below uses the same mapping.
     */
    public String getExperienceConfVideoUrlCN() {
        return mobileExperienceMeetingUrlCN == null ? UsgDefaultConstant.DEFAULT_EXPERIENCE_CONF_VIDEO_URL_CN
                : mobileExperienceMeetingUrlCN;
    }

    public void setMobileExperienceMeetingUrlCN(String mobileExperienceMeetingUrlCN) {
        this.mobileExperienceMeetingUrlCN = mobileExperienceMeetingUrlCN;
    }

    public String getExperienceConfVideoUrlEN() {
        return mobileExperienceMeetingUrlEN == null ? UsgDefaultConstant.DEFAULT_EXPERIENCE_CONF_VIDEO_URL_EN
                : mobileExperienceMeetingUrlEN;
    }

    public void setMobileExperienceMeetingUrlEN(String mobileExperienceMeetingUrlEN) {
        this.mobileExperienceMeetingUrlEN = mobileExperienceMeetingUrlEN;
    }

    public String getSmartCustomerServiceUrlCN() {
        // Has no fallback: an unset value comes back as null, so callers must check it before use.
        return smartCustomerServiceUrlCN;
    }

    public void setSmartCustomerServiceUrlCN(String smartCustomerServiceUrlCN) {
        this.smartCustomerServiceUrlCN = smartCustomerServiceUrlCN;
    }

    public String getSmartCustomerServiceUrlEN() {
        return smartCustomerServiceUrlEN;
    }

    public void setSmartCustomerServiceUrlEN(String smartCustomerServiceUrlEN) {
        this.smartCustomerServiceUrlEN = smartCustomerServiceUrlEN;
    }

    public String getSmartRoomsActivationAddressCN() {
        return smartRoomsActivationAddressCN == null ? UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_CN
                : smartRoomsActivationAddressCN;
    }

    public void setSmartRoomsActivationAddressCN(String smartRoomsActivationAddressCN) {
        this.smartRoomsActivationAddressCN = smartRoomsActivationAddressCN;
    }

    public String getSmartRoomsActivationAddressINT() {
        return smartRoomsActivationAddressINT == null ? UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_INT
                : smartRoomsActivationAddressINT;
    }

    public void setSmartRoomsActivationAddressINT(String smartRoomsActivationAddressINT) {
        this.smartRoomsActivationAddressINT = smartRoomsActivationAddressINT;
    }

    public String getInternetAddress() {
        return internetAddress == null ? "" : internetAddress;
    }

    public void setInternetAddress(String internetAddress) {
        this.internetAddress = internetAddress;
    }

    public String getMiddleAddress() {
        return middleAddress == null ? "" : middleAddress;
    }

    public void setMiddleAddress(String middleAddress) {
        this.middleAddress = middleAddress;
    }

    public String getThirdPartyDataShare() {
        return thirdPartyDataShare == null ? UsgDefaultConstant.DEFAULT_THIRD_PARTY_DATA_SHARE : thirdPartyDataShare;
    }

    public void setThirdPartyDataShare(String thirdPartyDataShare) {
        this.thirdPartyDataShare = thirdPartyDataShare;
    }

    public String getThirdPartySDK() {
        return thirdPartySDK == null ? UsgDefaultConstant.DEFAULT_THIRD_PARTY_SDK : thirdPartySDK;
    }

    /**
     * Stores the argument into thirdPartySDK despite the generic parameter name.
     */
    public void setThirdPartySDK(String address) {
        this.thirdPartySDK = address;
    }

    public String getPersonalDataShare() {
        return personalDataShare == null ? UsgDefaultConstant.DEFAULT_PERSONAL_DATA_SHARE : personalDataShare;
    }

    public void setPersonalDataShare(String personalDataShare) {
        this.personalDataShare = personalDataShare;
    }

    public String getActivationApplyAddr() {
        // Null becomes an empty string; the class has no matching setter, so this field is filled
        // only by writing the public field directly.
        return activationApplyAddr == null ? "" : activationApplyAddr;
    }

    public String getControllerHelpUrlCN() {
        // Like the smart customer service getters, this returns null when the field is unset
        // rather than a default.
        return controllerHelpUrlCN;
    }

    public void setControllerHelpUrlCN(String controllerHelpUrlCN) {
        this.controllerHelpUrlCN = controllerHelpUrlCN;
    }

    public String getControllerHelpUrlEN() {
        return controllerHelpUrlEN;
    }

    public void setControllerHelpUrlEN(String controllerHelpUrlEN) {
        this.controllerHelpUrlEN = controllerHelpUrlEN;
    }

    public String getConfNssAddress() {
        // Null falls back to UsgDefaultConstant.DEFAULT_CONF_NSS_ADDRESS under the same rule as
        // the other constant-backed getters: only null is replaced.
        return confNssAddress == null ? UsgDefaultConstant.DEFAULT_CONF_NSS_ADDRESS : confNssAddress;
    }

    public void setConfNssAddress(String confNssAddress) {
        this.confNssAddress = confNssAddress;
    }
}
