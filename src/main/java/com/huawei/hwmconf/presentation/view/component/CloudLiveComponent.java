/*
 * A layout that inflates the cloud live layout into itself and only lets itself become visible
 * while the native SDK reports cloud live as running. Each setVisibility call queries the SDK
 * again; when live is not running, the view is forced to GONE whatever value was asked for.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CloudLiveStatus;

public class CloudLiveComponent extends LinearLayout {
    public static final String TAG = CloudLiveComponent.class.getSimpleName();

    public CloudLiveComponent(Context context) {
        super(context);
        init(context);
    }

    public CloudLiveComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudLiveComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.hwmconf_component_cloud_live_layout, this, true);
    }

    @Override
    public void setVisibility(int visibility) {
        // For example, setVisibility(VISIBLE) while live is stopped results in GONE, and INVISIBLE
        // while it is running is applied as given.
        boolean isShow = isCloudLiveDisplay();
        if (isShow) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }

    public final boolean isCloudLiveDisplay() {
        // The status is read and logged on each call; only CLOUD_LIVE_RUNNING counts as displayed.
        CloudLiveStatus stat = NativeSDK.getConfStateApi().getConfCloudLive();
        HCLog.i(TAG, "cloud live status:" + stat);
        return stat == CloudLiveStatus.CLOUD_LIVE_RUNNING;
    }
}
