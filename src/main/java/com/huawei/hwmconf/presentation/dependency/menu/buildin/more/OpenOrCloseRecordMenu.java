/*
 * Describes a menu item purely through constant Android resource ids for its view id, icon
 * drawable and label, with no fields or state checks.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 开始录制or结束录制
 */
@OpenSdkClass(name = "OpenOrCloseRecordMenu")
public class OpenOrCloseRecordMenu implements IConfMenu {


    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_recording_start;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_record_function;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_record_menu_item;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels both return the getTextRes string, so the label stays
        // the same whatever the checked state.
        return R.string.hwmconf_record_menu_item;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_record_menu_item;
    }
}
