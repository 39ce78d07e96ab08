/*
 * Carries the fragment, the clicked AttendeeInfo and the join point into the UiHook around advice;
 * run reads them back by index and calls onItemClicked_aroundBody0, the actual click body.
 */
package com.huawei.hwmchat.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MeetingChatSelectFragment$AjcClosure1 extends AroundClosure {
  public MeetingChatSelectFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    MeetingChatSelectFragment.onItemClicked_aroundBody0((MeetingChatSelectFragment) state[0], (AttendeeInfo) state[1],  ((JoinPoint) state[2]));
    return null;
  }
}
