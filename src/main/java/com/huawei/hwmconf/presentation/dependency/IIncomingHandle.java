package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;

/**
 * How an incoming conference or call is answered.
 */
public interface IIncomingHandle {
    HWMIncomingAnswerType answerTypeOnConfIncoming();

    HWMIncomingAnswerType answerTypeOnCallIncoming();
}
