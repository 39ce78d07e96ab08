package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VoteMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * The vote entry as a toolbar button (the "more" pop-up has VoteMenu): same icon and text, the
 * toolbar's own id.
 */
@OpenSdkClass(name = "VoteBtnMenu")
public class VoteBtnMenu extends VoteMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_vote_btn;
    }
}
