/*
 * Passes bottom tip events to the in-meeting presenter. A tap on the tip opens the participant
 * screen, and a bottom button tap is forwarded with its index unchanged.
 */
package com.huawei.hwmconf.presentation.listener

import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter
import com.huawei.hwmconf.presentation.view.component.BottomTips

class BottomTipsListener(val mInMeetingPresenter: InMeetingPresenter) :
    BottomTips.Listener {

    override fun onClickBottomTips() {
        mInMeetingPresenter.goRouteParticipantActivity()
    }

    override fun onClickBottomButton(index: Int) {
        mInMeetingPresenter.onClickBottomButton(index)
    }
}
