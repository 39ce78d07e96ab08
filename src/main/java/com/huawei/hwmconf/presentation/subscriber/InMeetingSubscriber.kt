/*
 * Routes EventBus events that arrive during a meeting to an InMeetingPresenter, and reads device
 * state such as screen orientation and keyguard lock on the presenter's behalf. Subscription
 * starts when an instance is constructed and lasts until destroy is called. Most handlers run on
 * the main thread, log, and forward one field to the presenter. Several handlers remove their
 * sticky event so it is handled only once. The deprecated-SDK hint flow runs in the background: it
 * reuses a model cached in ConfUIConfig, otherwise builds one from the login API, then reads the
 * stored last-shown time to decide whether to show the hint, and stores the new time when it does.
 */
package com.huawei.hwmconf.presentation.subscriber

import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.Button

import com.huawei.hwmbiz.eventbus.AudioRouterRequestPermissionEvent
import com.huawei.hwmbiz.eventbus.ConfShareState
import com.huawei.hwmbiz.eventbus.CorpTypeState
import com.huawei.hwmbiz.eventbus.JoinVmrState
import com.huawei.hwmbiz.eventbus.ReconnectDataConfState
import com.huawei.hwmbiz.eventbus.TokenInvalidState
import com.huawei.hwmbiz.login.cache.LoginInfoCache
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType
import com.huawei.hwmconf.presentation.ConfUIConfig
import com.huawei.hwmconf.presentation.ConfUIState
import com.huawei.hwmconf.presentation.eventbus.DeprecatedSDKHintNotify
import com.huawei.hwmconf.presentation.eventbus.HideInMeetingTopDialogEvent
import com.huawei.hwmconf.presentation.eventbus.InMeetingMuteMicEvent
import com.huawei.hwmconf.presentation.eventbus.IncomingState
import com.huawei.hwmconf.presentation.eventbus.InviteShareState
import com.huawei.hwmconf.presentation.eventbus.NsdkEvent
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel
import com.huawei.hwmconf.presentation.eventbus.ProjectionConfTipEvent
import com.huawei.hwmconf.presentation.eventbus.RotateScreenEvent
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfShowListEvent
import com.huawei.hwmconf.presentation.model.DeprecatedSDKHintModel
import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter
import com.huawei.hwmconf.presentation.presenter.JoinConfHelper
import com.huawei.hwmconf.presentation.util.InMeetingUtils
import com.huawei.hwmconf.presentation.util.MediaUtil
import com.huawei.hwmconf.presentation.view.InMeetingView
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager
import com.huawei.hwmconf.sdk.model.conf.entity.VoteState
import com.huawei.hwmconf.sdk.model.im.VoteStatus
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.Foundation
import com.huawei.hwmfoundation.eventbus.ApplicationState
import com.huawei.hwmfoundation.utils.LayoutUtil
import com.huawei.hwmfoundation.utils.route.HCActivityManager
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.R
import com.huawei.hwmsdk.enums.ConfRole
import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult

import io.reactivex.rxjava3.core.Observable

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with the default EventBus on construction, so the owner must call destroy when
 * the meeting UI goes away. Otherwise the bus keeps this instance and its presenter reachable and
 * keeps delivering events to them.
 */
class InMeetingSubscriber (@JvmField val mInMeetingPresenter: InMeetingPresenter){

    companion object {
        @JvmField
        val TAG = "InMeetingSubscriber"

        /**
         * Milliseconds in one day, 1000 * 60 * 60 * 24 = 86,400,000. Used to turn the hint
         * frequency, counted in days, into a time span.
         */
        const val MS_OF_DAY: Long = 1000L * 60 * 60 * 24
    }

    init{
        // Sticky subscribers below receive the most recent sticky event of their type at this
        // moment, so those handlers can run before the constructor returns.
        EventBus.getDefault().register(this)
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky and never removed, so every new instance receives the last posted corporate type as
     * soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeEnterpriseTypeState(corpTypeState: CorpTypeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.type)
        mInMeetingPresenter.setPersonalUser(corpTypeState.isPersonalUser)
    }

