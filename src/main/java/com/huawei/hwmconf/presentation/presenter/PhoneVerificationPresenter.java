/*
 * Drives the phone-number screen used before anonymously joining a conference. It restores the
 * last saved country code and phone number, switches between the phone page and a country-code
 * selection page, and on "next" starts checkNeedSliderAuth, whose success result decides between a
 * slider dialog and going straight to code input. The conference id and camera/mic flags arrive
 * through a sticky EventBus event and are stored in inherited fields that every route passes on.
 * The constructor registers with EventBus, so onDestroy must run to unregister and stop slider
 * refresh; after that the view is null, which is why each callback checks it first.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwmbiz.eventbus.AnonymousJoinConfInfoState;
import com.huawei.hwmconf.presentation.view.PhoneVerificationView;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVerificationPresenter extends BasePhoneVerificationPresenter implements
    Presenter, PhoneVerification.Listener, CountryCode.Listener {

    public static final String TAG = "PhoneVerificationPresenter";

    /**
     * Set to null in onDestroy, so every listener and async callback tests it before touching the
     * UI.
     */
    public PhoneVerificationView mPhoneVerificationView;

    /**
     * Changed only through setPhoneVerificationPageVisibility; onBackPressed reads it to choose
     * between leaving the screen and returning from the country-code page.
     */
    public boolean isPhoneVerificationPage = true;

    /**
     * Defaults to true; when false the selector is hidden and onClickSelectCountryCode does
     * nothing.
     */
    public boolean enableCountryCode = true;

    public PhoneVerificationPresenter(PhoneVerificationView view) {
        super(view);
        mPhoneVerificationView = view;
        // With a sticky subscriber, an AnonymousJoinConfInfoState already posted is delivered on
        // registration, filling mConfId and the camera/mic flags.
        EventBus.getDefault().register(this);
    }

    public void initDataWithIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // 获取国家码和手机号
        initCountryCode();
        initPhoneNumber();
        // 获取intent
        if(intent.hasExtra("enableCountryCode")) {
            // Only the exact string "true" keeps selection enabled; any other value disables it,
            // and a missing extra keeps the default.
            enableCountryCode = intent.getStringExtra("enableCountryCode").equals("true");
        }

        if (mPhoneVerificationView != null) {
            // 获取国家码列表
            mPhoneVerificationView.getCountryList();
            // 设置国家码选择按钮是否可见
            mPhoneVerificationView.setCountryCodeSelectVisibility(enableCountryCode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        // Refresh is stopped before the view reference is dropped.
        finishSliderImageAutoRefresh();
        mPhoneVerificationView = null;
        // Pairs with the register call in the constructor; without it EventBus would keep
        // delivering events to this presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    /**
     * 返回键
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (mPhoneVerificationView == null) {
            return;
        }
        // On the phone page, back leaves for the anonymous-join screen with the current conference
        // id; on the country-code page it just swaps the pages back.
        if (isPhoneVerificationPage) {
            mPhoneVerificationView.goRouteAnonymousJoinConfActivity(mConfId);
        } else {
            // 从countryCode页面返回phoneVerification页面
            mPhoneVerificationView.setCountryCodePageVisibility(View.GONE);
            setPhoneVerificationPageVisibility(View.VISIBLE);
        }
    }

    public final void setPhoneVerificationPageVisibility(int visibility) {
        if (mPhoneVerificationView != null) {
            mPhoneVerificationView.setPhoneVerificationPageVisibility(visibility);
            // The flag follows the requested visibility, so both GONE and INVISIBLE count as off
            // the phone page; with no view the flag is left unchanged.
            isPhoneVerificationPage = (visibility == View.VISIBLE);
        }
    }

    /**
     * listener:phone number editText focus change
     */
    @Override
    public void onPhoneNumberTextFocusChangeListener(EditText view, boolean hasFocus) {
        if (mPhoneVerificationView == null || view == null) {
            return;
        }
        mPhoneVerificationView.setPhoneNumberUnderlineBackground(hasFocus);
    }

    /**
     * listener:click to select country code
     */
    @Override
    public void onClickSelectCountryCode() {
        if (mPhoneVerificationView != null && enableCountryCode) {
            // Hiding the phone page first clears isPhoneVerificationPage, so a back press now
            // returns here instead of leaving.
            setPhoneVerificationPageVisibility(View.GONE);

            // 强制隐藏软键盘
            mPhoneVerificationView.hideSoftInput();

            // 展示国家码选择页面
            mPhoneVerificationView.setCountryCodePageVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击下一步
     */
    @Override
    public void onClickNextBtn() {
        HCLog.i(TAG, " userClick next btn");
        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "next_step", null);
        if (mPhoneVerificationView == null) {
            return;
        }
        mPhoneVerificationView.showLoadingDialog();
        // Reads the live inputs rather than the restored values, so edits made after
        // initCountryCode and initPhoneNumber are what get routed and saved.
        mCountryCode = mPhoneVerificationView.getCountryCode();
        mPhoneNumber = mPhoneVerificationView.getPhoneNumber();

        // The loading dialog shown above is hidden in handleCheckNeedSliderSuccess when no slider
        // is needed, or in handleRequestVerifyCodeSuccess.
        checkNeedSliderAuth();

        // 存储最近一次输入
        ConfSysDaoImpl.getInstance(Utils.getApp()).savePhoneNumber(mPhoneVerificationView.getPhoneNumber()).subscribe(aBoolean -> HCLog.i(TAG, "savePhoneNumber result: " + aBoolean), throwable -> HCLog.e(TAG, throwable.toString()));
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveCountryCode(mPhoneVerificationView.getCountryCode()).subscribe(aBoolean -> HCLog.i(TAG, "saveCountryCode result: " + aBoolean), throwable -> HCLog.e(TAG, throwable.toString()));
    }

    @Override
    public void handleCheckNeedSliderSuccess(GetSliderResultInfo getSliderResultInfo) {
        HCLog.i(TAG, " checkNeedSliderAuth success");
        if (mPhoneVerificationView == null) {
            return;
        }

        // A slider is shown only when both image names are present; a null result or either name
        // empty routes straight to code input.
        if (getSliderResultInfo == null
            || TextUtils.isEmpty(getSliderResultInfo.getShadowImageName())
            || TextUtils.isEmpty(getSliderResultInfo.getSliderImageName())) {
            // 不需要滑块验证
            mPhoneVerificationView.hideLoadingDialog();
            mPhoneVerificationView.goRoutePhoneVerifyInputActivity(mConfId, mCountryCode, mPhoneNumber, mIsCameraOn, mIsMicOn);
            return;
        }

        // 需要滑块验证，显示滑块验证弹窗
        showSliderDialog(getSliderResultInfo);
    }

    @Override
    public void handleRequestVerifyCodeSuccess() {
        if (mPhoneVerificationView != null) {

            mPhoneVerificationView.hideLoadingDialog();

            // 关闭滑块图片的自动刷新
            finishSliderImageAutoRefresh();
            // The slider is marked passed and dismissed, with its refresh stopped, before routing
            // to code input and closing this screen.
            mPhoneVerificationView.setSliderCheckResult(true);
            mPhoneVerificationView.dismissSliderDialog();
            mPhoneVerificationView.goRoutePhoneVerifyInputActivity(mConfId, mCountryCode, mPhoneNumber, mIsCameraOn, mIsMicOn);
            mPhoneVerificationView.justFinish();
        }
    }

    public final void initPhoneNumber() {
        ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(phoneNumber -> {
                if (mPhoneVerificationView != null) {
                    // An empty or null stored number shows "" and disables next; mPhoneNumber
                    // still takes the raw stored value.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        mPhoneVerificationView.setPhoneNumber("");
                    } else {
                        mPhoneVerificationView.setPhoneNumber(phoneNumber);
                    }
                    mPhoneNumber = phoneNumber;
                    mPhoneVerificationView.setNextBtnEnable(!TextUtils.isEmpty(phoneNumber));
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    public final void initCountryCode() {
        ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(countryCode -> {
                if (mPhoneVerificationView != null) {
                    // An empty stored code only displays "+86" and leaves mCountryCode as it was;
                    // onClickNextBtn rereads the view, so the default is what gets used.
                    if (TextUtils.isEmpty(countryCode)) {
                        mPhoneVerificationView.setCountryCode("+86");
                    } else {
                        mCountryCode = countryCode;
                        mPhoneVerificationView.setCountryCode(countryCode);
                    }
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    @Override
    public void onSelectCountryCode(String inCountryCode) {
        if (mPhoneVerificationView != null) {
            // 设置国家码
            mPhoneVerificationView.setCountryCode(inCountryCode);
            // 隐藏国家码选择页面
            mPhoneVerificationView.setCountryCodePageVisibility(View.GONE);

            // 设置nextBtn可用性
            if (!StringUtil.isChineseCountryCode(inCountryCode)) {
                if ("".equals(mPhoneVerificationView.getPhoneNumber())) {
                    mPhoneVerificationView.setNextBtnEnable(false);
                } else {
                    mPhoneVerificationView.setNextBtnEnable(true);
                }
            } else {
                String phoneNumber = mPhoneVerificationView.getPhoneNumber();
                mPhoneVerificationView.setNextBtnEnable(StringUtil.isChinesePhoneNumber(inCountryCode, phoneNumber)
                    && PhoneNumUtil.checkFormat(phoneNumber));
            }
            // Restores the phone page and sets isPhoneVerificationPage back to true.
            setPhoneVerificationPageVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(AnonymousJoinConfInfoState confInfoState) {
        HCLog.i(TAG, " get AnonymousJoinConfInfo");
        // Delivered on the main thread; these values feed onBackPressed and both routes to the
        // code-input screen.
        mConfId = confInfoState.getConfId();
        mIsCameraOn = confInfoState.isOpenCam();
        mIsMicOn = confInfoState.isOpenMic();

    }
}
