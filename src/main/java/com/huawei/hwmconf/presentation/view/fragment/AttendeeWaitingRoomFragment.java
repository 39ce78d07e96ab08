package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.im.WaitingRoomChatConfig;
import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.BadgeView;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.RenameType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.List;

public class AttendeeWaitingRoomFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = AttendeeWaitingRoomFragment.class.getSimpleName();

    public static final int DEFAULT_UUID = -1;
    public View parent;
    public ImageView backgroundImage;
    public TextView titleText;
    public TextView confIdText;
    public ImageView confNameBtn;
    public TextView confNameText;
    public TextView chatBadgeViewTargetView;
    public BadgeView chatBadgeView;
    public View waitingRoomChatContainer;
    public EditDialogBuilder mEditDialogBuilder;
    public String nickName;

    public static BaseFragment newInstance() {
        return new AttendeeWaitingRoomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WaitingRoomChatConfig.isEnabled()) {
            ImChatManager.getInstance().addListener(chatListener);
            NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        }
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        ForegroundServiceUtil.restartForegroundService(Utils.getApp());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_attendee_waiting_room, container, false);
            parent.setOnClickListener(this);
            backgroundImage = (ImageView) parent.findViewById(R.id.hwmconf_waiting_room_background);
            titleText = (TextView) parent.findViewById(R.id.hwmconf_waiting_room_title);
            confIdText = (TextView) parent.findViewById(R.id.hwmconf_waiting_room_conf_id);
            chatBadgeViewTargetView = (TextView) parent.findViewById(R.id.hwmconf_waiting_room_chat_badge);
            confNameText = (TextView) parent.findViewById(R.id.hwmconf_waiting_room_conf_name);
            confNameBtn = (ImageView) parent.findViewById(R.id.hwmconf_waiting_room_conf_name_btn);
            confNameBtn.setOnClickListener(v -> {
                if (mEditDialogBuilder != null) {
                    mEditDialogBuilder.dismiss();
                    mEditDialogBuilder = null;
                }
                mEditDialogBuilder = InMeetingUtils.buildEditDialog((dialog, button, which) -> {
                    nickName = ((EditDialog) dialog).getInput();
                    if (TextUtils.isEmpty(nickName)) {
                        HCLog.e(TAG, " waitingRoom change nickName is null! ");
                        return;
                    }
                    RenameParam renameParam = new RenameParam();
                    renameParam.setUserId(DEFAULT_UUID);
                    renameParam.setNewName(nickName);
                    renameParam.setRenameType(RenameType.RENAME_TYPE_IN_WAITING_ROOM);
                    NativeSDK.getConfCtrlApi()
                        .rename(renameParam, mWaitingRoomChangeNameCallback);
                    Foundation.getUTHandle().addUTUiUserClick("InMeeting", "item_rename",null);
                }, getActivity());
                if (!TextUtils.isEmpty(confNameText.getText())) {
                    mEditDialogBuilder.setDefaultValue(confNameText.getText().toString());
                }
                mEditDialogBuilder.setEditHistory(CheckNickNameUtil.getNickNameListInPreference(),
                    text -> CheckNickNameUtil.doDeleteNickNameRecord(text, false));
                mEditDialogBuilder.show();
            });
            waitingRoomChatContainer = parent.findViewById(R.id.hwmconf_waiting_room_chat_container);
            waitingRoomChatContainer.setOnClickListener(new WaitingRoomChatContainerClickListener(this));
        }
        initView(getContext().getResources().getConfiguration());
        return parent;
    }

    public final void goRouteConfMsgActivity() {
        Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
        Context context = Utils.getResContext();
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (WaitingRoomChatConfig.isEnabled()) {
            ImChatManager.getInstance().removeListener(chatListener);
        }
        if (mEditDialogBuilder != null) {
            mEditDialogBuilder.dismiss();
            mEditDialogBuilder = null;
        }
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    public final void initView(Configuration config) {
        if (confIdText != null) {
            String confId = getConfId();
            if (TextUtils.isEmpty(confId)) {
                confIdText.setVisibility(View.GONE);
                HCLog.e(TAG, " getMeetingInfo is null! ");
            } else {
                String formatConfId = StringUtil.formatConfId(confId);
                confIdText.setText(formatConfId);
                confIdText.setVisibility(View.VISIBLE);
            }
        }
        if (confNameText != null) {
            String confName = getConfName();
            if (TextUtils.isEmpty(confName)) {
                confNameText.setVisibility(View.GONE);
                HCLog.e(TAG, " getMeetingInfo is null! ");
            } else {
                confNameText.setText(confName);
                confNameText.setVisibility(View.VISIBLE);
            }
        }
        updateWaitingRoomChatGroup(ImChatManager.getInstance().getWaitingRoomGroupId());

        setMessageNum(ImChatManager.getInstance().getUnReadCount());

        boolean isHorizontal = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (titleText != null) {
            LinearLayout.LayoutParams titleTextLp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleTextLp.topMargin = isHorizontal ? LayoutUtil.dip2px(Utils.getResContext(), 90F) :
                LayoutUtil.dip2px(Utils.getResContext(), 150F);
            titleText.setLayoutParams(titleTextLp);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the page background notifies the conference message handler
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
    }

    public void setMessageNum(int num) {
        if (chatBadgeView == null) {
            chatBadgeView = new BadgeView(Utils.getResContext());
            chatBadgeView.setOnClickListener(new ChatBadgeClickListener(this));
        }
        if (chatBadgeViewTargetView != null) {
            chatBadgeView.setTargetView(chatBadgeViewTargetView)
                .setBadgeGravity(Gravity.CENTER)
                .setBadgeCount(num)
                .setBadgePadding(5, 1, 5, 1)
                .setId(R.id.hwmconf_chat_message_number);
            if (chatBadgeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) chatBadgeView.getParent()).setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final String getConfId() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo == null) {
            return null;
        }
        String confId = TextUtils.isEmpty(confBaseInfo.getVmrConfId())
            ? confBaseInfo.getConfId() : confBaseInfo.getVmrConfId();
        return confId;
    }

    public final String getConfName() {
        NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
        if (nameInfo == null) {
            return null;
        }
        return NameUtil.getName(nameInfo);
    }

    public final ChatListener chatListener = new ChatListener() {
        @Override
        public void notifyUnReadCount(int count) {
            setMessageNum(count);
        }

        @Override
        public void onUnreadMessageUpdate(ChatItemModel chatItemModel) {
        }

        @Override
        public void onMsgUpdate(List<ChatItemModel> list, boolean b) {
        }

        @Override
        public void onMsgUpdate(ChatItemModel chatModel) {
        }

        @Override
        public void onQueryRtmMessageState(boolean isSuccess, String errorMessage) {
        }
    };

    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {
            if (waitingRoomInfo != null) {
                String waitingRoomImGroupId = ImChatManager.getInstance().getGroupId(waitingRoomInfo);
                updateWaitingRoomChatGroup(waitingRoomImGroupId);
            }
        }

        @Override
        public void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
            if (waitingRoomDynamicInfo != null) {
                String waitingRoomImGroupId = ImChatManager.getInstance().getGroupId(waitingRoomDynamicInfo);
                updateWaitingRoomChatGroup(waitingRoomImGroupId);
            }
        }
    };

    public final IHwmConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfNameChanged(SelfNameChangedInfo info) {
            if (info == null) {
                return;
            }
            if (info.getIsChangedByOther()) {
                String text = null;
                text = Utils.getResContext().getString(R.string.hwmconf_host_changed_your_name);
                ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(text)
                                .setDuration(2000).showToast();
            }
            if (confNameText != null) {
                confNameText.setText(info.getName());
            }
        }
    };

    public final SdkCallback<Void> mWaitingRoomChangeNameCallback = new SdkCallbackWrapper<Void>(new RemindableSdkCallback<Void>() {
        @Override
        public void onRemind(SDKERR reason) {
            String text = null;
            if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                text = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_timed_out);
            } else if (reason == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
                text = Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename);
            } else if (reason == SDKERR.CMS_RENAME_CONTAINS_SENSITIVEWORDS) {
                text = Utils.getResContext().getString(R.string.hwmconf_contain_sensitive_word);
            } else {
                text = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_failed);
            }
            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(text)
                .setDuration(2000).showToast();
        }

        @Override
        public void onFailed(SDKERR retCode) {
            HCLog.e(TAG, " handleWaitingRoomRename onFailed retCode: " + retCode);
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
        }

        @Override
        public void onSuccess(Void result) {
            HCLog.i(TAG, " handleWaitingRoomRename onSuccess ");
            String text = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(text)
                    .setDuration(2000).showToast();
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            CheckNickNameUtil.doSaveNickNameRecord(nickName);
            CheckNickNameUtil.saveNickNameToDB(nickName);
        }
    });

    public final void updateWaitingRoomChatGroup(String waitingRoomImGroupId) {
        if (waitingRoomChatContainer != null) {
            HCLog.i(TAG, " waitingRoomImGroupId is " + StringUtil.formatContent(waitingRoomImGroupId));
            boolean isChatVisible = WaitingRoomChatConfig.isEnabled() && !TextUtils.isEmpty(waitingRoomImGroupId);
            HCLog.i(TAG, " updateWaitingRoomChatGroup : " + isChatVisible);
            waitingRoomChatContainer.setVisibility(isChatVisible ? View.VISIBLE : View.GONE);
        }
    }
}
