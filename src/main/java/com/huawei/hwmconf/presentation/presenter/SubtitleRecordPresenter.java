/*
 * Waiting-room presenter that adds no behaviour of its own beyond InMeetingBasePresenter.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.presentation.view.InMeetingBaseView;

public class SubtitleRecordPresenter extends InMeetingBasePresenter {
    public SubtitleRecordPresenter(InMeetingBaseView inMeetingBaseView) {
        super(inMeetingBaseView);
    }
}
