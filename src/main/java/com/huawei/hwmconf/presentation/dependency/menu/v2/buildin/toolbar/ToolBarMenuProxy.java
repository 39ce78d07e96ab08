/*
 * Chooses the toolbar menu strategy for the current call or conference, forwards the three build
 * requests to it, and passes each result through the matching filter of
 * ConfUiStrategyFactory.getConfUiStrategy(). Each getToolBarStrategy call reads call and
 * conference state from the SDK again, while the five handles are created lazily on first use and
 * then reused. The public fields and chaining setters let callers replace any handle between
 * builds; setting one to null makes the next getter create the default again.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "ToolBarMenuProxy")
public class ToolBarMenuProxy implements IToolbarMenuStrategy {

    public IToolbarMenuStrategy callAudioToolbarHandle;
    public IToolbarMenuStrategy callVideoToolbarHandle;
    public IToolbarMenuStrategy confAudioToolbarHandle;
    public IToolbarMenuStrategy confVideoToolbarHandle;
    public IToolbarMenuStrategy confWebinarToolbarHandle;

    public final IToolbarMenuStrategy getToolBarStrategy() {

        // Call state is checked first, so an active call wins over an active conference; when
        // neither is active, the call-video handle is used.
        boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // without meeting info the conference is treated as a video conference
        boolean isVideo = confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        // Without meeting info, isVideo is true and isWebinar is false, so a conference in that
        // state gets the plain conference video handle.
        boolean isWebinar = confBaseInfo != null && confBaseInfo.getIsWebinar();
        IToolbarMenuStrategy strategy;
        if (isInCall) {
            strategy = isVideoCall ? getCallVideoToolbarHandle() : getCallAudioToolbarHandle();
        } else if (isInConf) {
            // For example, a conference with media type CONF_MEDIA_VIDEO and getIsWebinar() true
            // gets the webinar handle, while an audio conference gets the audio handle whether it
            // is a webinar or not.
            strategy = isVideo ? (isWebinar ? getConfWebinarToolbarHandle() : getConfVideoToolbarHandle())
                    : getConfAudioToolbarHandle();
        } else {
            strategy = getCallVideoToolbarHandle();
        }
        return strategy;
    }

    @Override
    public List<IConfMenu> buildMenuItems() {
        // getToolBarStrategy runs twice here, once for the null check and once for the build, and
        // each run reads SDK state again; a new empty list is returned when it yields null.
        if (getToolBarStrategy() != null) {
            return ConfUiStrategyFactory.getConfUiStrategy().filterMenuItems(getToolBarStrategy().buildMenuItems());
        }
        return new ArrayList<>();
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        if (getToolBarStrategy() != null) {
            // Follows the same pattern as buildMenuItems but goes through filterMoreMenuItems, and
            // the filtered list is returned as it is.
            List<IConfMenu> iConfMenusTmp = ConfUiStrategyFactory.getConfUiStrategy()
                    .filterMoreMenuItems(getToolBarStrategy().buildMoreMenuItems());
            return iConfMenusTmp;
        }
        return new ArrayList<>();
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        if (getToolBarStrategy() != null) {
            return ConfUiStrategyFactory.getConfUiStrategy()
                    .filterConfSettingMenuItems(getToolBarStrategy().buildSettingMenuItems());
        }
        return new ArrayList<>();
    }

    /**
     * getCallAudioToolbarHandle get.
     *
     * @return IToolbarMenuStrategy
     */
    public IToolbarMenuStrategy getCallAudioToolbarHandle() {
        // Creates the default handle on first use, or after the field was set to null, and returns
        // the same instance on later calls.
        if (callAudioToolbarHandle == null) {
            callAudioToolbarHandle = new CallAudioToolbarHandle();
        }
        return callAudioToolbarHandle;
    }

    /**
     * setCallAudioToolbarHandle set.
     *
     * @param callAudioToolbarHandle callAudioToolbarHandle
     * @return ToolBarMenuProxy
     */
    public ToolBarMenuProxy setCallAudioToolbarHandle(IToolbarMenuStrategy callAudioToolbarHandle) {
        // Replaces the handle used for audio calls and returns this so setters can be chained.
        this.callAudioToolbarHandle = callAudioToolbarHandle;
        return this;
    }

    /**
     * getCallVideoToolbarHandle get.
     *
     * @return IToolbarMenuStrategy
     */
    public IToolbarMenuStrategy getCallVideoToolbarHandle() {
        if (callVideoToolbarHandle == null) {
            callVideoToolbarHandle = new CallVideoToolbarHandle();
        }
        return callVideoToolbarHandle;
    }

    /**
     * setCallVideoToolbarHandle set.
     *
     * @param callVideoToolbarHandle callVideoToolbarHandle
     * @return ToolBarMenuProxy
     */
    public ToolBarMenuProxy setCallVideoToolbarHandle(IToolbarMenuStrategy callVideoToolbarHandle) {
        this.callVideoToolbarHandle = callVideoToolbarHandle;
        return this;
    }

    /**
     * getConfAudioToolbarHandle get.
     *
     * @return IToolbarMenuStrategy
     */
    public IToolbarMenuStrategy getConfAudioToolbarHandle() {
        if (confAudioToolbarHandle == null) {
            confAudioToolbarHandle = new ConfAudioToolbarHandle();
        }
        return confAudioToolbarHandle;
    }

    /**
     * setConfAudioToolbarHandle set.
     *
     * @param confAudioToolbarHandle confAudioToolbarHandle
     * @return ToolBarMenuProxy
     */
    public ToolBarMenuProxy setConfAudioToolbarHandle(IToolbarMenuStrategy confAudioToolbarHandle) {
        this.confAudioToolbarHandle = confAudioToolbarHandle;
        return this;
    }

    /**
     * getConfVideoToolbarHandle get.
     *
     * @return IToolbarMenuStrategy
     */
    public IToolbarMenuStrategy getConfVideoToolbarHandle() {
        if (confVideoToolbarHandle == null) {
            confVideoToolbarHandle = new ConfVideoToolbarHandle();
        }
        return confVideoToolbarHandle;
    }

    /**
     * setConfVideoToolbarHandle set.
     *
     * @param confVideoToolbarHandle confVideoToolbarHandle
     * @return ToolBarMenuProxy
     */
    public ToolBarMenuProxy setConfVideoToolbarHandle(IToolbarMenuStrategy confVideoToolbarHandle) {
        this.confVideoToolbarHandle = confVideoToolbarHandle;
        return this;
    }

    /**
     * getConfWebinarToolbarHandle
     *
     * @return IToolbarMenuStrategy
     */
    public IToolbarMenuStrategy getConfWebinarToolbarHandle() {
        if (confWebinarToolbarHandle == null) {
            confWebinarToolbarHandle = new ConfWebinarToolbarHandle();
        }
        return confWebinarToolbarHandle;
    }

    /**
     * setConfWebinarToolbarHandle
     * @param confWebinarToolbarHandle toolbarMenu
     * @return ToolBarMenuProxy
     */
    public ToolBarMenuProxy setConfWebinarToolbarHandle(IToolbarMenuStrategy confWebinarToolbarHandle) {
        // The webinar handle is used only for conferences that report both video media and
        // webinar; audio webinars still go to confAudioToolbarHandle.
        this.confWebinarToolbarHandle = confWebinarToolbarHandle;
        return this;
    }
}
