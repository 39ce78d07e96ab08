/*
 * Shows a full-screen popup with two auto-mute switches and keeps their on/off values in two
 * result fields. init inflates the layout and, in conference settings, seeds the fields from the
 * current meeting info. It then pushes the fields into the switches, attaches the change listeners
 * and registers a conference-state callback. Switch taps go to OnMuteSwitchListener and usage
 * tracking, while changes made in code only update the fields. dismiss hands the final field
 * values to OnCloseListener and unregisters the callback.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.huawei.hwmcommonui.ui.popup.popupwindows.BaseFullScreenPopupWindow;
import com.huawei.hwmcommonui.utils.OnCompoundButtonCheckChangeListener;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen popup with two auto-mute switches, one for personal clients and one for meeting-room
 * devices. Opened from the in-conference settings it follows meeting info changes while shown,
 * and dismiss() reports the final switch states.
 */
public class AutoMutePopupWindow extends BaseFullScreenPopupWindow {

    public static final String TAG = "AutoMutePopupWindow";

    public Switch personalClientSwitch;
    public Switch meetingRoomDeviceSwitch;
    public View autoMuteContainer;
    public View autoMutePopup;

    /**
     * Last known switch states. A constructor or initConfSettingAutoMuteValue sets them first,
     * then every checked change overwrites them, whether tapped or set in code, and dismiss reads
     * them.
     */
    public boolean personalClientSwitchResult;
    public boolean meetingRoomDeviceSwitchResult;

    public final OnMuteSwitchListener onMuteSwitchListener;
    public final OnCloseListener onCloseListener;
    /**
     * Only the first constructor sets this. The other two leave it false, which turns off both the
     * meeting-info seeding and the live updates.
     */
    public boolean isInConfSetting;

