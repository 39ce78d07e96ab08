/*
 * Closes the quality-of-service panel by forwarding its close event to the in-meeting presenter.
 */
package com.huawei.hwmconf.presentation.listener

import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter
import com.huawei.hwmconf.presentation.view.component.ConfQos

class ConfQosListener(val mInMeetingPresenter: InMeetingPresenter) :
    ConfQos.Listener {

    override fun onCloseQosLayout() {
        mInMeetingPresenter.closeQos()
    }
}
