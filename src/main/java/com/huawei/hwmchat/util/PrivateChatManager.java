/*
 * Holds the current private chat target and decides whom the local user may privately message. The
 * single enum instance owns a PrivateChatTargetModel and forwards target and observer calls to it.
 * Static helpers read the conference chat permission and the local role through NativeSDK and
 * ConfRoleUtil. isValidityTargetInPermission chains the checks in order: sentinel targets, waiting
 * room rules, IM and private chat capability, whether the target is still present, and finally the
 * permission mode, which hosts and co-hosts bypass.
 */
package com.huawei.hwmchat.util;

import android.text.TextUtils;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.IPrivateChatTargetModel;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.model.PrivateChatTargetModel;
import com.huawei.hwmchat.model.WaitingRoomChatModel;
import com.huawei.hwmchat.view.ChatTargetObserver;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfTypeUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public enum PrivateChatManager implements IPrivateChatTargetModel {

    INSTANCE;

    public final PrivateChatTargetModel privateChatTargetModel;
    public static final String TAG = "PrivateChatManager";

    /**
     * The model must be assigned first because setPrivateChatTarget forwards to it. A user in the
     * waiting room starts with no target; anyone else starts with everyone.
     */
    PrivateChatManager() {
        this.privateChatTargetModel = new PrivateChatTargetModel();
        setPrivateChatTarget(ConfRoleUtil.isWaitingRoleSelf() ? getNone() : getEveryone());
    }

    /**
     * Never returns null. A waiting room user is treated as free talk. A null permission from the
     * SDK is logged and treated as forbidden to all, the strictest mode.
     */
    public static ChatPermission getCurrentChatPermission() {
        if (ConfRoleUtil.isWaitingRoleSelf()) {
            return ChatPermission.CHAT_PERMISSION_FREE_TALK;
        }
        ChatPermission permission = NativeSDK.getConfStateApi().getChatPermission();
        if (permission == null) {
            HCLog.e(TAG, " getChatPermission is null, is in Conf "
                + NativeSDK.getConfMgrApi().isInConf());
            permission = ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
        }
        return permission;
    }

    public static int getChatPermissionDesc() {
        return getChatPermissionDesc(getCurrentChatPermission());
    }

    /**
     * Maps a mode to a string resource id and falls back to the free chat text. The argument must
     * not be null, because switching on a null enum throws NullPointerException.
     */
    public static int getChatPermissionDesc(ChatPermission permission) {
        int permissionDesc = R.string.hwmconf_private_chat_free;
        switch (permission) {
            case CHAT_PERMISSION_FREE_TALK:
                break;
            case CHAT_PERMISSION_FORBIDDEN_ALL:
                permissionDesc = R.string.hwmconf_not_allow_chat;
                break;
            case CHAT_PERMISSION_PRIVATE_ONLY:
                permissionDesc = R.string.hwmconf_private_chat_host;
                break;
            case CHAT_PERMISSION_PUBLIC_ONLY:
                permissionDesc = R.string.hwmconf_no_private_chat;
                break;
            default:
                break;
        }
        return permissionDesc;
    }

    public static boolean isForbiddenAllMode() {
        return getCurrentChatPermission() == ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
    }

    /**
     * A host or co-host is never reported as muted, even when all chat is forbidden.
     */
    public static boolean isSelfInMute() {
        return !ConfRoleUtil.isHostOrCoHostSelf() && isForbiddenAllMode();
    }

    @Override
    public synchronized PrivateChatTarget getEveryone() {
        return privateChatTargetModel.getEveryone();
    }

    @Override
    public synchronized PrivateChatTarget getNone() {
        return privateChatTargetModel.getNone();
    }

    @Override
    public synchronized PrivateChatTarget getWaitingRoomAllStaff() {
        return privateChatTargetModel.getWaitingRoomAllStaff();
    }

    @Override
    public void setPrivateChatTarget(AttendeeInfo target) {
        privateChatTargetModel.setPrivateChatTarget(target);
    }

    /**
     * A null target counts as left, and the everyone and none sentinels never leave. Waiting room
     * cases go to hasLeftWaitingRoom. Otherwise the attendee is looked up by user id, and a
     * missing record, an empty user uuid or any state other than in conference each count as left.
     */
    public static boolean hasLeftMeeting(AttendeeInfo target) {
        if (target == null) {
            return true;
        }
        if (PrivateChatTargetTypeUtil.isEveryone(target)) {
            return false;
        }
        if (PrivateChatTargetTypeUtil.isNone(target)) {
            return false;
        }
        if (ConfRoleUtil.isTargetOrSelfInWaitingRoom(target)) {
            return hasLeftWaitingRoom(target);
        }
        AttendeeInfo attendeeInfo =
            NativeSDK.getConfStateApi().getAttendeeByUserId(target.getUserId());
        if (attendeeInfo == null) {
            return true;
        }
        if (TextUtils.isEmpty(attendeeInfo.getUserUuid())) {
            return true;
        }
        return attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * For a waiting user, the target's manager must still be found and have waiting room chat
     * capability. For a host or co-host, the target must still be listed with the waiting role.
     * Any other role, and the waiting room all-staff target, is never treated as gone.
     */
    public static boolean hasLeftWaitingRoom(AttendeeInfo target) {
        if (PrivateChatTargetTypeUtil.isWaitingRoomAllStaff(target)) {
            return false;
        }
        if (ConfRoleUtil.isWaitingRoleSelf()) {
            AttendeeInfo manager = new WaitingRoomChatModel().getWaitingRoomManager(target);
            if (manager == null) {
                return true;
            }
            return !manager.getHasWaitingRoomChatCapability();
        } else if (ConfRoleUtil.isHostOrCoHostSelf()) {
            AttendeeBaseInfo attendeeInfo =
                new WaitingRoomChatModel().getWaitingRoomAttendeeByUserId(target.getUserId());
            if (attendeeInfo == null) {
                return true;
            }
            return attendeeInfo.getRole() != ConfRole.ROLE_WAITING;
        }
        return false;
    }

    @Override
    public PrivateChatTarget getPrivateChatTarget() {
        return privateChatTargetModel.getPrivateChatTarget();
    }

    /**
     * Order matters: the sentinel and self checks run first. A waiting room pair returns only the
     * waiting room capability after the presence check and skips the permission mode. For example,
     * a non-host picking a present ordinary attendee with private chat capability in private-only
     * mode gets true only if that attendee is a host or co-host.
     */
    public boolean isValidityTargetInPermission(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        //不能私聊自己
        if (attendeeInfo.getIsSelf()) {
            return false;
        }
        //私聊对象不允许是无
        if (PrivateChatTargetTypeUtil.isNone(attendeeInfo)) {
            return false;
        }
        //等候室所有人仅对主持人或联席主持人有效
        if (PrivateChatTargetTypeUtil.isWaitingRoomAllStaff(attendeeInfo)) {
            return ConfRoleUtil.isHostOrCoHostSelf();
        }
        //非主持人不能私聊等候室角色
        if (!ConfRoleUtil.isHostOrCoHostSelf() && ConfRoleUtil.isWaitingRole(attendeeInfo)) {
            return false;
        }
        // 在CIM时，私聊给没有IM能力的人，返回false
        if (hasNoCIMCapability(attendeeInfo)) {
            return false;
        }
        //聊天目标角色(或自己角色)为等候室角色,使用等候室能力来判断是否有权限
        if (ConfRoleUtil.isTargetOrSelfInWaitingRoom(attendeeInfo)) {
            if (hasLeftMeeting(attendeeInfo)) {
                return false;
            }
            return attendeeInfo.getHasWaitingRoomChatCapability();
        } else if (!attendeeInfo.getHasPrivateChatCapability()) {
            return false;
        }

        if (hasLeftMeeting(attendeeInfo)) {
            return false;
        }
        //主持人则放行
        if (ConfRoleUtil.isHostOrCoHostSelf()) {
            return true;
        }
        return isLegalInCurrentPermission(attendeeInfo);
    }

    // 在CIM时，私聊给没有IM能力的人，返回false
    public final boolean hasNoCIMCapability(AttendeeInfo attendeeInfo) {
        // The everyone target is never blocked. Any other target is blocked only when it lacks CIM
        // capability and the conference IM type is CIM. The argument must be non-null.
        if (PrivateChatTargetTypeUtil.isEveryone(attendeeInfo)) {
            return false;
        }
        return !attendeeInfo.getHasCIMCapability()
            && ImChatManager.getInstance().getCurrentConfIMType() == ConfIMType.CONF_IM_TYPE_CIM;
    }

    public final boolean isLegalInCurrentPermission(AttendeeInfo attendeeInfo) {
        // Forbidden-all and any unlisted mode fall to the default and allow no one.
        switch (getCurrentChatPermission()) {
            case CHAT_PERMISSION_FREE_TALK:
                return isLegalInFreeTalkPermission(attendeeInfo);
            case CHAT_PERMISSION_PRIVATE_ONLY:
                //只能私聊主持人
                return ConfRoleUtil.isHostOrCoHost(attendeeInfo);
            case CHAT_PERMISSION_PUBLIC_ONLY:
                //只能私聊主持人或全体与会人员
                return ConfRoleUtil.isHostOrCoHost(attendeeInfo) || PrivateChatTargetTypeUtil.isEveryone(attendeeInfo);
            default:
                //禁言状态，不能私聊任何人
                return false;
        }
    }

    public final boolean isLegalInFreeTalkPermission(AttendeeInfo attendeeInfo) {
        // Only webinars restrict free talk, and only for non-hosts. Guests may message anyone but
        // audience members. Audience members may message only hosts, co-hosts or everyone. Any
        // other role is logged and refused.
        if (ConfTypeUtil.isWebinar() && !ConfRoleUtil.isHostOrCoHostSelf()) {
            if (ConfRoleUtil.isGuestSelf()) {
                return !ConfRoleUtil.isAudience(attendeeInfo);
            }
            if (ConfRoleUtil.isAudienceSelf()) {
                if (ConfRoleUtil.isHostOrCoHost(attendeeInfo) || PrivateChatTargetTypeUtil.isEveryone(attendeeInfo)) {
                    return true;
                }
            } else {
                HCLog.e(TAG, "self role is " + NativeSDK.getConfStateApi().getSelfRole());
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the reason text for a refused target, or an empty string when the argument is null
     * or no reason applies. Having left is checked before the mode, so a departed target gets the
     * named message in every mode.
     */
    public String getNoPermissionPrivateChatDesc(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            HCLog.e(TAG, "showNoPermissionPrivateChatToast failed, attendeeInfo is null");
            return "";
        }
        String userName = NameUtil.getName(attendeeInfo);
        if (PrivateChatManager.hasLeftMeeting(attendeeInfo)) {
            return Utils.getResContext().getString(R.string.hwmconf_waitingroom_chat_no_x_host, userName);
        }

        switch (getCurrentChatPermission()) {
            case CHAT_PERMISSION_FORBIDDEN_ALL: {
                return Utils.getResContext().getString(R.string.hwmconf_chat_is_mute);
            }
            case CHAT_PERMISSION_PRIVATE_ONLY:
                if (!ConfRoleUtil.isHostOrCoHost(attendeeInfo)) {
                    return Utils.getResContext().getString(R.string.hwmconf_private_chat_host);
                }
                // A host or co-host target passes this mode, so no reason is given.
                break;
            case CHAT_PERMISSION_PUBLIC_ONLY:
                if (!ConfRoleUtil.isHostOrCoHost(attendeeInfo) && !PrivateChatTargetTypeUtil
                    .isEveryone(attendeeInfo)) {
                    return Utils.getResContext().getString(R.string.hwmconf_no_private_chat);
                }
                break;
            default: {
                // Reached for free talk, where no mode reason exists; execution falls through to
                // the empty string.
                HCLog.e(TAG, "error branch\uff0c current chat Permission is FreeTalk");
            }
        }

        return "";
    }

    /**
     * Unlike the constructor, always resets to everyone, even for a waiting room user.
     */
    public void resetChatTarget() {
        setPrivateChatTarget(getEveryone());
    }

    @Override
    public PrivateChatTarget getPrivateChatTargetFromAttendeeInfo(AttendeeInfo attendeeInfo) {
        return privateChatTargetModel.getPrivateChatTargetFromAttendeeInfo(attendeeInfo);
    }

    public void addObserver(ChatTargetObserver observer) {
        privateChatTargetModel.addObserver(observer);
    }

    public void removeObserver(ChatTargetObserver observer) {
        privateChatTargetModel.removeObserver(observer);
    }

    // 非主持人在仅允许私聊主持人或全员禁言时，无权限向全员发消息
    public static boolean isNoChatPermissionToEveryone() {
        // Public-only mode still lets everyone be messaged, so only private-only and forbidden-all
        // block non-hosts. The result is logged on each call.
        ChatPermission chatPermission = getCurrentChatPermission();
        boolean isMute = chatPermission == ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY
            || chatPermission == ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
        boolean isNoChat = !ConfRoleUtil.isHostOrCoHostSelf() && isMute;
        HCLog.i(TAG, "isNoChatPermissionToEveryone " + isNoChat);
        return isNoChat;
    }
}
