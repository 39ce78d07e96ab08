/*
 * Static helpers for the IM SDK. They read UTF-8 text from files and streams, copy bundled
 * certificate assets into a directory, and map device connectivity to the int codes below. They
 * also split paths, unescape XML attribute text and pull out its CDATA body, build client message
 * ids, and resolve host names to IP strings. The class keeps no mutable state; its fields are
 * constants. transChatInfoContentToNormalString unescapes through fromXmlAttributeValue before
 * matching PATTERN_CONTENT. createFile relies on getFileDirectory. getNetWorkState wraps
 * getDeviceConnectState and falls back to a default if it throws.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.imsdk.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * common utils
 */
public class HwMCommonUtils {
    /**
     * Tag passed to the Log and Logger calls in this class.
     */
    public static final String TAG = "CommonUtils";

    /**
     * 解析<!CDATA[...]> 其中内容的正则表达式。
     */
    public static final Pattern PATTERN_CONTENT = Pattern.compile(".*?<!\\[CDATA\\[(.*)\\]\\]>.*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * 用作XML属性中的转义字符 &apos(')
     */
    public static final String APOS_ENTITY = "&apos;";

    /**
     * 用作XML属性中的转义字符 &quot(")
     */
    public static final String QUOT_ENTITY = "&quot;";

    /**
     * 用作XML属性中的转义字符 &amp(&);用作XML属性中的转义字符 &
     */
    public static final String AMP_ENTITY = "&amp;";

    /**
     * 用作XML属性中的转义字符 &lt(<)
     */
    public static final String LT_ENTITY = "&lt;";

    /**
     * 用作XML属性中的转义字符 &gt(>)
     */
    public static final String GT_ENTITY = "&gt;";

    /**
     * NETWORK_NONE
     * <p>
     * 0
     */
    public static final int NETWORK_NONE = 0;

    /**
     * NETWORK_MOBILE
     * <p>
     * 1
     */
    public static final int NETWORK_MOBILE = 1;

    /**
     * NETWORK_WIFI
     * <p>
     * 2
     */
    public static final int NETWORK_WIFI = 2;

    /**
     * NETWORK_WIFI_MOBILE
     * <p>
     * 3
     */
    public static final int NETWORK_WIFI_MOBILE = 3;

    /**
     * NETWORK_APN
     * <p>
     * 4
     */
    public static final int NETWORK_APN = 4;

    /**
     * NETWORK_WIFI_APN
     * <p>
     * 5
     */
    public static final int NETWORK_WIFI_APN = 5;

    /**
     * NETWORK_MOBILE_APN
     * <p>
     * 6
     */
    public static final int NETWORK_MOBILE_APN = 6;

    /**
     * NETWORK_WIFI_ALL
     * <p>
     * 7
     */
    public static final int NETWORK_WIFI_ALL = 7;

    /**
     * Reads the whole file as UTF-8 and ends every line with "\n", so a file holding "a\r\nb"
     * gives "a\nb\n". A directory, a missing file or a failed open returns "". An IOException
     * during reading returns the lines read so far.
     */
    public static String ReadPmlFile(String path) {
        StringBuilder sb = new StringBuilder();
        File file = new File(path);
        // Only a directory is caught here; a missing path falls through to FileNotFoundException
        // below.
        if (file.isDirectory()) {
            Log.d(TAG, "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream, StandardCharsets.UTF_8);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                instream.close();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "The File doesn't not exist.");
            } catch (IOException e) {
                // If the exception has no message, requireNonNull throws NullPointerException out
                // of this method instead of logging.
                Log.d(TAG, Objects.requireNonNull(e.getMessage()));
            }
        }

        return sb.toString();
    }

    /**
     * Reads the stream as UTF-8 and ends every line with "\n"; null input gives "". On IOException
     * it returns what was read so far. The stream is not closed, so the caller still owns it.
     */
    public static String getStringFromInputStream(InputStream is) {
        if (is == null) {
            return "";
        }
        InputStreamReader streamReader = new InputStreamReader(is, StandardCharsets.UTF_8);

        BufferedReader bufferedReader = new BufferedReader(streamReader);

        StringBuilder result = new StringBuilder("");

        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException " + e.toString());
        }
        return result.toString();
    }

    /**
     * Returns the canonical path of the app's internal files directory, or null when resolving it
     * throws, so callers must handle null.
     */
    public static String getFileDirPath(Context context) {
        try {
            return context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            Log.e(TAG, "getFileDirPath error");
            return null;
        }
    }

