/*
 * Lets a view push its title, right-hand image and menu list to a BaseActivity host. The get
 * methods supply defaults of an empty title, 0 and an empty list, and subclasses can override
 * them. Each update method forwards those values to the host. Until setHost receives a non-null
 * activity, every update does nothing.
 */
package com.huawei.hwmcommonui.ui.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

public class ComponentHelper {
    public View component;
    public BaseActivity host;

    public ComponentHelper(View component) {
        this.component = component;
    }

    public void setHost(BaseActivity host) {
        this.host = host;
    }

    public void updateTitle() {
        if (host != null) {
            host.setTitle(getTitle());
        }
    }

    public void updateRightImg() {
        if (host != null) {
            host.setSureTextBgImg(getSureTextBgImg());
        }
    }

    public void updateMenuList() {
        if (host != null) {
            host.setMenuList(getMenuList());
        }
    }

    /**
     * Clears the host's menus by passing an immutable empty list rather than the result of
     * getMenuList.
     */
    public void clearMenuList() {
        if (host != null) {
            host.setMenuList(Collections.emptyList());
        }
    }

    public void setMenuVisiable(int menuId, int visibility) {
        if (host != null) {
            host.setMenuVisiable(menuId, visibility);
        }
    }

    public String getTitle() {
        return "";
    }

    public int getSureTextBgImg() {
        return 0;
    }

    public List<NavigationMenu> getMenuList() {
        return Collections.emptyList();
    }

    public void setVisibility(int visibility) {
        component.setVisibility(visibility);
    }
}
