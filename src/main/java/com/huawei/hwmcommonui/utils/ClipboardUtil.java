/*
 * Static clipboard helpers: copy plain text, read the first clip item as text, and clear the
 * clipboard when that item is a link with the cloudlink or welinksoftclient scheme. Missing
 * context, manager or clip data ends each call early with no action, an empty string or false.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

public class ClipboardUtil {

    public static final String TAG = ClipboardUtil.class.getSimpleName();

    /**
     * 复制信息
     */
    public static void doCopy(String text, Context context) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // "Label" is only the clip's description; the copied content is text.
        ClipData textCd = ClipData.newPlainText("Label", text);
        try {
            clipboard.setPrimaryClip(textCd);
        } catch (SecurityException e) {
            HCLog.e(TAG, "set primary clip failed since read clipboard is restricted");
        }
    }

    /**
     * 获取剪切板中的数据
     */
    public static String getClipboardContent(Context context) {
        String stringInfo = "";
        if (context == null) {
            return stringInfo;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return stringInfo;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            return stringInfo;
        }
        // Only the first item is read; other items in the clip are ignored.
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null || item.getText() == null) {
            return stringInfo;
        }
        // toString keeps only the characters, dropping any styling spans on the copied text.
        stringInfo = item.getText().toString();
        return stringInfo;
    }

    public static boolean handleClipboard(Activity activity) {
        // The whole body is guarded, so any exception, including one from a null activity, is
        // logged and yields false.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return false;
            }
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() <= 0) {
                return false;
            }
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                String info = item.getText().toString();
                if (TextUtils.isEmpty(info)) {
                    return false;
                }
                //粘贴板内容是cloudlink等链接时，清空粘贴板
                Uri uri = Uri.parse(info);
                if (uri != null) {
                    if (!TextUtils.isEmpty(uri.getScheme()) && (uri.getScheme().equalsIgnoreCase("cloudlink")
                            || uri.getScheme().equalsIgnoreCase("welinksoftclient"))) {
                        // Overwrites the clipboard with an empty plain-text clip rather than
                        // leaving the link in place.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", ""));
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
        // False means the clipboard was not changed.
        return false;
    }
}
