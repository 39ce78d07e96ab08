/*
 * Drives the in-meeting chat message screen. The constructor registers a conference-state callback
 * and turns off unread counting in ImChatManager; onDestroy undoes both and clears the view, so
 * every instance must reach onDestroy. Role changes, from initDataWithIntent and later from the
 * callback, enable or disable the chat settings button. A tap on that button builds one popup item
 * per permission menu, hides the keyboard and shows the popup 200 ms later. Picking an item sends
 * that permission to the SDK.
 */
package com.huawei.hwmchat.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.menu.ChatPermissionForbiddenAllMenu;
import com.huawei.hwmchat.menu.ChatPermissionFreeTalkMenu;
import com.huawei.hwmchat.menu.ChatPermissionMenuAbs;
import com.huawei.hwmchat.menu.ChatPermissionPrivateHostMenu;
import com.huawei.hwmchat.menu.ChatPermissionPublicOnlyMenu;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.view.ConfMsgView;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

/**
 * ConfMsgPresenter
 *
 */
public class ConfMsgPresenter extends InMeetingBasePresenter {
    public static final String TAG = ConfMsgPresenter.class.getSimpleName();
    /**
     * Set to null in onDestroy. Every later use checks for null first, including the delayed popup
     * runnable and SDK callbacks that may arrive after the screen is gone.
     */
    public ConfMsgView mConfMsgView;

    /**
     * 构造函数
     *
     * @param inMeetingBaseView inMeetingBaseView
     */
    public ConfMsgPresenter(ConfMsgView inMeetingBaseView) {
        super(inMeetingBaseView);
        HCLog.i(TAG, " ConfMsgPresenter " + this);
        mConfMsgView = inMeetingBaseView;
        // Paired with removeConfStateNotifyCallback in onDestroy; without that call the callback
        // would keep reaching a destroyed presenter.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        // Unread counting stays off while this screen exists and is switched back on in onDestroy.
        ImChatManager.getInstance().setUnReadCountEnabled(false);
    }

    @Override
    public boolean isNeedHandleConfForbiddenScreenShots() {
        return true;
    }

    public void initDataWithIntent(Intent intent) {
        // Applies the current role once at start; later changes come through
        // mConfStateNotifyCallback. The intent itself is not read.
        handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        ImChatManager.getInstance().setUnReadCountEnabled(true);
        mConfMsgView = null;
    }

    @Override
    public void onStop() {
    }

    public void onBackPressed() {
        if (mConfMsgView != null) {
            mConfMsgView.finishUi();
        }
    }


    /**
     * Does nothing once onDestroy has cleared the view. Items are rebuilt on each tap, so the
     * checked mark always reflects the permission current at tap time.
     */
    public void onChatPermissionClicked() {
        if (mConfMsgView != null) {
            List<PopWindowItem> itemList = new ArrayList<>();
            List<ChatPermissionMenuAbs> menuList = buildChatMenuItems();
            for (ChatPermissionMenuAbs menu : menuList) {
                itemList.add(buildPopWindowItem(menu));
            }
            // The keyboard is hidden before the popup is queued.
            mConfMsgView.hideSoftBoard();
            showPrivateChatPermissionPopWindows(itemList);
        }
    }

