package com.huawei.hwmfoundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

/**
 * Static facade. Every method forwards to Foundation.getSecurityHandle(), so the behaviour,
 * including null handling, is defined by that handle.
 */
public class SecurityUtils {
    public static final String TAG = "SecurityUtils";

    /**
     * 禁用截屏功能
     *
     * @param activity 当前应用的任一Activity
     */
    public static void disableScreenshots(Activity activity) {
        Foundation.getSecurityHandle().disableScreenshots(activity);
    }

    /**
     * 开启截屏功能
     *
     * @param activity 当前应用的任一Activity
     */
    public static void enableScreenshots(Activity activity) {
        Foundation.getSecurityHandle().enableScreenShots(activity);
    }

    /**
     * 对入参的IP进行掩码操作
     *
     * @param ip 入参的IP
     * @return 掩码IP
     */
    public static String maskIp(String ip) {
        return Foundation.getSecurityHandle().maskIp(ip);
    }

    /**
     * 对入参的帐号进行掩码操作。 帐号可以是手机号，邮箱地址，用户昵称，或其他字符串。
     *
     * 例:
     * 手机: +86138****1111;
     * 昵称: 中****国;
     *
     * @param account 帐号
     * @return String 掩码帐号
     */
    public static String maskAccount(String account) {
        // 若为邮箱格式则按邮箱处理
        if (StringUtil.checkEmail(account)) {
            // The email test must stay first. Reordering would change which masker handles strings
            // that pass both checks, and name masking stays the fallback for all other strings.
            return Foundation.getSecurityHandle().maskEmail(account);
        }
        // 若不是邮箱则验证是否为电话
        if (PhoneNumUtil.checkFormat(account)) {
            return Foundation.getSecurityHandle().maskPhone(account);
        }
        // 其他情形作为用户名处理
        return Foundation.getSecurityHandle().maskName(account);
    }

    /**
     * 对入参的邮箱地址进行掩码操作
     *
     * @param email 邮箱地址
     * @return 掩码邮箱地址
     */
    public static String maskEmail(String email) {
        return Foundation.getSecurityHandle().maskEmail(email);
    }

    /**
     * 对入参的手机号进行掩码操作
     * 例：+86138****1111
     *
     * @param phone 手机号
     * @return 掩码手机号
     */
    public static String maskPhone(String phone) {
        return Foundation.getSecurityHandle().maskPhone(phone);
    }

    /**
     * 对入参的用户名进行掩码操作
     * 例：中****国
     *
     * @param name 用户名
     * @return 掩码用户名
     */
    public static String maskName(String name) {
        return Foundation.getSecurityHandle().maskName(name);
    }

    /**
     * 通过Intent启动Activity
     *
     * @param context 上下文
     * @param intent 目标Activity的Intent
     * @return 启动是否成功
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        // Returns whatever the handle reports. No check is made here before starting.
        return Foundation.getSecurityHandle().safeStartActivity(context, intent);
    }

    /**
     * 通过Intent启动Activity并获取启动返回结果
     *
     * @param activity 发起启动的Activity
     * @param intent 目标Activity的Intent
     * @param requestCode 请求码
     * @return 启动是否成功
     */
    public static boolean safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        return Foundation.getSecurityHandle().safeStartActivityForResult(activity ,intent, requestCode);
    }

    /**
     * Returns the handle's verdict unchanged. The only added behaviour is an error log when it is
     * true.
     */
    public static boolean hasIntentBomb(Intent intent) {
        boolean isBomb = Foundation.getSecurityHandle().hasIntentBomb(intent);
        if (isBomb) {
            HCLog.e(TAG, "intent not safe, intent has bomb");
            return true;
        }
        return false;
    }

    /**
     * Same pattern as hasIntentBomb: it logs only when the handle reports the intent as too large.
     */
    public static boolean isIntentTooLarge(Intent intent) {
        boolean isTooLarge = Foundation.getSecurityHandle().isIntentTooLarge(intent);
        if (isTooLarge) {
            HCLog.e(TAG, "intent is too large");
            return true;
        }
        return false;
    }

    /**
     * SHA256加密算法
     *
     * @param source 对应的加密字符串
     * @return  加密后的字符串
     */
    public static String sha256Encrypt(String source){
        return Foundation.getSecurityHandle().sha256Encrypt(source);
    }

    /**
     * 根据加密的算法对比加密后的值
     *
     * @param source 原字符串
     * @param encrypeString 校验加密后的值
     * @return 对比的结果
     */
    public static boolean validateSHA256(String source, String encrypeString){
        return Foundation.getSecurityHandle().validateSHA256(source, encrypeString);
    }

    /**
     * 截取字符串从指定开始位置到结束的字串
     *
     * @param sb 输入待处理的字符串StringBuffer
     * @param begin 起始截取开始位置
     * @return 截取的字符串
     */
    public static String substring(StringBuffer sb, int begin) {
        // The StringBuffer and StringBuilder overloads pass begin and end through unchecked.
        return Foundation.getSecurityHandle().substring(sb, begin);
    }

    /**
     * 截取字符串从指定开始结束位置的字串
     *
     * @param sb 输入待处理的字符串StringBuffer
     * @param begin 起始截取开始位置
     * @param end 截取结束的位置
     * @return 截取的字符串
     */
    public static String substring(StringBuffer sb, int begin, int end) {
        return Foundation.getSecurityHandle().substring(sb, begin, end);
    }

    /**
     * 截取字符串从指定开始位置到结束的字串
     *
     * @param sb 待处理的字符串StringBuilder
     * @param begin 起始截取开始位置
     * @return 截取的字符串
     */
    public static String substring(StringBuilder sb, int begin) {
        return Foundation.getSecurityHandle().substring(sb, begin);
    }

    /**
     * 截取字符串从指定开始结束位置的字串
     *
     * @param sb 输入待处理的字符串StringBuilder
     * @param begin 起始截取开始位置
     * @param end 截取结束的位置
     * @return 截取的字符串
     */
    public static String substring(StringBuilder sb, int begin, int end) {
        return Foundation.getSecurityHandle().substring(sb, begin, end);
    }
}
