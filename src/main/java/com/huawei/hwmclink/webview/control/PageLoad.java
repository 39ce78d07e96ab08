package com.huawei.hwmclink.webview.control;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.hwmclink.webview.view.GalaxyHybridViewController;
import com.huawei.hwmclink.webview.view.webview.ILoadPage;
import com.huawei.hwmlogger.HCLog;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PageLoad implements ILoadPage {
    public static final String TAG = PageLoad.class.getSimpleName();

    /**
     * The delay in milliseconds, 10 000 = 10 s, before the countdown hides the loading indicator.
     */
    public static final int TIME_OUT = 10 * 1000;

    /**
     * Compared against the lower-cased end of the URL, so "A/PHOTO.JPG" matches ".jpg".
     * "a.png?x=1" does not match because of the query.
     */
    public String[] imgeSuffix = {
            ".bmp",
            ".dib",
            ".gif",
            ".jfif",
            ".jpe",
            ".jpeg",
            ".jpg",
            ".png",
            ".tif",
            ".tiff"
    };

    /**
     * Shared between the UI-side callbacks and the timer thread, guarded by this object's monitor.
     * It is null while no countdown is pending.
     */
    public Timer timer;

    public GalaxyHybridViewController viewController;

    /**
     * historyUrl：记录页面加载产生的url，用于回退。
     */
    public List<String> historyUrl = new ArrayList<>();

    /**
     * 当前是否已经加载配置
     */
    public boolean isConfig = false;

    /**
     * 构造函数
     *
     * @param viewController viewController
     */
    public PageLoad(GalaxyHybridViewController viewController) {
        this.viewController = viewController;
    }

    @Override
    public GalaxyHybridViewController getViewController() {
        return this.viewController;
    }

    @Override
    public boolean isLoadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (String suffix : imgeSuffix) {
            if (url.toLowerCase(Locale.ENGLISH).endsWith(suffix)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = null;

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (isLoadImage(url) && url.startsWith("http://localhost/")) {
            // try-with-resources closes the writing end at once, so the piped stream reaches end
            // of stream and the image body is empty.
            try (PipedOutputStream pipedOut = new PipedOutputStream()) {
                PipedInputStream pipedIn = new PipedInputStream(pipedOut);
                // Every matched suffix is declared as "image/png".
                webResourceResponse = new WebResourceResponse("image/png", "UTF-8", pipedIn);
            } catch (Exception e) {
                // On failure the method returns null.
                HCLog.e(TAG, "[shouldInterceptRequest]: " + e.toString());
            }
        }

        return webResourceResponse;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        HCLog.i(TAG, "onPageFinished");
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Cancelled before hiding the indicator, so the countdown cannot fire later for a page
        // that already finished.
        cancelTimeKeeper();
        if (viewController != null) {
            viewController.hideLoading();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HCLog.i(TAG, "onPageStarted");
        // 对"about:blank"进行拦截
        if ("about:blank".equals(url)) {
            return;
        }
        // 回退设计，需要在onPageStarted时，进行urlList添加
        addHistoryUrl(url);
        // Each new page start restarts the 10 s window.
        setTimeKeeper(view);
        if (viewController != null) {
            viewController.showLoading();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(String view, String title) {
        HCLog.i(TAG, "[onReceivedTitle]: should set title");
    }

    @Override
    public void forwardUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The marker may appear anywhere in the URL, including its query.
        if (url.contains("inappbrowserref_close_url")) {
            // 通过inappbrowserref_close_url退出
            if (viewController != null) {
                // Assumes getCurActivity returns a live activity.
                viewController.getCurActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, String url, int errorCode, String description) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 忽略favicon.ico的404错误
        if (url.endsWith("favicon.ico") && errorCode == 404) {
            return;
        }
        // Returning here leaves the loading indicator and countdown as they are, so the countdown
        // is what hides the indicator.
        if (viewController == null || viewController.getGHConfigModel() == null) {
            HCLog.e(TAG, "viewController or viewController.getGHConfigModel is null");
            return;
        }

        viewController.hideLoading();
        // Matches the configured URL with or without a trailing "/". A match is only logged.
        if (url.equals(viewController.getGHConfigModel().getRequestURL()) ||
                url.equals(viewController.getGHConfigModel().getRequestURL() + "/")) {
            HCLog.e(TAG, "[onReceivedError]: STATUS_PAGE_ERROR");
        }
        // Runs after hiding, so no pending countdown outlives the error.
        cancelTimeKeeper();
    }

    @Override
    public List<String> getHistoryUrl() {
        // Returns the list itself, so callers' changes affect the stored history.
        return historyUrl;
    }

    /**
     * 获取当前配置启动状态
     *
     * @return boolean
     */
    @Override
    public boolean hasConfig() {
        return isConfig;
    }

    /**
     * 设置当前配置启动状态
     *
     * @param config 当前配置启动状态
     */
    @Override
    public void setHasConfig(boolean config) {
        isConfig = config;
    }

    /**
     * 添加当前Url到HistoryUrl中
     *
     * @param url 当前url
     */
    public final void addHistoryUrl(String url) {
        // Only consecutive duplicates are dropped: loading A, A, B gives [A, B], but A, B, A gives
        // [A, B, A].
        if (!historyUrl.isEmpty()) {
            // 若最后一个元素是当前链接，说明是一个重复加载行为，不需要再添加到urlList中
            if (historyUrl.get(historyUrl.size() - 1).equals(url)) {
                return;
            }
        }
        historyUrl.add(url);
    }

    /**
     * Synchronized with cancelTimeKeeper and the task's cleanup, so the field is never swapped
     * while another thread checks it.
     */
    public final synchronized void setTimeKeeper(final View view) {
        cancelTimeKeeper();

        // After cancelTimeKeeper the field is always null, so each call builds a fresh Timer.
        if (timer == null) {
            timer = new Timer();
        }

        // The task keeps its own Timer so it can tell later whether a newer countdown has replaced
        // it.
        final Timer currentTimer = timer;
        // Scheduled to repeat every 1 ms after the timeout, but the first run cancels its own
        // timer, so the task runs once.
        currentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                currentTimer.cancel();
                currentTimer.purge();
                synchronized (PageLoad.this) {
                    // Clears the field only if no later setTimeKeeper installed a different timer.
                    if (timer == currentTimer) {
                        timer = null;
                    }
                }

                // The timer thread is not the UI thread, so hideLoading is posted to the view's
                // thread.
                view.post(() -> viewController.hideLoading());
            }
        }, TIME_OUT, 1);
    }

    /**
     * Cancelling discards the pending task. The field is reset to null so setTimeKeeper creates a
     * new timer.
     */
    public final synchronized void cancelTimeKeeper() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
