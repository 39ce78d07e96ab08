/*
 * Presenter for the vote screen. It only passes its view to InMeetingBasePresenter and returns
 * true from isNeedHandleConfForbiddenScreenShots, as ConfMsgPresenter does.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;

/**
 * 投票交互展示Presenter
 *
 */
public class VotePresenter extends InMeetingBasePresenter {

    /**
     * 构造函数
     *
     * @param inMeetingBaseView view
     */
    public VotePresenter(InMeetingBaseView inMeetingBaseView) {
        super(inMeetingBaseView);
    }


    @Override
    public boolean isNeedHandleConfForbiddenScreenShots() {
        return true;
    }


}
