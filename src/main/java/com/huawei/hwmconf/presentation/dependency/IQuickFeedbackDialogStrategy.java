package com.huawei.hwmconf.presentation.dependency;

/**
 * Whether the quick feedback dialog shows after a meeting.
 */
public interface IQuickFeedbackDialogStrategy {
    boolean isShowQuickFeedbackDialog();
}
