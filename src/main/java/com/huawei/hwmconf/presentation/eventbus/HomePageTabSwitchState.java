/*
 * Event naming a home-page tab through the nested TabName enum. Each TabName entry pairs a numeric
 * code, 0, 1 or 2, with a display name string.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class HomePageTabSwitchState {
    public HomePageTabSwitchState.TabName tabName;

    public HomePageTabSwitchState(HomePageTabSwitchState.TabName tabName) {
        this.tabName = tabName;
    }

    /**
     * Uses a reference comparison, which is enough for enum constants. A null tabName gives false.
     */
    public boolean isContactTab() {
        return tabName == TabName.CONTACT;
    }

    public HomePageTabSwitchState.TabName getTabName() {
        return tabName;
    }

    public enum TabName {
        CONF(0, "会议"),
        CONTACT(1, "联系人"),
        MINE(2, "我的");

        public int code;
        public String name;

        TabName(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
