/*
 * Wraps Android SharedPreferences so callers can store, read, test, remove and clear typed values
 * in a named private preference file, given only a file name and a Context. Every operation first
 * resolves the file through getSharedPreferences, which yields null for a null Context. When it is
 * null, the other methods log, return false or return the caller's default. Writes go through
 * Editor.apply, and reads catch ClassCastException when a key holds a value of another type.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hwmlogger.HCLog;

public class PreferenceUtils {
    public static final String TAG = "PreferenceUtils";

    /**
     * File name constant offered to callers; the methods below take the file name as their name
     * argument and do not read this field.
     */
    public static final String PREFERENCES_NAME= "mjet_preferences";

    /**
     * Stores a String under key. apply updates the in-memory map at once and writes to disk in the
     * background, so a later read sees the value before the write finishes. A null value acts as
     * removing the key, and a null Context is only logged.
     */
    public static void save(String name, String key, String value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    public static void save(String name, String key, int value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    public static void save(String name, String key, long value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    public static void save(String name, String key, boolean value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    /**
     * The value is unboxed for putFloat, so it must be non-null; a null Float throws
     * NullPointerException and nothing is applied.
     */
    public static void save(String name, String key, Float value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putFloat(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    /**
     * Uses the same apply-based write as the matching save overload.
     */
    public static void asyncSave(String name, String key, String value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    public static void asyncSave(String name, String key, int value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    public static void asyncSave(String name, String key, long value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    public static void asyncSave(String name, String key, boolean value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    /**
     * As with save, a null Float fails on unboxing before the edit is applied.
     */
    public static void asyncSave(String name, String key, Float value, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putFloat(key, value);
            edit.apply();
        } else{
            HCLog.d(TAG,"[Method:save] ——> the context is null");
        }
    }

    /**
     * Returns the stored boolean, or outValue when the key is absent, the Context is null, or the
     * key holds another type. For example, a stored String "true" makes getBoolean throw
     * ClassCastException, and the catch falls through to the default return.
     */
    public static boolean read(String name, String key, boolean outValue, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getBoolean(key, outValue);
            } catch (ClassCastException e) {
                HCLog.e(TAG,"[Method:read] ——> ClassCastException occurred : " + e);
            }
        }
        // Reached both for a null Context and after a caught ClassCastException.
        HCLog.d(TAG,"[Method:read] ——> the context is null");
        return outValue;
    }

    /**
     * The type must match exactly: a key written with the long overload makes getInt throw
     * ClassCastException, so this returns outValue rather than a narrowed value.
     */
    public static int read(String name, String key, int outValue, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getInt(key, outValue);
            } catch (ClassCastException e) {
                HCLog.e(TAG,"[Method:read] ——> ClassCastException occurred : " + e);
            }
        }
        HCLog.d(TAG,"[Method:read] ——> the context is null");
        return outValue;
    }

    /**
     * A key written as int is not widened; it raises ClassCastException and outValue is returned.
     */
    public static float read(String name, String key, float outValue, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getFloat(key, outValue);
            } catch (ClassCastException e) {
                HCLog.e(TAG,"[Method:read] ——> ClassCastException occurred : " + e);
            }
        }
        HCLog.d(TAG,"[Method:read] ——> the context is null");
        return outValue;
    }

    public static long read(String name, String key, long outValue, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getLong(key, outValue);
            } catch (ClassCastException e) {
                HCLog.e(TAG,"[Method:read] ——> ClassCastException occurred : " + e);
            }
        }
        HCLog.d(TAG,"[Method:read] ——> the context is null");
        return outValue;
    }

    /**
     * Since saving a null String removes the key, a later read of that key returns outValue.
     */
    public static String read(String name, String key, String outValue, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getString(key, outValue);
            } catch (ClassCastException e) {
                HCLog.e(TAG,"[Method:read] ——> ClassCastException occurred : " + e);
            }
        }
        HCLog.d(TAG,"[Method:read] ——> the context is null");
        return outValue;
    }

    /**
     * Only this method touches the Context: null yields null, which each other method checks
     * before using the file. MODE_PRIVATE keeps the file to this app.
     */
    public static SharedPreferences getSharedPreferences(String name, Context context) {
        if (context != null) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Returns false for a null Context as well as for a missing key, so callers cannot tell the
     * two apart.
     */
    public static boolean containKey(String name, String key, Context context ) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        }
        return false;
    }

    public static void remove(String name, String key, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            // Looks the file up again through containKey; a missing key is only logged and no edit
            // is made.
            if (containKey(name, key, context)) {
                sharedPreferences.edit().remove(key).apply();
            }else{
                HCLog.d(TAG, "[Method:remove] ——> the key is invalid");
            }
        }else{
            HCLog.d(TAG, "[Method:remove] ——> the context is null");
        }

    }

    /**
     * Empties every key in this one file. Returns true once the clear is queued by apply, not when
     * it reaches disk; false only for a null Context.
     */
    public static boolean clear(String name, Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
            return true;
        }
        return false;
    }
}