    /**
     * 取出assets/cert/下以.0结尾的证书文件，存储到filePath目录下（已存在的不覆盖）
     *
     * @param context 上下文
     * @param filePath 目标目录
     */
    public static void copyAssetsCertFile(Context context, String filePath) {

        // Without a context there is nothing to list or copy, so the method returns before
        // touching filePath.
        if (context == null) {
            Logger.error(TAG, " copyAssetsCertFile context is null ");
            return;
        }

        String[] fileNames = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Lists only names directly under the "cert" asset folder. If listing throws,
            // fileNames stays null and the method returns below.
            fileNames = context.getAssets().list("cert");

            File fileDirectory = new File(filePath);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
        } catch (Exception e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        if (fileNames == null) {
            return;
        }
        for (String fileName : fileNames) {
            // Only names ending in ".0" are copied; e.g. "x.0" is copied and "x.pem" is skipped.
            if (!fileName.endsWith(".0")) {
                continue;
            }

            Logger.info(TAG, "certFileName==== " + fileName);
            File file = new File(filePath + "/" + fileName);
            // A file that already exists is kept, so an asset that changes under the same name is
            // never copied over it.
            if (file.exists()) {
                continue;
            }
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                is = context.getAssets().open("cert/" + fileName);
                fos = new FileOutputStream(file);
                // Copies in chunks of 100 * 1024 = 102400 bytes until read returns -1.
                byte[] buffer = new byte[100 * 1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            } catch (Exception e) {
                Log.e(TAG, Objects.requireNonNull(e.getMessage()));
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }

            }

        }

    }

    /**
     * Returns getDeviceConnectState's code and logs it. If that call throws, for example on a null
     * context, it returns NETWORK_WIFI instead.
     */
    public static int getNetWorkState(Context context) {
        int state = NETWORK_WIFI;
        try {
            state = getDeviceConnectState(context);
        } catch (Exception e) {
            Log.e(TAG, "getDeviceConnectState failed:" + e.toString());
        }
        Logger.info(TAG, "getNetWorkState#" + state);
        return state;
    }

    /**
     * getDeviceConnectState method
     */
    public static int getDeviceConnectState(Context context) {
        // Starts at NETWORK_WIFI, so a device that reports no networks still gives NETWORK_WIFI.
        // NETWORK_NONE comes only from a missing ConnectivityManager.
        int state = NETWORK_WIFI;

        ConnectivityManager info = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (info == null) {
            return NETWORK_NONE;
        }

        Network[] activeNetworkInfo = info.getAllNetworks();

        // Each recognized network overwrites state, so the last one in getAllNetworks order wins.
        // For example, [wifi, mobile] gives NETWORK_MOBILE. Types outside mobile, wifi and the
        // MMS..HIPRI range leave state unchanged, and that range yields NETWORK_APN.
        for (Network activeNetwork : activeNetworkInfo) {
            NetworkInfo networkInfo = info.getNetworkInfo(activeNetwork);
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    state = NETWORK_MOBILE;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    state = NETWORK_WIFI;
                } else if (networkInfo.getType() >= ConnectivityManager.TYPE_MOBILE_MMS
                        && networkInfo.getType() <= ConnectivityManager.TYPE_MOBILE_HIPRI) {
                    state = NETWORK_APN;
                }
            }
        }

        return state;
    }

    public static boolean isExist(String filepath) {
        return (new File(filepath).exists());
    }

    /**
     * Returns the text between the last "/" and the last ".", e.g. "/a/b/c.txt" gives "c". It
     * returns null when either mark is absent. It throws StringIndexOutOfBoundsException when the
     * last dot comes before the last slash, as in "/a.b/c".
     */
    public String getFileName(String filePath) {
        int slashIndex = filePath.lastIndexOf("/");
        int dotIndex = filePath.lastIndexOf(".");
        if (slashIndex != -1 && dotIndex != -1) {
            return filePath.substring(slashIndex + 1, dotIndex);
        }
        return null;
    }

    /**
     * Returns everything before the last "/": "/a/b/c.txt" gives "/a/b", "/c.txt" gives "", and
     * "c.txt" gives null.
     */
    public static String getFileDirectory(String filePath) {
        int slashIndex = filePath.lastIndexOf("/");
        if (slashIndex != -1) {
            return filePath.substring(0, slashIndex);
        }
        return null;
    }

    /**
     * createFile method
     *
     * @param filepath filepath
     */
    public static void createFile(String filepath) {
        String filedir = getFileDirectory(filepath);
        // An empty or null directory, as for "/c.txt" or "c.txt", means nothing is created at all.
        if (TextUtils.isEmpty(filedir) == false) {
            File dir = new File(filedir);
            if (!dir.exists()) {
                // mkdir creates only the last level. If its parent is missing, createNewFile then
                // throws IOException, which is swallowed and leaves no file.
                dir.mkdir();
            }
            File file = new File(filepath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 从xml的property中能取到的内容，进行反转义后，再从CDATA中取出原始内容。
     *
     * @param contentStr ChatInfo上报的原始Content属性值，表示xml的转义内容。 此值不能为null
     * @return 返回实际的消息内容。
     */
    public static String transChatInfoContentToNormalString(String contentStr) {
        String normalContentStr = fromXmlAttributeValue(contentStr);

        // The substring step runs only when a <content> element is present; otherwise the
        // unescaped string is returned as is. E.g.
        // "&lt;content&gt;&lt;![CDATA[hi]]&gt;&lt;/content&gt;" gives "hi".
        if (normalContentStr.contains("<content>")) {
            int indexStart = normalContentStr.indexOf("<content>");
            // lastIndexOf keeps any nested "</content>" inside the extracted text, cutting only at
            // the final closing tag.
            int indexEnd = normalContentStr.lastIndexOf("</content>");
            if (indexStart >= 0 && indexEnd >= 0) {
                normalContentStr = normalContentStr.substring(indexStart + "<content>".length(), indexEnd);
                // The greedy DOTALL group takes everything from the first "<![CDATA[" to the last
                // "]]>", even across lines. Without CDATA, the text between the tags is returned
                // as is.
                Matcher matcher = PATTERN_CONTENT.matcher(normalContentStr);
                if (matcher.matches()) {
                    normalContentStr = matcher.group(1);
                }
            }

        }

        return normalContentStr;
    }

    /**
     * 将xml性质的字符串解析为普通字符串。
     *
     * @param xmlStr 此值不能为null
     * @return 返回转换后的字符串。
     */
    public static String fromXmlAttributeValue(String xmlStr) {
        // Order matters: text produced by decoding &amp; is decoded again only by the &gt; step
        // after it. E.g. "&amp;lt;" gives "&lt;" but "&amp;gt;" gives ">".
        String convertToNormalStr = xmlStr.replace(QUOT_ENTITY, "\"");
        convertToNormalStr = convertToNormalStr.replace(LT_ENTITY, "<");
        convertToNormalStr = convertToNormalStr.replace(APOS_ENTITY, "'");
        convertToNormalStr = convertToNormalStr.replace(AMP_ENTITY, "&");
        convertToNormalStr = convertToNormalStr.replace(GT_ENTITY, ">");
        return convertToNormalStr;
    }

    /**
     * 通过userAccount和当前时间组装为消息的clientMsgId. 组装规则为:userAccount-当前unix时间戳（秒）-6位随机数
     *
     * @param userAccount 此值不能为null，且不能为空。
     */
    public static String generateSendMessageId(String userAccount) {
        // Unix time in whole seconds, e.g. 1500 ms gives "1".
        String timeStr = String.valueOf(System.currentTimeMillis() / 1000);
        SecureRandom secureRandom = new SecureRandom();
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                secureRandom = SecureRandom.getInstanceStrong();
            } catch (NoSuchAlgorithmException e) {
                Logger.error(" NoSuchAlgorithmException use default");
            }
        }
        // nextInt(999999) yields 0..999998, zero-padded to six digits. For example, 42 gives
        // "000042", and the id becomes "user-123-000042" for account "user" at second 123.
        result = String.format(Locale.ENGLISH, "%06d", secureRandom.nextInt(999999));
        return userAccount + "-" + timeStr + "-" + result;
    }

    /**
     * Resolves every address of the host, an IP literal included, into text form. If lookup
     * throws, it returns a one-element array holding the input, so callers always get at least one
     * entry. getAllByName can block on a DNS lookup.
     */
    public static String[] parserIPAddress(String server) {
        InetAddress[] address = null;
        try {
            address = InetAddress.getAllByName(server);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        if (null == address) {
            Logger.error(TAG, "--parserIPAddress failure");
            return new String[] {server};
        }
        String[] ips = new String[address.length];
        for (int i = 0; i < address.length; i++) {
            ips[i] = address[i].getHostAddress();
        }
        return ips;

    }
}
