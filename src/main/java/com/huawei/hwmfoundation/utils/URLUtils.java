/*
 * Parses and checks URLs. getParams splits a raw query into a name-to-value map. The isValidUrl
 * overloads test a URL against base hosts, either by regular expression or by host-suffix
 * matching. isWhiteListUrl checks the host of an https URL against proxy addresses from Foundation
 * and then against a whitelist, through isUrlHostMatchWhitelist and getHostByURL. The remaining
 * helpers wrap Uri query lookups and URL decoding so that a null Uri, an opaque URI or malformed
 * input returns an empty value instead of throwing.
 */
package com.huawei.hwmfoundation.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class URLUtils {

    public static final String TAG = URLUtils.class.getSimpleName();

    /**
     * parse url and put params to map
     *
     * @param strURL url address
     * @return Map<String, String>
     */
    public static Map<String, String> getParams(String strURL) {
        // The map starts empty, and an unparsable URL or a missing or blank query returns it as
        // is. The raw query is used, so values keep their percent escapes.
        Map<String, String> params = new HashMap<String, String>(0);
        URI uri;
        try {
            uri = new URI(strURL);
        } catch (URISyntaxException e) {
            HCLog.e(TAG, "[getParams]: " + e.toString());
            return params;
        }
        String query = uri.getRawQuery();
        if (StringUtil.isBlank(query)) {
            return params;
        }
        // 用 '&' 分割成参数、值的集合
        String[] keyValues = query.split("&");
        // 遍历每个参数
        for (String keyValue : keyValues) {
            // 用 '=' 得到参数名、参数值
            String[] key = keyValue.split("=");
            // split drops trailing empty strings, so parts like "flag" or "a=" give one element
            // and are skipped. A repeated name overwrites the earlier value.
            if (key.length >= 2) {
                String name = key[0];
                StringBuilder value = new StringBuilder();
                // Every piece after the first is rejoined with '=', so "token=ab=c" yields name
                // "token" and value "ab=c".
                for (int i = 1; i < key.length; i++) {
                    if (i == 1) {
                        value.append(key[i]);
                    } else {
                        value.append("=").append(key[i]);
                    }
                }
                params.put(name, String.valueOf(value));
            }
        }

        return params;
    }

    public static boolean isValidUrl(String urlStr, String baseUrl) {
        if (urlStr == null) {
            HCLog.e(TAG, "Url is not valid since it is null");
            return false;
        }
        return Pattern.matches("https://" + Pattern.quote(baseUrl) + "/[^\\s]*", urlStr);
    }

    public static boolean isValidUrl(String urlstr, String[] middlePathList) {
        boolean validFlag = false;
        // The loop stops at the first base that matches, and an empty array gives false.
        for (int i = 0; i < middlePathList.length; i++) {
            if (isValidUrl(urlstr, middlePathList[i])) {
                validFlag = true;
                break;
            }
        }
        return validFlag;
    }

    public static boolean isValidUrl(String urlstr, List<String> baseUrlList) {

        boolean isValidUri = false;

        try {
            // Backslashes and '#' become '/' before parsing, so either character ends the host
            // part just as a slash would.
            String formedUrl = urlstr.replaceAll("[\\\\#]", "/");

            String formedUrlHost = new URL(formedUrl).getHost();

            if (formedUrlHost == null) {
                HCLog.e(TAG, " url formedUrlHost : null");
                return isValidUri;
            }

            for (String baseUrl : baseUrlList) {
                if (isHostInDomain(formedUrlHost, baseUrl)) {
                    isValidUri = true;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure ends here and leaves the result false, including a null urlstr or a
            // string that java.net.URL rejects.
            HCLog.e(TAG, " url error : " + e);
        }
        return isValidUri;
    }

    public static boolean isWhiteListUrl(String urlstr, List<String> whiteList) {
        if (whiteList == null) {
            return false;
        }
        // Proxy addresses are checked before the whitelist, so a host matching a proxy is accepted
        // even when whiteList is empty.
        List<String> listProxy = Foundation.getProxyServerAddressList();
        for (String proxy : listProxy) {
            if (isUrlHostMatchWhitelist(urlstr, proxy)) {
                return true;
            }
        }
        for (String v : whiteList) {
            if (isUrlHostMatchWhitelist(urlstr, v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断url host是否在白名单中
     *
     * @param urlstr     url
     * @param safeDomain 安全域名
     * @return boolean
     */
    public static boolean isUrlHostMatchWhitelist(String urlstr, String safeDomain) {
        // Only https URLs yield a host, so anything else makes urlDomain null and the method
        // returns false.
        String urlDomain = getHostByURL(urlstr);
        if (TextUtils.isEmpty(urlDomain) || TextUtils.isEmpty(safeDomain)) {
            HCLog.e(TAG, "urlHost or safeHost is null");
            return false;
        }
        if (safeDomain.equals(urlDomain)) {
            return true;
        }
        // A suffix must end on a label boundary. With safeDomain "example.com", host
        // "a.example.com" leaves "a.", which ends with '.', so the result is true. Host
        // "myexample.com" leaves "my", and since neither side has the dot, the result is false.
        // With ".example.com" the remainder needs no trailing dot.
        if (urlDomain.endsWith(safeDomain)) {
            try {
                String firstDomain = urlDomain.substring(0, urlDomain.length() - safeDomain.length());
                if (!firstDomain.endsWith(".") && !safeDomain.startsWith(".")) {
                    return false;
                }
                // The remaining prefix may hold only letters, digits, dots and hyphens.
                return firstDomain.matches("^[A-Za-z0-9.-]+$");
            } catch (IndexOutOfBoundsException e) {
                HCLog.e(TAG, "isUrlHostMatchWhitelist error");
            } catch (Exception e) {
                HCLog.e(TAG, "isUrlHostMatchWhitelist Exception");
            }
        }

        return false;
    }

    /**
     * Case-sensitive suffix check on a label boundary. For host "a.b.com" and domain "b.com", the
     * index is 7-5-1=1, where the character is '.', so the result is true. For "ab.com" the index
     * is 0, which holds 'a', so the result is false.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (host.equals(domain)) {
            return true;
        }
        if (!host.endsWith(domain)) {
            return false;
        }
        return domain.startsWith(".") || host.charAt(host.length() - domain.length() - 1) == '.';
    }

    public static String getHostByURL(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            HCLog.i(TAG, "url is null");
            return null;
        }
        // The https test ignores case via the root locale, but the original string is what gets
        // parsed.
        String urlLowerCase = urlStr.toLowerCase(Locale.ROOT);

        try {
            if (!urlLowerCase.startsWith("https://")) {
                HCLog.e(TAG, "url don't starts with https");
                return null;
            } else {
                URI uri = new URI(urlStr);
                // URI.getHost can return null when the authority is not a parseable host, so
                // callers get null in that case too.
                return uri.getHost();
            }
        } catch (URISyntaxException e) {
            HCLog.e(TAG, "getHostByURL error : " + e.toString());
            return null;
        }
    }

    public static String getQueryParameterSafe(Uri uri, String parameterName) {
        if (uri == null) {
            return "";
        }
        try {
            // Android throws UnsupportedOperationException for opaque URIs such as "mailto:x".
            // That case and a null uri give "", while a parameter that is simply absent still
            // gives null.
            return uri.getQueryParameter(parameterName);
        } catch (UnsupportedOperationException e) {
            HCLog.e(TAG, "get query parameter failed:" + e);
            return "";
        }
    }

    public static Set<String> getQueryParameterNamesSafe(Uri uri) {
        if (uri == null) {
            return new HashSet<>();
        }
        try {
            // The same opaque-URI rule applies here: a null or opaque uri yields a new, empty,
            // mutable set.
            return uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e) {
            HCLog.e(TAG, "get Query ParameterNamesSafe failed:" + e);
            return new HashSet<>();
        }

    }

    public static String urlDecodeSafe(String input, String encode) {
        try {
            // '+' decodes to a space. An unknown charset name or a malformed escape such as "%zz"
            // gives "" instead of throwing.
            return URLDecoder.decode(input, encode);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            HCLog.e(TAG, "url decode safe failed:" + e);
            return "";
        }
    }
}
