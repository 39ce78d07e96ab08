/*
 * Sends log messages either to an optional OnLogPrintUIListener or, when none is set, to
 * android.util.Log, at four levels. Each method prefixes the tag in the same way before choosing
 * the target. One shared object comes from getInstance, and Conference takes it for its own
 * logging.
 */
package com.huawei.media.data;

import android.util.Log;
import com.huawei.mediaaux.data.OnLogPrintUIListener;

public class TupLogUtil
{
    public static TupLogUtil instance = null;
    public OnLogPrintUIListener onLogPrintListener = null;
    
    /**
     * Creates the object on the first call without any locking, unlike Conference.getInstance.
     */
    public static TupLogUtil getInstance()
    {
        if (instance == null) {
            instance = new TupLogUtil();
        }
        return instance;
    }
    
    /**
     * Passing null sends later messages back to android.util.Log.
     */
    public void setLogPrintListener(OnLogPrintUIListener listener)
    {
        this.onLogPrintListener = listener;
    }
    
    public void LOG_INFO(String tag, String message)
    {
        // The prefix turns a tag of conference into TUP_CONF_JAVA_conference for either target.
        String strLogTag = "TUP_CONF_JAVA_" + tag;
        if (this.onLogPrintListener != null) {
            this.onLogPrintListener.i(strLogTag, message);
        } else {
            Log.i(strLogTag, message);
        }
    }
    
    public void LOG_DEBUG(String tag, String message)
    {
        String strLogTag = "TUP_CONF_JAVA_" + tag;
        if (this.onLogPrintListener != null) {
            this.onLogPrintListener.d(strLogTag, message);
        } else {
            Log.d(strLogTag, message);
        }
    }
    
    public void LOG_WARN(String tag, String message)
    {
        String strLogTag = "TUP_CONF_JAVA_" + tag;
        if (this.onLogPrintListener != null) {
            this.onLogPrintListener.w(strLogTag, message);
        } else {
            Log.w(strLogTag, message);
        }
    }
    
    public void LOG_ERROR(String tag, String message)
    {
        String strLogTag = "TUP_CONF_JAVA_" + tag;
        if (this.onLogPrintListener != null) {
            this.onLogPrintListener.e(strLogTag, message);
        } else {
            Log.e(strLogTag, message);
        }
    }
}
