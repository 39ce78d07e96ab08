/*
 * Holds an IViewDataObserver, an integer key and an optional payload object together; the
 * two-argument constructor leaves the payload field obj as null.
 */
package com.huawei.hwmconf.sdk.common;

public class GlobalHandlerAdapter {
    public Object obj = null;
    public IViewDataObserver dataObserver;
    public int indKey;

    public GlobalHandlerAdapter(IViewDataObserver observer, int indKey, Object obj) {
        this.dataObserver = observer;
        this.indKey = indKey;
        this.obj = obj;
    }

    public GlobalHandlerAdapter(IViewDataObserver observer, int indKey) {
        this.dataObserver = observer;
        this.indKey = indKey;
    }
}
