/*
 * Builds the in-meeting settings panel as a vertical list of rows made from menu descriptors that
 * the toolbar menu proxy supplies, and keeps those rows in step with conference state afterwards.
 * refreshMenus empties the container and sends each descriptor, by type, to a builder. The builder
 * inflates a section header, switch, text or router row and tags the row with its descriptor. It
 * then seeds the row from NativeSDK state, preferences or async config calls, and adds it only
 * when role and feature checks pass. User actions on rows go to the one Listener given through
 * setListener. The public setters find rows later through findViewByMenuId, which matches row tags
 * by menu id, so they do nothing for rows that were never added.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FrameLayout so the inflated settings layout becomes its single child; rows are added to
 * an inner container rather than to this view.
 */
public class ConfSetting extends FrameLayout implements View.OnClickListener {
    public static final String TAG = ConfSetting.class.getSimpleName();

    /**
     * Parent of every menu row; refreshMenus empties and refills it, and findViewByMenuId scans
     * only its direct children.
     */
    public LinearLayout mConfSettingContainer;

    /**
     * Badge view from the camera direction row; updateRouterMenuWithText shows it when the
     * CAMERA_DIRECTION_ENABLE preference is true and hides it otherwise.
     */
    public View mNewImage;

    /**
     * Value label of the camera direction row, filled with the display string RotationUtil derives
     * from the stored direction; stays null until buildRouterWithTextMenu runs.
     */
    public TextView mMenuWithTextRouterText;

    /**
     * Value label of the local record permission row; setClientRecMode rewraps it, and clicking
     * the row hands it to switchRecordPermissionChange.
     */
    public TextView mMenuWithTextPopText;

    /**
     * Title label of the local record permission row; the width it wraps to decides how much room
     * the value label gets.
     */
    public TextView mMenuWitchTextThemeText;

    /**
     * Title label of the camera restriction row; the width it wraps to limits the value label
     * beside it.
     */
    public TextView mMenuCameraRestrictionTitle;

    /**
     * Value label of the camera restriction row, handed to switchCameraRestrictionChange on click
     * so the listener can write the new mode into it.
     */
    public TextView mMenuCameraRestrictionShow;

    /**
     * Receiver of row actions, set through setListener; switch and text rows check it for null and
     * skip the callback while it is unset.
     */
    public Listener mListener;

    /**
     * Kept from init so that later calls to refreshMenus can inflate rows again.
     */
    public LayoutInflater mInflater;

    /**
     * Field initializers run before the constructor body, so this helper is bound to the view
     * before init inflates anything.
     */
    public ComponentHelper mComponentHelper = new ActualHelper(this);