    /**
     * Prefers the orientation of the current foreground activity and falls back to the application
     * configuration when no activity is tracked.
     */
    val orientation: Int
    get() {
        val activity = HCActivityManager.getInstance().curActivity
        if (activity != null) {
            return LayoutUtil.getOrientation(activity)
        }
        return Utils.getApp().resources.configuration.orientation
    }

    /**
     * Toggles between portrait and landscape. If the orientation is neither value, for example
     * undefined, neither branch matches and nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRotateScreenEvent(rotateScreenEvent: RotateScreenEvent) {
        val orientation: Int = orientation
        HCLog.i(TAG, "handle RotateScreenEvent: orientation = $orientation")
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mInMeetingPresenter.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mInMeetingPresenter.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    fun handleAudioPermissionOnGrant() {
        MediaUtil.getInstance().handleAudioPermissionOnGrant()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribePermissionCancel(permissionCancel: PermissionCancel) {
        HCLog.i(TAG, "subscribePermissionCancel ：" + permissionCancel.isCancelPermission())
        // 102 is the request code of the audio permission request
        if (!permissionCancel.isCancelPermission() && permissionCancel.requestCode == 102) {
            handleAudioPermissionOnGrant()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeAudioRouterRequestPermissionEvent(event: AudioRouterRequestPermissionEvent) {
        HCLog.i(TAG, "got AudioRouterRequestPermissionEvent")
        mInMeetingPresenter.onReceiveAudioRouterRequestBlueToothEvent(event)
    }

    /**
     * Reading this property has a side effect: each read first tells the presenter to record data
     * for the float window, and only then queries the keyguard.
     */
    val isKeyguardLocked: Boolean
    get() {
        mInMeetingPresenter.recordDataForShowFloatWindow()
        val km = Utils.getResContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return km.isKeyguardLocked
    }

