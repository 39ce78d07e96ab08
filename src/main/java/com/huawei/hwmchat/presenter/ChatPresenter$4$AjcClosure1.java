/*
 * Packages the arguments of one item click so the around advice can run the real click body later;
 * run unpacks the stored state, converts the boxed position and id back to int and long, and
 * returns null.
 */
package com.huawei.hwmchat.presenter;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChatPresenter$4$AjcClosure1 extends AroundClosure {
    public ChatPresenter$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The indices 0 to 5 must match the order in which onItemClick fills the array: listener,
        // parent, view, position, id, join point.
        ChatPresenter$4.onItemClickBody((ChatPresenter$4) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
