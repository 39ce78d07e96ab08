/*
 * Static facade that logs through one LogEx with tag "LogUI". Every method puts the current user
 * name in brackets before the message when one is set, then delegates at the matching level.
 */
package com.huawei.hwm.logger.log;

/**
 * Log code added to UI.
 */
public final class LogUI {
    
    public static final String TAG = "LogUI";
    
    /**
     * Shared by all methods; setUser replaces its content.
     */
    public static final StringBuffer USER = new StringBuffer("");
    
    public static final LogEx LOG = new LogEx(TAG);
    
    public static void setUser(String userName) {
        // Clearing first makes this a replacement, not an append; setUser(null) stores the text
        // "null", because StringBuffer.append(String) writes that for null.
        USER.setLength(0);
        USER.append(userName);
    }
    
    public static void d(String message) {
        String str = message;
        
        if (USER != null && USER.length() != 0) {
            
            // For example, with user "u1", "hello" becomes "[u1]hello", with no space between
            // them.
            str = "[" + USER.toString() + "]" + message;
            
        }
        
        LOG.d(str);
        
    }
    
    public static void e(String message) {
        String str = message;
        
        if (USER != null && USER.length() != 0) {
            
            str = "[" + USER.toString() + "]" + message;
            
        }
        
        LOG.e(str);
        
    }
    
    public static void i(String message) {
        String str = message;
        
        if (USER != null && USER.length() != 0) {
            
            str = "[" + USER.toString() + "]" + message;
            
        }
        
        LOG.i(str);
        
    }
    
    public static void v(String message) {
        String str = message;
        
        if (USER != null && USER.length() != 0) {
            
            str = "[" + USER.toString() + "]" + message;
            
        }
        
        LOG.v(str);
        
    }
    
    public static void w(String message) {
        String str = message;
        
        if (USER != null && USER.length() != 0) {
            
            str = "[" + USER.toString() + "]" + message;
            
        }
        
        LOG.w(str);
        
    }
    
    public static void j(String message) {
        String str = message;
        
        if (USER != null && USER.length() != 0) {
            
            str = "[" + USER.toString() + "]" + message;
            
        }
        
        // JS records have no date, tag or thread info in their head or body, so only the user
        // prefix and the message appear.
        LOG.j(str);
        
    }
}
