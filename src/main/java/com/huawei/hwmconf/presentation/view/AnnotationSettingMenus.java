/*
 * Provides a floating annotation settings panel with two switches: hiding annotator names and
 * letting everyone annotate. Each switch's row is hidden when the SDK reports the feature as
 * unavailable, and then its fields stay null. User taps call the SDK, and a failed call turns the
 * switch back and passes a tip text to the OnSettingListener. While attached to a window, the view
 * listens for conference permission changes and keeps the permission switch in step with them.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.SDKERR;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnotationSettingMenus extends LinearLayout {

    public static final String TAG = "AnnotationSettingMenus";

    /**
     * Optional; when null, setting failures are only logged and no tip is delivered.
     */
    public OnSettingListener mOnSettingListener;

    public TextView mAnnotationPermissionText;
    public TextView mHideAnnotatorNameText;
    public Switch mAnnotationPermissionSwitch;
    public Switch mHideAnnotatorNameSwitch;

    public AnnotationSettingMenus(Context context) {
        this(context, null);
    }

    public AnnotationSettingMenus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnotationSettingMenus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout must be inflated before the two init methods, because they look up their switches
     * with findViewById.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_float_annotation_setting, this);
        initHideAnnotatorNameSwitch();
        initAnnotationPermissionSwitch();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment and undone on detach, so a detached panel no
        // longer receives permission updates.
        PrivateNativeSDK.getPrivateConfStateApi().addPrivateConfStateNotifyCallback(privateConfStateNotifyCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PrivateNativeSDK.getPrivateConfStateApi().removePrivateConfStateNotifyCallback(privateConfStateNotifyCallback);
    }

    /**
     * Moves the switch to match permission changes from the conference; the switch's listener
     * ignores these because they are not presses. It does nothing when the permission row was
     * hidden.
     */
    public PrivateConfStateNotifyCallback privateConfStateNotifyCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onAnnotationPermissionChanged(AnnotationPermission annotationPermission) {
            if (mAnnotationPermissionSwitch == null) {
                return;
            }
            mAnnotationPermissionSwitch.setChecked(
                annotationPermission == AnnotationPermission.ANNOTATION_PERMISSION_ALL);
        }
    };

    public void setOnSettingListener(OnSettingListener onSettingListener) {
        mOnSettingListener = onSettingListener;
    }

    /**
     * Reads the current setting from the SDK asynchronously. The change listener is attached only
     * in onSuccess, so until a value arrives, or if the read fails, toggling the switch sends
     * nothing to the SDK.
     */
    public final void initHideAnnotatorNameSwitch() {
        if (DataConfSDK.getPrivateDataConfApi().isDisableShowAnnotatorName()) {
            findViewById(R.id.hwmconf_hide_annotator_name_setting).setVisibility(View.GONE);
            return;
        } else {
            mHideAnnotatorNameSwitch = (Switch) findViewById(R.id.hwmconf_hide_annotator_name_switch);
            mHideAnnotatorNameText = findViewById(R.id.hwmconf_hide_annotator_name_text);
        }

        DataConfSDK.getPrivateDataConfApi().getShowAnnotatorName(new SdkCallback<Integer>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "getShowAnnotatorName failed: " + error);
            }

            @Override
            public void onSuccess(Integer result) {
                // A value of 0 means names are hidden, so 0 shows the switch as on.
                mHideAnnotatorNameSwitch.setChecked(result == 0);
                mHideAnnotatorNameSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Only presses by the user are acted on. Calls to setChecked from code, such
                    // as the revert after a failure, pass here and return without calling the SDK
                    // again.
                    if (!buttonView.isPressed()) {
                        HCLog.i(TAG, "setAnnotationPermission switch isPressed  " + buttonView.isPressed());
                        return;
                    }
                    setAnnotatorName(isChecked);
                    addUTSetAnnotatorName(isChecked);
                });
            }
        });
    }

    /**
     * Checked maps to 0, meaning hide. The SDK answers synchronously; on any non-success result
     * the switch is set back to the opposite of the requested state (for example, a failed hide
     * with isChecked true leaves it off).
     */
    private void setAnnotatorName(boolean isChecked) {
        int show = isChecked ? 0 : 1;
        SDKERR result = DataConfSDK.getPrivateDataConfApi().setShowAnnotatorName(show);
        if (result != SDKERR.SDKERR_SUCCESS) {
            mHideAnnotatorNameSwitch.setChecked(show != 0);
            handleSettingFailed(result);
        }
    }

    public final void initAnnotationPermissionSwitch() {
        if (!AnnotationHelper.isSupportAnnotationPermissionOnAnnoBar()) {
            findViewById(R.id.hwmconf_support_annotation_permission).setVisibility(View.GONE);
            return;
        } else {
            mAnnotationPermissionSwitch = (Switch) findViewById(R.id.hwmconf_annotation_setting_permission);
            mAnnotationPermissionText = findViewById(R.id.hwmconf_annotation_setting_permission_text);
        }

        // The initial state is read synchronously from the current conference state.
        boolean isAllow = PrivateNativeSDK.getPrivateConfStateApi().getAnnotationPermission() ==
            AnnotationPermission.ANNOTATION_PERMISSION_ALL;
        mAnnotationPermissionSwitch.setChecked(isAllow);
        mAnnotationPermissionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                HCLog.i(TAG, "setAnnotationPermission switch isPressed  " + buttonView.isPressed());
                return;
            }
            setAnnotationPermission(isChecked);
        });
    }

    private void setAnnotationPermission(boolean isChecked) {
        // Off does not mean no one may annotate; it narrows permission to the sharer and the host.
        AnnotationPermission newAnnotationPermission = isChecked ?
            AnnotationPermission.ANNOTATION_PERMISSION_ALL : AnnotationPermission.ANNOTATION_PERMISSION_SHARER_AND_HOST;
        PrivateNativeSDK.getPrivateConfCtrlApi().setAnnotationPermission(newAnnotationPermission, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "setAnnotationPermission failed: " + error);
                // The null check covers a callback that arrives when the permission row was never
                // set up.
                if (mAnnotationPermissionSwitch != null) {
                    mAnnotationPermissionSwitch.setChecked(!isChecked);
                }
                handleSettingFailed(error);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "setAnnotationPermission success, new Permission is " + newAnnotationPermission);
            }
        });
    }

    /**
     * Most failures give the general projection control failure text; only a timeout switches to
     * the general error tips.
     */
    public final void handleSettingFailed(SDKERR error) {
        if (mOnSettingListener != null) {
            String tipMsg = Utils.getResContext().getString(R.string.hwmconf_projection_control_fail);
            if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                tipMsg = Utils.getResContext().getString(R.string.hwmconf_general_errors_tips);
            }
            mOnSettingListener.onSettingFailed(tipMsg);
        }
    }

    /**
     * Records the new switch state as 1 for hidden and 0 for shown.
     */
    public final void addUTSetAnnotatorName(boolean isChecked) {
        try {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting",
                "hide_annotator_name_switch",
                new JSONObject().put("status", isChecked ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTSetAnnotatorName JSONException");
        }
    }

    /**
     * Reloads both labels from the current resource context so a language change takes effect.
     * Labels whose rows were hidden stay null and are skipped.
     */
    public void refreshLanguage() {
        if (mAnnotationPermissionText != null) {
            mAnnotationPermissionText.setText(Utils.getResContext().getString(R.string.hwmconf_allow_others_annotate));
        }
        if (mHideAnnotatorNameText != null) {
            mHideAnnotatorNameText.setText(Utils.getResContext().getString(R.string.hwmconf_annotator_name_hide));
        }
    }

    public interface OnSettingListener {
        /**
         * 设置失败时回调
         *
         * @param tipMsg tipMsg
         */
        void onSettingFailed(String tipMsg);
    }
}
