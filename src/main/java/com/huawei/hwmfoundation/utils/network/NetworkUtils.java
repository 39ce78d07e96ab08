/*
 * Works out which kind of network the device is on and which local IP address to report, using
 * Android connectivity, Wi-Fi and telephony services plus the java.net interface list. Type
 * detection splits on SDK level: above Q it reads the active network's transports and falls back
 * to the telephony data type. Otherwise it maps legacy NetworkInfo type and subtype codes, then
 * subtype names, to 2G through 5G. Address lookup tries tunnel interfaces first, then picks a
 * Wi-Fi or non-Wi-Fi reader from the detected network, and masks IPv4 addresses before logging
 * them. Every method is static and no state is kept between calls.
 */
package com.huawei.hwmfoundation.utils.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.emailcomposer.PermissionUtils;
import com.huawei.hwmlogger.HCLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NetworkUtils {
    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = "NetworkUtils";

    /**
     * Every method is static, so construction is refused outright rather than allowed to produce a
     * useless instance.
     */
    public NetworkUtils() {
        throw new UnsupportedOperationException("not support new NetworkUitls!");
    }

    /**
     * 获取当前活动网络的连接信息
     *
     * @param context Context
     * @return 网络连接信息,NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context yields null instead of an exception, and getNetworkType relies on this by
        // treating null info as no network.
        if (context == null) {
            return null;
        }

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 是否有网络存在
     *
     * @param context
     * @return
     */
    public static boolean isHasNetwork(Context context) {
        return getNetworkType(context) != NetworkType.NETWORK_NO;
    }

    /**
     * 获取当前的网络类型
     *
     * @param context
     * @return 网络类型
     */
    public static NetworkType getNetworkType(Context context) {
        // A null context returns null here, not NETWORK_NO, so callers comparing against specific
        // enum values treat it as matching none of them.
        if (context == null) {
            return null;
        }

        /*如果sdk 版本高于Android Q，使用NetworkCapabilities 获取网络类型*/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Only SDK levels strictly above Q take the capabilities path; Q itself still uses the
            // legacy NetworkInfo mapping below.
            return getNetworkTypeAboveQ(context);
        }

        // Stays NETWORK_NO when there is no active network info or it reports itself unavailable.
        NetworkType netType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo(context);

        if (info != null && info.isAvailable()) {
            HCLog.i(TAG, "getNetworkType type:" + info.getType() + ", subtype:" + info.getSubtype()
                    + ", subtypename:" + info.getSubtypeName());
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Only mobile connections are refined into 2G/3G/4G; any other legacy type, such
                // as ethernet, ends as NETWORK_UNKNOWN.
                netType = getNetworkTypeWithInfo(info);
            } else {
                netType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return netType;
    }

    /**
     * Checks the numeric subtype in a fixed order, 4G codes first, then 3G, then 2G, and only when
     * none match does it fall back to the subtype name. Example: subtype NETWORK_TYPE_IWLAN is
     * classed as 4G by the first check.
     */
    public static NetworkType getNetworkTypeWithInfo(NetworkInfo info) {
        if (is4GNetworkWithSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_4G;
        } else if (is3GNetworkWithFirstSubtype(info.getSubtype())
                || is3GNetworkWithSecondSubtype(info.getSubtype())
                || is3GNetworkWithThirdSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_3G;
        } else if (is2GNetworkWithFirstSubtype(info.getSubtype()) || is2GNetworkWithSecondSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_2G;
        } else {
            return getNetworkTypeWithSubtypeName(info.getSubtypeName());
        }
    }

    /**
     * Name checks run in the order 2G, 3G, 4G, 5G and the first match wins. Example: "HSPA+" is
     * not an exact entry in the 3G list, so it reaches the 4G list and yields NETWORK_4G. A name
     * matching nothing yields NETWORK_UNKNOWN.
     */
    public static NetworkType getNetworkTypeWithSubtypeName(String networkSubtypeName) {
        if (is2GNetworkWithSubtypeName(networkSubtypeName)) {
            return NetworkType.NETWORK_2G;
        } else if (is3GNetworkWithFirstSubtypeName(networkSubtypeName)
                || is3GNetworkWithSecondSubtypeName(networkSubtypeName)) {
            return NetworkType.NETWORK_3G;
        } else if (is4GNetworkWithSubtypeName(networkSubtypeName)) {
            return NetworkType.NETWORK_4G;
        } else if (is5GNetworkWithSubtypeName(networkSubtypeName)) {
            return NetworkType.NETWORK_5G;
        }

        return NetworkType.NETWORK_UNKNOWN;
    }

    public static boolean is2GNetworkWithSubtypeName(String networkSubtypeName) {
        // Exact, case-insensitive comparisons, so a name like "GSM" matches but "gsm-r" does not.
        return networkSubtypeName.equalsIgnoreCase("gsm")
                || networkSubtypeName.equalsIgnoreCase("gprs")
                || networkSubtypeName.equalsIgnoreCase("edge")
                || networkSubtypeName.equalsIgnoreCase("2g");
    }

    public static boolean is3GNetworkWithFirstSubtypeName(String networkSubtypeName) {
        // The "cdma" prefix test is case-sensitive while the other comparisons ignore case, so a
        // lowercase "cdma…" name is 3G here and "CDMA2000" is caught by the second 3G list
        // instead.
        return networkSubtypeName.startsWith("cdma")   // General CDMA
                || networkSubtypeName.equalsIgnoreCase("umts")
                || networkSubtypeName.equalsIgnoreCase("1xrtt")
                || networkSubtypeName.equalsIgnoreCase("ehrpd");
    }

    public static boolean is3GNetworkWithSecondSubtypeName(String networkSubtypeName) {
        // The list is rebuilt on each call and matched exactly against the lowercased name, so
        // partial names do not count.
        List<String> networkSubtypeTTypeStrings = new ArrayList<>();
        networkSubtypeTTypeStrings.add("hsupa");
        networkSubtypeTTypeStrings.add("hsdpa");
        networkSubtypeTTypeStrings.add("hspa");
        networkSubtypeTTypeStrings.add("3g");
        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale,
        // where case rules for some letters differ.
        networkSubtypeTTypeStrings.add("TD-SCDMA".toLowerCase(Locale.ENGLISH));
        networkSubtypeTTypeStrings.add("WCDMA".toLowerCase(Locale.ENGLISH));
        networkSubtypeTTypeStrings.add("CDMA2000".toLowerCase(Locale.ENGLISH));

        return networkSubtypeTTypeStrings.contains(networkSubtypeName.toLowerCase(Locale.ENGLISH));
    }

    public static boolean is4GNetworkWithSubtypeName(String networkSubtypeName) {
        List<String> networkSubtypeTTypeStrings = new ArrayList<>();
        networkSubtypeTTypeStrings.add("lte");  // LTE
        networkSubtypeTTypeStrings.add("umb");  // UMB
        networkSubtypeTTypeStrings.add("hspa+"); // HSPA+
        networkSubtypeTTypeStrings.add("4g"); // 4g
        networkSubtypeTTypeStrings.add("lte_ca");

        // The input is lowercased with the same locale as the entries, so "LTE" and "lte" both
        // match.
        return networkSubtypeTTypeStrings.contains(networkSubtypeName.toLowerCase(Locale.ENGLISH));
    }

    public static boolean is5GNetworkWithSubtypeName(String networkSubtypeName) {
        // "nr" is accepted alongside "5g", in either case.
        return networkSubtypeName.equalsIgnoreCase("5g")
                || networkSubtypeName.equalsIgnoreCase("nr");
    }

    public static boolean is2GNetworkWithFirstSubtype(int networkSubType) {
        // NETWORK_TYPE_CDMA counts as 2G here, although a name beginning with "cdma" is classed as
        // 3G by the name checks.
        return networkSubType == TelephonyManager.NETWORK_TYPE_GSM
                || networkSubType == TelephonyManager.NETWORK_TYPE_GPRS
                || networkSubType == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    public static boolean is2GNetworkWithSecondSubtype(int networkSubType) {
        return networkSubType == TelephonyManager.NETWORK_TYPE_EDGE
                || networkSubType == TelephonyManager.NETWORK_TYPE_IDEN
                || networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT;
    }

    public static boolean is3GNetworkWithFirstSubtype(int networkSubType) {
        return networkSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || networkSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || networkSubType == TelephonyManager.NETWORK_TYPE_TD_SCDMA;
    }

    public static boolean is3GNetworkWithSecondSubtype(int networkSubType) {
        return networkSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                || networkSubType == TelephonyManager.NETWORK_TYPE_UMTS
                || networkSubType == TelephonyManager.NETWORK_TYPE_HSUPA;
    }

    public static boolean is3GNetworkWithThirdSubtype(int networkSubType) {
        // HSPAP is grouped with 3G here, while the name "hspa+" is classed as 4G in
        // is4GNetworkWithSubtypeName.
        return networkSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                || networkSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || networkSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                || networkSubType == TelephonyManager.NETWORK_TYPE_HSPA;
    }

    public static boolean is4GNetworkWithSubtype(int networkSubtype) {
        // IWLAN is counted as 4G alongside LTE.
        return networkSubtype == TelephonyManager.NETWORK_TYPE_LTE
                || networkSubtype == TelephonyManager.NETWORK_TYPE_IWLAN;
    }

    /**
     * 连接网络获取手机ip
     *
     * @param context
     * @return
     */
    public static String getIpAddress(Context context) {
        // The log only records the context and the legacy-method flag; the addresses themselves
        // are masked in later logs.
        HCLog.i(TAG, " start getIpAddress context: " + context + " , useLegacyMethod:" + Foundation.isUseLegacyMethodToGetIp());

        // 获取vpn地址：wifi + vpn, wwam + vpn, ethernet + vpn
        String hostIP = getVpnIP();
        // A tunnel address on ppp0 or tun0 takes priority over every other interface, whatever the
        // underlying network type.
        if (!TextUtils.isEmpty(hostIP)) {
            HCLog.i(TAG, "getIpAddress vpn: [" + processIPV4Addr(hostIP) + "]");
            return hostIP;
        }

        // When this stays false, every connected non-Wi-Fi case, including cellular, ethernet and
        // unknown, is answered by getEthernetIP.
        boolean isWiFi = false;
        /*如果sdk 版本高于Android Android 10，使用NetworkCapabilities通过有线网络类型，wifi,蜂窝网络类型*/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            /*检测网络连接状态*/
            NetworkType networkType = getNetworkTypeAboveQ(context);
            HCLog.i(TAG, "getIpAddress networkTypeAboveQ is " + networkType);
            // NETWORK_NO ends the lookup with an empty string rather than scanning interfaces.
            if (networkType == NetworkType.NETWORK_NO) {
                // 当前无网络
                return "";
            } else if (networkType == NetworkType.NETWORK_WIFI) {
                isWiFi = true;
            }
        } else {
            NetworkInfo info = getActiveNetworkInfo(context);
            // Both connected and available must hold; otherwise the method returns "" without
            // reading any interface.
            if (info != null && info.isConnected() && info.isAvailable()) {
                HCLog.i(TAG, "getIpAddress network type is " + info.getType());
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    isWiFi = true;
                }
            } else {
                // info为空或者没有连上网络,不需要再走获取网卡IP的流程了
                HCLog.e(TAG, " getIpAddress error info is null or not connect or not available ");
                return "";
            }
        }

        if (isWiFi) {
            // The legacy path reads the address from WifiManager and needs a non-null context; the
            // other path scans interfaces and ignores the context.
            if (Foundation.isUseLegacyMethodToGetIp()) {
                return getWiFiIPLegacy(context);
            } else {
                return getWiFiIP();
            }
        } else {
            return getEthernetIP();
        }
    }

    /**
     * 连接VPN获取VPN的IP
     */
    public static String getVpnIP() {
        // tun0 is preferred over ppp0; within each interface the last IPv4 address seen overwrites
        // earlier ones.
        String vpnAddress = null;
        String ppp0Ip = null;
        // Holds the last non-loopback address read from ppp0 or tun0, IPv4 or not, and becomes the
        // fallback result.
        String outPut = null;

        Enumeration<NetworkInterface> netInterfaceEnumeration = null;
        try {
            netInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            HCLog.e(TAG, e.toString());
        }

        // No interface list means no tunnel, signalled by null, which getIpAddress treats as
        // empty.
        if (netInterfaceEnumeration == null) {
            return null;
        }

        while (netInterfaceEnumeration.hasMoreElements()) {
            NetworkInterface networkInterface = netInterfaceEnumeration.nextElement();
            Enumeration<InetAddress> inetAddressEnumeration = networkInterface.getInetAddresses();
            String name = networkInterface.getName().toLowerCase(Locale.ENGLISH);

            // Only interfaces named ppp0 or tun0, after lowercasing, are examined.
            if (!name.equals("ppp0") && !name.equals("tun0")) {
                continue;
            }

            while (inetAddressEnumeration.hasMoreElements()) {
                InetAddress inetAddress = inetAddressEnumeration.nextElement();
                if (!inetAddress.isLoopbackAddress()) { // 不是回路地址
                    outPut = inetAddress.getHostAddress();
                    // Addresses failing isIPV4Addr, such as IPv6 or 169.254 addresses, are skipped
                    // here but stay in outPut.
                    if (!isIPV4Addr(outPut)) {
                        continue;
                    }
                    if (name.equals("ppp0")) {
                        ppp0Ip = outPut;
                        HCLog.d(TAG, " ppp0 Ip is " + outPut);
                    } else if (name.equals("tun0")) {
                        vpnAddress = outPut;
                        HCLog.d(TAG, " tun0 Ip is " + outPut);
                    } else {
                        // Not reached in practice, since the name filter above admits only ppp0
                        // and tun0.
                        HCLog.i(TAG, "getVpnIP if (!inetAddress.isLoopbackAddress()) run else");
                    }

                }
            }
        }

        // Falls back to ppp0, then to outPut. Because any IPv4 hit would already be stored, outPut
        // here is either null or the last non-IPv4 address seen on those interfaces.
        if (TextUtils.isEmpty(vpnAddress)) {
            if (!TextUtils.isEmpty(ppp0Ip)) {
                vpnAddress = ppp0Ip;
            } else {
                HCLog.i(TAG, "getVpnIP run else");
                vpnAddress = outPut;
            }
        }

        return vpnAddress;
    }

    /**
     * 获取有线网络IP
     */
    public static String getEthernetIP() {
        // Returns the first IPv4 address found; failing that, the first IPv6 address seen;
        // otherwise "".
        HCLog.i(TAG, " enter getEthernetIP ");
        try {
            Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces();
            if (mEnumeration == null) {
                return "";
            }
            String ipv6Address = "";
            while (mEnumeration.hasMoreElements()) {
                NetworkInterface mInterface = mEnumeration.nextElement();
                // Interfaces named like Wi-Fi or the vmnet0 virtual adapter are left out, so this
                // path only reports non-Wi-Fi addresses.
                if (invalidNetworkInterface(mInterface)) {
                    continue;
                }

                Enumeration<InetAddress> mAddresses = mInterface.getInetAddresses();
                // Interfaces that are down are skipped even if they still hold addresses.
                if (!mInterface.isUp()) {
                    continue;
                }
                while (mAddresses.hasMoreElements()) {
                    InetAddress mAddress = mAddresses.nextElement();
                    if (mAddress.isLoopbackAddress()) {
                        continue;
                    }

                    String hostAddress = mAddress.getHostAddress();
                    // IPv4 wins immediately, even if an IPv6 candidate was found on an earlier
                    // interface.
                    if (isIPV4Addr(hostAddress)) {
                        HCLog.i(TAG, " getEthernetIP ip: " + processIPV4Addr(hostAddress));
                        return hostAddress;
                    }

                    // Only the first IPv6 address is kept; later ones are ignored.
                    if (!TextUtils.isEmpty(hostAddress) && TextUtils.isEmpty(ipv6Address)) {
                        if (mAddress instanceof Inet6Address) {
                            // The zone suffix is cut off and the rest uppercased. Example:
                            // "fe80::1%eth0" becomes "FE80::1".
                            int index = hostAddress.indexOf('%');
                            if (index >= 0) {
                                hostAddress = hostAddress.substring(0, index);
                            }
                            ipv6Address = hostAddress.toUpperCase(Locale.ENGLISH);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(ipv6Address)) {
                HCLog.i(TAG, " getEthernetIP is ipv6.");
                return ipv6Address;
            }
        } catch (SocketException e) {
            HCLog.e(TAG, e.toString());
        }

        return "";
    }

    /**
     * Returns true for interfaces this class does not treat as wired: a display name exactly
     * "vmnet0" or containing "wlan". A null display name passes both tests and returns false.
     */
    public static boolean invalidNetworkInterface(NetworkInterface networkInterface) {
        if ("vmnet0".equals(networkInterface.getDisplayName())) {
            return true;
        }

        if (networkInterface.getDisplayName() != null && networkInterface.getDisplayName().contains("wlan")) {
            return true;
        }

        return false;
    }

    /**
     * 隐形ipV4的最后一段,日志需要隐形
     *
     * @param ipAddr  string
     * @return 隐形后的ip addr
     */
    public static String processIPV4Addr(String ipAddr) {
        String out = "";
        // Anything that is not an IPv4 address by isIPV4Addr, including IPv6 and 169.254
        // addresses, logs as an empty string.
        if (TextUtils.isEmpty(ipAddr) || !isIPV4Addr(ipAddr)) {
            return out;
        }

        try {
            // 隐形IPv4，只保留前三段
            out = ipAddr.replaceAll("(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3})", "$1$2$3*");
        } catch (PatternSyntaxException ex) {
            return out;
        }

        return out;
    }

    /**
     * 连接WIFI获取手机ip
     *
     * @param context 获取IP地址 依赖权限android.permission.ACCESS_WIFI_STATE
     * @return 返回IP地址字符串
     */
    public static String getWiFiIPLegacy(Context context) {

        HCLog.i(TAG, "enter getWiFiIPLegacy ");
        // Uses the application context to reach WifiManager; a null context throws here.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        if (mWifiInfo == null) {
            // mWifiInfo 可以为空
            HCLog.e(TAG, "wifiInfo is null , wifiManager is " + wifiManager);
            return "";
        }
        int ip = mWifiInfo.getIpAddress();
        String addr = intToIp(ip);
        // Zero means WifiInfo has no address; the formatted string must also pass isIPV4Addr,
        // which rejects 169.254 addresses.
        if (ip != 0 && isIPV4Addr(addr)) {
            HCLog.i(TAG, "getWiFiIPLegacy: [" + processIPV4Addr(addr) + "]");
            return addr;
        }
        return "";
    }

    /**
     * 获取WiFi下本机IP地址
     *
     * @return String IP地址;
     */
    public static String getWiFiIP() {
        try {
            // Scans every interface in enumeration order, not just Wi-Fi ones, and returns the
            // first address that qualifies.
            for (Enumeration<NetworkInterface> enNetworkInterface = NetworkInterface.getNetworkInterfaces(); enNetworkInterface.hasMoreElements(); ) {
                NetworkInterface intf = enNetworkInterface.nextElement();
                for (Enumeration<InetAddress> enInetAddress = intf.getInetAddresses(); enInetAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enInetAddress.nextElement();
                    // 非回路、非链路本地的IPV4地址
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            HCLog.e(TAG, e.toString());
        }
        // Reached when no interface holds a qualifying IPv4 address or the scan throws.
        return "";
    }

    /**
     * 将ipaddress转换成字符串形式
     *
     * @param i 手机获取的int型的ip地址
     * @return 标准字符串格式ip地址，xxx.yyy.zzz.000
     */
    public static String intToIp(int i) {
        /*注意不能改成|*/
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * To check if ipaddress is normal ipv4
     *
     * @param input input the address string to check for validity
     * @return true if it is an ipv4 address outside 169.254
     */
    public static boolean isIPV4Addr(String input) {
        boolean isIpV4Address;
        if (TextUtils.isEmpty(input)) {
            HCLog.e(TAG, "isIPV4Addr ipaddr is empty ");
            return false;
        }

        isIpV4Address = Pattern.compile("^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}"
                + "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$")
                .matcher(input).matches();

        // Link-local IPv4 addresses, which hosts assign themselves without a real network, are
        // rejected even when well-formed.
        if (input.startsWith("169.254")) {
            isIpV4Address = false;
        }
        return isIpV4Address;
    }

    /**
     * 获取当前 Wifi SSID
     *
     * @param mContext 上下文
     * @return 当前 Wifi SSID
     */
    public static String getWIFISSID(Context mContext) {
        // 29 is Build.VERSION_CODES.Q; from that level on the method returns UNKNOWN_SSID without
        // querying Wi-Fi.
        final int minSdkVersion = 29;
        if (mContext == null) {
            return WifiManager.UNKNOWN_SSID;
        }

        String ssid = WifiManager.UNKNOWN_SSID;
        if (Build.VERSION.SDK_INT < minSdkVersion) {
            WifiManager mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();

            // The SSID is taken from the saved configurations, not from WifiInfo, so a null list
            // ends the lookup with UNKNOWN_SSID.
            List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
            if (existingConfigs == null) {
                return WifiManager.UNKNOWN_SSID;
            }

            /*根据WifiConfiguration存在的networkid和当前连接wifi 的网络id 进行匹配，获取对应id的wifiConfigurationSSID*/
            int currentNetId = info.getNetworkId();
            for (WifiConfiguration existingConfig : existingConfigs) {
                // The loop does not stop at a match; if several configurations share the id, the
                // last one wins. With no match the result stays UNKNOWN_SSID.
                if (existingConfig.networkId == currentNetId) {
                    ssid = existingConfig.SSID;
                }
            }

            return ssid;
        }

        return ssid;
    }

    /**
     * 判断网络类型
     *
     * @param context Context
     * @return NetType
     */
    @SuppressLint("MissingPermission")
    public static NetworkType getNetworkTypeAboveQ(Context context) {
        if (context == null) {
            HCLog.e(TAG, " getNetworkTypeAboveQ context is null ");
            return NetworkType.NETWORK_NO;
        }

        // A null context is handled above, so this is the first point that needs a real context.
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        /*如果无法获取当前活动网络，hasNetwork为false,默认设置为hasNetwork为true*/
        boolean hasNetwork = true;
        /*判断是否有活动网络，如果有活动网络响应的网络状态能力存在*/
        Network nw = cm.getActiveNetwork();
        // A null active network means nothing is connected, and that flag decides between
        // NETWORK_NO and another type in the telephony fallback.
        if (nw != null) {
            /*获取当前活动网络的能力*/
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            if (actNw != null) {
                if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // Wi-Fi is checked before ethernet, so a network reporting both transports is
                    // classed as Wi-Fi.
                    return NetworkType.NETWORK_WIFI;   // NetworkCapabilities类中已经定义了TRANSPORT_WIFI等常量，可以直接使用
                } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    /*如果活动网络是有线网络，设置为未知网络类型*/
                    return NetworkType.NETWORK_UNKNOWN;
                }
            }
        } else {
            /*如果无法获取当前活动网络，hasNetwork为false*/
            hasNetwork = false;
        }

        // Reached for cellular or other transports, when capabilities are null, or when there is
        // no active network at all.
        return getNetworkTypeFromTelephony(context, hasNetwork);
    }

    /**
     * Maps the telephony data network code to a generation, but only if mobile data is enabled
     * and, above Q, READ_PHONE_STATE is granted. Otherwise it can only say data
     * (NETWORK_TYPE_DATA) or no network.
     */
    public static NetworkType getNetworkTypeFromTelephony(Context context, boolean hasNetwork) {
        /*通过networkType来判断当前连接的网络类型*/
        NetworkType result;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On Q and below the permission test is skipped; through getNetworkTypeAboveQ this method
        // is only reached above Q.
        if (telephonyManager.isDataEnabled() && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                || PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE))) {
            int networkType = telephonyManager.getNetworkType();
            HCLog.w(TAG, " getNetworkTypeFromTelephony networkType: " + networkType);
            switch (networkType) {
                // NETWORK_TYPE_UNKNOWN gives NETWORK_UNKNOWN even when there is no active network;
                // only the default branch looks at hasNetwork.
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    result = NetworkType.NETWORK_UNKNOWN;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    result = NetworkType.NETWORK_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    result = NetworkType.NETWORK_3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    result = NetworkType.NETWORK_4G;
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    result = NetworkType.NETWORK_5G;
                    break;
                // Any code not listed, including codes newer than this table, maps to
                // NETWORK_UNKNOWN when there is an active network, otherwise to NETWORK_NO.
                default:
                    // Codes not listed here, such as GSM, TD_SCDMA and IWLAN, fall to this branch.
                    result = hasNetwork ? NetworkType.NETWORK_UNKNOWN : NetworkType.NETWORK_NO;
                    break;
            }
        } else {
            HCLog.w(TAG, " getNetworkTypeFromTelephony hasNetwork: " + hasNetwork);
            if (hasNetwork) {
                // Without permission or with mobile data off, an active network is reported only
                // as generic data, with no generation.
                result = NetworkType.NETWORK_TYPE_DATA;
            } else {
                result = NetworkType.NETWORK_NO;
            }
        }

        return result;
    }

    /**
     * Check if any VPN is established
     *
     * @param connectivityManager ConnectivityManager
     * @return true or false
     */
    public static boolean checkVPN(ConnectivityManager connectivityManager) {

        // A null manager means no VPN is reported.
        if (connectivityManager == null) {
            HCLog.e(TAG, "ConnectivityManager is null");
            return false;
        }

        // Relies on the legacy per-type NetworkInfo for TYPE_VPN; a null result counts as no VPN.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);

        // check whether VPN is established
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 网络是否开启了代理
     *
     * @return 开启返回 true
     */
    public static boolean checkProxy() {
        // Reads the JVM-wide proxy properties, not Android's per-network proxy settings.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = -1;

        try {
            port = Integer.parseInt(proxyPort == null ? "-1" : proxyPort);
        } catch (NumberFormatException e) {
            HCLog.e(TAG, e.toString());
        }

        // Both a non-empty host and a parsed port other than -1 are needed.
        return !TextUtils.isEmpty(proxyHost) && port != -1;
    }

    public static boolean isUsingCellular(Context context) {
        // A null context makes this null, which matches none of the listed types, so the result is
        // false.
        NetworkType type = getNetworkType(context);

        // NETWORK_TYPE_DATA counts as cellular, while NETWORK_UNKNOWN, which also covers ethernet
        // and unrecognised subtypes, does not.
        return type == NetworkType.NETWORK_2G
                || type == NetworkType.NETWORK_3G
                || type == NetworkType.NETWORK_4G
                || type == NetworkType.NETWORK_5G
                || type == NetworkType.NETWORK_6G
                || type == NetworkType.NETWORK_TYPE_DATA;
    }
}
