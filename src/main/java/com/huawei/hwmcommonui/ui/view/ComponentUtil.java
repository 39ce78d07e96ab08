package com.huawei.hwmcommonui.ui.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

/**
 * Shows or hides one page (component) of an activity that holds several.
 */
public final class ComponentUtil {
    private ComponentUtil() {
    }

    /**
     * A shown component takes over the activity's title, right image and menu; a hidden one lets
     * go of the activity.
     */
    public static void setComponentVisibility(BaseActivity activity, ComponentHelper helper, int visibility) {
        if (helper == null) {
            return;
        }
        helper.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            helper.setHost(activity);
            helper.updateTitle();
            helper.updateRightImg();
            helper.updateMenuList();
        } else {
            helper.setHost(null);
        }
    }
}
