/*
 * Closure that the UiHook aspect receives for a click on RecordStatusView$4; running it performs
 * that listener's real click body.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordStatusView$4$AjcClosure1 extends AroundClosure {
                public RecordStatusView$4$AjcClosure1(Object[] args) {
                    super(args);
                }

                @Override
                public Object run(Object[] args) {
                    Object[] state = this.state;
                    // The state order matches the array built in onClick: listener, clicked view,
                    // join point.
                    RecordStatusView$4.onClick_aroundBody0((RecordStatusView$4)state[0], (View)state[1], (JoinPoint)state[2]);
                    return null;
                }
            }