    /**
     * Registered in init and removed in dismiss. Calling setChecked here fires the switch
     * listeners, which update the result fields but report nothing, because the switch is not
     * pressed.
     */
    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            // Only a host or co-host in the in-conference settings popup gets live updates.
            // Otherwise the switches keep their current values.
            if (!isInConfSetting || !ConfRoleUtil.isHostOrCoHostSelf()) {
                return;
            }
            // A mode equal to AUTO_MUTE_TYPE_MUTE turns the switch on; any other mode turns it
            // off.
            boolean open = meetingInfo.getAutoMuteMode() == AutoMuteType.AUTO_MUTE_TYPE_MUTE;
            boolean musicRoomDeviceSwitchValue = meetingInfo.getHardTerminalAutoMuteMode()
                    == AutoMuteType.AUTO_MUTE_TYPE_MUTE;
            if (personalClientSwitch != null) {
                personalClientSwitch.setChecked(open);
            }
            if (meetingRoomDeviceSwitch != null) {
                meetingRoomDeviceSwitch.setChecked(musicRoomDeviceSwitchValue);
            }
        }
    };

    /**
     * Used from the in-conference settings: both results start false and are then replaced from
     * the current meeting info, when there is any, inside init.
     */
    public AutoMutePopupWindow(Context context, boolean isInConfSetting,
            OnMuteSwitchListener listener) {
        super(context);
        this.onMuteSwitchListener = listener;
        this.onCloseListener = null;
        this.isInConfSetting = isInConfSetting;
        init(context);
    }

    /**
     * Starts the switches from the given values and sends no close report, since onCloseListener
     * stays null.
     */
    public AutoMutePopupWindow(Context context,
            boolean personalClientSwitchResult,
            boolean meetingRoomDeviceSwitchResult,
            OnMuteSwitchListener listener) {
        super(context);
        this.personalClientSwitchResult = personalClientSwitchResult;
        this.meetingRoomDeviceSwitchResult = meetingRoomDeviceSwitchResult;
        this.onMuteSwitchListener = listener;
        this.onCloseListener = null;
        init(context);
    }

    /**
     * Same as the previous constructor, but dismiss also passes the final switch states to
     * onCloseListener.
     */
    public AutoMutePopupWindow(Context context,
            boolean personalClientSwitchResult,
            boolean meetingRoomDeviceSwitchResult,
            OnMuteSwitchListener listener,
            OnCloseListener onCloseListener) {
        super(context);
        this.personalClientSwitchResult = personalClientSwitchResult;
        this.meetingRoomDeviceSwitchResult = meetingRoomDeviceSwitchResult;
        this.onMuteSwitchListener = listener;
        this.onCloseListener = onCloseListener;
        init(context);
    }

    public final void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_component_auto_mute, null);
        setContentView(contentView);
        autoMuteContainer = contentView.findViewById(R.id.hwmconf_auto_mute_container);
        autoMutePopup = contentView.findViewById(R.id.hwmconf_auto_mute_popup);
        initOnCloseListener(contentView.findViewById(R.id.hwmconf_auto_mute_menu_gray_area),
                contentView.findViewById(R.id.hwmconf_auto_mute_menu_close_button));
        personalClientSwitch = (Switch) contentView.findViewById(R.id.hwmconf_personal_client_switch);
        meetingRoomDeviceSwitch = (Switch) contentView.findViewById(R.id.hwmconf_meeting_room_device_switch);
        // Must run before initOnSwitch, which copies the result fields into the switches; in the
        // other order the switches would show the constructor defaults instead of the meeting
        // info.
        initConfSettingAutoMuteValue();
        initOnSwitch(personalClientSwitch, meetingRoomDeviceSwitch);
        // Each popup registers its own callback once here, paired with the removal in dismiss.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
    }

    public final void initOnSwitch(Switch personalClientSwitch, Switch meetingRoomDeviceSwitch) {
        personalClientSwitch.setChecked(personalClientSwitchResult);
        meetingRoomDeviceSwitch.setChecked(meetingRoomDeviceSwitchResult);
        // Listeners are attached only after the initial setChecked calls above, so seeding the
        // switches fires neither handler.
        personalClientSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Recorded before the pressed check, so values pushed by confStateNotifyCallback
                // also end up in what dismiss reports.
                personalClientSwitchResult = isChecked;
                // Only user-initiated toggles are reported, not programmatic ones.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (onMuteSwitchListener != null) {
                    onMuteSwitchListener.onPersonalClientSwitch(personalClientSwitch, isChecked);
                }
                addSwitchResultUT("soft_terminal_auto_mute", isChecked);
            }
        });
        meetingRoomDeviceSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                meetingRoomDeviceSwitchResult = isChecked;
                // Same rule as the personal switch: changes made in code stop here after the
                // result field is updated.
                if (!compoundButton.isPressed()) {
                    return;
                }

                if (onMuteSwitchListener != null) {
                    onMuteSwitchListener.onMeetingRoomDeviceSwitch(meetingRoomDeviceSwitch, isChecked);
                }
                addSwitchResultUT("hard_terminal_auto_mute", isChecked);
            }
        });
    }

    @Override
    public void showAnimation() {
        // The container gets the inherited background animation and the popup panel gets the
        // foreground one; dismissAnimation mirrors this with the hide pair.
        autoMuteContainer.startAnimation(showBgAnimation);
        autoMutePopup.startAnimation(showAnimation);
    }

    @Override
    public void dismissAnimation() {
        autoMuteContainer.startAnimation(hideBgAnimation);
        autoMutePopup.startAnimation(hideAnimation);
    }

    public final void initOnCloseListener(View grayAreaView, View closeBtnView) {
        // Both the gray area and the close button end in dismiss, so either path reports the
        // states and unregisters the callback.
        grayAreaView.setOnClickListener(new GrayAreaClickListener(this));
        closeBtnView.setOnClickListener(new CloseButtonClickListener(this));
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first. The close listener then gets the states as they stand,
        // e.g. true and false when only the personal switch is on.
        super.dismiss();
        if (onCloseListener != null) {
            onCloseListener.onCloseListener(personalClientSwitchResult, meetingRoomDeviceSwitchResult);
        }
        // Stops meeting-info updates from reaching the switches of a popup that is no longer
        // shown.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
        Foundation.getUTHandle().addUTUiUserClick("Main", "auto_mute_menu_dismiss", null);
    }

    /**
     * Sends a tracking click whose JSON body is {"status":1} for a switch turned on and
     * {"status":0} for off. If building the JSON fails, the event is dropped and only an error is
     * logged.
     */
    public final void addSwitchResultUT(String eventName, boolean isChecked) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", isChecked ? 1 : 0);
            Foundation.getUTHandle().addUTUiUserClick("Main", eventName, object);
        } catch (JSONException e) {
            HCLog.e(TAG, "addSwitchResultUT jsonException");
        }
    }

    /**
     * Receives only user-tapped changes, together with the switch that changed.
     */
    public interface OnMuteSwitchListener {
        void onPersonalClientSwitch(Switch personalClientSwitch, boolean isChecked);

        void onMeetingRoomDeviceSwitch(Switch meetingRoomDeviceSwitch, boolean isChecked);
    }

    /**
     * Called on each dismiss with both final switch states.
     */
    public interface OnCloseListener {
        void onCloseListener(boolean personalClientSwitchResult, boolean meetingRoomDeviceSwitchResult);
    }

    /**
     * Leaves the constructor values unchanged when not in conference settings or when no meeting
     * info is available.
     */
    public final void initConfSettingAutoMuteValue() {
        if (!isInConfSetting) {
            return;
        }

        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo == null) {
            return;
        }

        personalClientSwitchResult = confBaseInfo.getAutoMuteMode() == AutoMuteType.AUTO_MUTE_TYPE_MUTE;
        meetingRoomDeviceSwitchResult = confBaseInfo.getHardTerminalAutoMuteMode() == AutoMuteType.AUTO_MUTE_TYPE_MUTE;
    }
}
