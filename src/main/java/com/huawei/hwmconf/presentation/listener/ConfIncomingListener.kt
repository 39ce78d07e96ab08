/*
 * Handles the accept and reject buttons of the incoming conference prompt by logging each tap and
 * delegating to the in-meeting presenter.
 */
package com.huawei.hwmconf.presentation.listener

import com.huawei.hwmconf.presentation.ConfUIConfig
import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter
import com.huawei.hwmconf.presentation.view.component.ConfIncoming
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmprivatesdk.PrivateNativeSDK

class ConfIncomingListener(val mInMeetingPresenter: InMeetingPresenter) :
    ConfIncoming.Listener {

    override fun onClickAccept(isVideo: Boolean) {
        HCLog.i(TAG, " userClick Accept btn isVideo: $isVideo")
        // The join event is recorded before accepting, whichever path is taken next.
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf")
        // If a call is already active, acceptance goes through the call path; otherwise it goes
        // through the conference path. The same video choice is passed either way.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingPresenter.acceptCall(isVideo)
        } else {
            mInMeetingPresenter.acceptConf(isVideo)
        }
    }

    override fun onClickReject() {
        HCLog.i(TAG, " onClickReject ")
        mInMeetingPresenter.doReject()
        // The stored incoming call in ConfUIConfig is cleared only after the presenter has
        // rejected it.
        ConfUIConfig.getInstance().clearIncomingCall()
    }

    companion object {
        const val TAG = "ConfIncomingListener"
    }
}
