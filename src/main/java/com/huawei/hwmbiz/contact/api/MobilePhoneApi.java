/*
 * Declares the two steps of binding a mobile number: sending a verification code to it, then
 * binding it with that code.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface MobilePhoneApi extends UnClearableApi {
    Observable<String> sendVerifyCode(String phoneNum);

    Observable<String> bindPhone(String phoneNum, String verifyCode);
}
