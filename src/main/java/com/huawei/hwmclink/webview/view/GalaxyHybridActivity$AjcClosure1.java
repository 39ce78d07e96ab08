package com.huawei.hwmclink.webview.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class GalaxyHybridActivity$AjcClosure1 extends AroundClosure {
    public GalaxyHybridActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GalaxyHybridActivity.onCreateBody((GalaxyHybridActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
