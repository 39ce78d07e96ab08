/*
 * Process-wide holder, created on first getInstance through a nested holder class, that keeps the
 * Application passed to init and a separate isInit flag that init leaves unchanged; only setInit
 * changes it.
 */
package com.huawei.cloudlink.tup;

import android.app.Application;

public class TupHelper {

    public Application sApplication;

    public boolean isInit = false;

    private TupHelper() {
    }

    public static class TupHelperHolder {
        public static final TupHelper INSTANCE = new TupHelper();
    }

    public static TupHelper getInstance() {
        return TupHelperHolder.INSTANCE;
    }

    public void init(Application application) {
        sApplication = application;
    }

    public Application getApp() {
        return sApplication;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }
}
