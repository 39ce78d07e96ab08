/*
 * Runs the first phone-verification step, using a phone-number page and a country-code page that
 * share one layout. The activity creates one PhoneVerificationPresenter and registers it as the
 * listener on each page. The activity also implements the presenter's view interface, so the
 * presenter reads and writes the number, the country code, the button state and page visibility
 * through the methods below. Most of these methods do nothing, or return an empty string, when
 * their page was not found. Lifecycle events and back presses go to the presenter, which leaves
 * the screen through one of two routes that each finish this activity and open a cloudlink URL.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.PhoneVerificationPresenter;
import com.huawei.hwmconf.presentation.view.PhoneVerificationView;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=phoneverification")
public class PhoneVerificationActivity extends BasePhoneVerificationActivity implements PhoneVerificationView {
    public static final String TAG = PhoneVerificationActivity.class.getSimpleName();
    /**
     * Both pages sit in the same layout, and switching between number entry and country selection
     * only toggles their visibility, so it never changes the activity.
     */
    public PhoneVerification mPhoneVerificationPage;
    public CountryCode mCountryCodePage;
    public PhoneVerificationPresenter mPhoneVerificationPresenter;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        mPhoneVerificationPage = (PhoneVerification) findViewById(R.id.conf_vertify_phone_page);
        mCountryCodePage = (CountryCode) findViewById(R.id.conf_country_code_page);
    }

    @Override
    public void setPresenter() {
        // One presenter instance serves both pages, so a country chosen on the country-code page
        // and a number typed on the verification page reach the same object. A page missing from
        // the layout simply gets no listener.
        mPhoneVerificationPresenter = new PhoneVerificationPresenter(this);
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setListener(mPhoneVerificationPresenter);
        }
        if (mCountryCodePage != null){
            mCountryCodePage.setListener(mPhoneVerificationPresenter);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_vertify_phone_layout;
    }

    @Override
    public void initNavigation() {
        // Navigation is set up only when the verification page exists. The bar gets an empty title
        // and the verification page is made visible, while the country-code page keeps the
        // visibility the layout gives it.
        if (mPhoneVerificationPage != null) {
            NavigationBar navigationBar = initNavigationBar("", null);
            ConfUI.getInstance();
            ConfUI.getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
            ComponentUtil.setComponentVisibility(this, mPhoneVerificationPage.getComponentHelper(), View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The presenter takes its starting values from the intent that opened this activity.
        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();

        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();

        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());

        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the presenter, and super.onBackPressed is not called,
        // so the screen closes only if the presenter routes away or finishes it.
        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onBackPressed();
        }
    }

    @Override
    public void setPhoneNumberUnderlineBackground(boolean isUnderline) {
        if (null != mPhoneVerificationPage) {
            mPhoneVerificationPage.setPhoneNumberUnderlineBackground(isUnderline);
        }
    }

    @Override
    public void setNextBtnEnable(boolean isEnable) {
        if (null != mPhoneVerificationPage) {
            mPhoneVerificationPage.setNextBtnEnable(isEnable);
        }
    }

    @Override
    public void setCountryCodePageVisibility(int visibility) {
        ComponentUtil.setComponentVisibility(this, mCountryCodePage.getComponentHelper(), visibility);
    }

    @Override
    public void setPhoneVerificationPageVisibility(int visibility) {
        ComponentUtil.setComponentVisibility(this, mPhoneVerificationPage.getComponentHelper(), visibility);
    }

    @Override
    public void goRouteAnonymousJoinConfActivity(String confId) {
        HCLog.i(TAG, " goRouteAnonymousJoinConfActivity ");

        runOnUiThread(() -> {
            finish();
            String url = "cloudlink://hwmeeting/conf?action=anonymousjoinconf" + "&confId=" + confId;
            Router.openUrl(url);
        });
    }

    @Override
    public void getCountryList() {
        if (mCountryCodePage != null) {
            mCountryCodePage.getCountryList();
        }
    }

    @Override
    public String getCountryCode() {
        if (mPhoneVerificationPage != null) {
            return mPhoneVerificationPage.getCountryCode();
        }
        // Without the page an empty string is returned, never null.
        return "";
    }

    @Override
    public void setCountryCode(String countryCode) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setCountryCode(countryCode);
        }
    }

    @Override
    public void setCountryCodeSelectVisibility(int visibility) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setCountryCodeSelectVisibility(visibility);
        }
    }

    @Override
    public String getPhoneNumber() {
        if (mPhoneVerificationPage != null) {
            return mPhoneVerificationPage.getPhoneNumber();
        }
        return "";
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void goRoutePhoneVerifyInputActivity(String confId, String countryCode, String phoneNumber,
                                                boolean isOpenCamera, boolean isOpenMic) {
        HCLog.i(TAG, " goRoutePhoneVerifyInputActivity ");
        runOnUiThread(() -> {
            finish();
            // The booleans travel as "1" or "0" query values. For example, confId 123, code 86,
            // number 13800000000, camera on and mic off give a URL ending in
            // &confId=123&countryCode=86&phoneNumber=13800000000&isOpenCamera=1&isOpenMic=0.
            String cameraOpen = isOpenCamera ? "1" : "0";
            String micOpen = isOpenMic ? "1" : "0";
            String paramsIn = "&confId=" + confId + "&countryCode=" + countryCode + "&phoneNumber=" + phoneNumber + "&isOpenCamera=" + cameraOpen + "&isOpenMic=" + micOpen;
            String url = "cloudlink://hwmeeting/conf?action=phoneverifyinput" + paramsIn;
            Router.openUrl(url);
            // The slide animation is set after finish and the route call, so it replaces the
            // default transition for this switch.
            this.overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }
}
