/*
 * Shared base for in-meeting screens: finishUi just finishes, and configuration changes are
 * re-posted on the default EventBus. Each resume removes all float windows unless a subclass
 * returns false from removeFloatWindowWhenResume. Screens other than InMeetingActivity also get a
 * hidden breakout tip container added once to their root layout.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutTipMenuContainer;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

public class InMeetingBaseActivity extends ConfBaseActivity implements InMeetingBaseView {
    public static final String TAG = InMeetingBaseActivity.class.getSimpleName();

    /**
     * Makes sure the breakout container is added at most once per activity instance.
     */
    public boolean hasAddBreakoutEntrance = false;

    @Override
    public void finishUi() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Subscribers get the new Configuration object itself as the event.
        EventBus.getDefault().post(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (removeFloatWindowWhenResume()) {
            removeAllFloatWindow();
        }

        if (!hasAddBreakoutEntrance) {
            if (this instanceof InMeetingActivity) {
                HCLog.d(TAG, "is InMeetingActivity");
            } else {
                // The first child of the content frame is the inflated layout; if it is not a
                // ViewGroup, the flag stays false and the next resume tries again.
                ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
                View view = group.getChildAt(0);
                if (view instanceof ViewGroup) {
                    LinearLayout layout = new BreakoutTipMenuContainer(this);
                    layout.setVisibility(View.GONE);
                    ((ViewGroup)view).addView(layout);
                    hasAddBreakoutEntrance = true;
                } else {
                    HCLog.e(TAG, "root view is not view group");
                }
            }
        }
    }

    private void removeAllFloatWindow() {
        // Clears the video float view flag in ConfUIConfig before all float windows are removed.
        ConfUIConfig.getInstance().setNeedCreateVideoFloatView(false);
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
    }

    /**
     * Subclasses override this to return false when float windows must survive a resume.
     */
    public boolean removeFloatWindowWhenResume() {
        return true;
    }
}
