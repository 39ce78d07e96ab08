/*
 * Shows a floating dialog near the top of the screen during a meeting, with an optional title,
 * content text, an auto-admit checkbox, a chat-name mode and at most two buttons. Construction
 * inflates the layout in init, hides the optional parts and sets up the window so that touches
 * outside it reach the windows behind. Buttons are added one at a time through addAction, which
 * relies on initButton to create, label and record each one in the buttons list.
 * updateLayoutParams recomputes the window position whenever the gravity, the orientation or the
 * vertical offset stored in inactiveDialogHeight changes.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.inmeeting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.IDialogWithCheckBox;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InMeetingTopDialog extends ShowInterceptDialog implements IDialogWithCheckBox {

    public static final String TAG = InMeetingTopDialog.class.getSimpleName();

    public TextView mTitle;

    public TextView mContent;

    public CheckBox mCheckbox;

    public View mRootView;

    public LinearLayout mButtonContainer;

    public final List<Button> buttons = new ArrayList<>();

    public View mLine;

    public TextView mLabel;

    public TextView mSymbol;

    public TextView mChatName;

    public Context mContext;

    /**
     * Vertical offset source, in pixels. A value of 0 places the dialog at the window top, and any
     * other value shifts it down by that value plus 10 dp.
     */
    public int inactiveDialogHeight = 0;

    /**
     * -1 means no explicit gravity, so updateLayoutParams chooses one from the orientation.
     */
    public int mGravity = -1;

    public LinearLayout mDialogContainer;

    public InMeetingTopDialog(Context context) {
        this(context, false, null);
    }

    public InMeetingTopDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext = context;
        init();
    }

    /**
     * mContext is assigned before init because init ends in updateLayoutParams, which returns
     * early without a context.
     */
    public InMeetingTopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_in_meeting_top_dialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        this.mContext = context;
        init();
    }

    public final void init() {
        final LayoutInflater layoutInflater = getLayoutInflater();
        // root view container
        mRootView = layoutInflater.inflate(R.layout.hwmconf_comui_in_meeting_top_dialog, null);
        // actual dialog's container
        mDialogContainer = mRootView.findViewById(R.id.dialog_container);
        setContentView(mRootView);
        mTitle = mRootView.findViewById(R.id.base_dialog_title);
        mTitle.setVisibility(View.GONE);
        mContent = mRootView.findViewById(R.id.base_dialog_content);
        mContent.setVisibility(View.GONE);
        mCheckbox = mRootView.findViewById(R.id.dialog_checkbox_auto_admit);
        mCheckbox.setVisibility(View.GONE);
        // Each toggle is reported as a user click with status 1 for checked and 0 for unchecked.
        // If building the JSON fails, the click is still reported, with null arguments.
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                JSONObject argJson = null;
                try {
                    argJson = new JSONObject().put("status", isChecked ? 1 : 0);
                } catch (JSONException e) {
                    HCLog.e(TAG, "argJson JSONException");
                }
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "item_auto_admit", argJson);
            }
        });
        mLine = mRootView.findViewById(R.id.dialog_bottom_line);
        mChatName = mRootView.findViewById(R.id.chatName_tv);
        mLabel = mRootView.findViewById(R.id.label_tv);
        mSymbol = mRootView.findViewById(R.id.symbol_tv);
        View closeButton = mRootView.findViewById(R.id.dialog_close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                dismiss();
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "popup_close", null);
            });
        }
        // set window layout
        if (getWindow() != null) {
            WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
            // Assigning rather than OR-ing replaces all existing window flags with this one flag,
            // which lets touches outside the dialog reach the windows behind it.
            windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowLayoutParams.windowAnimations = R.style.hwmconf_in_meeting_top_dialog_anim;
            getWindow().setAttributes(windowLayoutParams);
        }
        updateLayoutParams();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title.toString());
    }

    public void setCheckbox(boolean isShow) {
        if (mCheckbox == null) {
            return;
        }
        if (isShow) {
            mCheckbox.setVisibility(View.VISIBLE);
        } else {
            mCheckbox.setVisibility(View.GONE);
        }
    }

    public void setContent(final String text) {
        if (mContent == null || TextUtils.isEmpty(text)) {
            return;
        }
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(text);
    }

    /**
     * Switches to the chat-name presentation. Title and checkbox are hidden; chat name, label,
     * symbol and content are shown, the content even if its text was never set. The content is
     * then cut to two lines with a trailing ellipsis.
     */
    public void setAllMsgDialogName(String chatName) {
        if (mChatName != null) {
            mChatName.setVisibility(View.VISIBLE);
            mChatName.setText(chatName);
            TextViewUtil.ellipsizeEmoji(mChatName, chatName);
        }
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
        if (mCheckbox != null) {
            mCheckbox.setVisibility(View.GONE);
        }
        if (mLabel != null) {
            mLabel.setVisibility(View.VISIBLE);
        }
        if (mSymbol != null) {
            mSymbol.setVisibility(View.VISIBLE);
        }
        if (mContent != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setMaxLines(2);
            mContent.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setTitleColor(int colorRes) {
        mTitle.setTextColor(mContext.getResources().getColor(colorRes));
    }

    public void setTitleLayoutGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * Empty text adds nothing. A third call throws, because the list already holds two buttons.
     */
    public void addAction(final String text, int style, int buttonId, final ButtonParams.OnDialogButtonClick listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (buttons.size() == 2) {
            throw new IllegalArgumentException("only support two buttons in this style dialog.");
        }
        // initButton adds the new button to the list, so from here the size is 1 for the first
        // button and 2 for the second.
        Button button = initButton(text, style, buttonId);
        // Width 0 with weight 1 makes the two buttons share the row equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        layoutParams.gravity = Gravity.CENTER;
        // With two buttons the divider line is shown. The first button goes in at index 0 of the
        // container and the second at index 2.
        mLine.setVisibility(buttons.size() == 2 ? View.VISIBLE : View.GONE);
        mButtonContainer.addView(button, buttons.size() == 2 ? 2 : 0, layoutParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index passed is the button's position in the list: 0 for the first and 1
                    // for the second. A button without a listener just dismisses the dialog.
                    listener.onClick(InMeetingTopDialog.this, button, buttons.indexOf(button));
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * On the first call it also finds and shows the button row, and pads the dialog container by
     * 12 dp on the left, top and right and 0 at the bottom. A style of -1 selects the default
     * button style. A buttonId of -1 selects the left id for the first button and the right id for
     * any later one.
     */
    public final Button initButton(final String text, int style, int buttonId) {
        if (mButtonContainer == null) {
            mButtonContainer = mRootView.findViewById(R.id.dialog_button_layout_bottom);
            mButtonContainer.setVisibility(View.VISIBLE);
            int pad = (int) Utils.getResContext().getResources().getDimension(R.dimen.hwmconf_dp_12);
            mRootView.findViewById(R.id.dialog_container).setPadding(pad, pad, pad, 0);
        }
        Button button;
        if (style != -1) {
            button = new Button(new ContextThemeWrapper(mContext, style), null, 0);
        } else {
            button = new Button(new ContextThemeWrapper(mContext, R.style.hwmconf_ClBtnTransBgBlueTxt), null, 0);
        }
        button.setAllCaps(false);
        if (buttons.size() == 0) {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_left);
            }
        } else if (buttonId != -1) {
            button.setId(buttonId);
        } else {
            button.setId(R.id.hwmconf_dialog_button_right);
        }
        button.setTextSize(14.0f);
        button.setText(text);
        buttons.add(button);
        return button;
    }

    /**
     * Does nothing before any button has been added. Clearing the list lets addAction start again
     * at index 0 with the left id, though the row stays visible and keeps its padding.
     */
    public void removeAllButtons() {
        if (mButtonContainer != null && buttons != null) {
            for (Button button : buttons) {
                mButtonContainer.removeView(button);
            }
            buttons.clear();
        }
    }

    /**
     * Passing -1 returns to the orientation-based choice.
     */
    public void updateGravity(int gravity) {
        this.mGravity = gravity;
        updateLayoutParams();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        updateLayoutParams();
    }

    /**
     * Example: with mGravity -1 in landscape, gravity becomes TOP|END. With inactiveDialogHeight
     * 100 and a density where 10 dp is 30 px, y becomes 130. x is always reset to 0.
     */
    public final void updateLayoutParams() {
        if (mContext == null) {
            return;
        }
        int orientation = mContext.getResources().getConfiguration().orientation;
        boolean isLandScape = false;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandScape = true;
        }
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (mGravity == -1) {
                // With no explicit gravity, the dialog sits top-right in landscape and top-center
                // in portrait.
                params.gravity = Gravity.TOP | (isLandScape ? Gravity.END : Gravity.CENTER_HORIZONTAL);
            } else {
                params.gravity = mGravity;
            }
            params.x = 0;
            params.y = inactiveDialogHeight != 0 ? inactiveDialogHeight + LayoutUtil.dip2px(mContext, 10.0f) : 0;
            getWindow().setAttributes(params);
        }
    }

    public void updateDialogParamY(int newHeight) {
        this.inactiveDialogHeight = newHeight;
        updateLayoutParams();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isChecked() {
        // A hidden checkbox always counts as unchecked, so a stale checked state is ignored once
        // setCheckbox(false) or setAllMsgDialogName hides it.
        return (mCheckbox == null || mCheckbox.getVisibility() != View.VISIBLE) ? false : mCheckbox.isChecked();
    }
}
