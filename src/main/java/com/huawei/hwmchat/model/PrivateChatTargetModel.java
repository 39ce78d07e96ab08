/*
 * Holds the current private chat target and tells registered observers when it changes. Three
 * placeholder targets are built lazily and cached: everyone (user id -2), none (-1) and all
 * waiting-room staff (-3). Any other attendee is copied into a new PrivateChatTarget.
 * setPrivateChatTarget maps its argument to one of these and notifies observers through
 * compareChatTarget before storing it. getPrivateChatTarget refreshes an ordinary target from the
 * SDK by user id.
 */
package com.huawei.hwmchat.model;

import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmchat.view.ChatTargetObserver;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class PrivateChatTargetModel implements IPrivateChatTargetModel{
    /**
     * Volatile, so getPrivateChatTarget and setPrivateChatTarget, which are not synchronized, see
     * the latest reference written by another thread.
     */
    public volatile PrivateChatTarget privateChatTarget;

    public volatile PrivateChatTarget everyone;

    public volatile PrivateChatTarget none;

    public volatile PrivateChatTarget waitingRoomAllStaff;

    /**
     * Copy-on-write list, so compareChatTarget can iterate while observers are added or removed
     * without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ChatTargetObserver> mObservers = new CopyOnWriteArrayList<>();

    @Override
    public synchronized PrivateChatTarget getEveryone() {
        // Built once, with an empty UUID and device type OTHER. The meeting's org id is read only
        // on this first call.
        if (everyone == null) {
            everyone = new PrivateChatTarget();
            everyone.setIsSelf(false);
            everyone.setUserId(-2);
            everyone.setUserUuid("");
            everyone.setIsAnonymous(false);
            everyone.setOrgId(NativeSDK.getConfStateApi().getMeetingInfo().getOrgId());
            everyone.setName(Utils.getResContext().getString(R.string.hwmconf_everyone));
            everyone.setClientDeviceType(ClientDeviceType.CLIENT_DEVICE_OTHER);
            everyone.setHasPrivateChatCapability(true);
        }
        // The name is re-read from the resource context on every call, not fixed at creation, so
        // it follows the current resources.
        everyone.setName(Utils.getResContext().getString(R.string.hwmconf_everyone));
        return everyone;
    }

    @Override
    public synchronized PrivateChatTarget getNone() {
        if (none == null) {
            none = new PrivateChatTarget();
            none.setIsSelf(false);
            // -1 marks the none placeholder. It shares the UUID and device type of everyone and
            // differs from it only by user id, which is enough for equals to tell them apart.
            none.setUserId(-1);
            none.setUserUuid("");
            none.setIsAnonymous(false);
            none.setOrgId(NativeSDK.getConfStateApi().getMeetingInfo().getOrgId());
            none.setName(Utils.getResContext().getString(R.string.hwmconf_private_chat_select));
            none.setClientDeviceType(ClientDeviceType.CLIENT_DEVICE_OTHER);
            none.setHasPrivateChatCapability(true);
        }
        none.setName(Utils.getResContext().getString(R.string.hwmconf_private_chat_select));
        return none;
    }

    @Override
    public synchronized PrivateChatTarget getWaitingRoomAllStaff() {
        if (waitingRoomAllStaff == null) {
            waitingRoomAllStaff = new PrivateChatTarget();
            waitingRoomAllStaff.setIsSelf(false);
            // -3, the waiting role and waiting-room chat capability set this placeholder apart
            // from everyone and none.
            waitingRoomAllStaff.setUserId(-3);
            waitingRoomAllStaff.setUserUuid("");
            waitingRoomAllStaff.setIsAnonymous(false);
            waitingRoomAllStaff.setOrgId(NativeSDK.getConfStateApi().getMeetingInfo().getOrgId());
            waitingRoomAllStaff.setName(Utils.getResContext().getString(R.string.hwmconf_waitingroom_all));
            waitingRoomAllStaff.setClientDeviceType(ClientDeviceType.CLIENT_DEVICE_OTHER);
            waitingRoomAllStaff.setRole(ConfRole.ROLE_WAITING);
            waitingRoomAllStaff.setHasPrivateChatCapability(true);
            waitingRoomAllStaff.setHasWaitingRoomChatCapability(true);
        }
        waitingRoomAllStaff.setName(Utils.getResContext().getString(R.string.hwmconf_waitingroom_all));
        return waitingRoomAllStaff;
    }

    @Override
    public void setPrivateChatTarget(AttendeeInfo target) {
        PrivateChatTarget newPrivateChatTarget;
        // Placeholders are checked first so the cached instances are reused. Only a real attendee
        // is copied into a new object.
        if (PrivateChatTargetTypeUtil.isEveryone(target)) {
            newPrivateChatTarget = getEveryone();
        } else if (PrivateChatTargetTypeUtil.isNone(target)) {
            newPrivateChatTarget = getNone();
        } else if (PrivateChatTargetTypeUtil.isWaitingRoomAllStaff(target)) {
            newPrivateChatTarget = getWaitingRoomAllStaff();
        } else {
            newPrivateChatTarget = getPrivateChatTargetFromAttendeeInfo(target);
        }
        // Observers hear of the change before the field is replaced. If the old value is null, as
        // on the first call, no one is notified.
        compareChatTarget(privateChatTarget, newPrivateChatTarget);
        privateChatTarget = newPrivateChatTarget;
    }

    @Override
    public PrivateChatTarget getPrivateChatTarget() {
        // The none and everyone placeholders are returned as they are, with no SDK lookup.
        if (PrivateChatTargetTypeUtil.isNone(privateChatTarget)) {
            return this.privateChatTarget;
        }
        if (PrivateChatTargetTypeUtil.isEveryone(privateChatTarget)) {
            return privateChatTarget;
        }

        // A target in the waiting room, or a self user in the waiting room, is returned without a
        // refresh.
        if (ConfRoleUtil.isTargetOrSelfInWaitingRoom(privateChatTarget)) {
            return privateChatTarget;
        }

        // The attendee is re-read by user id. A match with private chat capability replaces the
        // stored copy; otherwise the target falls back to none. Both paths pass through
        // setPrivateChatTarget, so observers are notified. A refresh that only changes the name
        // does not notify, since equals ignores the name.
        AttendeeInfo newTarget = NativeSDK.getConfStateApi().getAttendeeByUserId(privateChatTarget.getUserId());
        if (newTarget != null && newTarget.getHasPrivateChatCapability()) {
            setPrivateChatTarget(newTarget);
        } else {
            setPrivateChatTarget(getNone());
        }
        return privateChatTarget;
    }

    @Override
    public PrivateChatTarget getPrivateChatTargetFromAttendeeInfo(AttendeeInfo info) {
        // A null input gives a null result, not a placeholder.
        if (info == null) {
            return null;
        }
        // Listed fields are copied into a fresh object, so the stored target is a separate
        // instance from the SDK's record. Any field not set here keeps PrivateChatTarget's
        // default.
        PrivateChatTarget privateChatTarget = new PrivateChatTarget();
        privateChatTarget.setUserId(info.getUserId());
        privateChatTarget.setUserUuid(info.getUserUuid());
        privateChatTarget.setName(info.getName());
        privateChatTarget.setAliasCN(info.getAliasCN());
        privateChatTarget.setAliasEN(info.getAliasEN());
        privateChatTarget.setRole(info.getRole());
        privateChatTarget.setIsSelf(info.getIsSelf());
        privateChatTarget.setClientDeviceType(info.getClientDeviceType());
        privateChatTarget.setHasPrivateChatCapability(info.getHasPrivateChatCapability());
        privateChatTarget.setHasWaitingRoomChatCapability(info.getHasWaitingRoomChatCapability());
        privateChatTarget.setOrgId(info.getOrgId());
        privateChatTarget.setUserAgent(info.getUserAgent());
        privateChatTarget.setHasCIMCapability(info.getHasCIMCapability());
        return privateChatTarget;
    }

    /**
     * Null observers and duplicates are ignored. Synchronized, so two concurrent calls cannot both
     * pass the contains check and add the same observer twice.
     */
    public synchronized void addObserver(ChatTargetObserver observer) {
        if (observer == null) {
            return;
        }
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void removeObserver(ChatTargetObserver observer) {
        if (observer == null) {
            return;
        }
        mObservers.remove(observer);
    }

    /**
     * Uses PrivateChatTarget.equals, so only a change of UUID, user id or device type counts. For
     * example, switching from none (-1) to everyone (-2) calls ChatTargetChanged on every observer
     * with the old and new targets. Null on either side notifies no one.
     */
    public final void compareChatTarget(PrivateChatTarget privateChatTarget, PrivateChatTarget newPrivateChatTarget) {
        if (privateChatTarget == null || newPrivateChatTarget == null) {
            return;
        }
        if (privateChatTarget.equals(newPrivateChatTarget)) {
            return;
        }

        for (ChatTargetObserver observer : mObservers) {
            if (observer != null) {
                observer.ChatTargetChanged(privateChatTarget, newPrivateChatTarget);
            }
        }
    }
}
