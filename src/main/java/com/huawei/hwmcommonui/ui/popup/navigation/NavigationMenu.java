/*
 * Data holder for one navigation menu icon, with an id, a drawable resource, a click listener and
 * an optional tag, which NavigationBar.setMenuList turns into an ImageView.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.view.View;

public class NavigationMenu {
    public int menuId;
    public int iconResId;
    public MenuClickListener clickListener;
    /**
     * Not set by the constructor, so it stays null unless setTag is called; setMenuList copies it
     * onto the icon view.
     */
    public Object tag;

    /**
     * menu constructor
     *
     * @param itemId        菜单唯一标识
     * @param iconResId     菜单图标
     * @param clickListener 菜单点击事件
     */
    public NavigationMenu(int itemId, int iconResId, MenuClickListener clickListener) {
        this.menuId = itemId;
        this.iconResId = iconResId;
        this.clickListener = clickListener;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public MenuClickListener getClickListener() {
        return clickListener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Called with the clicked view and the menu's id, so one listener can serve several menus.
     */
    public interface MenuClickListener {
        /**
         * onClick
         */
        void onClick(View view, int menuId);
    }

}
