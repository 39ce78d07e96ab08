/*
 * Logs the fragment life-cycle calls, drops its page reference on destroy, and forwards toolbar
 * toggling as a message through the shared ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.GalleryVideoView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmlogger.HCLog;

/**
 * Presenter of a gallery page; the page lays out and binds its videos itself.
 */
public class GalleryVideoPresenter implements FragmentPresenter {
    public static final String TAG = "GalleryVideoPresenter";

    public GalleryVideoView mGalleryVideoView;

    public GalleryVideoPresenter(GalleryVideoView galleryVideoView) {
        this.mGalleryVideoView = galleryVideoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate " + this);
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " onCreateView " + this);
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy " + this);
        // Releases the page after destroy; any later use of mGalleryVideoView must expect null.
        mGalleryVideoView = null;
    }

    @Override
    public void showOrHideToolbar() {
        // Posts code 900002 with no payload; whichever handler listens for that code does the
        // toggling.
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
    }
}
