package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The bullets over the meeting video: each new message shows as one line "name: text" for the
 * display time, the newest at the bottom and at most {@link #MAX_BULLET_COUNT} at once. While the
 * bullets are collapsed nothing shows; the latest unread messages are kept and show again when
 * they are expanded.
 */
public class BulletScreenItemContainer extends LinearLayout {
    public static final int MAX_BULLET_COUNT = 3;

    public static final int DEFAULT_DISPLAY_TIME_SECONDS = 8;

    private static final int BULLET_BACKGROUND = 0x99000000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<ChatItemModel> unReadMessageList = new ArrayList<>();

    private int messageDisplayTime = DEFAULT_DISPLAY_TIME_SECONDS;

    private boolean isContainerShow = true;

    public BulletScreenItemContainer(Context context) {
        this(context, null);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * @param seconds how long a bullet stays; 0 keeps it until it is pushed out
     */
    public void setMessageDisplayTime(int seconds) {
        this.messageDisplayTime = seconds;
    }

    /**
     * Keeps the message among the latest unread ones.
     */
    public void setUnReadMessageList(ChatItemModel chatItemModel) {
        if (chatItemModel == null) {
            return;
        }
        unReadMessageList.add(chatItemModel);
        while (unReadMessageList.size() > MAX_BULLET_COUNT) {
            unReadMessageList.remove(0);
        }
    }

    /**
     * Shows a bullet of the message, when the bullets are expanded.
     */
    public void createBulletScreenView(ChatItemModel chatItemModel) {
        if (chatItemModel == null || !isContainerShow) {
            return;
        }
        TextView bullet = new TextView(getContext());
        String name = chatItemModel.getName();
        CharSequence content = chatItemModel.getContent() == null ? "" : chatItemModel.getContent();
        bullet.setText(TextUtils.isEmpty(name) ? content : TextUtils.concat(name, ": ", content));
        bullet.setTextColor(Color.WHITE);
        bullet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bullet.setMaxLines(2);
        bullet.setEllipsize(TextUtils.TruncateAt.END);
        int padding = DensityUtil.dp2px(getContext(), 8);
        bullet.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BULLET_BACKGROUND);
        background.setCornerRadius(DensityUtil.dp2px(getContext(), 12));
        bullet.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        addView(bullet, params);
        while (getChildCount() > MAX_BULLET_COUNT) {
            removeViewAt(0);
        }
        if (messageDisplayTime > 0) {
            handler.postDelayed(() -> removeView(bullet), messageDisplayTime * 1000L);
        }
    }

    /**
     * Shows or hides the bullets; hidden, the bullets showing go away.
     */
    public void setBulletScreenContainerShow(boolean isShow) {
        isContainerShow = isShow;
        setVisibility(isShow ? VISIBLE : INVISIBLE);
        if (!isShow) {
            removeBullets();
        }
    }

    /**
     * Shows the latest unread messages again.
     */
    public void showBulletScreenView() {
        List<ChatItemModel> messages = new ArrayList<>(unReadMessageList);
        for (ChatItemModel message : messages) {
            createBulletScreenView(message);
        }
    }

    /**
     * Removes the bullets and forgets the unread messages.
     */
    public void clearBulletScreen() {
        removeBullets();
        unReadMessageList.clear();
    }

    /**
     * Drops everything, when the screen goes away.
     */
    public void clearSource() {
        clearBulletScreen();
    }

    private void removeBullets() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
