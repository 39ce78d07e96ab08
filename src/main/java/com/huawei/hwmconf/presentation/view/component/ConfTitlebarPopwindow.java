/*
 * A cutout-aware container that answers IMenuAction lookups. It maps a built-in menu type to its
 * view id, then to that view or to its position among this container's direct children.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.SupportsDisplayCutoutsComponent;
import com.huawei.hwmconf.presentation.dependency.inmeeting.BuildInMenuType;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IMenuAction;

public class ConfTitlebarPopwindow extends SupportsDisplayCutoutsComponent implements IMenuAction {
    public static final String TAG = ConfTitlebarPopwindow.class.getSimpleName();

    public ConfTitlebarPopwindow(Context context) {
        super(context);
    }

    public ConfTitlebarPopwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfTitlebarPopwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * A menu type whose id is not in this layout gives null.
     */
    @Override
    public View findView(BuildInMenuType menuType) {
        return findViewById(menuType.getId());
    }

    @Override
    public int findViewIndex(BuildInMenuType menuType) {
        return findViewIndex(menuType.getId());
    }

    /**
     * findViewById also searches nested views, but indexOfChild counts only direct children. Both
     * a missing view and a nested one therefore give -1.
     */
    @Override
    public int findViewIndex(int viewId) {
        View view = findViewById(viewId);
        if(view != null){
            return indexOfChild(view);
        }
        return -1;
    }

    @Override
    public int findViewIndex(View view) {
        return indexOfChild(view);
    }
}
