/*
 * Implements the in-meeting helper access point with lazy creation. Each getter builds its helper
 * on first request, passing the same InMeetingView, and caches it in a field. Later calls return
 * that cached instance, so every caller that goes through one InMeetingHelperImpl works with the
 * same helper of each kind. Nothing is created in the constructor, so helpers that are never
 * requested are never built.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ProjectionConfHelperImpl;
import com.huawei.hwmconf.presentation.view.InMeetingView;

public class InMeetingHelperImpl implements InMeetingHelper {
    /**
     * Passed unchanged to every helper constructor; being final, all helpers made by this instance
     * share this one view.
     */
    public final InMeetingView mInMeetingView;

    /**
     * Each field stays null until its getter first runs, then holds the cached helper; code that
     * reads a field directly can therefore still see null.
     */
    public ConfHelper mConfHelper;
    public DataConfHelper mDataConfHelper;
    public ShareHelper mShareHelper;
    public DeviceHelper mDeviceHelper;
    public CallHelper mCallHelper;
    public CommonHelper mCommonHelper;
    public ChatHelper mChatHelper;
    public WaitingRoomHelper mWaitingRoomHelper;
    public ConfRecordHelper mConfRecordHelper;
    public InformationSecurityHelper mInformationSecurityHelper;
    /**
     * Declared as the concrete ProjectionConfHelperImpl type, while its getter returns it through
     * the ProjectionConfHelper interface.
     */
    public ProjectionConfHelperImpl mProjectionConfHelper;

    public InMeetingHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    @Override
    public DataConfHelper getDataConfHelper() {
        // This lazy-create pattern repeats in every getter below: the helper is built once, and
        // each later call returns the same object.
        if (mDataConfHelper == null) {
            mDataConfHelper = new DataConfHelperImpl(mInMeetingView);
        }
        return mDataConfHelper;
    }

    @Override
    public ConfHelper getConfHelper() {
        if (mConfHelper == null) {
            mConfHelper = new ConfHelperImpl(mInMeetingView);
        }
        return mConfHelper;
    }

    @Override
    public CallHelper getCallHelper() {
        if (mCallHelper == null) {
            mCallHelper = new CallHelperImpl(mInMeetingView);
        }
        return mCallHelper;
    }

    @Override
    public ShareHelper getShareHelper() {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelperImpl(mInMeetingView);
        }
        return mShareHelper;
    }

    @Override
    public DeviceHelper getDeviceHelper() {
        if (mDeviceHelper == null) {
            mDeviceHelper = new DeviceHelperImpl(mInMeetingView);
        }
        return mDeviceHelper;
    }

    @Override
    public CommonHelper getCommonHelper() {
        if (mCommonHelper == null) {
            mCommonHelper = new CommonHelperImpl(mInMeetingView);
        }
        return mCommonHelper;
    }


    @Override
    public ChatHelper getChatHelper() {
        if (mChatHelper == null) {
            mChatHelper = new ChatHelperImpl(mInMeetingView);
        }
        return mChatHelper;
    }

    @Override
    public WaitingRoomHelper getWaitingRoomHelper() {
        if (mWaitingRoomHelper == null) {
            mWaitingRoomHelper = new WaitingRoomHelperImpl(mInMeetingView);
        }
        return mWaitingRoomHelper;
    }

    @Override
    public ConfRecordHelper getConfRecordHelper() {
        if (mConfRecordHelper == null) {
            mConfRecordHelper = new ConfRecordHelperImpl(mInMeetingView);
        }
        return mConfRecordHelper;
    }

    @Override
    public InformationSecurityHelper getInformationSecurityHelper() {
        if (mInformationSecurityHelper == null) {
            mInformationSecurityHelper = new InformationSecurityHelperImpl(mInMeetingView);
        }
        return mInformationSecurityHelper;
    }

    @Override
    public ProjectionConfHelper getProjectionConfHelper() {
        if (mProjectionConfHelper == null) {
            mProjectionConfHelper = new ProjectionConfHelperImpl(mInMeetingView);
        }
        return mProjectionConfHelper;
    }
}
