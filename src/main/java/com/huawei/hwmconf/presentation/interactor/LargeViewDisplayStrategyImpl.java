/*
 * Works out, after each event that can affect the layout, how a large and a small video view
 * should be filled, and reports the result to a registered callback. Events enter through
 * updateFactorEvent and handleFactorEvent, which may record a new remote user ID or a first self
 * ID before calling confirmDisplayMode. confirmDisplayMode reads call, conference and UI-config
 * state. From that state it builds four layers: whether the small view exists, which side each
 * view shows, video or avatar, and whether that content changed. The previous and new modes go to
 * the callback; the new mode is then stored and both change flags are cleared, so flags must be
 * set before confirmDisplayMode runs.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.model.SubDisplayMode;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

public class LargeViewDisplayStrategyImpl implements LargeViewDisplayStrategy {
    public static final String TAG = "LargeViewDisplayStrategyImpl";

    /**
     * 显示模式回调
     */
    public DisplayModeChangeCallBack modeChangeCallback = null;

    /**
     * 上一次显示模式，用来给回调函数告知上一次模式使用，如果为null，则代表是第一次显示
     */
    public LargeViewDisplayMode preDisplayMode = null;

    /**
     * 远端用户ID
     */
    public int mRemoteUserId = 0;

    /**
     * 远端内容是否变化
     */
    public boolean isRemoteContentChanged = false;

    /**
     * 自身用户ID
     */
    public int selfParticipantId = 0;

    /**
     * 本地内容是否变化
     */
    public boolean isLocalContentChanged = false;

    /**
     * 影响显示模式的因素，注意事件不一定代表值变化了
     */
    public enum FactorEventType {
        /**
         * 在线与会者更新
         */
        MODE_ONLINE_ATTENDEE_UPDATE(0, "在线与会者更新"),
        /**
         * 用户切换大小画面
         */
        MODE_WINDOW_SWITCH(1, "用户切换大小画面"),
        /**
         * 选看上报
         */
        MODE_WATCH_NOTIFY(2, "选看上报"),
        /**
         * 界面初始化
         */
        MODE_VIEW_INIT(3, "界面初始化"),
        /**
         * 覆盖默认头像状态变化
         */
        MODE_COVER_IMAGE_CHANGED(4, "覆盖默认头像状态变化"),
        /**
         * 点对点通话接通或者音频转视频成功
         */
        MODE_P2P_OR_VIDEO_SWITCHED(5, "点对点通话接通或者音频转视频成功"),
        /**
         * RTC会议中，观众发言状态改变导致的大小画面布局变化
         */
        MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED(6, "RTC会议中，观众发言状态改变导致的大小画面布局变化"),
        /**
         * 远端名字改变
         */
        MODE_REMOTE_NAME_CHANGED(7, ""),
        /**
         * 静音状态变化
         */
        MODE_REMOTE_MUTE_CHANGED(8, "静音状态变化");

        public int type;
        public String description;

        FactorEventType(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 第一层显示
     */
    public enum FirstLayerMode {
        /**
         * 只显示大画面
         */
        MODE_ONLY_LARGE(0, "只显示大画面"),
        /**
         * 同时显示大小画面
         */
        MODE_LARGE_AND_SMALL(1, "大小画面都显示");

        /**
         * The first layer decides whether the small view exists at all; when it is
         * MODE_ONLY_LARGE, each later layer sets its small-view entry to its not-shown constant.
         */
        public int type;
        public String description;

        FirstLayerMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 第二层显示：视频或头像
     */
    public enum SecondLayerMode {
        /**
         * 显示视频画面
         */
        MODE_DISPLAY_VIDEO(0, "显示视频"),
        /**
         * 显示头像
         */
        MODE_DISPLAY_AVATAR(1, "显示头像"),
        /**
         * 不显示
         */
        MODE_DISPLAY_NULL(-1, "不显示");

        public int type;
        public String description;

        SecondLayerMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 第三层显示
     */
    public enum ContentDisplayMode {
        /**
         * 显示本端
         */
        MODE_LOCAL(0, "显示本端"),
        /**
         * 显示远端
         */
        MODE_REMOTE(1, "显示远端"),
        /**
         * 不显示
         */
        MODE_DISPLAY_NULL(-1, "不显示");

        public int type;
        public String description;

        ContentDisplayMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 第四层显示
     */
    public enum FourthLayerMode {
        /**
         * 显示内容不变
         */
        MODE_SAME(0, "显示内容不变"),
        /**
         * 显示内容变化
         */
        MODE_CHANGE(1, "显示内容变化"),
        /**
         * 不显示
         */
        MODE_DISPLAY_NULL(-1, "不显示");

        public int type;
        public String description;

        FourthLayerMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    @Override
    public void clearPreMode() {
        // The next confirmDisplayMode then passes null as the previous mode, the same
        // first-display signal that MODE_VIEW_INIT produces.
        preDisplayMode = null;
    }

    @Override
    public void updateFactorEvent(FactorEventType type, Object o) {
        // Goes through the synchronized handler, so interface callers get the same serialized
        // handling and recomputation.
        handleFactorEvent(type, o);
    }

    @Override
    public void setDisplayModeChangeCallback(DisplayModeChangeCallBack callback) {
        // A null callback is allowed; confirmDisplayMode then still computes and stores the mode
        // but notifies no one.
        modeChangeCallback = callback;
    }

    /**
     * 处理会影响大小画面布局的事件（同步处理）
     */
    public final synchronized void handleFactorEvent(FactorEventType type, Object obj) {
        HCLog.i(TAG, "handleFactorEvent type = " + type + ", obj = " + obj);
        // Every listed event ends in confirmDisplayMode, so events that change no field here (P2P
        // or video switch, RTC audience status) still force a fresh read of SDK state and a
        // callback.
        switch (type) {
            case MODE_VIEW_INIT:
                // Dropping the previous mode makes the callback see the next result as a first
                // display.
                preDisplayMode = null;
                break;
            case MODE_WINDOW_SWITCH:
            case MODE_REMOTE_NAME_CHANGED:
            case MODE_REMOTE_MUTE_CHANGED:
            case MODE_WATCH_NOTIFY:
            case MODE_COVER_IMAGE_CHANGED:
                // The payload counts as the remote user ID only when it is an Integer; any other
                // payload, including null, leaves the ID and the remote change flag unchanged
                // before recomputing.
                if (obj instanceof Integer) {
                    checkRemoteUserId((Integer) obj);
                }
                break;
            case MODE_P2P_OR_VIDEO_SWITCHED:
                break;
            case MODE_ONLINE_ATTENDEE_UPDATE:
                // Within this class, only this event can raise isLocalContentChanged.
                handleAttendeeUpdate();
                break;
            case MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED:
                break;
            default:
                HCLog.e(TAG, "unknown event");
                // A constant not listed above returns before recomputation, so no callback fires
                // for it.
                return;
        }
        confirmDisplayMode();
    }

    /**
     * 远端ID是否变化
     */
    public final void checkRemoteUserId(int id) {
        // Example: with mRemoteUserId 5, id 7 sets the flag and stores 7; a later call with 7
        // clears the flag, so a repeated notification for the same user shows as MODE_SAME in the
        // fourth layer.
        if (mRemoteUserId != id) {
            isRemoteContentChanged = true;
            mRemoteUserId = id;
        } else {
            isRemoteContentChanged = false;
        }
    }

    /**
     * 确认显示的内容和方式
     */
    public final void confirmDisplayMode() {
        // The first layer and the local/remote mapping are each computed once and shared by the
        // later layers, so all layers agree on whether the small view exists and which side is
        // large.
        LargeViewDisplayMode displayMode = new LargeViewDisplayMode();
        FirstLayerMode firstLayerMode = getFirstLayerMode();
        displayMode.setFirstLayerMode(firstLayerMode);
        // getLocalStatus can also reset the window-switched setting and start a watch request, so
        // this call has side effects beyond building the mapping.
        SubDisplayMode<ContentDisplayMode> localStatus = getLocalStatus();
        HCLog.i(TAG, "confirmDisplayMode firstLayerMode = " + firstLayerMode +
                ", localStatus: largeViewMode = " + localStatus.getLargeViewMode() +
                ", smallViewMode = " + localStatus.getSmallViewMode() + ", isRemoteContentChanged = " +
                isRemoteContentChanged);
        SubDisplayMode<SecondLayerMode> secondLayerMode = getSecondLayerMode(firstLayerMode, localStatus);
        // An early return here or below skips the callback and leaves preDisplayMode and both
        // change flags as they are for the next event.
        if (secondLayerMode == null) {
            HCLog.e(TAG, "getSecondLayerMode error");
            return;
        }
        displayMode.setSecondLayerMode(secondLayerMode);

        SubDisplayMode<ContentDisplayMode> thirdLayerMode = getThirdLayerMode(firstLayerMode, localStatus);
        if (thirdLayerMode == null) {
            HCLog.e(TAG, "getThirdLayerMode error");
            return;
        }
        displayMode.setThirdLayerMode(thirdLayerMode);

        SubDisplayMode<FourthLayerMode> fourthLayerMode = getFourthLayerMode(firstLayerMode, localStatus);
        if (fourthLayerMode == null) {
            HCLog.e(TAG, "getFourthLayerMode error");
            return;
        }
        displayMode.setFourthLayerMode(fourthLayerMode);

        if (modeChangeCallback != null) {
            // The callback receives the previous mode alongside the new one so it can compare them
            // layer by layer; the previous mode is null on first display, after clearPreMode or
            // after MODE_VIEW_INIT.
            modeChangeCallback.onDisplayModeChanged(preDisplayMode, displayMode);
        }

        // The mode is stored and both flags are cleared only after the callback, so each change is
        // reported once: the next event reports MODE_SAME unless it sets a flag again.
        preDisplayMode = displayMode;
        isLocalContentChanged = false;
        isRemoteContentChanged = false;
    }

    /**
     * 第一层显示内容
     */
    public final FirstLayerMode getFirstLayerMode() {
        // In a call, the small view appears only once the call is connected and picture-in-picture
        // is enabled; otherwise only the large view is shown.
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isOpenPip = ConfUIConfig.getInstance().isOpenPip();
        HCLog.i(TAG, "getFirstLayerMode isCallExist = " + isCallExist + ", isOpenPip = " + isOpenPip);
        if (isCallExist) {
            if (PrivateNativeSDK.getPrivateCallApi().isCallConnected() && isOpenPip) {
                return FirstLayerMode.MODE_LARGE_AND_SMALL;
            }
        } else {
            // In a conference, the count is the number of video attendees reported by the SDK, or
            // zero if it returns no info, plus one when this user is a speaking audience member.
            AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
            int attendCount = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
            boolean isSpeaker = ConfUIConfig.getInstance().isSpeakerAudience();
            if (isSpeaker) {
                attendCount += 1;
            }
            // Example: one video attendee plus speaker status gives 2, so a connected conference
            // with picture-in-picture shows both views; one attendee alone gives 1 and stays
            // large-only.
            if (NativeSDK.getConfStateApi().getConfIsConnected() && attendCount > 1 && isOpenPip) {
                return FirstLayerMode.MODE_LARGE_AND_SMALL;
            }
        }
        return FirstLayerMode.MODE_ONLY_LARGE;
    }

    /**
     * 第二层显示内容
     */
    public final SubDisplayMode<SecondLayerMode> getSecondLayerMode(FirstLayerMode firstLayerMode,
                                                               SubDisplayMode<ContentDisplayMode> localStatus) {
        // Each branch puts into the large view the video-or-avatar choice for whichever side
        // localStatus placed there.
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            return getModeForOnlyLarge(localStatus);
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            return getModeForLargeAndSmall(localStatus);
        }
        return null;
    }

    /**
     * 第三层显示
     */
    public final SubDisplayMode<ContentDisplayMode> getThirdLayerMode(FirstLayerMode firstLayerMode,
                                                                 SubDisplayMode<ContentDisplayMode> localStatus) {
        SubDisplayMode<ContentDisplayMode> thirdLayerMode = new SubDisplayMode<>();
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            thirdLayerMode.setLargeViewMode(localStatus.getLargeViewMode());
            thirdLayerMode.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            // In both-view mode the third layer is the mapping from getLocalStatus itself,
            // returned as the same instance.
            return localStatus;
        } else {
            return null;
        }
        return thirdLayerMode;
    }

    /**
     * 第四层
     */
    public final SubDisplayMode<FourthLayerMode> getFourthLayerMode(FirstLayerMode firstLayerMode,
                                                               SubDisplayMode<ContentDisplayMode> localStatus) {
        // The change flag for each view is chosen by the side that view shows: the remote flag
        // where the view holds MODE_REMOTE, the local flag otherwise.
        SubDisplayMode<FourthLayerMode> fourthLayerMode = new SubDisplayMode<>();
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            // Any large-view value other than MODE_REMOTE, local included, uses the local flag.
            if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_REMOTE) {
                fourthLayerMode.setLargeViewMode(isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE :
                        FourthLayerMode.MODE_SAME);
            } else {
                fourthLayerMode.setLargeViewMode(isLocalContentChanged ? FourthLayerMode.MODE_CHANGE :
                        FourthLayerMode.MODE_SAME);
            }
            fourthLayerMode.setSmallViewMode(FourthLayerMode.MODE_DISPLAY_NULL);
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            // Example: with the window not switched, remote is large and local is small, so a
            // newly seen remote ID marks the large view MODE_CHANGE and the small view MODE_SAME,
            // unless the self ID was also just learned.
            if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_REMOTE) {
                fourthLayerMode.setLargeViewMode(isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE :
                        FourthLayerMode.MODE_SAME);
                fourthLayerMode.setSmallViewMode(isLocalContentChanged ? FourthLayerMode.MODE_CHANGE :
                        FourthLayerMode.MODE_SAME);
            } else {
                fourthLayerMode.setLargeViewMode(isLocalContentChanged ? FourthLayerMode.MODE_CHANGE :
                        FourthLayerMode.MODE_SAME);
                fourthLayerMode.setSmallViewMode(isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE :
                       FourthLayerMode.MODE_SAME);
            }
        } else {
            return null;
        }
        return fourthLayerMode;
    }

    /**
     * 本端和远端分别显示在大画面还是小画面
     */
    public final SubDisplayMode<ContentDisplayMode> getLocalStatus() {
        // Maps sides to views: when not connected, only the local side in the large view; in a
        // connected call, or a connected conference with at least two counted attendees, the
        // window-switched setting decides; in a connected conference with fewer than two, only the
        // local side.
        SubDisplayMode<ContentDisplayMode> localStatus = new SubDisplayMode<>();
        // Set only when a switched window is reset for a near-empty conference; it then triggers a
        // watch request once the mapping is built.
        boolean isBfcp = false;
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        // This value is used only in the fewer-than-two branch; setLocalStatusWhenMoreThan2 reads
        // the setting again on its own.
        boolean isSwitch = ConfUIConfig.getInstance().isWindowSwitched();
        HCLog.i(TAG, "getLocalStatus isSwitch = " + isSwitch);
        if (isCallExist) {
            boolean isConnect = PrivateNativeSDK.getPrivateCallApi().isCallConnected();
            if (isConnect) {
                setLocalStatusWhenMoreThan2(localStatus);
            } else {
                setLocalStatusWhenNotConnected(localStatus);
            }
        } else {
            boolean isConnect = NativeSDK.getConfStateApi().getConfIsConnected();
            if (isConnect) {
                AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
                // The count matches getFirstLayerMode's, so both methods apply the same
                // two-attendee threshold.
                int attendCount = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
                boolean isSpeaker = ConfUIConfig.getInstance().isSpeakerAudience();
                if (isSpeaker) {
                    attendCount++;
                }
                HCLog.i(TAG, "getLocalStatus attendCount = " + attendCount);
                if (attendCount < 2) {
                    if (isSwitch) {
                        // With fewer than two counted attendees, a switched layout is cleared in
                        // ConfUIConfig, so it does not carry over when others join.
                        ConfUIConfig.getInstance().setWindowSwitched(false);
                        isBfcp = true;
                    }
                    localStatus.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
                    localStatus.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
                } else {
                    setLocalStatusWhenMoreThan2(localStatus);
                }
            } else {
                setLocalStatusWhenNotConnected(localStatus);
            }
        }
        if (isBfcp) {
            //由于视频切换
            HCLog.i(TAG, "getLocalStatus switchChanged");
            // After the reset, a high-resolution watch request is started through
            // RemoteViewWatchStrategy.
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        return localStatus;
    }

    /**
     * 本端没有连接上时候的设置
     */
    public final void setLocalStatusWhenNotConnected(SubDisplayMode<ContentDisplayMode> localStatus) {
        // Used both for a call that is not yet connected and for a conference that is not
        // connected.
        localStatus.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
        localStatus.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
    }

    /**
     * 已连接且有远端时候的大小画面显示
     */
    public final void setLocalStatusWhenMoreThan2(SubDisplayMode<ContentDisplayMode> localStatus) {
        // By default the remote side goes in the large view and the local side in the small one; a
        // switched window swaps them.
        if (ConfUIConfig.getInstance().isWindowSwitched()) {
            localStatus.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
            localStatus.setSmallViewMode(ContentDisplayMode.MODE_REMOTE);
        } else {
            localStatus.setLargeViewMode(ContentDisplayMode.MODE_REMOTE);
            localStatus.setSmallViewMode(ContentDisplayMode.MODE_LOCAL);
        }
    }

    /**
     * Only the side shown in the large view is queried: the local choice for MODE_LOCAL, the
     * remote choice for anything else.
     */
    public final SubDisplayMode<SecondLayerMode> getModeForOnlyLarge(SubDisplayMode<ContentDisplayMode> localStatus) {
        SubDisplayMode<SecondLayerMode> newModes = new SubDisplayMode<>();
        if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_LOCAL) {
            newModes.setLargeViewMode(getSecondLayerLocalMode());
            newModes.setSmallViewMode(SecondLayerMode.MODE_DISPLAY_NULL);
        } else {
            newModes.setLargeViewMode(getSecondLayerRemoteMode());
            newModes.setSmallViewMode(SecondLayerMode.MODE_DISPLAY_NULL);
        }
        return newModes;
    }


    /**
     * Both sides are queried once and placed by which side localStatus puts in the large view, so
     * the small view gets the other side's choice.
     */
    public final SubDisplayMode<SecondLayerMode> getModeForLargeAndSmall(SubDisplayMode<ContentDisplayMode> localStatus) {
        SubDisplayMode<SecondLayerMode> newModes = new SubDisplayMode<>();
        SecondLayerMode localMode = getSecondLayerLocalMode();
        SecondLayerMode remoteMode = getSecondLayerRemoteMode();
        if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_LOCAL) {

            newModes.setLargeViewMode(localMode);
            newModes.setSmallViewMode(remoteMode);

        } else {
            newModes.setLargeViewMode(remoteMode);
            newModes.setSmallViewMode(localMode);
        }
        return newModes;
    }

    /**
     * Video or avatar for the remote side comes from the SDK stream type of mRemoteUserId. This
     * applies only outside a call, and only when a remote ID is known or server multi-picture is
     * off; in every other case video is returned.
     */
    public final SecondLayerMode getSecondLayerRemoteMode() {
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();

        HCLog.i(TAG, "getSecondLayerRemoteMode isInMultiPic = " + ServerMultiPicUtil.isInServerMultiPic()
                + ", mRemoteUserId = " + mRemoteUserId);
        // Example: in a conference with server multi-picture on and mRemoteUserId still 0, the
        // condition is false and video is returned without querying the stream type.
        if (!isCallExist && (mRemoteUserId > 0 || !ServerMultiPicUtil.isInServerMultiPic())) {
            StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(mRemoteUserId, true);
            HCLog.i(TAG, "getSecondLayerRemoteMode streamType = " + streamType.getValue());
            // Only a video stream gives video; picture, audio-picture, none and any other stream
            // type fall back to the avatar.
            switch (streamType) {
                case STREAM_TYPE_VIDEO:
                    return SecondLayerMode.MODE_DISPLAY_VIDEO;
                case STREAM_TYPE_PICTURE:
                case STREAM_TYPE_AUDIO_PICTURE:
                case STREAM_TYPE_NONE:
                    return SecondLayerMode.MODE_DISPLAY_AVATAR;
                default:
                    HCLog.e(TAG, "unknown streamType");
                    return SecondLayerMode.MODE_DISPLAY_AVATAR;
            }
        }
        return SecondLayerMode.MODE_DISPLAY_VIDEO;
    }

    public final SecondLayerMode getSecondLayerLocalMode() {
        // In a call the local side is always shown as video; in a conference the avatar is used
        // when the SDK reports the local video as a cover image.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            return SecondLayerMode.MODE_DISPLAY_VIDEO;
        }

        boolean isLocalCoverImage = NativeSDK.getConfStateApi().getLocalVideoIsCoverImage();
        HCLog.i(TAG, "getSecondLayerLocalMode isLocalCoverImage = " + isLocalCoverImage);
        if (isLocalCoverImage) {
            return SecondLayerMode.MODE_DISPLAY_AVATAR;
        } else {
            return SecondLayerMode.MODE_DISPLAY_VIDEO;
        }
    }

    /**
     * 首次获取到自身用户ID时标记本地内容变化
     */
    public final void handleAttendeeUpdate() {
        // The flag is cleared on every attendee update, so it is true only for the update that
        // first obtains a nonzero self ID; after that selfParticipantId is nonzero and the lookup
        // is skipped.
        isLocalContentChanged = false;
        if (selfParticipantId == 0) {
            SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
            // A null info or a zero ID leaves selfParticipantId at 0, so the next attendee update
            // tries again.
            if (selfConstantInfo != null) {
                selfParticipantId = selfConstantInfo.getUserId();
            }
            if (selfParticipantId != 0) {
                isLocalContentChanged = true;
            }
        }
    }


}
