/*
 * An alert dialog with up to two buttons, built on ShowInterceptDialog. The constructors call
 * init, which inflates the root layout, inserts the title and message block and hides its text
 * views; setTitle and setMessage then reveal them. addAction builds each button through
 * initButton, registers it in buttons and wires it to a BaseDialog$1 click listener. An optional
 * countdown set with setCountDownSeconds starts on show and rewrites the message on every tick,
 * using the stored message as a format pattern. It reports onFinish, or onCancel on dismiss, to
 * its listener once.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends ShowInterceptDialog {
    public static final String TAG = "BaseDialog";

    public static final int COUNT_DOWN_INTERVAL = 500;

    /**
     * Buttons in the order they were added, never more than two. A button's index here is the
     * position its click callback receives.
     */
    public final List<Button> buttons = new ArrayList<>();

    public Context mContext;

    public TextView mTitle;

    public LinearLayout mButtonContainer;

    public View mRootView;

    public LinearLayout mDialogContainer;

    public LinearLayout mDialogContentLayout;

    public TextView mMessage;

    public TextView mAlignedMessage;

    public View mLine;

    /**
     * Countdown length in seconds. Zero or less means show starts no countdown.
     */
    public long countDownSeconds;

    public CountDownTimer countDownTimer;

    public ICountDownListener countDownListener;

    /**
     * Showing state as set by BaseDialogBuilder: true just before show and false from the
     * builder's dismiss listener. The dialog itself never updates it.
     */
    public boolean isBaseDialogShowing;

    public String idFromJS; // 记录JS回调的id

    /**
     * Read only inside setMessage, so change it before setting the message for the new limit to
     * apply.
     */
    public int messageMaxLines = 100;

    /**
     * Last non-empty message text. It is also the String.format pattern for countdown ticks, so
     * with a countdown it needs one integer placeholder.
     */
    public String message;

    /**
     * Selects which message view toString reads: the aligned one when true.
     */
    public boolean isMessageAligned = false;

    /**
     * Every constructor builds the view tree through init().
     */
    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_mBaseDoalogTheme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        mContext = context;
        init();
    }

    public BaseDialog(Context context) {
        this(context, false, null);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    private void init() {
        mRootView = getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_layout, null);
        mDialogContainer = mRootView.findViewById(R.id.dialog_container);
        setContentView(mRootView);

        // added the standard dialog content layout
        mDialogContentLayout = (LinearLayout) getLayoutInflater().inflate(
            R.layout.hwmconf_comui_dialog_base, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1f;
        // Margins in dp are 24 left and right, 20 top and 16 bottom. Zero height with weight 1
        // makes the content block take the remaining height of mDialogContainer.
        params.setMargins(DensityUtil.dp2px(24f),
            DensityUtil.dp2px(20f),
            DensityUtil.dp2px(24f),
            DensityUtil.dp2px(16f));
        mDialogContentLayout.setLayoutParams(params);
        // Index 0 places the content block before any children the container already has.
        mDialogContainer.addView(mDialogContentLayout, 0);

        mTitle = mDialogContentLayout.findViewById(R.id.base_dialog_title);
        // The title and both message views start hidden, so a field that is never set takes no
        // space.
        mTitle.setVisibility(View.GONE);

        mMessage = mDialogContentLayout.findViewById(R.id.base_dialog_message);
        mLine = mRootView.findViewById(R.id.dialog_bottom_line);
        mMessage.setVisibility(View.GONE);

        mAlignedMessage = mDialogContentLayout.findViewById(R.id.base_dialog_aligned_message);
        mAlignedMessage.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored and the title stays hidden.
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title.toString());
        // A visible title switches the plain message to start alignment and the message color
        // resource. The aligned message view keeps its own settings.
        mMessage.setGravity(Gravity.START);
        mMessage.setTextColor(mMessage.getResources().getColor(R.color.hwmconf_dialog_message_c2));
    }

    public void setMessage(String message) {
        // The flag is cleared before the empty check, so even an empty message makes toString read
        // the plain view.
        isMessageAligned = false;
        if (mMessage == null || TextUtils.isEmpty(message)) {
            return;
        }
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        // Uses messageMaxLines as it is at this call. Longer text is cut with an ellipsis at the
        // end.
        mMessage.setMaxLines(messageMaxLines);
        mMessage.setEllipsize(TextUtils.TruncateAt.END);
        mAlignedMessage.setVisibility(View.GONE);
        this.message = message;
    }

    public void setMessage(String message, boolean isMessageAligned) {
        this.isMessageAligned = isMessageAligned;
        // An unaligned request is handed to the plain setMessage, which clears the flag again.
        if (!isMessageAligned) {
            setMessage(message);
            return;
        }
        if (mAlignedMessage == null || TextUtils.isEmpty(message)) {
            return;
        }
        mAlignedMessage.setText(message);
        mAlignedMessage.setVisibility(View.VISIBLE);
        mAlignedMessage.setMaxLines(messageMaxLines);
        mAlignedMessage.setEllipsize(TextUtils.TruncateAt.END);
        mMessage.setVisibility(View.GONE);
        this.message = message;
    }

    @Override
    public String toString() {
        if (isMessageAligned) {
            return mAlignedMessage != null ? mAlignedMessage.getText().toString() : "";
        }
        return mMessage != null ? mMessage.getText().toString() : "";
    }

    /**
     * 获取标题内容
     *
     * @return 标题内容
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * 设置提示消息颜色
     *
     * @param resId 颜色id
     */
    public void setMessageColor(int resId) {
        // resId is a color resource id, resolved through the dialog's context. Both message views
        // get it, so the color holds whichever view setMessage shows.
        mMessage.setTextColor(mContext.getResources().getColor(resId));
        mAlignedMessage.setTextColor(mContext.getResources().getColor(resId));
    }

    /**
     * 设置内容文本大小
     *
     * @param size 大小，单位sp
     */
    public void setMessageSize(int size) {
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mAlignedMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置标题大小
     *
     * @param size 大小，sp
     */
    public void setTitleTextSize(int size) {
        // 设置字体大小单位，设置字体大小，sp
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Message位置
     *
     * @param gravity 位置，例如 {@link android.view.Gravity#CENTER}
     */
    public void setMessagePosition(int gravity) {
        mMessage.setGravity(gravity);
        mAlignedMessage.setGravity(gravity);
    }

    public List<Button> getButtons() {
        return buttons;
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int color) {
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置标题位置
     *
     * @param gravity 对齐模式,
     *                如{@link android.view.Gravity#START},
     *                {@link android.view.Gravity#LEFT},
     *                {@link android.view.Gravity#CENTER}
     */
    public void setTitleLayoutGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    public String getIdFromJS() {
        return idFromJS;
    }

    public void setIdFromJS(String idFromJS) {
        this.idFromJS = idFromJS;
    }

    public void addAction(BaseDialogBuilder.DialogAction action) {
        addAction(action.buttonText, action.buttonStyle, action.buttonId, action.listener);
    }

    /**
     * Empty button text adds nothing. The two-button limit is checked before initButton, so a
     * third call throws IllegalArgumentException before any view is created.
     */
    public void addAction(String buttonText, int buttonStyle, int buttonId,
                   ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        if (this.buttons.size() == 2) {
            throw new IllegalArgumentException("only support two buttons in this style dialog.");
        }
        Button button = initButton(buttonText, buttonStyle, buttonId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
            ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;

        // buttons.size() already counts the new button at this point. For example, the first call
        // sees 1, hides the divider and inserts at index 0. The second call sees 2, shows the
        // divider and inserts at index 2.
        mLine.setVisibility(this.buttons.size() == 2 ? View.VISIBLE : View.GONE);
        mButtonContainer.addView(button, this.buttons.size() == 2 ? 2 : 0, layoutParams);

        button.setOnClickListener(new BaseDialog$1(this, onDialogButtonClick, button));
    }

    /**
     * Creates the button and registers it in buttons, so callers must not add it again. The button
     * container is looked up and made visible on first use.
     */
    public final Button initButton(String buttonText, int buttonStyle, int buttonId) {
        if (mButtonContainer == null) {
            mButtonContainer = mRootView.findViewById(R.id.dialog_button_layout_bottom);
            mButtonContainer.setVisibility(View.VISIBLE);
        }

        Button button;
        // A buttonStyle of -1 selects the built-in default style. Any other value is used as the
        // theme for the button's ContextThemeWrapper.
        if (buttonStyle != -1) {
            button = new Button(new ContextThemeWrapper(mContext, buttonStyle), null, 0);
            button.setAllCaps(false);
        } else {
            button = new Button(
                new ContextThemeWrapper(mContext, R.style.hwmconf_ClBtnTransBgBlueTxt), null, 0);
            button.setAllCaps(false);
        }
        // With a buttonId of -1, the first button gets the left id and any later button the right
        // id. An explicit id always takes precedence.
        if (this.buttons.size() == 0) {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_left);
            }
        } else {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_right);
            }
        }

        // The value is in sp, which is the unit of TextView.setTextSize(float).
        button.setTextSize(16);
        button.setText(buttonText);
        // The button is added here, before addAction reads the size, so the divider and index
        // choice in addAction already see the new count.
        this.buttons.add(button);
        return button;
    }

    /**
     * Only stores the values; nothing runs until show calls startCountDown, so call this before
     * show.
     */
    public void setCountDownSeconds(long seconds, ICountDownListener listener) {
        countDownSeconds = seconds;
        countDownListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The countdown starts after super.show, so it runs from the moment the dialog is shown.
        startCountDown();
    }

    @Override
    public void dismiss() {
        // The timer is cancelled only if one was created, and onCancel fires only while its
        // listener is still set. Clearing the listener means it receives onCancel or onFinish at
        // most once.
        super.dismiss();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (countDownListener != null) {
                countDownListener.onCancel();
                countDownListener = null;
            }
        }
    }

    public final void startCountDown() {
        if (countDownSeconds <= 0) {
            HCLog.d(TAG, "countDownSeconds <= 0");
            return;
        }
        // For example, 5 seconds becomes 5000 ms.
        long millis = countDownSeconds * 1000;
        doStartCountDown(millis);
    }

    public final void doStartCountDown(long millis) {
        // The timer ticks every COUNT_DOWN_INTERVAL (500) ms.
        countDownTimer = new CountDownTimer(millis, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 4600 ms shows 4, so each value usually
                // lasts two ticks.
                int seconds = (int) (millisUntilFinished / 1000);
                // Always writes to the plain message view, whatever the aligned flag says.
                mMessage.setText(String.format(message, seconds));
            }

            @Override
            public void onFinish() {
                // When the timer ends, the message shows 0. onFinish then fires once and the
                // listener is cleared, so a later dismiss sends no onCancel.
                mMessage.setText(String.format(message, 0));
                if (countDownListener != null) {
                    countDownListener.onFinish();
                    countDownListener = null;
                }
            }
        }.start();
    }

    public boolean isBaseDialogShowing() {
        return isBaseDialogShowing;
    }

    public void setBaseDialogShowing(boolean baseDialogShowing) {
        isBaseDialogShowing = baseDialogShowing;
    }

    public int getMessageMaxLines() {
        return messageMaxLines;
    }

    public void setMessageMaxLines(int messageMaxLines) {
        this.messageMaxLines = messageMaxLines;
    }

    public TextView getMessageTextView() {
        return mMessage;
    }

    /**
     * Countdown callbacks: onFinish when time runs out, onCancel when the dialog is dismissed
     * first. At most one of them is delivered per setCountDownSeconds call.
     */
    public interface ICountDownListener {
        void onFinish();

        void onCancel();
    }
}
