/*
 * Describes each state of the contact detail page's action button as a drawable id, a description
 * string and a view id, and can look a state up from its drawable id.
 */
package com.huawei.contact.presenter;

import com.huawei.hwmsdk.R;

/*
* 联系人详情页按钮的图标资源
**/
public enum ContactDetailSureBtnRes {

    // 已收藏，显示已收藏图标
    RESOURCES_ID_FAVOURTITE(R.drawable.hwmconf_contact_detail_favorites, "\u5df2\u6536\u85cf\u56fe\u6807", R.id.hwmconf_contact_detail_cancel_collect),
    // 未收藏，显示未收藏图标
    RESOURCES_ID_UNFAVOURTITE(R.drawable.hwmconf_contact_detail_unfavorites, "\u672a\u6536\u85cf\u56fe\u6807", R.id.hwmconf_contact_detail_collect),
    // 企业外部联系人和自己，无图标
    RESOURCES_ID_EMPTY(0, "\u4f01\u4e1a\u5916\u90e8\u8054\u7cfb\u4eba\u548c\u81ea\u5df1", R.id.hwmconf_contact_detail_empty),
    // 个人外部联系人，显示菜单图标
    RESOURCES_ID_MENU(R.drawable.hwmconf_contact_detail_menu, "\u4e2a\u4eba\u5916\u90e8\u8054\u7cfb\u4eba", R.id.hwmconf_contact_detail_menu);

    /**
     * Set to 0 for RESOURCES_ID_EMPTY, which shows no icon.
     */
    public final int resourcesId;
    public final String describe;

    public final int viewId;

    ContactDetailSureBtnRes(int resourcesId, String describe, int viewId) {
        this.resourcesId = resourcesId;
        this.describe = describe;
        this.viewId = viewId;
    }

    public String getDescribe() {
        return describe;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    /**
     * Returns the view id, not the drawable id held in resourcesId.
     */
    public int getId() {
        return viewId;
    }

    /**
     * Scans the constants in declaration order and returns the first whose drawable id matches; an
     * unmatched id falls back to RESOURCES_ID_EMPTY, so callers never get null.
     */
    public static ContactDetailSureBtnRes valueOf(int resourcesId) {
        ContactDetailSureBtnRes res = RESOURCES_ID_EMPTY;

        for (ContactDetailSureBtnRes value : ContactDetailSureBtnRes.values()) {
            if (value.resourcesId == resourcesId) {
                res = value;
                break;
            }
        }

        return res;
    }
}
