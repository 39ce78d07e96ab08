package com.huawei.hwmfoundation.utils;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks, conversions, display formats, and the masks that keep personal data (accounts,
 * tokens, addresses) out of the logs.
 */
public final class StringUtil {
    public static final String MASK = "*";

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    public static final Pattern HOST_NAME_PATTERN = Pattern.compile(
        "^[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*$");

    public static final Pattern IPV4_PATTERN = Pattern.compile(
        "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static final Pattern IPV6_PATTERN = Pattern.compile("^\\[?[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*]?$");

    public static final Pattern CHINESE_MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    public static final SecureRandom RANDOM = new SecureRandom();

    private StringUtil() {
    }

    // ---- checks ----

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /**
     * Empty, or the text "null" (any case) that a server or a JSON field gives for no value.
     */
    public static boolean isEmptyOrNullStr(String s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * At most maxLength characters (a character outside the basic plane counts once).
     */
    public static boolean isLengthValid(String s, int maxLength) {
        return s == null || s.codePointCount(0, s.length()) <= maxLength;
    }

    public static boolean onlyContainNum(String s) {
        return !isEmpty(s) && s.chars().allMatch(c -> c >= '0' && c <= '9');
    }

    public static boolean onlyContainNumOrLetter(String s) {
        return !isEmpty(s) && s.chars().allMatch(c -> (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
            || (c >= 'A' && c <= 'Z'));
    }

    public static boolean checkEmail(String s) {
        return !isEmpty(s) && EMAIL_PATTERN.matcher(s.trim()).matches();
    }

    /**
     * The country code of mainland China: "86", "+86" or "0086".
     */
    public static boolean isChineseCountryCode(String countryCode) {
        if (countryCode == null) {
            return false;
        }
        String code = countryCode.trim();
        return "86".equals(code) || "+86".equals(code) || "0086".equals(code);
    }

    /**
     * A mainland China mobile number: 11 digits starting with 1, under the Chinese country code.
     * Blanks and dashes in the number are ignored.
     */
    public static boolean isChinesePhoneNumber(String countryCode, String number) {
        return isChineseCountryCode(countryCode) && number != null
            && CHINESE_MOBILE_PATTERN.matcher(trimPhoneNumber(number)).matches();
    }

    /**
     * A host name, an IPv4 address or an IPv6 address (optionally in brackets).
     */
    public static boolean isValidServerAddress(String address) {
        if (isBlank(address)) {
            return false;
        }
        String trimmed = address.trim();
        if (IPV4_PATTERN.matcher(trimmed).matches() || IPV6_PATTERN.matcher(trimmed).matches()) {
            return true;
        }
        // A name made of digits and dots only must be a valid IPv4 address.
        return !trimmed.matches("[\\d.]+") && trimmed.length() <= 253 && HOST_NAME_PATTERN.matcher(trimmed).matches();
    }

    // ---- conversions ----

    /**
     * The decimal number in s; 0 when it is empty or no integer.
     */
    public static int string2Int(String s) {
        return stringToInt(s, 0);
    }

    public static int stringToInt(String s, int defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long string2Long(String s, long defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The string member key of json; defaultValue when json or the member is missing or null.
     */
    public static String optJsonString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    /**
     * The integer between the first begin tag and the end tag after it, e.g. 3 for
     * "&lt;status&gt;3&lt;/status&gt;"; defaultValue when the tags are missing or hold no integer.
     */
    public static int findIntElement(String text, String begin, String end, int defaultValue) {
        if (text == null || isEmpty(begin) || isEmpty(end)) {
            return defaultValue;
        }
        int from = text.indexOf(begin);
        if (from < 0) {
            return defaultValue;
        }
        from += begin.length();
        int to = text.indexOf(end, from);
        if (to < 0) {
            return defaultValue;
        }
        return stringToInt(text.substring(from, to), defaultValue);
    }

    /**
     * The addresses of a list separated by ';' or ',', trimmed; null when there is none.
     */
    public static String[] splitString(String s) {
        if (isBlank(s)) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        for (String part : s.split("[;,]")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts.isEmpty() ? null : parts.toArray(new String[0]);
    }

    /**
     * The number without blanks, dashes and brackets, e.g. "+86 138-0000 0000" gives
     * "+8613800000000".
     */
    public static String trimPhoneNumber(String number) {
        return number == null ? null : number.replaceAll("[\\s\\-()]", "");
    }

    /**
     * A string of count random decimal digits.
     */
    public static String getRandomNum(int count) {
        StringBuilder sb = new StringBuilder(Math.max(count, 0));
        for (int i = 0; i < count; ++i) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * The sum of the characters' code points; 0 for an empty text. Never negative, so it can pick
     * from a list by remainder.
     */
    public static int getUnicode(String s) {
        if (s == null) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < s.length(); ++i) {
            sum = (sum + s.charAt(i)) & Integer.MAX_VALUE;
        }
        return sum;
    }

    // ---- display ----

    /**
     * A conference id of more than six digits in groups of three, the last group taking up to four
     * digits, e.g. "123456789" gives "123 456 789" and "1234567890" gives "123 456 7890". Any other
     * text (short, masked or with other characters) is returned as it is.
     */
    public static String formatConfId(String confId) {
        if (confId == null || confId.length() <= 6 || !onlyContainNum(confId)) {
            return confId;
        }
        StringBuilder sb = new StringBuilder(confId.length() + 4);
        int pos = 0;
        while (confId.length() - pos > 4) {
            sb.append(confId, pos, pos + 3).append(' ');
            pos += 3;
        }
        return sb.append(confId.substring(pos)).toString();
    }

    /**
     * Text for a sentence shown to the user: null becomes "".
     */
    public static String formatContent(String content) {
        return content == null ? "" : content;
    }

    // ---- masks for logs ----

    /**
     * Keeps about a quarter of the text at each end and stars the middle, e.g. "abcdefgh" gives
     * "ab****gh"; one or two characters become all stars. Null and "" are returned as they are.
     */
    public static String formatString(String s) {
        if (isEmpty(s)) {
            return s;
        }
        int keep = s.length() / 4;
        return mask(s, keep, keep);
    }

    public static String formatAccount(String account) {
        return formatString(account);
    }

    public static String formatSignature(String signature) {
        return formatString(signature);
    }

    /**
     * Only the first character of a name stays.
     */
    public static String formatName(String name) {
        if (isEmpty(name)) {
            return name;
        }
        return mask(name, 1, 0);
    }

    /**
     * A token keeps its first and last four characters when it has more than twelve; a shorter one
     * is all stars.
     */
    public static String formatTokenString(String token) {
        if (isEmpty(token)) {
            return token;
        }
        return token.length() > 12 ? mask(token, 4, 4) : mask(token, 0, 0);
    }

    /**
     * The first three and last four digits of a phone number stay, e.g. "13812345678" gives
     * "138****5678"; seven or fewer characters keep only the last two.
     */
    public static String formatPhoneNum(String phone) {
        if (isEmpty(phone)) {
            return phone;
        }
        return phone.length() > 7 ? mask(phone, 3, 4) : mask(phone, 0, Math.min(2, phone.length() - 1));
    }

    /**
     * The first character of the local part and the whole domain stay, e.g. "alice@example.com"
     * gives "a****@example.com". Text without '@' is masked like any string.
     */
    public static String formatEmail(String email) {
        if (isEmpty(email)) {
            return email;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return formatString(email);
        }
        return mask(email.substring(0, at), 1, 0) + email.substring(at);
    }

    /**
     * IPv4 keeps its first and last parts ("10.*.*.7"); IPv6 keeps its first group; anything else
     * is masked like a string.
     */
    public static String formatIp(String ip) {
        if (isEmpty(ip)) {
            return ip;
        }
        String[] parts = ip.split("\\.");
        if (parts.length == 4) {
            return parts[0] + ".*.*." + parts[3];
        }
        int colon = ip.indexOf(':');
        if (colon > 0) {
            return ip.substring(0, colon) + ":*";
        }
        return formatString(ip);
    }

    /**
     * Keeps the scheme and host of a URL and stars its path and query, e.g.
     * "https://a.example.com/x/y?t=1" gives "https://a.example.com/****".
     */
    public static String maskUrl(String url) {
        if (isEmpty(url)) {
            return url;
        }
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int pathStart = -1;
        for (int i = hostStart; i < url.length(); ++i) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        if (pathStart < 0 || pathStart == url.length() - 1) {
            return url;
        }
        return url.substring(0, pathStart + 1) + "****";
    }

    /**
     * s with all but head characters at the start and tail at the end replaced by '*'. When less
     * than one character would be hidden, all are hidden.
     */
    public static String mask(String s, int head, int tail) {
        int n = s.length();
        if (head + tail >= n) {
            head = 0;
            tail = 0;
        }
        StringBuilder sb = new StringBuilder(n);
        sb.append(s, 0, head);
        for (int i = head; i < n - tail; ++i) {
            sb.append(MASK);
        }
        return sb.append(s, n - tail, n).toString();
    }
}
