/*
 * Lets UiHook's around advice resume a share-item click by unpacking the state array built in
 * ShareItemClickCallback.onItemClicked into onItemClickedBody.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareItemClickClosure extends AroundClosure {
    public ShareItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the constructor-captured state and ignores the args passed to run; returns null
        // because the handler is void.
        Object[] state = this.state;
        ShareItemClickCallback.onItemClickedBody((ShareItemClickCallback) state[0],
                (PopWindowItem) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
