/*
 * Gives the conference UI strategy for encrypted meetings. While in a conference it replaces the
 * main toolbar with a fixed short list. It trims conference settings to an allow-list of ids, adds
 * a leave-and-logout choice for WeWork logins, and passes every other list and value through
 * unchanged.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui

import android.content.Context
import com.huawei.hwmbiz.login.cache.LoginStatusCache
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConfSettingMenu
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.EndConfMenu
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.LeaveConfAndLogoutMenu
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.LeaveConfMenu
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.R
import com.huawei.hwmsdk.model.result.MeetingInfo

class EncryptConfUiStrategy : IConfUiStrategy {

    override fun filterMenuItems(originList: List<IConfMenu>?): List<IConfMenu>? {
        // While NativeSDK reports being in a conference, originList is ignored and a new list of
        // mic, speaker and settings menus is returned. Otherwise the caller's list comes back as
        // is, even when it is null.
        return if (NativeSDK.getConfMgrApi().isInConf()) {
                mutableListOf(
                MicMenu(),
                SpeakerMenu(),
                ConfSettingMenu()
            )
        } else {
            originList
        }
    }

    override fun filterMoreMenuItems(originList: List<IConfMenu>?): List<IConfMenu>? {
        return originList
    }

    override fun filterParticipantItemMenuItems(originList: List<IConfMenu>?): List<IConfMenu>? {
        return originList
    }

    override fun filterParticipantMoreMenuItems(originList: List<IConfMenu>?): List<IConfMenu>? {
        return originList
    }

    override fun filterParticipantToolbarMenuItems(originList: List<IConfMenu>?): List<IConfMenu>? {
        return originList
    }

    override fun getLeaveConfMenuList(): List<IConfMenu> {
        val leaveMeetingMenu = LeaveConfMenu()
        val endMeetingMenu = EndConfMenu()
        // Order is fixed: leave comes first, leave-and-logout comes next only for WeWork logins,
        // and end comes last. The result therefore always holds two or three entries.
        val fullList = mutableListOf<IConfMenu>()
        fullList.add(leaveMeetingMenu)
        if (LoginStatusCache.isWeworkLogin()) {
            val leaveConfAndLogoutMenu = LeaveConfAndLogoutMenu()
            fullList.add(leaveConfAndLogoutMenu)
        }
        fullList.add(endMeetingMenu)
        return fullList
    }

    override fun filterConfSettingMenuItems(options: List<IConfMenu>?): List<IConfMenu> {
        val finalSettingOptionList = mutableListOf<IConfMenu>()
        // Null options give an empty list, never null.
        if (options == null) {
            return finalSettingOptionList
        }
        options.forEach { menuItem ->
            if (menuItem is MenuContainer) {
                val subMenuList = mutableListOf<IConfMenu>()
                menuItem.childMenus?.forEach { subMenu ->
                    if (SUPPORT_CONF_SETTING_MENU_LIST.contains(subMenu.id)) {
                        subMenuList.add(subMenu)
                    }
                }
                if (!subMenuList.isEmpty()) {
                    // This replaces childMenus on the caller's own container object, so the
                    // options passed in are changed as well as the returned list.
                    menuItem.childMenus = subMenuList
                    finalSettingOptionList.add(menuItem)
                }
            } else{
                // Plain items are kept only when their own id is on the allow-list.
                if (SUPPORT_CONF_SETTING_MENU_LIST.contains(menuItem.id)) {
                    finalSettingOptionList.add(menuItem)
                }
            }
        }
        return finalSettingOptionList
    }

    override fun getConfDetailMeetingInfo(meetingInfo: MeetingInfo?): MeetingInfo? {
        return meetingInfo
    }

    override fun getConfTopSubject(subject: String?): String? {
        return subject
    }

    override fun buildBreakoutBubbleTipMenuLayout (context : Context): BreakoutBubbleTipMenuLayout {
        // Always builds the main-conference variant of the breakout bubble tip layout.
        return BreakoutMainConfBubbleTipMenuLayout(context)
    }

    companion object {
        /**
         * Allow-list of setting ids checked by filterConfSettingMenuItems. Kept items stay in
         * input order, not the order of this list.
         */
        val SUPPORT_CONF_SETTING_MENU_LIST = listOf(
            R.id.hwmconf_confsetting_whistle_detection,
            R.id.hwmconf_confsetting_noise_reduction,
            R.id.hwmconf_confsetting_network_detect)
    }
}
