package com.huawei.hwmconf.presentation.view;

/**
 * The vote page.
 */
public interface VoteView extends InMeetingBaseView {

}
