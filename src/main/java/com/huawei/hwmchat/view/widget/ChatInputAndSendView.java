/*
 * A chat text-entry widget inflates a layout holding an input field, a send button and a
 * private-chat info area, and turns the typed text into an outgoing conference chat message. The
 * send button click and the input's enter key both call onSendBtnClick, which runs
 * processMessageToSend: it checks the text, throttles rapid sends, picks the target, builds an
 * HWMSendChatMsgInfo for ImChatManager, and then clearInputEt resets the field and notifies the
 * listeners. While the view is attached, a conference-state callback re-checks chat permission on
 * role or permission changes, enabling or disabling the input. mDraft keeps the typed text across
 * those changes, and a config subscription sets the maximum input length.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.PrivateUserInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChatInputAndSendView extends LinearLayout implements View.OnClickListener {
    public static final String TAG = ChatInputAndSendView.class.getSimpleName();

    /**
     * 消息连续发送最小间隔
     */
    public static final int SEND_MESSAGE_INTERVAL = 250;   //毫秒

    public LinearLayout mInputAndSendViewContainer;
    public SpanPasteEditText mInputEt;
    public TextView mSendTxtBtn;
    /**
     * Mirrors the field's raw text through the text watcher and is written back into the field
     * when input is re-enabled by setEditTextStatus(true).
     */
    public String mDraft = "";
    public ChatInputAndSendViewListener mChatInputAndSendViewListener;
    public ChatInputAndSendViewStateListener mChatInputAndSendViewStateListener;

    /**
     * Registered only between onAttachedToWindow and onDetachedFromWindow; both events funnel into
     * handleMessageMuteStatusChanged.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            HCLog.i(TAG, " onChatPermissionChanged chatPermission: " + chatPermission.getDescription());
            handleMessageMuteStatusChanged();
        }
    };
    /**
     * Default limit, replaced by any non-zero value from the text-limit config subscription.
     */
    public int maxWordCount = 3000;
    /**
     * Written only after a message passes every check, so refused attempts never restart the
     * throttle window.
     */
    public long mLastSendMessageTime = 0;
    /**
     * When true, mute-state changes are ignored, the private chat target is used instead of
     * everyone, and the private-chat info layout is hidden.
     */
    public boolean fromChatFragment;
    public View privateChatInfoLayout;
    /**
     * Controls whether clearInputEt also hides the keyboard and collapses the container after a
     * send.
     */
    public boolean hideInputSendViewOnSend = true;

    public ChatInputAndSendView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputAndSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputAndSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated without attaching and then added, so the findViewById calls below
     * search this view's own child tree.
     */
    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hwmconf_chat_input_layout, this, false);
        addView(view);

        mInputAndSendViewContainer = findViewById(R.id.chat_input_container);
        privateChatInfoLayout = findViewById(R.id.chat_bottom_private_layout);
        mInputAndSendViewContainer.setOnClickListener(this);

        initBottomLayout();
    }

    /**
     * Must run after init has inflated the layout, since every lookup here expects those child
     * views to exist.
     */
    public final void initBottomLayout() {
        mSendTxtBtn = findViewById(R.id.hwmconf_confmsg_message_send);
        mSendTxtBtn.setOnClickListener(this);
        mInputEt = findViewById(R.id.et_txt_input);
        mInputEt.setOnClickListener(this);
        // The enter key takes the same path as the send button, so both share the same validation
        // and throttling.
        mInputEt.setOnKeyClickListener(new SpanPasteEditText.OnKeyClickListener() {
            @Override
            public void onEnterClick() {
                onSendBtnClick();
            }
        });

        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_NEXT is handled, by hiding the keyboard and dropping focus; any
                // other action returns false so the default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager)ChatInputAndSendView.this.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mInputEt.getWindowToken(), 0);
                    ChatInputAndSendView.this.mInputEt.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // 订阅输入字符数限制变化
        UsgConfigImpl.getInstance(Utils.getApp())
                .getImTextLimit()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer textLimit) throws Exception {
                        if (mInputEt != null) {
                            HCLog.i(TAG, " maxWordCount is " + textLimit);
                            // A limit of 0 keeps the current value: a config of 500 sets 500, and
                            // a later 0 leaves it at 500 (or 3000 if nothing came before).
                            maxWordCount = textLimit != 0 ? textLimit : maxWordCount;
                            // The limit is applied twice: once to the field's own setting and once
                            // as a LengthFilter, which cuts off typed or pasted text beyond
                            // maxWordCount.
                            mInputEt.setMaxMessageLength(maxWordCount);
                            mInputEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxWordCount)});
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the current limit stays in force; only a log line is written.
                        HCLog.e(TAG, " ChatPresenter on error ");
                    }
                });

        mInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as zero, so the send button stays disabled;
                // otherwise the full untrimmed length counts, so " hi " gives 4 and enables it.
                String textWithoutWhitespace = s.toString();
                int wordCount;
                if (!TextUtils.isEmpty(textWithoutWhitespace.trim())) {
                    wordCount = textWithoutWhitespace.length();
                } else {
                    wordCount = 0;
                }
                switchSendMsgBtn(wordCount <= 0);
                // Keeps the raw text including whitespace, so a re-enabled field shows exactly
                // what was typed.
                mDraft = s.toString();
            }
        });

        mInputEt.setCustomSelectionActionModeCallback(new ForbidShareActionMode());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotating or other configuration changes hide the keyboard and collapse the input
        // container.
        SoftInputUtil.hideSoftInput(mInputEt);
        setInputAndSendViewContainerVisibility(GONE);
    }

    /**
     * Enables input unless PrivateChatManager reports that nobody may chat to everyone; views
     * inside the chat fragment skip this check entirely.
     */
    public final void handleMessageMuteStatusChanged() {
        // 判断是否可以发送消息
        if (fromChatFragment) {
            return;
        }
        setEditTextStatus(!PrivateChatManager.isNoChatPermissionToEveryone());
    }

    /**
     * 主持人取消会议全体禁言
     */
    public void unMute() {
        HCLog.i(TAG, "unMute");
        handleMessageMuteStatusChanged();
    }

    public final void handleSelfRoleChanged(ConfRole confRole) {
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        handleMessageMuteStatusChanged();
    }

    /**
     * The argument means "nothing to send", so true disables the button and false enables it.
     */
    public final void switchSendMsgBtn(boolean isWordCountLess) {
        if (mSendTxtBtn != null) {
            mSendTxtBtn.setEnabled(!isWordCountLess);
        }
    }

    /**
     * Enabling needs no direct button update: setText(mDraft) fires the text watcher, which
     * enables the send button only if the draft is not blank.
     */
    private void setEditTextStatus(boolean isEnable) {
        if (mInputEt == null || mSendTxtBtn == null) {
            HCLog.e(TAG, " setEditTextStatus mInputEt or mSendTxtBtn is null ");
            return;
        }
        if (isEnable) {
            mInputEt.setText(mDraft);
            mInputEt.requestFocus();
            LayoutUtil.setEditTextSelectionSafe(mInputEt, mDraft != null ? mDraft.length() : 0);
            mInputEt.setHint(Utils.getResContext().getString(R.string.hwmconf_chat_input_msg));
            mInputEt.setEnabled(true);
        } else {
            // The text is read before clearing because setText("") fires the watcher, which
            // overwrites mDraft with ""; the saved value is then put back into mDraft.
            String draft = mInputEt.getText().toString();
            mInputEt.setText("");
            mDraft = draft;
            mInputEt.setHint(Utils.getResContext().getString(R.string.hwmconf_chat_only_chairman_can_send_msg));
            mInputEt.setEnabled(false);
            mSendTxtBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            HCLog.e(TAG, "view is null");
            return;
        }
        // Only the send button triggers a send; clicks on the input field or container reach here
        // but do nothing more.
        if (view.getId() == R.id.hwmconf_confmsg_message_send) {
            onSendBtnClick();
        }
    }

    public final void onSendBtnClick() {
        HCLog.i(TAG, "userClick send btn");
        // A missing input field is logged and reported as a function interruption instead of
        // sending.
        if (mInputEt == null) {
            HCLog.e(TAG, " onSendBtnClick inputEt is null ");
            Foundation.getUTHandle()
                    .addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_VIEW_INVALID.getErrorCode(),
                            "onSendBtnClick inputEt is null");
            return;
        }

        PrivateChatTarget target = PrivateChatManager.INSTANCE.getPrivateChatTarget();
        // In the chat fragment a private target must be chosen; with none, a toast is shown and
        // the send is abandoned.
        if (fromChatFragment && PrivateChatTargetTypeUtil.isNone(target)) {
            String toast = Utils.getResContext().getString(R.string.hwmconf_private_chat_fail_toast);
            ToastBuilder.getInstance().setContextReference(getContext()).setText(toast).showToast();

            Foundation.getUTHandle()
                    .addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorDesc());
            return;
        }
        processMessageToSend(mInputEt.getText().toString());
    }

    /**
     * 消息发送
     *
     * @param message 消息内容
     */
    public void processMessageToSend(String message) {

        // Null, empty and whitespace-only text is refused here.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
            Foundation.getUTHandle()
                    .addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorDesc());
            return;
        }

        long nowTime = System.currentTimeMillis();
        // Refuses sends less than 250 ms after the last successful one: with the last send at
        // 1000, a send at 1200 (gap 200) is refused and one at 1250 is allowed. The first send
        // passes because the start value is 0, and a clock that reads no later than the last send
        // skips this check.
        if (nowTime > mLastSendMessageTime
                && nowTime - mLastSendMessageTime < SEND_MESSAGE_INTERVAL) {
            HCLog.w(TAG, " processMessageToSend send msg too frequently ");
            Foundation.getUTHandle()
                    .addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorDesc());
            return;
        }

        // Messages go to everyone by default; only inside the chat fragment is the selected
        // private chat target used.
        PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        PrivateChatTarget target = privateChatManager.getEveryone();
        if (fromChatFragment) {
            target = privateChatManager.getPrivateChatTarget();
        }

        // A target not allowed under the current chat permission stops the send before any message
        // is built.
        if (!privateChatManager.isValidityTargetInPermission(target)) {
            HCLog.e(TAG, "private chat is not validity ");
            Foundation.getUTHandle()
                    .addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorDesc());
            return;
        }
        String uuid = target.getUserUuid();
        // Private delivery requires both the chat fragment and a real private target, and then a
        // non-empty user UUID is mandatory.
        boolean isPrivateChat = PrivateChatTargetTypeUtil.isRealPrivateChatTarget(target) && fromChatFragment;
        if (isPrivateChat && TextUtils.isEmpty(uuid)) {
            HCLog.e(TAG, "private chat uuid is empty!");
            Foundation.getUTHandle()
                    .addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_KEY_INFO_INVALID.getErrorCode(),
                            "private chat uuid is empty!");
            return;
        }
        HWMSendChatMsgInfo hwmSendChatMsgInfo = new HWMSendChatMsgInfo();
        MessageOptions messageOptions = new MessageOptions();
        // A private message carries a one-entry recipient list, holding the target's UUID and user
        // agent, with an explicit size of 1, plus the recipient device type.
        if (isPrivateChat) {
            List<PrivateUserInfo> privateUserInfoList = new ArrayList<>();
            privateUserInfoList.add(new PrivateUserInfo().setPriviteUserUuid(target.getUserUuid())
                    .setUserAgent(target.getUserAgent()));
            messageOptions.setIsPrivate(true)
                    .setPrivateUserInfos(privateUserInfoList)
                    .setPrivateUserInfoSize(1);
            hwmSendChatMsgInfo.setRecipientDeviceType(target.getClientDeviceType());
        }
        // The timestamp is recorded only after all validation has passed, just before the message
        // is handed off.
        mLastSendMessageTime = nowTime;
        // Messages involving the waiting room, for the target or the local user, go to the
        // waiting-room group; all others go to the conference group.
        String channelId = ConfRoleUtil.isTargetOrSelfInWaitingRoom(target)
                ? ImChatManager.getInstance().getWaitingRoomGroupId()
                : ImChatManager.getInstance().getConfImGroupId();
        hwmSendChatMsgInfo
                .setMsgInfo(new ConfMessageInfo().setContent(message).setChannelId(channelId).setOptions(messageOptions));
        ImChatManager.getInstance().onSendTextMessage(hwmSendChatMsgInfo, target);
        clearInputEt();
    }

    /**
     * Clearing the text fires the watcher, which empties mDraft and disables the send button. The
     * hide listener then gets "" and onSent fires, even when hideInputSendViewOnSend keeps the
     * view open.
     */
    public final void clearInputEt() {
        if (mInputEt != null) {
            mInputEt.setText("");
            if (hideInputSendViewOnSend) {
                SoftInputUtil.hideSoftInput(mInputEt);
                setInputAndSendViewContainerVisibility(View.GONE);
            }
        }
        if (mChatInputAndSendViewListener != null) {
            mChatInputAndSendViewListener.onInputSendViewHide("");
        }
        if (mChatInputAndSendViewStateListener != null) {
            mChatInputAndSendViewStateListener.onSent();
        }
    }

    /**
     * 显示输入发送视图(弹出键盘)
     */
    public void showInputAndSendView() {
        if (mInputEt != null) {
            mInputEt.requestFocus();
            mInputEt.setCursorVisible(true);
            SoftInputUtil.showSoftInput(getContext());
        }
        HwmContext.getInstance().runOnMainThread(() -> {
            if (isAttachedToWindow() && getVisibility() == View.VISIBLE) {
                setInputAndSendViewContainerVisibility(View.VISIBLE);
            }
        }, 200L);
    }

    /**
     * The text is set at once, while the container itself appears only after the 200 ms delay in
     * showInputAndSendView.
     */
    public void showAndSetText(String text) {
        showInputAndSendView();
        setText(text);
    }

    /**
     * Places the caret after the new text; a null text is passed to setText but no selection is
     * set.
     */
    public void setText(String text) {
        if (mInputEt != null) {
            mInputEt.setText(text);
            if (text != null) {
                LayoutUtil.setEditTextSelectionSafe(mInputEt, text.length());
            }
        }
    }

    public void setInputAndSendViewContainerVisibility(int visibility) {
        if (mInputAndSendViewContainer != null) {
            mInputAndSendViewContainer.setVisibility(visibility);
        }
    }

    public void setHideInputSendViewOnSend(boolean hideInputSendViewOnSend) {
        this.hideInputSendViewOnSend = hideInputSendViewOnSend;
    }

    public void setChatInputAndSendViewListener(ChatInputAndSendViewListener chatInputAndSendViewListener) {
        this.mChatInputAndSendViewListener = chatInputAndSendViewListener;
    }

    /**
     * 隐藏输入发送视图
     */
    public void hideInputSendView() {
        if (mInputEt != null) {
            String draft = mInputEt.getText().toString();
            if (mChatInputAndSendViewListener != null) {
                mChatInputAndSendViewListener.onInputSendViewHide(draft);
            }
            setInputAndSendViewContainerVisibility(View.GONE);
        }
    }

    public void setChatInputAndSendViewStateListener(ChatInputAndSendViewStateListener stateListener) {
        this.mChatInputAndSendViewStateListener = stateListener;
    }

    /**
     * The private-chat info area is shown only outside the chat fragment.
     */
    public void setFromChatFragment(boolean fromChatFragment) {
        this.fromChatFragment = fromChatFragment;
        if (privateChatInfoLayout != null) {
            privateChatInfoLayout.setVisibility(fromChatFragment ? GONE : VISIBLE);
        }
    }

    /**
     * Receives the text left in the field when the input view hides: the typed draft from
     * hideInputSendView, or "" after a send.
     */
    public interface ChatInputAndSendViewListener {
        /**
         * 输入发送视图隐藏通知
         *
         * @param text 输入框文字内容
         */
        void onInputSendViewHide(String text);
    }

    /**
     * Notified once a message has been handed to ImChatManager and the field cleared.
     */
    public interface ChatInputAndSendViewStateListener {
        void onSent();
    }
}
