/*
 * Gives a fixed tag to the static Logger API: each method starts a record at one level under
 * logTag, appends the message and queues it with end(). A null tag becomes "ECS" in Logger.begin.
 */
package com.huawei.hwm.logger.log;

public final class LogEx {
    
    public String logTag = null;
    
    public LogEx(String tag) {
        logTag = tag;
    }
    
    public void d(String message) {
        Logger.beginDebug(logTag).p(message).end();
    }
    
    public void e(String message) {
        Logger.beginError(logTag).p(message).end();
    }
    
    public void i(String message) {
        Logger.beginInfo(logTag).p(message).end();
    }
    
    public void v(String message) {
        Logger.beginVerbose(logTag).p(message).end();
    }
    
    public void w(String message) {
        Logger.beginWarn(logTag).p(message).end();
    }
    
    public void j(String message) {
        Logger.beginJs(logTag).p(message).end();
    }
}