    public final void showPrivateChatPermissionPopWindows(final List<PopWindowItem> itemList) {
        // 延迟200毫秒后显示发言权限弹窗
        ConfMsgHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the presenter may be destroyed during the 200 ms delay.
                if (mConfMsgView != null) {
                    mConfMsgView.showPopWindow(itemList, Utils.getResContext().getString(R.string.hwmconf_chat_settings),
                            new PopupDialogItemCallBack() {
                                @Override
                                public void onItemClicked(PopWindowItem clickedItem, int position) {
                                    // buildPopWindowItem stores the ChatPermission as the tag, so
                                    // this cast holds for items built there.
                                    ChatPermission chatPermission = (ChatPermission) clickedItem.getTag();
                                    setChatPermission(chatPermission);
                                }
                            });
                }
            }
        }, 200);
    }

    /**
     * The popup shows items in this order: free talk, public only, private with host, forbidden
     * all.
     */
    public final List<ChatPermissionMenuAbs> buildChatMenuItems() {
        List<ChatPermissionMenuAbs> menuList = new ArrayList<>();
        menuList.add(new ChatPermissionFreeTalkMenu());
        menuList.add(new ChatPermissionPublicOnlyMenu());
        menuList.add(new ChatPermissionPrivateHostMenu());
        menuList.add(new ChatPermissionForbiddenAllMenu());
        return menuList;
    }

    /**
     * Turns one permission menu into a popup item. The item is checked, and drawn blue instead of
     * gray, only when its permission equals PrivateChatManager's current permission. For example,
     * if the current permission matches the public-only menu, only that item is checked and the
     * other three are gray. The permission is also stored as the tag that the click handler reads
     * back.
     */
    public static PopWindowItem buildPopWindowItem(ChatPermissionMenuAbs chatPermissionMenuAbs) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(chatPermissionMenuAbs.getTextRes()));
        popWindowItem.setId(chatPermissionMenuAbs.getId());
        popWindowItem.setItemImageRes(chatPermissionMenuAbs.getImage());
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(chatPermissionMenuAbs.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(chatPermissionMenuAbs.getUnCheckedText()));
        popWindowItem.setHasItemIcon(false);
        popWindowItem.setHasRightMark(true);
        popWindowItem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
        ChatPermission chatPermission = chatPermissionMenuAbs.chatPermissionType();
        boolean isChecked = chatPermission == PrivateChatManager.getCurrentChatPermission();
        popWindowItem.setPopWindowItemType(chatPermission.getDescription());
        int textColor = isChecked ? R.color.hwmconf_color_blue : R.color.hwmconf_color_gray_333333;
        popWindowItem.setTextColor(textColor);
        popWindowItem.setChecked(isChecked);
        popWindowItem.setTag(chatPermission);
        return popWindowItem;
    }

    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole newRole) {
            handleSelfRoleChanged(newRole);
        }
    };

    public final void handleSelfRoleChanged(ConfRole role) {
        if (mConfMsgView == null) {
            HCLog.e(TAG, " handleSelfRoleChanged mConfMsgView is null ");
            return;
        }
        // Any role other than host or co-host, null included, clears the button background and
        // closes an open popup, so a user who loses the host role cannot pick a permission from a
        // menu that is already open.
        if (role != ConfRole.ROLE_HOST && role != ConfRole.ROLE_COHOST) {
            mConfMsgView.setSureTextBgImg(0);
            mConfMsgView.hidePopWindow();
        } else {
            mConfMsgView.setSureTextBgImg(R.drawable.hwmconf_chat_setting_selector);
        }
    }

    public final void setChatPermission(final ChatPermission newChatPermission) {
        // Success and failure are only logged. The popup's checked state comes from
        // PrivateChatManager on the next open, not from this result.
        PrivateNativeSDK.getPrivateConfCtrlApi().setChatPermission(newChatPermission, new SdkCallbackWrapper<>(new RemindableSdkCallback<ChatPermission>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " set new ChatPermission onFailed retCode: " + retCode);
            }

            @Override
            public void onSuccess(ChatPermission data) {
                HCLog.i(TAG, " set new ChatPermission success" + newChatPermission.getDescription());
            }

            @Override
            public void onRemind(SDKERR retCode) {
                // Only a timeout produces a message. Every other code leaves msg empty, so no
                // toast is shown.
                String msg = "";
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    msg = Utils.getResContext().getString(R.string.hwmconf_general_errors_tips);
                }
                if (mConfMsgView != null && !TextUtils.isEmpty(msg)) {
                    // The toast stays for 2000 ms in the screen centre.
                    mConfMsgView.showToast(msg, 2000, Gravity.CENTER);
                }
            }
        }));
    }
}
