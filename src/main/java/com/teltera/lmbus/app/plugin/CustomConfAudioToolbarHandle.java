/*
 * Customises the audio-meeting toolbar. It keeps the superclass main menu as is and removes the
 * invite and record-toggle entries from the "more" menu.
 */
package com.teltera.lmbus.app.plugin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ConfAudioToolbarHandle;

import java.util.List;
import java.util.stream.Collectors;

public class CustomConfAudioToolbarHandle extends ConfAudioToolbarHandle {

    @Override
    public List<IConfMenu> buildMenuItems() {
        return super.buildMenuItems();
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        List<IConfMenu> oldMenu = super.buildMoreMenuItems();
        // Matches by instanceof, so subclasses of the two menu types are removed too.
        return oldMenu.stream()
                .filter(item -> !(item instanceof InviteMoreMenu))
                .filter(item -> !(item instanceof OpenOrCloseRecordMenu))
                .collect(Collectors.toList());
    }
}
