/*
 * Checks and formats phone numbers. Validation accepts 11-digit mobile numbers that start with 1
 * and a digit from 3 to 9, with an optional leading "+86". While a number is typed into an
 * EditText, it is regrouped as 3-4-4 digits with spaces and the cursor is moved to match. A full
 * number is formatted by matching the longest country code from a string-array resource, then
 * grouping the rest as three digits followed by fours.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumUtil {
    public static final String TAG = "PhoneNumUtil";

    public static final String CHINA_COUNTRY_CODE = "+86";

    /**
     * check phone number format
     *
     * @param phoneNum phone number
     * @return return false if phone num is empty or not match regex
     */
    public static boolean checkFormat(String phoneNum) {
        if (isPhoneNumEmpty(phoneNum)) {
            return false;
        }
        return isMatchRegex(phoneNum);
    }

    /**
     * check phone number format
     *
     * @param phoneNum phone number
     * @return return false if phone num is empty or not match regex
     */
    public static boolean checkFormatPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // "+8613812345678" becomes "13812345678". Numbers without that prefix are checked as they
        // are.
        String numNoPrefix = phoneNum.startsWith(CHINA_COUNTRY_CODE) ? phoneNum.substring(3) : phoneNum;
        return checkFormat(numNoPrefix);
    }

    public static boolean isMatchRegex(String phoneNum) {
        if (phoneNum.length() != 11) return false;   //当输入的电话号码位数不正确直接返回false
        // "13812345678" matches, while "12812345678" fails on its second digit.
        String regex = "^1[3-9][\\d]{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    public static boolean isPhoneNumEmpty(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            HCLog.i(TAG, "empty phone num");
            return true;
        }
        return false;
    }

    /**
     * 文本框格式化手机号码
     * @param editText 需要加空格的输入框
     * @param s 文本
     * @param start 新增内容的起点
     * @param before 新增前，字符数量
     */
    public static void insertSpaceInPhoneNum(EditText editText, CharSequence s, int start, int before) {
        if (editText == null) {
            return;
        }
        StringBuilder phoneNum;
        phoneNum = getInsertStringBuilder(s);
        setEditTextContent(editText, s, start, before, phoneNum);
    }

    /**
     * Nothing is set when the formatted text equals the input, so a second pass over text that is
     * already formatted stops here.
     */
    public static void setEditTextContent(EditText editText, CharSequence s, int start, int before,
                                           StringBuilder phoneNum) {
        if (!phoneNum.toString().equals(s.toString())) {
            //计算光标位置.start+1的意思是因为光标超出的位置，会默认跳到最后一个字符
            int index = start + 1;
            if (start < 0 || start >= phoneNum.length()) {
                HCLog.e(TAG, " The StringIndexOutOfBoundsException will occur, length:"
                        + phoneNum.length() + " ,start:" + start);
                return;
            }
            // When a space sits at the edit position, typing moves the cursor past it and deleting
            // moves it back; otherwise a single deletion moves it back by one. Typing the fourth
            // digit of "1381" gives "138 1" with start 3, which is a space, and before 0, so index
            // is 3+1+1 = 5, the end of the text.
            if (phoneNum.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            editText.setText(phoneNum.toString());

            LayoutUtil.setEditTextSelectionSafe(editText, index);
        }
    }

    public static StringBuilder getInsertStringBuilder(CharSequence s) {
        StringBuilder phoneNum = new StringBuilder();
        if (s == null || s.length() == 0) {
            HCLog.e(TAG, " CharSequence is null or \"\"");
            return phoneNum;
        }
        // Spaces are kept only at input positions 3 and 8, and any other space is dropped. A space
        // is inserted before the 4th and 9th kept character when one is not already there.
        // "13812345678" becomes "138 1234 5678", and "138 1" is left as it is.
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                HCLog.i(TAG, "find space");
            } else {
                phoneNum.append(s.charAt(i));
                if ((phoneNum.length() == 4 || phoneNum.length() == 9)) {
                    char c = phoneNum.charAt(phoneNum.length() - 1);
                    if (c != ' ') {
                        phoneNum.insert(phoneNum.length() - 1, ' ');
                    }
                }
            }
        }
        return phoneNum;
    }

    /**
     * 格式化电话号码
     *
     * @param phoneNumber 带国家码的手机号码
     * @return String 格式化后的手机号码
     */
    public static String formatPhoneNumber(Context context, String phoneNumber) {
        return formatPhoneNumber(context, phoneNumber, false);
    }

    /**
     * 格式化电话号码
     *
     * @param phoneNumber 带国家码的手机号码
     * @param numberNoAreaCode 是否先格式化去掉国家码后的号码
     * @return 格式化后的手机号码
     */
    public static String formatPhoneNumber(Context context, String phoneNumber, boolean numberNoAreaCode) {
        // A null or empty number, or a null context, returns the input unchanged.
        if (StringUtil.isEmpty(phoneNumber) || context == null) {
            return phoneNumber;
        }
        // 格式化后的号码
        StringBuilder formatNumber = new StringBuilder();
        // 区号
        String areaCode = "";
        // 国家码
        String countryCode = "";
        //读取国家码配置列表
        String[] list = context.getResources().getStringArray(R.array.hwmconf_country_code_list);
        // 设置国家码的标志,最大匹配数
        int max = 0;
        for (String aList : list) {
            // Entries with fewer than two "*"-separated parts are skipped, and the trimmed second
            // part is the country code. The longest code that prefixes the number wins, so between
            // "+1" and "+12" for "+1234", "+12" is chosen.
            String[] split = aList.split("\\*");
            if (split.length < 2) {
                continue;
            }
            String item = split[1].trim();
            if (phoneNumber.startsWith(item)) {
                if (max >= item.length()) {
                    continue;
                }
                countryCode = item;
                max = item.length();
                //取最长匹配的国家码
            }
        }
        //匹配到系统的字符，剩余的位数为真实phoneNumber
        String realNumber = phoneNumber.replace(countryCode, "");
        if (numberNoAreaCode) {
            realNumber = StringUtil.formatPhoneNum(realNumber);
        }

        if (!TextUtils.isEmpty(countryCode)) {
            formatNumber.append(countryCode);
        }
        if (!TextUtils.isEmpty(realNumber)) {
            if (realNumber.length() >= 3) {
                areaCode = realNumber.substring(0, 3);
                formatNumber.append(" ").append(areaCode);
                realNumber = realNumber.substring(3);
                // A space follows each full group of four. With "+86" matched, "13812345678" gives
                // area "138" and "1234 5678 ", which are joined and trimmed to "+86 138 1234
                // 5678". With no code matched, the leading space is trimmed away.
                realNumber = realNumber.replaceAll("(.{4})", "$1 ");
            }
        }
        // 拼接后的号码,国家码、前三位及每四位之间以空格分隔
        formatNumber.append(" ").append(realNumber);
        return formatNumber.toString().trim();
    }
}
