/*
 * A panel that lists breakout rooms from the native SDK and shows a host bottom bar or an attendee
 * bottom bar. The host bar holds finish and send-message. The attendee bar holds ask-help and
 * cancel-help. Clicks go through the UiHook aspect to onClick_aroundBody0, which opens dialogs
 * built by BreakOutConfHelper with the BreakoutListView$5 to $9 listeners. SDK state and control
 * callbacks and the EventBus subscription are active only while the view is attached. Attendee
 * changes are coalesced on mainHandler so the adapter refreshes at most once per
 * MIN_INTERVAL_UPDATE_ATTENDEE. isHost, isStopping and the ConfUIState help state decide which
 * buttons are visible and enabled.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.container.IContentView;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfShowListEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutUpdateAttendeeMapEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutSubConfInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BreakoutListView extends FrameLayout implements View.OnClickListener, IContentView {
    public static final String TAG = BreakoutListView.class.getSimpleName();
    public static final int MAX_HEIGHT_DP = 498;
    /**
     * Upper limit in pixels for getContentHeight. The other *_HEIGHT constants are also pixels,
     * converted from dp once when the class loads.
     */
    public static final int MAX_HEIGHT = DensityUtil.dp2px(498);
    public static final int HEADER_HEIGHT = DensityUtil.dp2px(56);
    public static final int TOP_SPLIT_HEIGHT = DensityUtil.dp2px(10);
    public static final int LIST_ITEM_HEIGHT = DensityUtil.dp2px(56);
    public static final int BOTTOM_ITEM_HEIGHT = DensityUtil.dp2px(50);
    /**
     * Milliseconds that must pass between two runs of updateAttendeeTask.
     */
    public static final long MIN_INTERVAL_UPDATE_ATTENDEE = 2000L;

    /**
     * Static descriptor of onClick(View). ajc$preClinit fills it in the static initializer, before
     * any click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Adds the top split view and TOP_SPLIT_HEIGHT to getContentHeight when true.
     */
    public boolean isLandscape;

    public TextView cancelAskHelpBtn;
    public View topSplitView;
    public RecyclerView recyclerView;
    public LinearLayout attendeeBottomLayout;
    public LinearLayout hostBottomLayout;
    public TextView askHelpBtn;
    
    public BreakoutListAdapter adapter;

    /**
     * Bound to the main looper. onDetachedFromWindow drops every pending post, including
     * updateAttendeeTask.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock time of the last adapter refresh. It stays 0 until the first one, so the first
     * updateListData posts with no delay.
     */
    public long lastUpdateAttendeeTime;

    /**
     * 0 until updateBottomLayout sets it to one bottom row for attendees or two rows for hosts.
     */
    public int bottomHeight;
    public boolean isHost;

    /**
     * initData replaces this with the SDK's list, and the adapter is built on that same reference.
     * join and acceptInvitation index into it by adapter position.
     */
    public List<BreakoutSubConfInfo> dataList = new ArrayList<>();
    public BreakoutCountDownTipView countDownTipView;
    /**
     * Kept so that a later initAdapter also passes the stopping state to a new adapter.
     */
    public boolean isStopping;

    public static void ajc$preClinit() {
        Factory factory = new Factory("BreakoutListView.java", BreakoutListView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView", "android.view.View", "v",
                "", "void"), 328);
    }

    /**
     * initData must come first, because initView reads dataList's size for the header and
     * initAdapter reads isStopping. updateHelpBtn must come after initView, because it needs the
     * buttons and isHost.
     */
    public BreakoutListView(Context context) {
        super(context);
        initData();
        initView(context);
        updateHelpBtn(NativeSDK.getConfStateApi().getConfHasHost());
    }

    public void onResume() {
        HCLog.i(TAG, "home onResume");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
        EventBus.getDefault().register(this);
    }

    /**
     * Skipped when this user is the host. The buttons are enabled only in breakout mode with no
     * host present. For example, hasHost false in breakout mode enables them in gray, while
     * hasHost true disables them and forces ask-help to show. Any breakout state other than IN
     * then hides both buttons, overriding what came before.
     */
    public final void updateHelpBtn(boolean hasHost) {
        if (isHost) {
            //自己是主持人
            HCLog.i(TAG, "onHostIn host is self");
            return;
        }
        boolean enabled = false;
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF && !hasHost) {
            //当前状态是子会中的子会互助，有主持人进来不可用
            enabled = true;
        }
        int id = enabled? R.color.hwmconf_dialog_negative_button_text_gray : R.color.hwmconf_disabled_text_color;
        askHelpBtn.setEnabled(enabled);
        askHelpBtn.setTextColor(getResources().getColor(id));
        cancelAskHelpBtn.setEnabled(enabled);
        cancelAskHelpBtn.setTextColor(getResources().getColor(id));
        if (hasHost) {
            //有主持人 都显示成请求协助状态
            cancelAskHelpBtn.setVisibility(GONE);
            askHelpBtn.setVisibility(VISIBLE);
        }
        
        if (NativeSDK.getConfStateApi().getBreakoutConfState() != BreakoutConfStatus.BC_STATUS_IN) {
            //非正在开会状态都隐藏
            cancelAskHelpBtn.setVisibility(GONE);
            askHelpBtn.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing callbacks and pending posts before super keeps a queued updateAttendeeTask from
        // touching the adapter after detach.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The layout is inflated without attaching and then added, so this FrameLayout holds it as its
     * one child.
     */
    public final void initView(Context context) {
        final View contentView= LayoutInflater.from(context)
                .inflate(R.layout.hwmconf_breakout_list_view_layout, this, false);
        addView(contentView);

        TextView headerTv = contentView.findViewById(R.id.breakout_list_header_tv);
        // The room count is read only once, here, from the list initData loaded.
        headerTv.setText(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_rooms)
                + "  (" + dataList.size() + ")");

        topSplitView = contentView.findViewById(R.id.breakout_list_top_split_view);
        topSplitView.setVisibility(isLandscape ? VISIBLE : GONE);

        recyclerView = contentView.findViewById(R.id.breakout_list_rv);
        hostBottomLayout = contentView.findViewById(R.id.breakout_list_host_bottom_layout);
        attendeeBottomLayout = contentView.findViewById(R.id.breakout_list_attendee_bottom_layout);
        askHelpBtn = contentView.findViewById(R.id.breakout_list_ask_help_btn);
        askHelpBtn.setOnClickListener(this);
        cancelAskHelpBtn = contentView.findViewById(R.id.breakout_list_cancel_ask_help_btn);
        cancelAskHelpBtn.setOnClickListener(this);
        // Searched from this view after addView, so the countdown view is found inside
        // contentView.
        countDownTipView = findViewById(R.id.breakout_list_countdown_tip_view);
        TextView finishTv = contentView.findViewById(R.id.breakout_list_finish_btn);
        finishTv.setOnClickListener(this);
        View sendMsgTv = contentView.findViewById(R.id.breakout_list_send_msg_btn);
        sendMsgTv.setOnClickListener(this);
        sendMsgTv.setVisibility(
                (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) ? VISIBLE : GONE);
        // isHost must be set before updateBottomLayout, initAdapter and loadHelpBtn, because all
        // three read it.
        isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (BreakOutConfHelper.isBreakoutAutoStop()) {
            countDownTipView.setVisibility(VISIBLE);
        } else {
            countDownTipView.setVisibility(GONE);
        }

        updateBottomLayout();
        initAdapter();
        loadHelpBtn();
        
        // Finish is enabled only while the breakout state is IN. Its text is grayed only when it
        // is disabled.
        finishTv.setEnabled(NativeSDK.getConfStateApi().getBreakoutConfState() == BreakoutConfStatus.BC_STATUS_IN);
        if (!finishTv.isEnabled()) {
            finishTv.setTextColor(getResources().getColor(R.color.hwmconf_disabled_text_color));
        }
    }

    /**
     * Builds a new adapter on the shared dataList with the current isHost, and wires row actions
     * back to this view.
     */
    public final void initAdapter() {
        adapter = new BreakoutListAdapter(dataList, isHost);
        adapter.setListener(new BreakoutListAdapter.BreakoutItemClickListener() {
            @Override
            public void onClickReject(BreakoutConfAttendeeInfo info) {
                reject(info);
            }

            @Override
            public void onClickAccept(BreakoutConfAttendeeInfo info) {
                accept(info);
            }

            @Override
            public void onClickJoin(int position) {
                join(position);
            }

            @Override
            public void onclickAcceptInvitation(int position) {
                acceptInvitation(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (isStopping) {
            // 新构造的adapter需要传递结会状态
            adapter.setStopping();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The position must be a valid index in dataList, or get throws.
     */
    public final void acceptInvitation(int position) {
        HCLog.i(TAG, "userclick acceptInvitation " + position);
        BreakOutConfHelper.joinSubConf(dataList.get(position).getBreakoutID(), dataList.get(position).getBreakoutName());
    }

    public final void reject(BreakoutConfAttendeeInfo info) {
        HCLog.i(TAG, "userclick reject ");
        BreakOutConfHelper.doAnswerHelp(false, buildAskHelpParam(info));
    }

    public final void accept(BreakoutConfAttendeeInfo info) {
        HCLog.i(TAG, "userclick accept");
        BreakOutConfHelper.doAnswerHelp(true, buildAskHelpParam(info));
    }

    /**
     * Only the breakout ID of the attendee's room is copied into the answer parameters.
     */
    public final AskHelpParam buildAskHelpParam(BreakoutConfAttendeeInfo info) {
        AskHelpParam param = new AskHelpParam();
        param.setAskerBreakoutId(info.getBreakoutID());
        return param;
    }

    public final void join(int position) {
        HCLog.i(TAG, "userclick join " + position);
        BreakOutConfHelper.joinSubConf(dataList.get(position).getBreakoutID(), dataList.get(position).getBreakoutName());
    }

    public final void initData() {
        dataList = NativeSDK.getConfStateApi().getSubConfListInBreakoutConf();
        isStopping = NativeSDK.getConfStateApi().getBreakoutConfState()
                == BreakoutConfStatus.BC_STATUS_STOPPING;
    }

    /**
     * Dispatches on the clicked view's ID. Send-message opens its dialog and then posts an event
     * that hides this list. An ID that matches none of the branches does nothing.
     */
    public static final void onClick_aroundBody0(BreakoutListView listView, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.breakout_list_ask_help_btn) {
            listView.askHelp();
        } else if (id == R.id.breakout_list_send_msg_btn) { //发送消息
            listView.sendMsg();
            listView.hideBreakoutList();
        } else if (id == R.id.breakout_list_finish_btn) { //结束子会
            listView.confirmEndBreakout();
        } else if (id == R.id.breakout_list_cancel_ask_help_btn) {
            listView.cancelAskHelp();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A new join point is made for each click. The state order must match
            // BreakoutListView$AjcClosure1.run.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, joinPoint};
            hook.aroundJoinClickPoint(new BreakoutListView$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * BreakoutListView$5 only dismisses the dialog. BreakoutListView$6 finishes the rooms and then
     * dismisses.
     */
    public final void confirmEndBreakout() {
        HCLog.i(TAG, "userclick finish room");
        BreakoutListView$5 cancel = new BreakoutListView$5(this);
        BreakoutListView$6 confirm = new BreakoutListView$6(this);
        BreakOutConfHelper.buildEndBreakoutBaseDialogBuilder(getContext(), cancel, confirm).show();
    }

    /**
     * BreakoutListView$7 only dismisses the dialog. BreakoutListView$8 sends the request and
     * redraws these buttons.
     */
    public final void askHelp() {
        HCLog.i(TAG, "userclick askHelp");

        BreakoutListView$7 cancel = new BreakoutListView$7(this);
        BreakoutListView$8 confirm = new BreakoutListView$8(this);
        BreakOutConfHelper.buildAskHelpBaseDialogBuilder(getContext(), cancel, confirm).show();
    }

    /**
     * The list is hidden right after the cancel request, through the same event dismiss posts.
     */
    public final void cancelAskHelp() {
        HCLog.i(TAG, "userclick cancelAskHelp");
        BreakOutConfHelper.doCancelAskHelp(true);
        dismiss();
    }

    /**
     * Hosts keep their bottom bar unchanged. For others, exactly one help button is visible:
     * cancel while the ConfUIState help state is ASK_STATE_HELP, ask otherwise.
     */
    public final void loadHelpBtn() {
        if (isHost) {
            HCLog.i(TAG, "no need change help btn");
            return;
        }
        AskHelpStateType type = ConfUIState.getInstance().getAskHelpState();
        if (type == AskHelpStateType.ASK_STATE_HELP) {
            askHelpBtn.setVisibility(GONE);
            cancelAskHelpBtn.setVisibility(VISIBLE);
        } else {
            askHelpBtn.setVisibility(VISIBLE);
            cancelAskHelpBtn.setVisibility(GONE);
        }

    }

    /**
     * The cancel action closes the dialog itself. The confirm action, BreakoutListView$9, sends
     * the input and then closes it.
     */
    public final void sendMsg() {
        HCLog.i(TAG, "userclick sendMsg");
        EditDialogBuilder builder = new EditDialogBuilder(getContext());
        builder.setTitle(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_send_message))
                .setTitlePosition(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setHint(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_send_message_rooms))
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_breakout_item_send_msg_cancel,
                        (dialog, button, index) -> dialog.dismiss()) //按钮的点击事件需要自己控制
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1, R.id.hwmconf_breakout_item_send_msg_confirm,
                        new BreakoutListView$9(this));
        builder.show();
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so neither sends anything. Other text goes
     * out as a non-private message on the broadcast group channel, addressed to the everyone
     * target.
     */
    public void processBroadcastMessageToSend(String msgToSend) {
        if (TextUtils.isEmpty(msgToSend)) {
            return;
        }
        PrivateChatTarget everyoneChatTarget = PrivateChatManager.INSTANCE.getEveryone();
        HWMSendChatMsgInfo sendMsgInfo = new HWMSendChatMsgInfo();
        ConfMessageInfo msgInfo = new ConfMessageInfo();
        msgInfo.setContent(msgToSend);
        msgInfo.setChannelId(ImChatManager.getInstance().getBroadcastGroupId());
        msgInfo.setOptions(new MessageOptions().setIsPrivate(false));
        sendMsgInfo.setMsgInfo(msgInfo);
        ImChatManager.getInstance().onSendTextMessage(sendMsgInfo, everyoneChatTarget);
    }

    /**
     * Both bars are hidden first, so exactly one ends up visible. bottomHeight follows from it:
     * for example, a host gets 2 × 50dp, which adds 100dp to getContentHeight.
     */
    public final void updateBottomLayout() {
        hostBottomLayout.setVisibility(GONE);
        attendeeBottomLayout.setVisibility(GONE);
        if (isHost) {
            hostBottomLayout.setVisibility(VISIBLE);
            bottomHeight = BOTTOM_ITEM_HEIGHT * 2;
        } else {
            attendeeBottomLayout.setVisibility(VISIBLE);
            bottomHeight = BOTTOM_ITEM_HEIGHT;
        }
    }

    @Override
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        topSplitView.setVisibility(isLandscape ? VISIBLE : GONE);
    }

    private int getCount() {
        return dataList.size();
    }

    @Override
    public int getContentHeight() {
        return Math.min(HEADER_HEIGHT
                + bottomHeight
                + (isLandscape ? TOP_SPLIT_HEIGHT : 0)
                + LIST_ITEM_HEIGHT
                * getCount(), MAX_HEIGHT);
    }

    /**
     * Runs on the main thread, then goes through the same throttled refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutUpdateAttendeeMapEvent(BreakoutUpdateAttendeeMapEvent event) {
        HCLog.d(TAG, "receive " + event);
        onBreakoutAttendeeChanged();
    }

    public final void onReceiveHelpRequests() {
        // 状态变化事件也需要更新ui
        updateListData();
    }

    public final void onBreakoutAttendeeChanged() {
        updateListData();
    }

    /**
     * Refreshes the adapter and stamps the time that updateListData measures its interval from.
     */
    public Runnable updateAttendeeTask = new Runnable() {
        @Override
        public void run() {
            adapter.onAttendeeChanged();
            adapter.notifyDataSetChanged();
            lastUpdateAttendeeTime = System.currentTimeMillis();
        }
    };

    /**
     * Any pending run is removed first, so a burst of calls becomes one trailing refresh. Example:
     * last refresh at 10000 and a call at 10500 give timeDiff -500 and a delay of 1500. A call at
     * 13000 gives -3000 + 2000 < 0, so the delay is 0.
     */
    public final void updateListData() {
        mainHandler.removeCallbacks(updateAttendeeTask);
        long timeDiff = lastUpdateAttendeeTime - System.currentTimeMillis();
        long delayTime;
        if (timeDiff + MIN_INTERVAL_UPDATE_ATTENDEE < 0) {
            delayTime = 0L;
        } else {
            delayTime = MIN_INTERVAL_UPDATE_ATTENDEE + timeDiff;
        }
        mainHandler.postDelayed(updateAttendeeTask, delayTime);
    }
    /**
     * Expects isHost to have been updated already, as onSelfRoleChanged does before calling this.
     */
    public final void onRoleChanged() {
        adapter.onRoleChanged(isHost);
        adapter.onAttendeeChanged();
        adapter.notifyDataSetChanged();
        loadHelpBtn();
    }

    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole role) {
            // The role is read again from the SDK rather than from the role argument.
            // updateBottomLayout then resizes bottomHeight before the adapter refresh.
            isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
            updateBottomLayout();
            onRoleChanged();
        }

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            updateHelpBtn(hasHost);
        }

        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {
            // Only the STOPPING state is acted on. Other states are ignored.
            if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_STOPPING) {
                onStopping();
            }
        }
    };

    /**
     * Both help buttons are hidden, whatever the help state. The flag is kept for any adapter
     * built later.
     */
    public final void onStopping() {
        isStopping = true;
        adapter.setStopping();
        adapter.notifyDataSetChanged();
        askHelpBtn.setEnabled(false);
        askHelpBtn.setTextColor(getResources().getColor(R.color.hwmconf_disabled_text_color));
        cancelAskHelpBtn.setVisibility(View.GONE);
        askHelpBtn.setVisibility(View.GONE);
    }

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAskHelpNotify(AskHelpParam askHelpParam) {
            HCLog.i(TAG, "onAskHelpNotify in conf breakout list");
            // A null notification is logged and dropped.
            if (askHelpParam == null) {
                HCLog.e(TAG, "askHelpParam null");
                return;
            }
            // Only hosts see incoming requests, so attendees skip the refresh.
            if (isHost) {
                onReceiveHelpRequests();
            }
        }

        @Override
        public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
            HCLog.i(TAG, "onAnswerHelpNotify in conf breakout list");
            if (answerHelpParam == null) {
                HCLog.e(TAG, "answerHelpParam null");
                return;
            }
            // Any answer, whether accept or reject, resets the help state, so the attendee's ask
            // button comes back.
            ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_NO_HELP);
            loadHelpBtn();
        }
    };

    public final void hideBreakoutList() {
        // Posts the same hide event as dismiss.
        EventBus.getDefault().post(new BreakoutConfShowListEvent(false));
    }

    public void dismiss() {
        HCLog.i(TAG, "call dismiss");
        EventBus.getDefault().post(new BreakoutConfShowListEvent(false));
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked, and the caught Throwable leaves onClick
        // unwrapped.
        throw (T) thrown;
    }

}
