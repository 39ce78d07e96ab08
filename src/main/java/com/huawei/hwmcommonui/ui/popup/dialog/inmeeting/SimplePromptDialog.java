/*
 * Shows a small prompt pinned to the top of the screen. Its text is filled with three limits read
 * from UsgConfigImpl: maximum attendees, maximum audiences and maximum duration. Each constructor
 * fetches those limits through updateParamByUsgConfig, then init inflates the layout, formats the
 * text and places the window for the current orientation. An optional DialogParamListener gets the
 * measured height when focus changes and 0 on dismissal. It also gets a close status of false on
 * show and true on dismissal.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.inmeeting;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogParamListener;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.core.Observable;

public class SimplePromptDialog extends ShowInterceptDialog {
    public static final String TAG = SimplePromptDialog.class.getSimpleName();

    /**
     * Fetched once per constructor; when it is null, init returns before inflating and
     * updateParamInfo does nothing.
     */
    public final Window window;

    public Context mContext;

    public DialogParamListener listener;

    public LinearLayout mView;

    /**
     * Set, together with maxAudiences and duration, by the zip combiner in updateParamByUsgConfig.
     * Until then it keeps its default 0, and that is the value init would format.
     */
    public int maxAttendees;

    public int maxAudiences;

    public int duration;

    /**
     * This constructor loads the attendee, audience and duration values before the text is formatted.
     */
    public SimplePromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        window = getWindow();
        updateParamByUsgConfig();
        init(context);
    }

    public SimplePromptDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_simple_prompt_dialog);
        window = getWindow();
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        updateParamByUsgConfig();
        init(context);
    }

    public SimplePromptDialog(Context context, DialogParamListener listener) {
        // init runs inside this delegation, before the listener is stored; init never reads
        // listener, so the order does not change the inflated view.
        this(context, false, null);
        this.listener = listener;
    }

    public final void init(final Context context) {
        HCLog.i(TAG, " Create dialog and init view. ");
        this.mContext = context;
        // Returning here leaves mView null, so onWindowFocusChanged later reports a height of 0.
        if (window == null) {
            HCLog.e(TAG, " Variable window is null. ");
            return;
        }
        window.setContentView(R.layout.hwmconf_comui_simple_prompt_dialog);
        mView = findViewById(R.id.prompt_layout);
        TextView promptText = findViewById(R.id.prompt_text);
        ImageView promptIcon = findViewById(R.id.prompt_cancel);
        promptText.setText(String.format(Utils.getResContext().getString(R.string.hwmconf_test_webinar_host_inform), maxAttendees, maxAudiences, duration));
        promptIcon.setOnClickListener(view -> {
            dismissDialog();
        });
        updateParamInfo(mContext.getResources().getConfiguration().orientation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (listener != null) {
            // By the time focus changes the view has been laid out, so getHeight gives its real
            // size; a missing mView gives 0.
            int height = mView != null ? mView.getHeight() : 0;
            listener.updateDialogParamYByHeight(height);
            HCLog.i(TAG, " SimplePromptDialog height: " + height);
        }
    }

    public void updateParamInfo(int orientation) {
        if (window == null) {
            return;
        }
        boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == orientation;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With gravity END the x offset counts from the right edge. Landscape therefore sits 16dp
        // in from the top-right corner with y 0, while portrait is centred horizontally and 10dp
        // below the top.
        layoutParams.x = isLandscape ? LayoutUtil.dip2px(mContext, 16) : 0;
        layoutParams.y = isLandscape ? 0 : LayoutUtil.dip2px(mContext, 10);
        // Plain assignment replaces every other flag in the attributes; this flag lets touches
        // outside the dialog reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | (isLandscape ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        window.setAttributes(layoutParams);
    }

    /**
     *  Shows the prompt dialog if it is not already showing.
     */
    public void showDialog() {
        if (isShowing()) {
            HCLog.w(TAG, " Dialog is showing, don't need to show it again. ");
            return;
        }
        super.show();
        isCloseDialog(false);
    }

    /**
     * close dialog
     */
    public void dismissDialog() {
        if (isShowing()) {
            if (listener != null) {
                // Resetting the reported height to 0 first lets the listener drop any offset it
                // applied. Nothing runs when the dialog is not showing, so repeated calls notify
                // only once.
                listener.updateDialogParamYByHeight(0);
            }
            dismiss();
            isCloseDialog(true);
        }
    }

    public final void isCloseDialog(boolean closeStatus) {
        if (listener != null) {
            listener.updateDialogCloseStatus(closeStatus);
        }
    }

    public final void updateParamByUsgConfig() {
        // zip pairs one value from each of the three sources. The combiner copies them into the
        // fields and returns true only because zip needs a result. An error from any source is
        // logged, and the fields keep their previous values.
        Observable.zip(UsgConfigImpl.getInstance(Utils.getApp()).getInactiveWebinarMaximumAttendees(),
                        UsgConfigImpl.getInstance(Utils.getApp()).getInactiveWebinarMaximumAudiences(),
                        UsgConfigImpl.getInstance(Utils.getApp()).getInactiveConfMaxDuration(),
                        (attendees, audiences, maxDuration) -> {
                            maxAttendees = attendees;
                            maxAudiences = audiences;
                            duration = maxDuration;
                            return true;
                        }).subscribe(result -> HCLog.i(TAG, "attendees:" + maxAttendees + ", "
                        + "audiences:" + maxAudiences + ", duration:" + duration),
                error -> HCLog.e(TAG, error.toString()));
    }
}
