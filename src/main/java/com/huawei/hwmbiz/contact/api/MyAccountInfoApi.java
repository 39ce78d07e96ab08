/*
 * Declares one call that emits the signed-in user's corporation name.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface MyAccountInfoApi extends UnClearableApi {
    Observable<String> getMyCorpName();
}
