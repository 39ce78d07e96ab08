/*
 * Shows a chat-message popup near the bottom of the meeting screen that hides itself after a set
 * number of seconds. setBottomChatText fills in the sender line, role label and message text, or a
 * fixed private-chat notice, and then calls startAnimation. startAnimation shows the view and
 * re-arms a single hide task on the view's own Handler. setBottomChatTipsShow gates the showing:
 * while it is false, the text is still updated but the popup is never made visible. Taps on the
 * popup go to the registered Listener until clear drops it.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class BottomChatTips extends LinearLayout implements View.OnClickListener {
    public static final String TAG = BottomChatTips.class.getSimpleName();

    public static final int TIME_BULLET_DISAPPEAR = 8;
    /**
     * Wall-clock time of the last accepted message. setBottomChatText uses it to drop messages
     * that arrive less than 200 ms later.
     */
    public long lastTimeStamp = 0;
    public TextView mBottomChatTipsName;
    public TextView mBottomChatTipsExternal;
    public TextView mBottomChatTipsContent;
    public RelativeLayout mBottomChatTipsLayout;

    public int mMessageDisplayTime = TIME_BULLET_DISAPPEAR;
    public Listener mTipsListener;
    public boolean isShow = false;
    public Handler mHandler = new Handler();
    /**
     * startAnimation posts this task, and both startAnimation and clearSource remove it. The same
     * instance must be used each time so removeCallbacks finds it.
     */
    public Runnable hideTask = () -> setVisibility(View.GONE);

    public BottomChatTips(Context context) {
        super(context);
        init(context);
    }

    public BottomChatTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomChatTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomChatTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.hwmconf_chat_tips_layout, this, false);
        addView(content);

        mBottomChatTipsLayout = findViewById(R.id.hwmconf_inmeeting_chat_pop);
        mBottomChatTipsName = mBottomChatTipsLayout.findViewById(R.id.conf_chat_tips_name);
        mBottomChatTipsExternal = mBottomChatTipsLayout.findViewById(R.id.conf_chat_tips_external);
        mBottomChatTipsContent = mBottomChatTipsLayout.findViewById(R.id.conf_chat_tips_content);

        mBottomChatTipsLayout.setOnClickListener(this);
    }

    public void clear() {
        mTipsListener = null;
    }

    /**
     * Only 0 is replaced by the 8-second default; any other value, in seconds, is kept as given.
     */
    public void setMessageDisplayTime(int second) {
        if (0 == second) {
            second = TIME_BULLET_DISAPPEAR;
        }

        mMessageDisplayTime = second;
    }

    /**
     * Cancels a pending auto-hide without changing visibility, so a popup that is showing stays
     * visible.
     */
    public void clearSource() {
        mHandler.removeCallbacks(hideTask);
    }

    public final void startAnimation() {
        if (!isShow) {
            return;
        }
        // Removing the old task first makes each new message restart the countdown. With the
        // default of 8 seconds, messages at t=0 and t=5 s keep the popup up until t=13 s.
        mHandler.removeCallbacks(hideTask);
        setVisibility(View.VISIBLE);
        // 按秒单位，需要*1000
        mHandler.postDelayed(hideTask, mMessageDisplayTime * 1000);
    }

    /**
     * Hiding takes effect at once, but turning the flag back on shows nothing until the next
     * message reaches startAnimation.
     */
    public void setBottomChatTipsShow(boolean isShow) {
        this.isShow = isShow;
        HCLog.i(TAG, "setBottomChatTipsShow " + isShow);
        if (!isShow) {
            setVisibility(View.GONE);
        }
    }

    public void setListener(Listener listener) {
        mTipsListener = listener;
    }

    /**
     * set the content
     *
     * @param msgModel 消息Model
     */
    public void setBottomChatText(ChatItemModel msgModel) {
        long nowTime = System.currentTimeMillis();
        // A message within 200 ms of the last accepted one is dropped: last at 1000 and now at
        // 1150 returns early. If the clock reads earlier than the stored time, the second
        // condition fails and the message is accepted.
        if (nowTime - lastTimeStamp < 200 && nowTime > lastTimeStamp) {
            return;
        }
        if (TextUtils.isEmpty(msgModel.getContent())) {
            HCLog.e(TAG, "setBottomChatText msg content is isEmpty!");
            return;
        }
        // Set only after the empty-content check, so rejected empty messages do not extend the
        // throttle window.
        lastTimeStamp = nowTime;
        int extraWaitResId = 0;
        if (msgModel.isChairman()) {
            extraWaitResId = R.string.hwmconf_is_chairman;
        } else if (msgModel.isCoHost()) {
            extraWaitResId = R.string.hwmconf_co_host;
        } else if (msgModel.isGuest()) {
            extraWaitResId = R.string.hwmconf_webinar_panelist;
        }

        // Private messages show a fixed notice instead of the sender and content, and this path
        // leaves the role label as it was.
        if (msgModel.isPrivateChat()) {
            setPrivateChatBottomChatText(msgModel.isWaitingRoomChat());
            return;
        }

        if (extraWaitResId != 0) {
            mBottomChatTipsExternal.setVisibility(VISIBLE);
            mBottomChatTipsExternal.setText(Utils.getResContext().getText(extraWaitResId));
        } else {
            mBottomChatTipsExternal.setVisibility(GONE);
        }
        // The name may use 208 dp minus the role label's width and an 8 dp gap. getWidth reports
        // the label's size from the last layout pass. At density 3, 208 dp is 624 px, so a 60 px
        // label leaves 624 - (60 + 24) = 540 px.
        int margin = (msgModel.isChairman() || msgModel.isCoHost() || msgModel.isGuest()) ?
                mBottomChatTipsExternal.getWidth() + DensityUtil.dp2px(8.0f) : 0;
        mBottomChatTipsName.setMaxWidth(DensityUtil.dp2px(208.0f) - margin);

        String senderName = msgModel.getName();
        if (mBottomChatTipsName != null) {
            // A blank or whitespace-only sender is shown as the localized unknown-sender string.
            if (TextUtils.isEmpty(senderName) || TextUtils.isEmpty(senderName.trim())) {
                senderName = Utils.getResContext().getString(R.string.hwmconf_meeting_chat_unknow);
            }
            mBottomChatTipsName.setText(senderName);
            mBottomChatTipsName.setTextColor(getResources().getColor(R.color.hwmconf_color_gray_999999));
            TextViewUtil.ellipsizeEmoji(mBottomChatTipsName, senderName);
        }

        if (mBottomChatTipsContent != null) {
            mBottomChatTipsContent.setText(msgModel.getContent());
            TextViewUtil.ellipsizeEmoji(mBottomChatTipsContent, msgModel.getContent().toString());
        }

        startAnimation();
    }

    /**
     * Uses the waiting-room wording when the flag is set. The name gets the full 208 dp because no
     * role label is subtracted here.
     */
    private void setPrivateChatBottomChatText(boolean isWaitingRoom) {
        if (mBottomChatTipsName != null) {
            String privateStr = getResources().getString(R.string.hwmconf_private_chat_p);
            if (isWaitingRoom) {
                privateStr = getResources().getString(R.string.hwmconf_private_chat_waitingroom_p);
            }
            mBottomChatTipsName.setMaxWidth(DensityUtil.dp2px(208.0f));
            mBottomChatTipsName.setText(privateStr);
            mBottomChatTipsName.setTextColor(getResources().getColor(R.color.hwmconf_yellow_f08c39));
            TextViewUtil.ellipsizeEmoji(mBottomChatTipsName, privateStr);
        }

        if (mBottomChatTipsContent != null) {
            String tipsText = getResources().getString(R.string.hwmconf_private_chat_tips);
            mBottomChatTipsContent.setText(tipsText);
            TextViewUtil.ellipsizeEmoji(mBottomChatTipsContent, tipsText);
        }

        startAnimation();
    }

    public void updateBottomTipsLayout(boolean hasButton, boolean hasBottomTips) {
        // The bottom margin comes from one of four dimensions, chosen by whether a button and
        // another bottom tip are present. The cast requires the popup's parent to supply
        // LinearLayout params.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mBottomChatTipsLayout.getLayoutParams();
        if (hasBottomTips) {
            if (hasButton) {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_154);
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_110);
            }
        } else {
            if (hasButton) {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58);
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            }
        }
        mBottomChatTipsLayout.setLayoutParams(layoutParams);
    }

    public interface Listener {
        /**
         * 点击事件
         */
        void onClickBottomChatTips();
    }

    @Override
    public void onClick(View view) {
        if (mTipsListener == null) {
            return;
        }

        // Only the popup container registers this listener, so this matches taps on the popup.
        if (view.getId() == R.id.hwmconf_inmeeting_chat_pop) {
            mTipsListener.onClickBottomChatTips();
        }
    }
}
