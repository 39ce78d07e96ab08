/*
 * Shows conference chat messages as an overlay and keeps it in step with chat and conference
 * events. Messages from the ChatListener are filtered and handed to the item container, together
 * with a display time read from the corporate config. Collapse and expand clicks toggle the
 * toolbar, write the shared ConfUIConfig show flag and move the message area. That flag is read
 * back when the toolbar is built and whenever the host calls updateBulletScreenLayout. Clicks are
 * first wrapped in a join point for UiHook's around handler.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BulletScreenLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Built once in the static block and reused by every click to make the per-click join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public static final String TAG = "BulletScreenLayout";

    static {
        initStaticParts();
    }

    /**
     * Receives every message shown here, its display time and its shown or hidden state; most
     * methods skip their work while it is null.
     */
    public BulletScreenItemContainer mBulletScreenItemContainer;

    /**
     * Its layout params are cast to FrameLayout.LayoutParams, so this area must sit inside a
     * FrameLayout in the inflated layout.
     */
    public LinearLayout mBulletScreenArea;

    public LinearLayout mChatText; // 弹幕区聊天按钮布局

    public ImageView mChatImage; // 弹幕区聊天按钮图片

    public LinearLayout mChatPick; // 弹幕区收起按钮布局

    public RelativeLayout mChatToolbarContainer; // 弹幕区工具栏容器

    public ImageView mChatExpandLayout; // 弹幕区收缩后显示的聊天按钮

    /**
     * Tip bubble that explains why chatting with everyone is refused; it is hidden on collapse and
     * whenever the control bar hides.
     */
    public TextView chatForbiddenBubble;

    public PopupWindowList mPopupWindowList = null;

    /**
     * Optional; while it is null, a permitted chat-button click does nothing.
     */
    public BulletScreenLayoutClickCallback mBulletScreenLayoutClickCallback;

    // 创建点击事件的切面连接点
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("BulletScreenLayout.java", BulletScreenLayout.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.BulletScreenLayout",
                "android.view.View", "v", "", "void"), 234);
    }

    public BulletScreenLayout(Context context) {
        super(context);
        // Every constructor funnels into init, so a layout built in code and one inflated from XML
        // get the same children and callbacks.
        init(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 注册数据回调
        ImChatManager.getInstance().addListener(mChatListener);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        // Permission events are not received while detached, so the chat icon is refreshed on
        // every attach.
        setChatTextImg();
    }

    /**
     * Drops both registrations: the conference-state one made in init or on attach, and the chat
     * one made on attach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 去注册
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        ImChatManager.getInstance().removeListener(mChatListener);
    }

    public final void init(Context context) {
        HCLog.i(TAG, "init bullet screen layout");
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this LinearLayout.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.hwmconf_bullet_screen_layout, this, false);
        addView(rootLayout);
        //注册状态回调
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        // The lookups run after addView because findViewById only searches views already attached
        // under this layout.
        mBulletScreenItemContainer = findViewById(R.id.bullet_screen_item_container);
        mBulletScreenArea = findViewById(R.id.bullet_screen_area);
        // The toolbar must be set up first, because setChatTextImg returns early while mChatImage
        // is still null.
        initBulletScreenToolbar();
        setChatTextImg();
    }

    public final void updateBulletMessageDisplayTime() {
        // The config is read again for each message, so a changed display time takes effect on the
        // next message shown.
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            HCLog.i(TAG, "updateBulletMessageDisplayTime corpConfigParam is null, so return!");
            return;
        }
        int messageDisplayTime = corpConfigParam.getMessageDisplayTime();
        boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
        if (mBulletScreenItemContainer == null) {
            HCLog.i(TAG, "mBulletScreenItemContainer is null,so return!");
            return;
        }
        // Anonymous users always get a fixed 8 whatever the config says; a negative configured
        // time leaves the container's current value unchanged.
        if (isAnonymous) {
            mBulletScreenItemContainer.setMessageDisplayTime(8);
        } else if (messageDisplayTime >= 0) {
            mBulletScreenItemContainer.setMessageDisplayTime(messageDisplayTime);
        } else {
            HCLog.i(TAG, "messageDisplayTime < 0!");
        }
    }

    public final void initBulletScreenToolbar() {
        mChatText = findViewById(R.id.chat_text);
        mChatText.setOnClickListener(this);
        mChatPick = findViewById(R.id.chat_pick);
        mChatPick.setOnClickListener(this);
        mChatImage = findViewById(R.id.chat_image);
        chatForbiddenBubble = findViewById(R.id.chat_forbidden_bubble);
        mChatToolbarContainer = findViewById(R.id.chat_toolbar_container);
        mChatExpandLayout = findViewById(R.id.bullet_screen_expand);
        // The shared flag restores the last collapse or expand choice, so a newly built layout
        // opens in the same state.
        if (ConfUIConfig.getInstance().isShowBulletScreen()) {
            mChatToolbarContainer.setVisibility(VISIBLE);
            mChatExpandLayout.setVisibility(INVISIBLE);
        } else {
            mChatToolbarContainer.setVisibility(INVISIBLE);
            mChatExpandLayout.setVisibility(VISIBLE);
        }
        setBulletScreenAreaLocation(ConfUIConfig.getInstance().isShowBulletScreen());
        mChatExpandLayout.setOnClickListener(this);
    }

    public final void setChatTextImg() {
        if (mChatImage == null) {
            HCLog.e(TAG, "mChatImage is null");
            return;
        }
        // Lock icon when nobody may chat with everyone, normal chat icon otherwise; drawables come
        // from Utils.getResContext rather than this view's context.
        boolean isNoChatPermissionToEveryone = PrivateChatManager.isNoChatPermissionToEveryone();
        mChatImage.setImageDrawable(AppCompatResources.getDrawable(Utils.getResContext(),
                isNoChatPermissionToEveryone ? R.drawable.hwmconf_chat_lock : R.drawable.hwmconf_chat_text));
    }

    /**
     * Filters chat traffic before it reaches the item container; the last two callbacks are left
     * empty.
     */
    public ChatListener mChatListener = new ChatListener() {
        @Override
        public void onMsgUpdate(List<ChatItemModel> msgList, boolean isNotifyToUser) {
            if (mBulletScreenItemContainer == null || msgList == null || msgList.isEmpty()) {
                return;
            }
            // Only the newest item, at the end of the list, is considered; earlier items in the
            // same update are ignored.
            ChatItemModel chatItemModel = msgList.get(msgList.size() - 1);
            // A MsgSendText item that is a private or waiting-room chat is dropped, so it never
            // reaches this overlay.
            if (chatItemModel.getItemType() == ItemType.MsgSendText
                    && (chatItemModel.isPrivateChat() || chatItemModel.isWaitingRoomChat())) {
                return;
            }
            // Only items with one of these two status codes are added to the unread list and
            // shown; any other status is dropped. getStatus must not return null here.
            if (chatItemModel.getStatus().equals("0102") || chatItemModel.getStatus().equals("0201")) {
                mBulletScreenItemContainer.setUnReadMessageList(chatItemModel);
                updateBulletMessageDisplayTime();
                mBulletScreenItemContainer.createBulletScreenView(chatItemModel);
            }
        }

        @Override
        public void onMsgUpdate(ChatItemModel chatItemModel) {
            if (chatItemModel.getItemType() == ItemType.MsgSendText
                    && (chatItemModel.isPrivateChat() || chatItemModel.isWaitingRoomChat())) {
                return;
            }
            if (mBulletScreenItemContainer != null) {
                updateBulletMessageDisplayTime();
                mBulletScreenItemContainer.createBulletScreenView(chatItemModel);
            }
        }

        @Override
        public void notifyUnReadCount(int unReadCount) {
            setButtonFlash();
            if (unReadCount == 0) {
                clearBulletScreen();
            }
        }

        @Override
        public void onQueryRtmMessageState(boolean isSucceed, String content) {

        }

        @Override
        public void onUnreadMessageUpdate(ChatItemModel chatItemModel) {

        }
    };

    /**
     * Shared by both conf-state callbacks, so role and permission changes refresh the chat icon
     * the same way.
     */
    public final void handleChatPermissionChanged() {
        setChatTextImg();
    }

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole role) {
            handleChatPermissionChanged();
        }

        @Override
        public void onChatPermissionChanged(ChatPermission param) {
            handleChatPermissionChanged();
        }
    };

    // 点击事件交由 UiHook 切面处理
    @Override
    public void onClick(View view) {
        // The click is not handled here: a join point plus a closure holding this layout, the
        // clicked view and that join point go to UiHook's around handler. The number passed to
        // linkClosureAndJoinPoint is kept as given.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            hook.aroundJoinClickPoint(new BulletScreenLayoutAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Takes the layout as a parameter instead of using this; dispatches on the clicked view's id,
     * and ids other than the three toolbar buttons are ignored.
     */
    public static final void onClick_aroundBody0(BulletScreenLayout layout, View view, JoinPoint point) {
        if (view == null) {
            HCLog.e(TAG, "mListener or view is null");
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.chat_text) {
            layout.onClickChatText();
        } else if (viewId == R.id.chat_pick) {
            layout.onClickChatPick();
        } else if (viewId == R.id.bullet_screen_expand) {
            layout.onClickChatExpand();
        }
    }

    public final void onClickChatText() {
        // 点击聊天按钮
        HCLog.i(TAG, "userClick chat img");
        // The send view opens only when chatting with everyone is permitted; otherwise the bubble
        // explains the current permission.
        if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(PrivateChatManager.INSTANCE.getEveryone())) {
            showNoChatPermissionBubble();
        } else {
            if (mBulletScreenLayoutClickCallback != null) {
                mBulletScreenLayoutClickCallback.onClickChatTextShowInputAndSendView();
            }
        }
    }

    public final void onClickChatPick() {
        // 点击收起按钮，收起聊天窗口
        HCLog.i(TAG, "userClick chat pick");
        // Both toggles do nothing unless all three views exist, so the toolbar, expand button and
        // container never get out of step.
        if (mChatToolbarContainer == null || mChatExpandLayout == null || mBulletScreenItemContainer == null) {
            return;
        }
        mChatToolbarContainer.setVisibility(INVISIBLE);
        mChatExpandLayout.setVisibility(VISIBLE);
        mBulletScreenItemContainer.setBulletScreenContainerShow(false);
        // Writing the shared flag keeps the toolbar hidden in later updateBulletScreenLayout
        // passes and in any layout built afterwards.
        ConfUIConfig.getInstance().setShowBulletScreen(false);
        hideChatForbiddenBubble();
        // With the toolbar gone, a landscape message area moves back to the dp_0 left margin.
        setBulletScreenAreaLocation(false);
    }

    public final void onClickChatExpand() {
        // 点击展开按钮，展开聊天窗口
        HCLog.i(TAG, "userClick chat expand");
        if (mChatToolbarContainer == null || mChatExpandLayout == null || mBulletScreenItemContainer == null) {
            return;
        }
        mChatToolbarContainer.setVisibility(VISIBLE);
        // GONE here, unlike the INVISIBLE set by initBulletScreenToolbar and onClickChatPick, so
        // the expand button also gives up its layout space.
        mChatExpandLayout.setVisibility(GONE);
        mBulletScreenItemContainer.setBulletScreenContainerShow(true);
        mBulletScreenItemContainer.showBulletScreenView();
        ConfUIConfig.getInstance().setShowBulletScreen(true);
        setBulletScreenAreaLocation(true);
    }

    /**
     * Only the left margin changes: in landscape with the toolbar shown it equals the status bar
     * height (a 24px bar gives leftMargin 24), otherwise the dp_0 dimension. The bottom margin
     * keeps whatever updateBulletScreenLayout last set.
     */
    private void setBulletScreenAreaLocation(boolean isShowChatText) {
        if (mBulletScreenArea != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBulletScreenArea.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                params.leftMargin = isShowChatText ? LayoutUtil.getStatusBarHeight(getContext())
                        : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
            } else {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
            }
            mBulletScreenArea.setLayoutParams(params);
        }
    }

    public void updateBulletScreenLayout(boolean isOsControlVisible, boolean isHorizontalSplitMode,
                                         int orientation) {
        if (mBulletScreenArea == null || mChatToolbarContainer == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBulletScreenArea.getLayoutParams();
        // Picks a bottom-margin pair by control-bar visibility and split mode, then orientation
        // picks one. For example, a visible control bar in portrait gives dp_101, or dp_154 in
        // split mode, while landscape gives dp_76 either way.
        if (isOsControlVisible) {
            layoutAboutShowToolbar(orientation, params, R.dimen.hwmconf_dp_76,
                    isHorizontalSplitMode ? R.dimen.hwmconf_dp_154 : R.dimen.hwmconf_dp_101);
        } else {
            layoutAboutShowToolbar(orientation, params, R.dimen.hwmconf_dp_30,
                    isHorizontalSplitMode ? R.dimen.hwmconf_dp_104 : R.dimen.hwmconf_dp_74);
        }
        // 仅在弹幕开启且控制栏可见时显示工具栏
        mChatToolbarContainer
                .setVisibility(ConfUIConfig.getInstance().isShowBulletScreen() && isOsControlVisible ? VISIBLE :
                        INVISIBLE);
        // The bubble is closed whenever the control bar hides, so it never stays on screen without
        // the toolbar.
        if (!isOsControlVisible) {
            hideChatForbiddenBubble();
        }
        // The margins were written into params in place; setting them back here makes the view lay
        // itself out again.
        mBulletScreenArea.setLayoutParams(params);
    }

    /**
     * landScape and nonLandScape are dimension resource ids, not pixels; orientation decides which
     * one is resolved into bottomMargin.
     */
    public final void layoutAboutShowToolbar(int orientation, FrameLayout.LayoutParams params, int landScape,
                                        int nonLandScape) {
        boolean isLandScape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean isShowChatText = ConfUIConfig.getInstance().isShowBulletScreen();
        params.bottomMargin = getResources().getDimensionPixelSize(isLandScape ? landScape : nonLandScape);
        // Same left-margin rule as setBulletScreenAreaLocation, but driven by the shared flag
        // instead of a parameter.
        params.leftMargin = isLandScape ? (isShowChatText ? LayoutUtil.getStatusBarHeight(getContext())
                : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0))
                : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
    }

    /**
     * Loads the flash drawable and starts it if it is an AnimationDrawable; nothing here sets the
     * expand button's image back afterwards.
     */
    public void setButtonFlash() {
        if (mChatExpandLayout != null) {
            mChatExpandLayout.setImageResource(R.drawable.hwmconf_flash);
            Drawable flashDrawable = mChatExpandLayout.getDrawable();
            if (flashDrawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) flashDrawable;
                animationDrawable.start();
            }
        }
    }

    public void clearSource() {
        if (mBulletScreenItemContainer != null) {
            mBulletScreenItemContainer.clearSource();
        }
    }

    /**
     * Built on Utils.getApp rather than this view's context; the text may wrap, and xOffset is
     * passed to setGravity as is.
     */
    public final void showToast(String msg, int duration, int xOffset) {
        ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(msg)
                .setSingleLine(false).setTruncateAt(null).setMaxTextWidth(0).setDuration(duration)
                .setGravity(xOffset).showToast();
    }

    /**
     * INVISIBLE rather than GONE, so the hidden area keeps its space in the parent.
     */
    public void setBulletScreenAreaShow(boolean isShow) {
        if (mBulletScreenArea != null) {
            mBulletScreenArea.setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }

    public void setmBulletScreenLayoutClickCallback(BulletScreenLayoutClickCallback mBulletScreenLayoutClickCallback) {
        this.mBulletScreenLayoutClickCallback = mBulletScreenLayoutClickCallback;
    }

    /**
     * Reached from notifyUnReadCount when the unread count reaches zero.
     */
    public void clearBulletScreen() {
        mBulletScreenItemContainer.clearBulletScreen();
    }

    /**
     * FORBIDDEN_ALL shows a plain tip with no click action, PRIVATE_ONLY shows the coloured host
     * tip that opens the conf-message route, and any other permission hides the bubble.
     */
    public final void showNoChatPermissionBubble() {
        ChatPermission chatPermission = PrivateChatManager.getCurrentChatPermission();
        switch (chatPermission) {
            case CHAT_PERMISSION_FORBIDDEN_ALL: {
                String forbiddenStr = Utils.getResContext().getString(R.string.hwmconf_no_private_chat_tips);
                chatForbiddenBubble.setText(forbiddenStr);
                chatForbiddenBubble.setVisibility(View.VISIBLE);
                // Clearing the listener matters, because the same bubble may still hold the
                // PRIVATE_ONLY listener from an earlier call.
                chatForbiddenBubble.setOnClickListener(null);
                break;
            }
            case CHAT_PERMISSION_PRIVATE_ONLY:
                chatForbiddenBubble.setText(getHostOnlyDesc());
                chatForbiddenBubble.setVisibility(View.VISIBLE);
                chatForbiddenBubble.setOnClickListener(getGoConfMsgActivityListener());
                break;
            default:
                chatForbiddenBubble.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Colours from the first occurrence of the host phrase to the end of the tip; if the phrase
     * starts at index 10 of a 30-character tip, characters 10 to 29 are coloured.
     */
    private SpannableString getHostOnlyDesc() {
        String fullTip = Utils.getResContext().getString(R.string.hwmconf_dm_host_tips_total);
        String host = getResources().getString(R.string.hwmconf_leads_to_chat);
        SpannableString spannableString = new SpannableString(fullTip);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_normal_six)),
                fullTip.indexOf(host), fullTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void hideChatForbiddenBubble() {
        if (chatForbiddenBubble != null) {
            chatForbiddenBubble.setVisibility(View.GONE);
        }
    }

    private OnClickListener getGoConfMsgActivityListener() {
        return new BulletScreenLayoutConfMsgListener(this);
    }

    /**
     * Casts to a type parameter the caller never fixes, so a checked Throwable is thrown without a
     * throws clause; nothing is ever returned, and the return type only lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set through setmBulletScreenLayoutClickCallback; called only after a permitted chat-button
     * click.
     */
    public interface BulletScreenLayoutClickCallback {
        void onClickChatTextShowInputAndSendView();
    }
}