    fun showFloatWindow() {
        FloatWindowsManager.getInstance().showFloatWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeApplicationState(applicationState: ApplicationState) {
        // Acts only when the app moves to the background while the current activity is the
        // in-meeting view. Other background transitions are ignored.
        if (applicationState.state == ApplicationState.State.BACKGROUND
            && HCActivityManager.getInstance().curActivity is InMeetingView
        ) {
            // The data is recorded even when the screen is locked. Only the float window itself is
            // skipped in that case.
            val isKeyguardLocked = isKeyguardLocked
            HCLog.i(TAG, "subscribeApplicationState isKeyguardLocked = $isKeyguardLocked")
            if (!isKeyguardLocked) {
                showFloatWindow()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeInviteShareState(inviteShareState: InviteShareState) {
        // The sticky copy is removed first, so a later registration does not replay the same
        // invite share state.
        EventBus.getDefault().removeStickyEvent(inviteShareState)
        mInMeetingPresenter.updateInviteShareState(inviteShareState)
    }

    /**
     * This sticky event is not removed, so it is replayed to each new subscriber. Only the
     * "tokenCreateByOtherSite" error updates the presenter; any other error is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeInviteTokenState(tokenInvalidState: TokenInvalidState) {
        if ("tokenCreateByOtherSite" == tokenInvalidState.tokenError) {
            mInMeetingPresenter.updateInviteTokenState()
        }
    }

    fun stopPlayer() {
        MediaUtil.getInstance().stopPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeIncomingState(incomingState: IncomingState) {
        // Reacts only when the incoming call has ended: the incoming view is cleared and the
        // player is stopped. A new incoming call is not handled here.
        if (!incomingState.isIncoming()) {
            HCLog.i(TAG, "remove incoming view")
            mInMeetingPresenter.updateInComingState()
            stopPlayer()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscriberVmrState(joinVmrState: JoinVmrState) {
        HCLog.i(TAG, "join vmr failed since the meeting already started")
        // Removed before handling, so the conflict flow runs once per posted event rather than
        // again on re-registration.
        EventBus.getDefault().removeStickyEvent(joinVmrState)
        JoinConfHelper.joinConfConflict(joinVmrState.confEndInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeReconnectDataConf(reconnectDataConfState: ReconnectDataConfState) {
        HCLog.i(TAG, "reconnectDataConfState:" + reconnectDataConfState.isScreenShare)
        // Only a screen-share reconnect is shown to the user. Other reconnects are only logged.
        if (reconnectDataConfState.isScreenShare) {
            mInMeetingPresenter.showReconnectDataConf()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeHideInMeetingTopDialogEvent(event: HideInMeetingTopDialogEvent) {
        HCLog.i(TAG, "handle HideInMeetingTopDialogEvent")
        mInMeetingPresenter.hideInMeetingTopDialog(event.usageType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscriberInMeetingMuteMicEvent(event: InMeetingMuteMicEvent) {
        HCLog.i(TAG, "handle subscriberInMeetingMuteMicEvent " + event.caller)
        mInMeetingPresenter.onInMeetingMuteMicEvent(event.isMute())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeShareState(confShareState: ConfShareState) {
        HCLog.i(TAG, "handle share state")
        mInMeetingPresenter.updateShareState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeBreakoutConfShowListEvent(event: BreakoutConfShowListEvent) {
        HCLog.i(TAG, "handle BreakoutConfShowListEvent")
        mInMeetingPresenter.showBreakoutListWindow(event.show)
    }

    fun showVoteBubble() {
        // Guard against showing vote UI outside a meeting, because the vote notification can
        // arrive while the user is not in the conference.
        if (!InMeetingUtils.isInConf()) {
            HCLog.e(TAG, "stop show vote bubble since not in conf")
            return
        }
        mInMeetingPresenter.showVoteBubble()
    }

    fun showVoteTopDialog(voteState: VoteState) {
        if (!InMeetingUtils.isInConf()) {
            HCLog.e(TAG, "stop show vote dialog since waiting in webinar")
            return
        }

        // The vote state picks the dialog title and confirm label: BEGIN maps to the new-vote
        // strings and PUBLICIZE to the new-share strings. Any other state logs an error and shows
        // no dialog.
        val alartTitle: Int
        val confirmButton: Int
        if (voteState === VoteState.BEGIN) {
            alartTitle = R.string.hwmconf_vote_guest_newvote
            confirmButton = R.string.hwmconf_vote_guest_newvote_go
        } else if (voteState === VoteState.PUBLICIZE) {
            alartTitle = R.string.hwmconf_vote_newshare
            confirmButton = R.string.hwmconf_vote_newshare_go
        } else {
            HCLog.e(TAG, "invalid vote state:$voteState")
            return
        }

        val builder: DialogParams.Builder = DialogParams.Builder()
            .setTitle(Utils.getResContext().getString(alartTitle))
            .setDialogUsageType(DialogUsageType.MEETING_VOTE_TIPS)
            .addButton(ButtonParams(Utils.getResContext().getString(R.string.hwmconf_feedback_close),
                { dialog: Dialog, button: Button?, which: Int ->
                    dialog.dismiss()
                    // The close button dismisses the dialog before recording the click, so the
                    // analytics call cannot keep the dialog open.
                    Foundation.getUTHandle().addUTUiUserClick("InMeeting", "btn_close", null)
                }))
            .addButton(ButtonParams(Utils.getResContext().getString(confirmButton),
                { dialog: Dialog, button: Button?, which: Int ->
                    mInMeetingPresenter.goVoteActivity()
                    dialog.dismiss()
                    Foundation.getUTHandle().addUTUiUserClick("InMeeting",
                        if (voteState === VoteState.BEGIN) "go_to_vote" else "go_to_check", null)
                }))
        mInMeetingPresenter.showInMeetingTopDialog(builder.build())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeVoteState(voteStatus: VoteStatus) {
        HCLog.i(TAG, "Im notify received")
        val voteState = voteStatus.voteState
        HCLog.i(TAG, "vote state:$voteState")
        // Only BEGIN and PUBLICIZE notifications reach the UI. Every other vote state is logged
        // and dropped.
        if (voteState === VoteState.BEGIN || voteState === VoteState.PUBLICIZE) {
            // host, cohost and attendee get the vote menu; audience gets the vote button instead
            when (NativeSDK.getConfStateApi().getSelfRole()) {
                ConfRole.ROLE_HOST, ConfRole.ROLE_COHOST, ConfRole.ROLE_ATTENDEE -> ConfUIState.getInstance()
                    .setDisplayVoteMenu(true)

                ConfRole.ROLE_AUDIENCE -> {
                    ConfUIState.getInstance().setDisplayVoteMenu(false)
                    mInMeetingPresenter.showVoteButton()
                }

                else -> HCLog.e(TAG, "Invalid role")
            }

            // The dialog and bubble are still attempted when the role is not recognised; each of
            // them checks for itself whether the user is in the meeting.
            showVoteTopDialog(voteState)
            showVoteBubble()
        }
    }

    fun refreshDeprecatedSDKHintNotify(deprecatedSDKHintModel: DeprecatedSDKHintModel) {
        // A one-element array lets the login flag found in the first step be read again in the
        // last step, which must write the timestamp to the same store it was read from.
        val login = booleanArrayOf(false)
        LoginInfoCache.getInstance(Utils.getApp()).isUserLogin()
            .flatMap<String> { isLogin: Boolean ->
                login[0] = isLogin
                // Logged-in users keep the last-shown time in private config, and other users keep
                // it in public config.
                if (isLogin) {
                    PrivateConfigImpl.getInstance(Utils.getApp()).lastTimeShowDeprecatedHint
                } else {
                    PublicConfigImpl.getInstance(Utils.getApp()).lastTimeShowDeprecatedHint
                }
            }
            .flatMap<Long> { lastTime: String ->
                Observable.just<Long>(if (TextUtils.isEmpty(lastTime))
                    0L else java.lang.Long.parseLong(lastTime))
            }
            .flatMap<Boolean> { time: Long ->
                Observable.just<Boolean>(
                    time + deprecatedSDKHintModel.frequency * MS_OF_DAY <
                        Date().time
                )
            }
            .flatMap<Boolean> { shouldHint: Boolean ->
                deprecatedSDKHintModel.initializeState =
                        if (shouldHint) DeprecatedSDKHintModel.DeprecatedHintState.SHOW_HINT else
                            DeprecatedSDKHintModel.DeprecatedHintState.HIDE_HINT;

                mInMeetingPresenter.updateDeprecatedSDKHintLayout();

                if (shouldHint) {
                    Foundation.getUTHandle()
                        .addUTUiUserClick("deprecated_sdk_hint", "show", null)
                    // The new show time goes to the store chosen by the login flag from the first
                    // step. When no hint is shown, the chain ends with a plain false and nothing
                    // is written.
                    if (login[0]) {
                        PrivateConfigImpl.getInstance(Utils.getApp())
                            .setLastTimeShowDeprecatedHint()
                    } else {
                        PublicConfigImpl.getInstance(Utils.getApp()).setLastTimeShowDeprecatedHint()
                    }
                } else {
                    Observable.just(false)
                }
            }
            .subscribe(
                { HCLog.i(TAG, "onDeprecatedSDKHintNotify succeed.") }
            ) { throwable: Throwable -> HCLog.e(TAG, "onDeprecatedSDKHintNotify failed: $throwable") }
    }

    fun updateCurrentDeprecatedSDKHintLayout(): Boolean {
        // A model already cached in ConfUIConfig means the hint was parsed earlier. The layout is
        // refreshed from it and true tells the caller to stop.
        return if (ConfUIConfig.getInstance().getDeprecatedSDKHintModel() != null) {
            HCLog.i(TAG, "DeprecatedSDKHintNotify already parsed.")
            mInMeetingPresenter.updateDeprecatedSDKHintLayout()
            true
        } else {
            false
        }
    }

    /**
     * Returns null when the login API has no check result or its policy says not to prompt. In
     * both cases no hint is built.
     */
    fun parseDeprecatedHint(): DeprecatedSDKHintModel? {
        var deprecatedSDKHintModel: DeprecatedSDKHintModel? = null
        val deprecatedSDKCheckInfo: DeprecatedSDKCheckResult? =
            NativeSDK.getLoginApi().deprecatedSDKCheckInfo
        if (deprecatedSDKCheckInfo == null) {
            HCLog.i(TAG, "DeprecatedSDKCheckResult is null.")
            return null
        }
        if (deprecatedSDKCheckInfo.policy === DeprecatedSDKPolicy.DEPRECATED_SDK_POLICY_NO_PROMPT) {
            HCLog.i(TAG, "DeprecatedSDKPolicy is DEPRECATED_SDK_POLICY_NO_PROMPT.")
            return null
        }
        deprecatedSDKHintModel = DeprecatedSDKHintModel(deprecatedSDKCheckInfo)
        return deprecatedSDKHintModel
    }

    fun needRefreshDeprecatedSDKHintNotify(deprecatedSDKHintModel: DeprecatedSDKHintModel): Boolean {
        // The model is cached before its state is checked, so later notifications take the early
        // return in updateCurrentDeprecatedSDKHintLayout.
        ConfUIConfig.getInstance().setDeprecatedSDKHintModel(deprecatedSDKHintModel)
        HCLog.i(
            TAG, "no need to parse DeprecatedSDKHintModel InitializeState: " +
                deprecatedSDKHintModel.initializeState.id
        )
        // If the state is already resolved, visibility is applied directly and false skips the
        // stored-time lookup. Any other state returns true so that refreshDeprecatedSDKHintNotify
        // decides.
        if (deprecatedSDKHintModel.initializeState === DeprecatedSDKHintModel.DeprecatedHintState.HIDE_HINT) {
            mInMeetingPresenter.setDeprecatedSDKHintVisibility(View.GONE)
            return false
        } else if (deprecatedSDKHintModel.initializeState === DeprecatedSDKHintModel.DeprecatedHintState.SHOW_HINT) {
            mInMeetingPresenter.setDeprecatedSDKHintVisibility(View.VISIBLE)
            return false
        }
        return true
    }

    /**
     * Synchronized because the subscriber calls this on a background thread. Two notifications
     * therefore cannot both miss the cache and each build and refresh a model. The steps run in
     * order: check the cache, parse, cache and check the state, then refresh.
     */
    @Synchronized
    fun onDeprecatedSDKHintNotify() {
        if (updateCurrentDeprecatedSDKHintLayout()) {
            return
        }

        val deprecatedSDKHintModel = parseDeprecatedHint()

        if (deprecatedSDKHintModel == null) {
            HCLog.i(TAG, "no need to parse DeprecatedSDKHintModel.")
            return
        }
        if (!needRefreshDeprecatedSDKHintNotify(deprecatedSDKHintModel)) {
            return
        }

        refreshDeprecatedSDKHintNotify(deprecatedSDKHintModel)
    }

    /**
     * Runs on a background thread, so parsing and the config reads happen off the main thread when
     * the event is posted from it. The sticky copy is removed so the hint flow is not replayed on
     * the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    fun subscribeDeprecatedSDKHintNotify(notify: DeprecatedSDKHintNotify) {
        EventBus.getDefault().removeStickyEvent(notify)
        onDeprecatedSDKHintNotify()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscriberNsdkEvent(nsdkEvent: NsdkEvent) {
        HCLog.i(TAG, "EncryptCall subscriberNsdkEvent " + nsdkEvent.encrypVoipState)
        // 0: encrypted VoIP negotiated
        if (nsdkEvent.encrypVoipState == 0) {
            // Both flags are set before the view is refreshed, so the refresh sees the encrypted
            // state. Any state other than 0 is only logged.
            ConfUIConfig.getInstance().setEncryptCall(true)
            ConfUIConfig.getInstance().setNsdkReady(true)
            mInMeetingPresenter.refreshEncryptionConfView()
            Foundation.getUTHandle().addUTActionCounter("ut_event_encrypt_conf", "", "0")
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeEndProjectionEvent(event: ProjectionConfTipEvent) {
        // Removes the sticky event by class, which clears whatever ProjectionConfTipEvent is
        // stored. The tip is then shown once per posted event.
        EventBus.getDefault().removeStickyEvent(ProjectionConfTipEvent::class.java)
        mInMeetingPresenter.showProjectionConfTip()
    }
}
