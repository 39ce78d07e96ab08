/*
 * Forwards a tap on the bottom chat tip to the in-meeting presenter, which clears its
 * normal-finish flag and then opens the conference message screen.
 */
package com.huawei.hwmconf.presentation.listener

import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter
import com.huawei.hwmconf.presentation.view.component.BottomChatTips

class BottomChatTipsListener(val mInMeetingPresenter: InMeetingPresenter) :
    BottomChatTips.Listener {

    override fun onClickBottomChatTips() {
        mInMeetingPresenter.setNormalFinish(false)
        mInMeetingPresenter.goRouteConfMsgActivity()
    }
}