    /**
     * Every constructor ends in init, so the rows exist as soon as construction returns.
     */
    public ConfSetting(Context context) {
        super(context);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * mInflater and mConfSettingContainer must be assigned before refreshMenus, which returns
     * early when the container is null. Inflating against this view with attachToRoot false keeps
     * the layout params from the XML root, and addView attaches it once the rows are built.
     */
    public final void init(Context context) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.hwmconf_setting_layout, this, false);
        mConfSettingContainer = view.findViewById(R.id.conf_setting_main_page);
        refreshMenus();
        addView(view);
    }

    /**
     * Clears the rows before anything else, so when there is no menu proxy or it returns a null
     * list the panel is left empty rather than stale.
     */
    public void refreshMenus() {
        if (mConfSettingContainer != null) {
            mConfSettingContainer.removeAllViews();
        } else {
            return;
        }

        if (ConfUI.getToolBarMenuProxy() == null) {
            return;
        }
        //根据不同的业务进行数据组装
        List<IConfMenu> menuItems = ConfUI.getToolBarMenuProxy().buildSettingMenuItems();
        if (menuItems == null) {
            return;
        }
        // Rows appear in list order; any item that is not a container, switch or text menu is cast
        // to RouterMenu and handed to buildRouterMenu.
        for (IConfMenu confMenu : menuItems) {
            if (confMenu instanceof MenuContainer) {
                buildMenuContainer(mInflater, (MenuContainer)confMenu);
            } else if (confMenu instanceof SwitchMenu) {
                buildSwitchMenu(mInflater, (SwitchMenu)confMenu);
            } else if (confMenu instanceof TextMenu) {
                buildTextMenu(mInflater, (TextMenu)confMenu);
            } else {
                buildRouterMenu(mInflater, (RouterMenu)confMenu);
            }
        }
    }

    /**
     * Inflates a section header row carrying the container's title, then builds its child rows
     * right after it in the same flat list.
     */
    public final void buildMenuContainer(LayoutInflater inflater, MenuContainer menuContainer) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_container, mConfSettingContainer, false);
        TextView textView = v.findViewById(R.id.conf_setting_container_text);
        textView.setText(menuContainer.getTextRes());

        // isHost is true for both host and co-host; the security and participant-permission
        // headers appear only for them, and every other header is always added.
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);
        if (menuContainer.getId() == R.id.hwmconf_setting_menu_audio_video) {
            mConfSettingContainer.addView(v);
        } else if (menuContainer.getId() == R.id.hwmconf_setting_menu_security) {
            if (isHost) {
                mConfSettingContainer.addView(v);
            }
        } else if (menuContainer.getId() == R.id.hwmconf_setting_menu_paticipant_permission) {
            if (isHost) {
                mConfSettingContainer.addView(v);
            }
        } else {
            mConfSettingContainer.addView(v);
        }
        // Children are built whether or not the header was added; the lock, unmute, open-camera,
        // sharing and rename builders do their own host check, so non-hosts lose those rows too.
        buildChildren(inflater, menuContainer.getChildMenus());
    }

    /**
     * Handles one level only: switch, router and text children are built, while nested containers
     * or other types in a child list are skipped.
     */
    public final void buildChildren(LayoutInflater inflater, final List<IConfMenu> childMenus) {
        for (IConfMenu menu : childMenus) {
            if (menu instanceof SwitchMenu) {
                SwitchMenu switchMenu = (SwitchMenu)menu;
                buildSwitchMenu(inflater, switchMenu);
            } else if (menu instanceof RouterMenu) {
                RouterMenu confMenu = (RouterMenu)menu;
                buildRouterMenu(inflater, confMenu);
            } else if (menu instanceof TextMenu) {
                TextMenu textMenu = (TextMenu)menu;
                buildTextMenu(inflater, textMenu);
            }
        }
    }

    /**
     * Video mirror, noise reduction and brighten use the layout with a description line and are
     * fully handled by buildSwitchWithTextMenu.
     */
    public final void buildSwitchMenu(final LayoutInflater inflater, final SwitchMenu menu) {
        //视频镜像暂不做占位
        if (menu.getId() == R.id.hwmconf_confsetting_video_mirror || menu.getId() == R.id.hwmconf_confsetting_noise_reduction
            || menu.getId() == R.id.hwmconf_confsetting_enable_brighten) {
            buildSwitchWithTextMenu(inflater, menu, menu.getId());
            return;
        }
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_switch, mConfSettingContainer,
            false);
        // The descriptor tag is what findViewByMenuId matches, so the setters can locate this row
        // later.
        v.setTag(menu);

        TextView mMenuTitle = v.findViewById(R.id.conf_setting_switch_text);
        final ConfSettingSwitch mMenuSwitch = v.findViewById(R.id.conf_setting_switch_switch);

        mMenuTitle.setText(menu.getTextRes());
        mMenuSwitch.setTextRes(menu.getTextRes());
        // Giving the switch the menu id lets the setters and setConfLocked find the switch itself
        // by that same id inside the row.
        mMenuSwitch.setId(menu.getId());

        // Role is read once per row and passed to the host-only builders below.
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);
        // 啸叫检测
        if (menu.getId() == R.id.hwmconf_confsetting_whistle_detection) {
            handleHowlAutoMute(mMenuSwitch, v);
        } else if (menu.getId() == R.id.hwmconf_confsetting_beauty) {
            buildBeautyMenu(mMenuSwitch, v);
        } else if (menu.getId() == R.id.hwmconf_confsetting_hide_self) {
            buildPipMenu(mMenuSwitch, v);
        } else if (menu.getId() == R.id.hwmconf_confsetting_high_resolution) {
            buildHighResMenu(mMenuSwitch, v);
        } else if (menu.getId() == R.id.hwmconf_confsetting_lock_meeting) {
            buildLockMenu(mMenuSwitch, v, isHost);
        } else if (menu.getId() == R.id.hwmconf_confsetting_allow_unmute) {
            buildAllowUnMute(mMenuSwitch, v, isHost);
        } else if (menu.getId() == R.id.hwmconf_confsetting_allow_open_camera) {
            buildAllowOpenCamera(mMenuSwitch, v, isHost);
        } else if (menu.getId() == R.id.hwmconf_confsetting_allow_sharing) {
            buildAllowSharing(mMenuSwitch, v, isHost);
        } else if (menu.getId() == R.id.hwmconf_confsetting_allow_rename) {
            buildAllowRename(mMenuSwitch, v, isHost);
        } else if (menu.getId() == R.id.hwmconf_confsetting_enable_waiting_room) {
            buildWaitingRoomMenu(menu, v, mMenuSwitch);
        } else {
            buildSwitchMenuPartTwo(menu, mMenuSwitch, v, isHost);
        }
    }

    /**
     * Fallback for switches without a special rule: the initial state comes from the descriptor's
     * isChecked and the row is always added.
     */
    public final void buildSwitchMenuPartTwo(SwitchMenu menu, ConfSettingSwitch mMenuSwitch, View v, boolean isHost) {
        if (menu.getId() == R.id.hwmconf_confsetting_allow_annotation) {
            buildAllowAnnotationMenu(mMenuSwitch, v);
        } else {
            // Seeding the state before the listener is attached keeps the initial value from being
            // reported to mListener as a user change; the other builders keep the same order.
            mMenuSwitch.setChecked(menu.isChecked());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });
            mConfSettingContainer.addView(v);
        }
    }

    /**
     * Shown only when AnnotationHelper reports support on the settings page. The switch is on only
     * for ANNOTATION_PERMISSION_ALL; every other permission value shows off.
     */
    public final void buildAllowAnnotationMenu(final ConfSettingSwitch mMenuSwitch, final View v) {
        if (!AnnotationHelper.isSupportAnnotationPermissionOnSettingPage()) {
            return;
        }
        boolean isAllowAnnotation = PrivateNativeSDK.getPrivateConfStateApi().getAnnotationPermission() == AnnotationPermission.ANNOTATION_PERMISSION_ALL;
        mMenuSwitch.setChecked(isAllowAnnotation);
        mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback given to AnnotationHelper turns the switch back off; when it is
                // invoked is decided inside AnnotationHelper.
                AnnotationHelper.setWhetherAllowAnnotation(isChecked, switchAnnotation -> mMenuSwitch.setChecked(false));
            }
        });
        mConfSettingContainer.addView(v);
    }

    /**
     * Shared builder for the switches that carry a description line under the title; each branch
     * sets the tips text and then leaves the add decision to the specific builder.
     */
    public final void buildSwitchWithTextMenu(final LayoutInflater inflater, final SwitchMenu menu, final int menuId) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_switch_with_text, mConfSettingContainer,
            false);
        v.setTag(menu);

        TextView mMenuTitle = v.findViewById(R.id.conf_setting_switch_with_text_text);
        final ConfSettingSwitch mMenuSwitch = v.findViewById(R.id.conf_setting_switch_with_text_switch);

        mMenuTitle.setText(menu.getTextRes());
        mMenuSwitch.setTextRes(menu.getTextRes());
        mMenuSwitch.setId(menu.getId());

        TextView mMenuDesc = v.findViewById(R.id.conf_setting_switch_with_text_desc);
        // For video mirror the row may still be left out, because buildVideoMirrorMenu skips
        // audience members and cloud virtual background.
        if (menuId == R.id.hwmconf_confsetting_video_mirror) {
            mMenuDesc.setText(Utils.getResContext().getString(R.string.hwmconf_mirror_tips));
            buildVideoMirrorMenu(mMenuSwitch, v);
        } else if (menuId == R.id.hwmconf_confsetting_noise_reduction) {
            mMenuDesc.setText(Utils.getResContext().getString(R.string.hwmconf_noise_reduction_tips));
            buildNoiseReductionMenu(mMenuSwitch, v);
        } else if (menu.getId() == R.id.hwmconf_confsetting_enable_brighten) {
            mMenuDesc.setText(Utils.getResContext().getString(R.string.hwmconf_enhance_video_quality_desc));
            handleEnableBrighten(mMenuSwitch, v);
        }
    }

    /**
     * The row is added at once in its default state. The checked value and listener are applied
     * later on the main thread when the config observable emits; on error only a log is written,
     * and the switch keeps its default with no listener.
     */
    public final void handleHowlAutoMute(final ConfSettingSwitch mMenuSwitch, View v) {
        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isAutoMute -> {
                if (mMenuSwitch != null) {
                    mMenuSwitch.setChecked(isAutoMute);
                    mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (mListener != null) {
                                mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                            }
                        }
                    });
                }
            }, throwable -> HCLog.e(TAG, "isHowlAutoMute error " + throwable));

        mConfSettingContainer.addView(v);
    }

    /**
     * 处理亮度增强
     * @param mMenuSwitch 开关
     * @param v 开关view
     */
    public final void handleEnableBrighten(final ConfSettingSwitch mMenuSwitch, View v) {
        // No initial state is set here; setEnableBrightenSwitchChecked supplies it, and
        // setEnableBrightenSwitchVisibility can hide the row.
        if (mMenuSwitch == null) {
            HCLog.e(TAG, "handleEnableBrighten switch is null");
            return;
        }
        mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            }
        });

        mConfSettingContainer.addView(v);
    }

    /**
     * Shown only when meeting info exists and the server type is not MCU, so a null meeting info
     * also hides the row.
     */
    public final void buildWaitingRoomMenu(SwitchMenu menu, View v, final ConfSettingSwitch mMenuSwitch) {
        if (NativeSDK.getConfStateApi().getMeetingInfo() != null
            && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() != ConfServerType.MCU) {
            mMenuSwitch.setChecked(menu.isChecked());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });
            mConfSettingContainer.addView(v);
            // The help button is hidden by default in the layout handling and made visible only
            // for this row; tapping it calls onClickWaitingRoomHelp.
            Button questionmark = v.findViewById(R.id.conf_setting_question_mark);
            questionmark.setVisibility(VISIBLE);
            questionmark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClickWaitingRoomHelp();
                    }
                }
            });
        }
    }

    /**
     * Picture ratio and preempt share type use the layout with a description line; every other
     * text menu uses the generic title and value row below.
     */
    public final void buildTextMenu(LayoutInflater inflater, final TextMenu menu) {
        if (menu.getId() == R.id.hwmconf_confsetting_picture_ratio) {
            buildTextMenuWithDesc(inflater, menu, R.string.hwmconf_picture_ratio_desc);
            return;
        } else if (menu.getId() == R.id.hwmconf_confsetting_preempt_share_type) {
            // The preempt share row is built only when ConfShareUtil reports support, and it
            // starts greyed out while sharing is locked.
            if (ConfShareUtil.isSupportPreemptShare()) {
                buildTextMenuWithDesc(inflater, menu, R.string.hwmconf_preempt_share_permission_tip);
                // This must run after buildTextMenuWithDesc. findViewByMenuId only sees rows
                // already added, and setOnClickListener makes a view clickable again, so an
                // earlier disable would be undone.
                setTextMenuClickable(R.id.hwmconf_confsetting_preempt_share_type, !NativeSDK.getConfStateApi().getConfIsShareLocked());
            }
            return;
        }
        // Generic text row: menu title on the left, current value on the right.
        View v = inflater.inflate(R.layout.hwmconf_activity_allow_incoming_call_layout, mConfSettingContainer,
            false);
        v.setTag(menu);
        TextView tvMenuDes = v.findViewById(R.id.conf_item_name);
        tvMenuDes.setText(Utils.getResContext().getText(menu.getTextRes()));
        final TextView tvRightText = v.findViewById(R.id.conf_participant_type);
        // Chat remind is shown only when conference IM is supported, meeting info exists and
        // getIsCtd is false; in the other cases the method returns before any click listener is
        // attached.
        if (menu.getId() == R.id.hwmconf_confsetting_chat_message_remind) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (!ImChatManager.getInstance().isSupportConfIm()) {
                return;
            }
            if (meetingInfo == null) {
                return;
            }
            if (meetingInfo.getIsCtd()) {
                return;
            }
            setMessageRemindText(tvRightText);
            mConfSettingContainer.addView(v);
        } else if (menu.getId() == R.id.hwmconf_confsetting_subtitles_language) {
            // Subtitle language row is added only when SubtitlesManager reports subtitle support.
            if (!SubtitlesManager.getInstance().isSupportSubtitle()) {
                return;
            }
            setSubtitleLanguageRemindText(tvRightText);
            mConfSettingContainer.addView(v);
        } else {
            // Other text menus show the static right text resource from their descriptor.
            tvRightText.setText(Utils.getResContext().getText(menu.getRightTextRes()));
            mConfSettingContainer.addView(v);
        }
        // The click passes the right-side text as it is at click time, so values written later
        // through setTextMenuRightText reach the listener.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickTextMenu(menu.getId(), (String) tvRightText.getText());
                }
            }
        });
    }

    /**
     * Reads the stored remind type id from mjet_preferences, defaulting to the BULLET_SCREEN id.
     * Each of the two known ids picks its own label, and any other stored id shows the silence
     * label.
     */
    private void setMessageRemindText(TextView tvRightText) {
        ChatMessageRemindType defaultMessageRemind = ChatMessageRemindType.BULLET_SCREEN;
        int localChatMessageRemind = PreferenceUtils.read("mjet_preferences",
            "chat_message_remind", defaultMessageRemind.getId(), getContext());
        int bubbleRemind = ChatMessageRemindType.BULLET_SCREEN.getId();
        int chatBubbleRemind = ChatMessageRemindType.CHAT_BUBBLE.getId();
        if (localChatMessageRemind == bubbleRemind) {
            tvRightText.setText(Utils.getResContext().getText(R.string.hwmconf_bubble_message_mode));
        } else if (localChatMessageRemind == chatBubbleRemind) {
            tvRightText.setText(Utils.getResContext().getText(R.string.hwmconf_bullet_message_mode));
        } else {
            tvRightText.setText(Utils.getResContext().getText(R.string.hwmconf_silence_message_mode));
        }
    }

    /**
     * Converts the stored subtitle language into a TargetLanguageType and shows the display string
     * SubtitlesManager gives for it.
     */
    private void setSubtitleLanguageRemindText(TextView tvRightText) {
        TargetLanguageType targetLanguageType =
            TargetLanguageType.enumOf(SubtitlesManager.getInstance().getSubtitlesLanguage());
        tvRightText.setText(SubtitlesManager.getInstance().getTargetLanguageStringFromType(targetLanguageType));
    }

    /**
     * The record permission row is skipped for RTC servers. Support defaults to false when there
     * is no local record info, and the row needs host or co-host as well as support.
     */
    public final void buildMenuForLocalRecordPermission(LayoutInflater inflater, RouterMenu confMenu) {
        MeetingInfo mMeetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (mMeetingInfo != null && mMeetingInfo.getConfServerType() == ConfServerType.RTC) {
            // RTC 模式不支持录制
            HCLog.i(TAG, "rtc conf does not support local record");
            return;
        }
        boolean isSupportLocalRecord = false;
        if (!(NativeSDK.getConfStateApi().getConfLocalRecord() == null)) {
            isSupportLocalRecord = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        }
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);
        if (isHost && isSupportLocalRecord) {
            buildPermissionWithTextMenu(inflater, confMenu);
        }
    }

    /**
     * Shown only to host or co-host when the camera state is anything but ONLY_OPEN_CAMERA_NOT;
     * buildAllowOpenCamera requires exactly that value, so a given state shows at most one of the
     * two rows.
     */
    public final void buildMenuForCameraRestriction(LayoutInflater inflater, RouterMenu confMenu) {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);
        if (isHost && NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() != OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_NOT) {
            buildCameraRestrictionWithTextMenu(inflater, confMenu);
        }
    }

    /**
     * Builds a plain router row whose single-click handler chooses the action by menu id.
     */
    public final void setOnClickListenerForRouter(final LayoutInflater inflater, final RouterMenu confMenu) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_router, mConfSettingContainer,
            false);
        v.setTag(confMenu);
        TextView mMenuTitle = v.findViewById(R.id.conf_setting_route_text);
        RelativeLayout mMenuRoute = v.findViewById(R.id.conf_setting_route);

        mMenuTitle.setText(confMenu.getTextRes());
        mMenuRoute.setTag(confMenu);
        mMenuRoute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Network detect and feedback navigate through goRouteOtherActivity, and the
                // auto-mute item calls handleAutoMuteClicked. Any other id goes to the app-level
                // OnMenuItemClickListener with a ConfInfo built from current meeting info.
                if (confMenu.getId() != R.id.hwmconf_confsetting_network_detect && confMenu.getId() != R.id.hwmconf_confsetting_feedback_btn) {
                    if (confMenu.getId() == R.id.hwmconf_confsetting_auto_mute_item) {
                        mListener.handleAutoMuteClicked();
                    } else {
                        ConfInfo conf = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                        OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
                        // v here is the clicked mMenuRoute, whose tag was set to confMenu above;
                        // without that tag, custom items would never reach the listener.
                        if (onMenuItemClickListener != null && v.getTag() != null && v.getTag() instanceof IConfMenu) {
                            onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) v.getTag(), conf);
                        }
                    }
                } else {
                    mListener.goRouteOtherActivity(confMenu.getId(), confMenu.getRoute());
                }
            }
        });
        mConfSettingContainer.addView(v);
    }

    /**
     * Camera direction, local record permission and camera restriction have their own visibility
     * rules; every other router menu gets a plain row.
     */
    public final void buildRouterMenu(LayoutInflater inflater, RouterMenu confMenu) {
        if (confMenu.getId() == R.id.hwmconf_confsetting_camera_direction) {
            buildCameraDirection(inflater, confMenu);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_local_record_permission) {
            buildMenuForLocalRecordPermission(inflater, confMenu);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_camera_restriction) {
            buildMenuForCameraRestriction(inflater, confMenu);
        } else {
            setOnClickListenerForRouter(inflater, confMenu);
        }
    }

    /**
     * Camera direction is offered only while the camera is on and the app is not in multi-window
     * mode.
     */
    public final void buildCameraDirection(LayoutInflater inflater, RouterMenu confMenu) {
        if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
            && MultiWindowModeUtils.notInMultiWindowMode()) {
            buildRouterWithTextMenu(inflater, confMenu);
        }
    }

    /**
     * Stores the value label and badge in fields so updateRouterMenuWithText can refresh them
     * later; a click always navigates through goRouteOtherActivity.
     */
    public final void buildRouterWithTextMenu(LayoutInflater inflater, final RouterMenu confMenu) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_router_with_text, mConfSettingContainer,
            false);
        v.setTag(confMenu);
        mMenuWithTextRouterText = v.findViewById(R.id.conf_setting_route_with_text_tv);
        RelativeLayout mMenuRoute = v.findViewById(R.id.conf_setting_route_with_text);
        mNewImage = v.findViewById(R.id.mine_setting_new_image);
        updateRouterMenuWithText();
        mMenuRoute.setTag(confMenu);
        mMenuRoute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.goRouteOtherActivity(confMenu.getId(), confMenu.getRoute());
            }
        });
        mConfSettingContainer.addView(v);
    }

    public final void buildCameraRestrictionWithTextMenu(LayoutInflater inflater, final RouterMenu confMenu) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_camera_restriction, mConfSettingContainer,
            false);
        v.setTag(confMenu);
        mMenuCameraRestrictionTitle = v.findViewById(R.id.conf_setting_camera_restriction);
        mMenuCameraRestrictionShow = v.findViewById(R.id.conf_setting_camera_restriction_show);
        // Title width is capped at two thirds of the screen minus a margin. Multiplying before
        // dividing keeps precision: on a 1080 px screen where dp2px(16) gives 48, the cap is
        // 1080*2/3 - 48 = 672.
        int maxTextWidth = DeviceUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16);
        int second = TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuCameraRestrictionTitle,
            Utils.getResContext().getString(R.string.hwmconf_camera_restriction), maxTextWidth, getContext());
        RelativeLayout mMenuRoute = v.findViewById(R.id.conf_setting_camera_restriction_text);
        // The value label gets what is left after the title's returned width and a fixed margin;
        // with a 1080 px screen, a returned width of 400 and dp2px(80) giving 240, maxWidth is
        // 440.
        int maxWidth = DeviceUtil.getScreenWidth() - second - DensityUtil.dp2px(80);
        TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuCameraRestrictionShow,
            getPopTextByCurrentCameraRestrictionMode(), maxWidth, getContext());
        mMenuRoute.setTag(confMenu);
        mMenuRoute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passing maxWidth lets the listener rewrap the new mode text within the same
                // room.
                mListener.switchCameraRestrictionChange(mMenuCameraRestrictionShow, maxWidth, getContext());
            }
        });
        mConfSettingContainer.addView(v);
    }

    public final void buildPermissionWithTextMenu(LayoutInflater inflater, RouterMenu confMenu) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_record_permission, mConfSettingContainer,
            false);
        v.setTag(confMenu);
        mMenuWithTextPopText = v.findViewById(R.id.conf_setting_local_record_tv);
        mMenuWitchTextThemeText = v.findViewById(R.id.conf_setting_local_record_permission);
        // Same width rule as the camera restriction row, applied to the record permission title
        // and value labels.
        int maxTextWidth = DeviceUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16);
        int second = TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWitchTextThemeText,
            Utils.getResContext().getString(R.string.hwmconf_allow_record), maxTextWidth, getContext());
        RelativeLayout conf_setting_record_permission_text = v.findViewById(R.id.conf_setting_record_permission_text);
        int maxWidth = DeviceUtil.getScreenWidth() - second - DensityUtil.dp2px(80);
        TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWithTextPopText, getPopTextByCurrentClientRecMode(), maxWidth,
            getContext());
        conf_setting_record_permission_text.setTag(confMenu);
        conf_setting_record_permission_text.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.switchRecordPermissionChange(mMenuWithTextPopText, maxWidth, getContext());
            }
        });
        mConfSettingContainer.addView(v);
    }

    /**
     * Reads the preference and direction and logs them even when the row is absent; views are
     * touched only once the camera direction row has been built.
     */
    public void updateRouterMenuWithText() {
        boolean cameraDirectionEnable = PreferenceUtils.read("mjet_preferences",
            "CAMERA_DIRECTION_ENABLE", true, Utils.getApp());
        int cameraDirection = RotationUtil.getCameraDirectionFromPreference();
        String displayByRotation = RotationUtil.getDisplayByRotation(cameraDirection);
        HCLog.i(TAG, " cameraDirection: " + displayByRotation);
        if (this.mNewImage == null || this.mMenuWithTextRouterText == null) {
            return;
        }
        mNewImage.setVisibility(cameraDirectionEnable ? VISIBLE : GONE);
        mMenuWithTextRouterText.setText(displayByRotation);
    }

    /**
     * A full rebuild is used because host, co-host and audience checks are spread across many
     * builders.
     */
    public void setSelfRoleChanged() {
        // todo 后期优化为局部刷新
        refreshMenus();
    }

    /**
     * Searches the whole panel for the lock switch by id; if the value changes, setChecked runs
     * the row's listener, so mListener hears the change too.
     */
    public void setConfLocked(boolean locked) {
        final ConfSettingSwitch menuSwitch = findViewById(R.id.hwmconf_confsetting_lock_meeting);
        if (menuSwitch != null) {
            menuSwitch.setChecked(locked);
        }
    }

    /**
     * No-op; every row wires its own anonymous click or check listener instead.
     */
    @Override
    public void onClick(View v) {

    }

    // 设置页面的监听回调
    public interface Listener {
        /**
         * Called when the auto-mute router row is tapped.
         */
        void handleAutoMuteClicked();

        /**
         * Called by switch rows with the switch, whose id is the menu id, and its new state.
         */
        void onSwitchCheckedChanged(ConfSettingSwitch menuSwitch, boolean isChecked);

        /**
         * Receives the menu id and the row's current right-side text.
         */
        void onClickTextMenu(int id, String transcribeText);

        /**
         * Receives the menu id and the descriptor's route, for network detect, feedback and camera
         * direction rows.
         */
        void goRouteOtherActivity(int id, String route);

        /**
         * Receives the record permission value label and the width it may wrap to, so the new mode
         * can be written back into the label.
         */
        void switchRecordPermissionChange(TextView mMenuPopText, int maxWidth, Context context);

        /**
         * Receives the camera restriction value label and its width limit for the same purpose.
         */
        void switchCameraRestrictionChange(TextView mMenuCameraRestrictionShow, int maxWidth, Context context);

        /**
         * Called by the waiting room help button.
         */
        void onClickWaitingRoomHelp();
    }

    /**
     * Updates a text row's value only when the found row's tag is a TextMenu with the same id.
     * Picture ratio and preempt share use the layout with a description line, whose value view is
     * sub_item_name.
     */
    public void setTextMenuRightText(int menuID, String text) {
        View v = findViewByMenuId(menuID);
        if (v == null || !(v.getTag() instanceof  TextMenu) || ((TextMenu) v.getTag()).getId() != menuID) {
            return;
        }
        if (menuID != R.id.hwmconf_confsetting_picture_ratio && menuID != R.id.hwmconf_confsetting_preempt_share_type) {
            TextView tvRightText = v.findViewById(R.id.conf_participant_type);
            tvRightText.setText(text);
        } else {
            TextView tvResolution = v.findViewById(R.id.sub_item_name);
            tvResolution.setText(text);
        }
    }

    /**
     * Only the preempt share row reacts: enabled uses the darker text colours and restores clicks,
     * and disabled uses lighter colours and ignores taps.
     */
    public void setTextMenuClickable(int menuID, boolean enable) {
        View v = findViewByMenuId(menuID);
        if (v == null || !(v.getTag() instanceof TextMenu) || ((TextMenu) v.getTag()).getId() != menuID) {
            return;
        }
        if (menuID == R.id.hwmconf_confsetting_preempt_share_type) {
            TextView tvMenuName = v.findViewById(R.id.menu_name);
            TextView tvResolution = v.findViewById(R.id.sub_item_name);
            TextView tvMenuDesc = v.findViewById(R.id.menu_desc);
            tvMenuName.setTextColor(getResources().getColor(enable ? R.color.hwmconf_color_gray_333333 : R.color.hwmconf_color_999999));
            tvResolution.setTextColor(getResources().getColor(enable ? R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
            tvMenuDesc.setTextColor(getResources().getColor(enable ? R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
            v.setClickable(enable);
        }
    }

    // 隐藏等候室
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        // Takes a View visibility constant; does nothing when the waiting room row was not built,
        // for example on MCU servers.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_enable_waiting_room);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    //设置自动静音
    public void setAutoMuteAreaVisibility(int visibility) {
        // Does nothing when the auto-mute row is absent from the list.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_auto_mute_item);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    public void setAllowJoinConfAreaVisibility(int visibility) {
        // Does nothing when the allow-join row is absent from the list.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_allow_join_conf);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    /**
     * Linear scan of the container's direct children that returns the first row whose IConfMenu
     * tag has this id; it returns null when the container is missing or no row matches.
     */
    public final View findViewByMenuId(int menuId) {
        if (mConfSettingContainer != null) {
            for (int i = 0; i < mConfSettingContainer.getChildCount(); i ++) {
                View v = mConfSettingContainer.getChildAt(i);
                if (v.getTag() instanceof IConfMenu && ((IConfMenu) v.getTag()).getId() == menuId) {
                    return v;
                }
            }
        }
        return null;
    }

    public void setEnableWaitingRoomSwitchChecked(boolean isChecked) {
        // The row is found by tag, then the switch by the menu id that buildSwitchMenu gave it. A
        // programmatic change still runs the row's listener when the value differs.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_enable_waiting_room);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_enable_waiting_room);
        if (s != null) {
            s.setChecked(isChecked);
        }
    }

    public void setChatPermissionVisibility(int visibility) {
        // Does nothing when the chat permission row is absent from the list.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_chat_permission);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    public void setAllowUnMuteSwitchChecked(boolean isChecked) {
        // Does nothing for non-hosts, because buildAllowUnMute never adds this row for them.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_allow_unmute);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_allow_unmute);
        if (s != null) {
            s.setChecked(isChecked);
        }
    }

    public void setShareLockedSwitchChecked(boolean shareLocked) {
        // Writes the argument to the switch as given, so the caller decides the displayed value.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_allow_sharing);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_allow_sharing);
        if (s != null) {
            s.setChecked(shareLocked);
        }
    }

    public void setAllowRenameSwitchChecked(boolean isAllowRename) {
        // Does nothing for non-hosts, because buildAllowRename never adds this row for them.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_allow_rename);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_allow_rename);
        if (s != null) {
            s.setChecked(isAllowRename);
        }
    }

    /**
     * Recomputes both widths as buildPermissionWithTextMenu does and rewraps the value label with
     * the current mode text; it does nothing until the record permission row exists.
     */
    public void setClientRecMode() {
        View v = findViewByMenuId(R.id.hwmconf_confsetting_local_record_permission);
        if (v == null || !(v.getTag() instanceof RouterMenu) || mMenuWithTextPopText == null) {
            return;
        }

        int maxTextWidth = DeviceUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16);
        int second = TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWitchTextThemeText,
                Utils.getResContext().getString(R.string.hwmconf_allow_record), maxTextWidth, getContext());
        int maxWidth = DeviceUtil.getScreenWidth() - second - DensityUtil.dp2px(80);
        TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWithTextPopText, getPopTextByCurrentClientRecMode(), maxWidth,
                getContext());
    }

    /**
     * With no local record info the mode stays ALLOW_BUTT, which, like any mode other than all or
     * part attendees, shows the only-one label.
     */
    private String getPopTextByCurrentClientRecMode() {
        String text = Utils.getResContext().getString(R.string.hwmconf_record_onlyone);
        ClientRecordMode mode = ClientRecordMode.ALLOW_BUTT;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            mode = NativeSDK.getConfStateApi().getConfLocalRecord().getClientRecMode();
        }
        if (mode == ClientRecordMode.ALLOW_ALL_ATTENDEE) {
            text = Utils.getResContext().getString(R.string.hwmconf_record_everyone);
        } else if (mode == ClientRecordMode.ALLOW_PART_ATTENDEE) {
            text = Utils.getResContext().getString(R.string.hwmconf_record_partuser);
        }

        return text;
    }

    /**
     * ONLY_OPEN_CAMERA_FALSE and ONLY_OPEN_CAMERA_FORCE each have their own label; every other
     * state shows the no-restriction label.
     */
    private String getPopTextByCurrentCameraRestrictionMode() {
        String text;
        if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FALSE) {
            text = Utils.getResContext().getString(R.string.hwmconf_banish_opening_camera);
        } else if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE) {
            text = Utils.getResContext().getString(R.string.hwmconf_banish_closing_camera);
        } else {
            text = Utils.getResContext().getString(R.string.hwmconf_no_restriction_for_camera);
        }
        return text;
    }

    public void setAllowOpenCameraSwitchChecked(boolean isAllowOpenCamera) {
        // Does nothing when the open-camera row was skipped because of host role, camera state or
        // getEnableAllowOpenCamera.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_allow_open_camera);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_allow_open_camera);
        if (s != null) {
            s.setChecked(isAllowOpenCamera);
        }
    }

    public void setHighResolutionSwitchVisibility(int visibility) {
        // Does nothing when the high resolution row is absent from the list.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_high_resolution);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    public void setHighResolutionSwitchChecked(boolean isHighResolution) {
        // The row is built initially on; this setter supplies the real state.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_high_resolution);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_high_resolution);
        s.setChecked(isHighResolution);
    }

    /**
     * 设置亮度增强开关显示状态
     * @param visibility 显示状态，visible or gone
     */
    public void setEnableBrightenSwitchVisibility(int visibility) {
        // Does nothing when the brighten row is absent from the list.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_enable_brighten);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    /**
     * 设置亮度增强开关是否选中
     * @param isAllowBrighten 是否是选中
     */
    public void setEnableBrightenSwitchChecked(boolean isAllowBrighten) {
        // The brighten row is built without an initial state, so this setter is how its state gets
        // shown.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_enable_brighten);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_enable_brighten);
        s.setChecked(isAllowBrighten);
    }

    // 开启/禁止标注的开关
    public void setAllowAnnotationSwitchChecked(boolean isAllowAnnotation) {
        // A change of value runs the row's listener, which passes the new value on to
        // AnnotationHelper.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_allow_annotation);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_allow_annotation);
        s.setChecked(isAllowAnnotation);
    }

    /**
     * Turns the switch off, blocks taps and drops it to 20% opacity; if it was on, the listener
     * from buildNoiseReductionMenu reports false to mListener. setNoiseReductionSwitchChecked
     * changes only the checked state, not clickability or opacity.
     */
    public void setNoiseReductionSwitchGrey() {
        View v = findViewByMenuId(R.id.hwmconf_confsetting_noise_reduction);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_noise_reduction);
        s.setChecked(false);
        s.setClickable(false);
        s.setAlpha(0.2f);
    }

    public void setNoiseReductionSwitchChecked(boolean isNoiseReduction) {
        // The noise reduction row is built without an initial state, so this setter is how its
        // state gets shown.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_noise_reduction);
        if (v == null || !(v.getTag() instanceof SwitchMenu)) {
            return;
        }
        Switch s = v.findViewById(R.id.hwmconf_confsetting_noise_reduction);
        s.setChecked(isNoiseReduction);
    }

    public void setNoiseReductionSwitchVisibility(int visibility) {
        // Does nothing when the noise reduction row is absent from the list.
        View v = findViewByMenuId(R.id.hwmconf_confsetting_noise_reduction);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    /**
     * Beauty is hidden below Android 6.0 and for audience members; otherwise the row is added at
     * once and its state arrives from isOpenBeauty on the main thread.
     */
    public final void buildBeautyMenu(ConfSettingSwitch mMenuSwitch, View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            HCLog.i(TAG, " Android SDK version under 6.0 do not show beautySetting");
            return;
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role == ConfRole.ROLE_AUDIENCE) {
            HCLog.i(TAG, "isAudience no need to show beautySetting");
            return;
        }

        // 美颜
        HWMBizSdk.getPrivateConfigApi().isOpenBeauty()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isOpenBeauty -> {
                if (mMenuSwitch != null) {
                    mMenuSwitch.setChecked(isOpenBeauty);
                    mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (mListener != null) {
                                mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                            }
                        }
                    });
                }
            }, throwable -> HCLog.e(TAG, "isOpenBeauty error " + throwable));

        mConfSettingContainer.addView(v);
    }

    /**
     * Mirror is hidden for audience members and when cloud virtual background is supported.
     */
    public final void buildVideoMirrorMenu(ConfSettingSwitch mMenuSwitch, View v) {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role == ConfRole.ROLE_AUDIENCE) {
            HCLog.i(TAG, " The audience doesn't support mirror. ");
            return;
        }

        if (VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground()) {
            HCLog.w(TAG, " isSupportCloudVirtualBackground, doesn't support mirror. ");
            return;
        }

        // Defaults to mirrored when the preference was never written.
        boolean isMirror = PreferenceUtils.read("mjet_preferences",
            "ENABLE_OR_DISABLE_MIRROR", true, getContext());
        mMenuSwitch.setChecked(isMirror);
        mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The analytics event is recorded before the listener is told.
                videoMirrorTrack(isChecked);
                if (mListener != null) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            }
        });

        mConfSettingContainer.addView(v);
    }

    /**
     * Only wires the listener; the initial state comes from setNoiseReductionSwitchChecked or
     * setNoiseReductionSwitchGrey.
     */
    public final void buildNoiseReductionMenu(ConfSettingSwitch mMenuSwitch, View v) {
        mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            }
        });

        mConfSettingContainer.addView(v);
    }

    /**
     * Hide-self rule: an audience member sees it only while someone else is sharing; other roles
     * need more than one video attendee or a video call. With null size info, count 0 and an audio
     * call, the row is skipped.
     */
    public final void buildPipMenu(ConfSettingSwitch mMenuSwitch, View v) {
        int videoAttendeeCount = 0;

        final AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            videoAttendeeCount = attendeeSizeInfo.getVideoAttendeeSize();
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role == ConfRole.ROLE_AUDIENCE) {
            if (!ConfShareUtil.isOtherSharing()) {
                HCLog.i(TAG, "isAudience and not other sharing do not show PipMenu");
                return;
            }
        } else if (videoAttendeeCount <= 1 && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            HCLog.i(TAG, "do not show PipMenu");
            return;
        }
        if (mMenuSwitch != null) {
            mMenuSwitch.setChecked(ConfUIConfig.getInstance().isOpenPip());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });
        }

        mConfSettingContainer.addView(v);
    }

    /**
     * Always starts on; the actual state is pushed later through setHighResolutionSwitchChecked.
     */
    public final void buildHighResMenu(final ConfSettingSwitch mMenuSwitch, View v) {
        mMenuSwitch.setChecked(true);
        mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            }
        });

        mConfSettingContainer.addView(v);
    }

    /**
     * Row with a title, a value and a description line; textRes is the description resource.
     */
    public final void buildTextMenuWithDesc(final LayoutInflater inflater, final TextMenu menu, int textRes) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_text_menu_with_desc,
            mConfSettingContainer, false);
        v.setTag(menu);
        TextView tvMenuName = v.findViewById(R.id.menu_name);
        tvMenuName.setText(Utils.getResContext().getText(menu.getTextRes()));

        final TextView tvResolution = v.findViewById(R.id.sub_item_name);
        if (menu.getId() == R.id.hwmconf_confsetting_preempt_share_type) {
            // Host-only permission shows the host-only label, and any other permission value shows
            // the all-attendees label.
            InterruptSharePermission permission = NativeSDK.getConfStateApi().getInterruptSharePermission();
            tvResolution.setText(Utils.getResContext().getString(permission == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY
                ? R.string.hwmconf_preempt_share_only_host : R.string.hwmconf_preempt_share_all_attendee));
        } else {
            tvResolution.setText(Utils.getResContext().getText(menu.getRightTextRes()));
        }
        
        TextView tvMenuDesc = v.findViewById(R.id.menu_desc);
        tvMenuDesc.setText(Utils.getResContext().getText(textRes));
        mConfSettingContainer.addView(v);
        // Clicks pass the value text as it is at click time, since setTextMenuRightText may have
        // changed it.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickTextMenu(menu.getId(), tvResolution.getText().toString());
                }
            }
        });
    }

    /**
     * Host or co-host only; the initial state comes from ConfUIConfig's locked flag, and
     * setConfLocked updates it afterwards.
     */
    public final void buildLockMenu(ConfSettingSwitch mMenuSwitch, View v, boolean isHost) {
        if (isHost) {
            mMenuSwitch.setChecked(ConfUIConfig.getInstance().isConfLocked());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });

            mConfSettingContainer.addView(v);
        }
    }

    /**
     * Host or co-host only; the initial state is the conference allow-unmute flag.
     */
    public final void buildAllowUnMute(ConfSettingSwitch mMenuSwitch, View v, boolean isHost) {
        if (isHost) {
            mMenuSwitch.setChecked(NativeSDK.getConfStateApi().getConfIsAllowUnmute());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });

            mConfSettingContainer.addView(v);
        }
    }

    /**
     * Host or co-host only; the switch means sharing is allowed, so it starts as the inverse of
     * the share-locked flag.
     */
    public final void buildAllowSharing(ConfSettingSwitch mMenuSwitch, View v, boolean isHost) {
        if (isHost) {
            mMenuSwitch.setChecked(!ConfUIConfig.getInstance().isShareLocked());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });

            mConfSettingContainer.addView(v);
        }
    }

    /**
     * Skipped entirely whenever the camera restriction state is set, leaving that to the camera
     * restriction row; otherwise host or co-host and getEnableAllowOpenCamera are both needed.
     */
    public final void buildAllowOpenCamera(ConfSettingSwitch mMenuSwitch, View v, boolean isHost) {
        if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() != OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_NOT) {
            return;
        }
        if (isHost && NativeSDK.getConfStateApi().getEnableAllowOpenCamera()) {
            mMenuSwitch.setChecked(NativeSDK.getConfStateApi().getIsAllowOpenCamera());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });

            mConfSettingContainer.addView(v);
        }
    }

    /**
     * Host or co-host only; the initial state is the conference allow-rename flag.
     */
    public final void buildAllowRename(ConfSettingSwitch mMenuSwitch, View v, boolean isHost) {
        if (isHost) {
            mMenuSwitch.setChecked(NativeSDK.getConfStateApi().getConfIsAllowRename());
            mMenuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener != null) {
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                }
            });

            mConfSettingContainer.addView(v);
        }
    }

    /**
     * Sends a click event with status 1 for on and 0 for off; a JSON failure is only logged.
     */
    public final void videoMirrorTrack(boolean isChecked) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", isChecked ? 1 : 0);
            Foundation.getUTHandle().addUTUiUserClick(ConfSetting.class.getSimpleName(), "VideoMirrorSwitch", jsonObject);
        } catch (JSONException e) {
            HCLog.e(TAG, "[video mirror track failed]: " + e.toString());
        }
    }

    public ComponentHelper getComponentHelper() {
        return mComponentHelper;
    }

    /**
     * Existing rows read mListener when an event fires, so a new listener takes effect at once
     * without a rebuild.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Component helper bound to this panel, whose title is the fixed settings string resource.
     */
    public class ActualHelper extends ComponentHelper {
        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext().getString(R.string.hwmconf_set_fixed);
        }
    }
}
