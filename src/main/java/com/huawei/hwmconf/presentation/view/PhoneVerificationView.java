/*
 * Declares the phone-entry page of the verification: the country code and phone number fields,
 * switching between this page and the country code picker, and the next button's state.
 * goRoutePhoneVerifyInputActivity hands the conference ID, the number and the camera and mic
 * choices on to the code-entry page.
 */
package com.huawei.hwmconf.presentation.view;

/**
 * The page where the phone number for the verification is entered.
 */
public interface PhoneVerificationView extends PhoneVerificationBaseView {
    void setPhoneNumberUnderlineBackground(boolean isUnderline);

    void setNextBtnEnable(boolean isEnable);

    void hideSoftInput();

    void setCountryCodePageVisibility(int visibility);

    void setPhoneVerificationPageVisibility(int visibility);

    void getCountryList();

    String getCountryCode();

    void setCountryCode(String countryCode);

    void setCountryCodeSelectVisibility(int visibility);

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    void goRoutePhoneVerifyInputActivity(String confId, String countryCode, String phoneNumber, boolean isOpenCamera, boolean isOpenMic);
}
