/*
 * Acts as a toolbar strategy that delegates to one of three registered strategies (audio, video or
 * webinar), chosen from the current meeting info read through NativeSDK. The choice is made on
 * every buildMenuItems call, so it follows the meeting's state at that moment. A missing strategy
 * yields a new empty list instead of null. More-menu items always come from the video strategy,
 * and settings items are always empty.
 */
package com.huawei.cloudlink.smartrooms.openapi.api.strategy;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "ToolBarMenuProxy")
public class ToolBarMenuProxy implements IToolbarMenuStrategy {

    public IToolbarMenuStrategy confAudioToolbarStrategy;
    public IToolbarMenuStrategy confVideoToolbarStrategy;
    public IToolbarMenuStrategy confWebinarToolbarStrategy;

    public ToolBarMenuProxy() {

    }

    @Override
    public List<IConfMenu> buildMenuItems() {
        boolean isVideo = true;
        boolean isWebinar = false;
        ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (baseInfo != null) {
            isVideo = baseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            isWebinar = baseInfo.getIsWebinar();
        }

        return isVideo ? isWebinar ? buildWebinarMenuItems() : buildVideoMenuItems() : buildAudioMenuItems();

    }

    /**
     * These builders are final, but they go through the getters, so a subclass can still change
     * which strategy they use by overriding a getter.
     */
    public final List<IConfMenu> buildAudioMenuItems() {
        return getConfAudioToolbarStrategy() != null ? getConfAudioToolbarStrategy().buildMenuItems() : new ArrayList<>();
    }

    public final List<IConfMenu> buildVideoMenuItems() {
        return getConfVideoToolbarStrategy() != null ? getConfVideoToolbarStrategy().buildMenuItems() : new ArrayList<>();
    }

    public final List<IConfMenu> buildWebinarMenuItems() {
        return getConfWebinarToolbarStrategy() != null ? getConfWebinarToolbarStrategy().buildMenuItems() : new ArrayList<>();
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        return getConfVideoToolbarStrategy() != null ? getConfVideoToolbarStrategy().buildMoreMenuItems() : new ArrayList<>();
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        return new ArrayList<>();
    }

    public ToolBarMenuProxy setConfVideoToolbarStrategy(IToolbarMenuStrategy strategy) {
        this.confVideoToolbarStrategy = strategy;
        return this;
    }

    public IToolbarMenuStrategy getConfVideoToolbarStrategy() {
        return confVideoToolbarStrategy;
    }

    public ToolBarMenuProxy setConfAudioToolbarStrategy(IToolbarMenuStrategy strategy) {
        this.confAudioToolbarStrategy = strategy;
        return this;
    }

    public IToolbarMenuStrategy getConfAudioToolbarStrategy() {
        return confAudioToolbarStrategy;
    }

    public IToolbarMenuStrategy getConfWebinarToolbarStrategy() {
        return confWebinarToolbarStrategy;
    }

    public ToolBarMenuProxy setConfWebinarToolbarStrategy(IToolbarMenuStrategy strategy) {
        this.confWebinarToolbarStrategy = strategy;
        return this;
    }
}
