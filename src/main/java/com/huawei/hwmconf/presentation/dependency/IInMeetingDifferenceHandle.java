/*
 * Declares the hooks an implementer supplies around anonymous joining and leaving, call end,
 * incoming calls and conferences, call and conference preparation, conference transfer and looking
 * up a user by number. The interface holds no state, and the shown code sets no order of calls.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface IInMeetingDifferenceHandle {
    boolean isDisableLeaveConfUIWhenAnonymousJoin();

    void doLeaveFromAnonymouse();

    void dealAnonymouseErrorInfo(boolean show);

    void afterCallEnded(CallInfo mCallInfoAfterEnded);

    void beforeIncomingConf(String displayName, Boolean isVideo);

    void beforeIncomingCall(String remoteName, Boolean isVideo);

    boolean defaultFirstUse();

    void setCurrentCallState(Boolean isJoinable);

    void prepareForCall(Activity activity);

    void prepareForConf(Bundle savedInstanceState, Intent intent);

    /**
     * The outcome comes back through the callback, not through a return value.
     */
    void beforeTransToConf(List<HwmAttendeeInfo> extraInviteInfo, HwmCallback<String> callback);

    /**
     * Callers receive the looked-up contact by subscribing to the returned Observable.
     */
    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number);
}
