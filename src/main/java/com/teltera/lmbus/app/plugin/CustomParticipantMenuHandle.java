/*
 * Narrows the participant menu built by the parent handle, removing entries by their runtime type.
 */
package com.teltera.lmbus.app.plugin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.GrantOrCancelLocalRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.InviteOrCancelShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant.ParticipantMenuHandle;

import java.util.List;
import java.util.stream.Collectors;

public class CustomParticipantMenuHandle extends ParticipantMenuHandle {

    @Override
    public List<IConfMenu> buildParticipantItemMenuItems() {
        // Drops the invite and record entries from a participant's menu. Other entries keep their
        // order.
        List<IConfMenu> oldMenu = super.buildParticipantItemMenuItems();
        // instanceof also matches subclasses of the two menu classes, and the result is a new
        // list, so the list returned by super is not changed.
        return oldMenu.stream()
                .filter(item -> !(item instanceof InviteOrCancelShareMenu))
                .filter(item -> !(item instanceof GrantOrCancelLocalRecordMenu))
                .collect(Collectors.toList());
    }
}
