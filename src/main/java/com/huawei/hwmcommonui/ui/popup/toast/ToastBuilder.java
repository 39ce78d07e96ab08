package com.huawei.hwmcommonui.ui.popup.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.ralrerel.hccommonui.databinding.HwmconfToastLayoutBinding;

import java.lang.ref.WeakReference;

/**
 * Builds and shows the app's toast (layout hwmconf_toast_layout). The builder is one instance:
 * each showToast() uses what was set since the last one, then the settings go back to their
 * defaults. A toast may be asked for from any thread; it is shown on the main thread and replaces
 * the toast that is showing.
 */
public final class ToastBuilder {
    public static final String TAG = "ToastBuilder";

    /**
     * Durations up to this many milliseconds show as a short toast, longer ones as a long toast.
     */
    private static final int SHORT_DURATION_MAX_MS = 2000;

    private static final int NO_GRAVITY = -1;

    private static volatile ToastBuilder instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WeakReference<Context> contextReference = new WeakReference<>(null);

    private String text;

    private int duration;

    private int gravity;

    private boolean singleLine;

    private TextUtils.TruncateAt truncateAt;

    private int maxTextWidth;

    private boolean showInBackground;

    private Toast currentToast;

    private ToastBuilder() {
        reset();
    }

    public static ToastBuilder getInstance() {
        if (instance == null) {
            synchronized (ToastBuilder.class) {
                if (instance == null) {
                    instance = new ToastBuilder();
                }
            }
        }
        return instance;
    }

    public synchronized ToastBuilder setContextReference(Context context) {
        contextReference = new WeakReference<>(context);
        return this;
    }

    public synchronized ToastBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT}, {@link Toast#LENGTH_LONG} or milliseconds
     */
    public synchronized ToastBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public synchronized ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public synchronized ToastBuilder setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        return this;
    }

    public synchronized ToastBuilder setTruncateAt(TextUtils.TruncateAt truncateAt) {
        this.truncateAt = truncateAt;
        return this;
    }

    /**
     * @param maxTextWidth in pixels, 0 for no limit
     */
    public synchronized ToastBuilder setMaxTextWidth(int maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
        return this;
    }

    /**
     * @param backgroundShow true to show the toast also while the app is in the background (as
     *                       the system's plain toast)
     */
    public synchronized ToastBuilder setBackgroundShow(boolean backgroundShow) {
        this.showInBackground = backgroundShow;
        return this;
    }

    /**
     * @param floating true for a toast over other apps, such as during screen sharing: the same
     *                 as {@link #setBackgroundShow(boolean)}
     */
    public synchronized ToastBuilder setFloating(boolean floating) {
        return setBackgroundShow(floating);
    }

    /**
     * Shows a toast on the application's context.
     *
     * @param text     the text
     * @param duration see {@link #setDuration(int)}
     * @param gravity  where on the screen
     */
    public static void showToast(String text, int duration, int gravity) {
        getInstance().setContextReference(Utils.getApp()).setText(text).setDuration(duration).setGravity(gravity)
                .showToast();
    }

    /**
     * Shows the toast of the "too many requests" answer (HTTP 429).
     */
    public void toast429() {
        Context context = Utils.getApp();
        setContextReference(context).setText(Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations))
                .showToast();
    }

    public void showToast() {
        final Context context;
        final String toastText;
        final int toastDuration;
        final int toastGravity;
        final boolean toastSingleLine;
        final TextUtils.TruncateAt toastTruncateAt;
        final int toastMaxWidth;
        final boolean isPlain;
        synchronized (this) {
            context = contextReference.get();
            toastText = text;
            toastDuration = toLength(duration);
            toastGravity = gravity;
            toastSingleLine = singleLine;
            toastTruncateAt = truncateAt;
            toastMaxWidth = maxTextWidth;
            isPlain = showInBackground;
            reset();
        }
        if (context == null || TextUtils.isEmpty(toastText)) {
            HCLog.e(TAG, "showToast without context or text");
            return;
        }
        Runnable show = () -> {
            Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            Toast toast = isPlain ? Toast.makeText(appContext, toastText, toastDuration)
                    : buildToast(context, appContext, toastText, toastDuration, toastSingleLine, toastTruncateAt,
                    toastMaxWidth);
            if (toastGravity != NO_GRAVITY) {
                toast.setGravity(toastGravity, 0, 0);
            }
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = toast;
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    private static Toast buildToast(Context context, Context appContext, String toastText, int toastDuration,
            boolean toastSingleLine, TextUtils.TruncateAt toastTruncateAt, int toastMaxWidth) {
        HwmconfToastLayoutBinding binding = HwmconfToastLayoutBinding.inflate(LayoutInflater.from(context));
        binding.toastImg.setVisibility(View.GONE);
        binding.toastText.setText(toastText);
        binding.toastText.setSingleLine(toastSingleLine);
        binding.toastText.setEllipsize(toastTruncateAt);
        if (toastMaxWidth > 0) {
            binding.toastText.setMaxWidth(toastMaxWidth);
        }
        Toast toast = new Toast(appContext);
        toast.setView(binding.getRoot());
        toast.setDuration(toastDuration);
        return toast;
    }

    private static int toLength(int duration) {
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            return duration;
        }
        return duration <= SHORT_DURATION_MAX_MS ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
    }

    private void reset() {
        text = null;
        duration = Toast.LENGTH_SHORT;
        gravity = NO_GRAVITY;
        singleLine = false;
        truncateAt = null;
        maxTextWidth = 0;
        showInBackground = false;
    }
}
