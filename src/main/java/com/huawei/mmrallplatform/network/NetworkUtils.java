/*
 * Static helpers that query Android system services for the carrier name, the kind of the active
 * network and the default gateway address. getNetworkType classifies the active network by
 * transport and then by mobile subtype, falling back to getSubType's name matching for subtype
 * codes it does not list. getRouteIPAddress reads the gateway from the active network's routes on
 * API 23 and later, and from the Wi-Fi DHCP info before that, both through the Context stored in
 * HRTCPlatFormAndroid. getIpStringByint turns the DHCP integer into dotted form.
 */
package com.huawei.mmrallplatform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.huawei.mmrallplatform.HRTCPlatFormAndroid;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Locale;

public class NetworkUtils {
    public static final String TAG = "NetworkUtils";

    /**
     * Every member is static, so construction is refused outright.
     */
    public NetworkUtils() {
        throw new UnsupportedOperationException("not support new NetworkUitls!");
    }

    /**
     * get system operator
     *
     * @param context context
     * @return system operator name
     */
    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telephonyManager.getSimOperatorName();
        // A missing or empty SIM operator name becomes an empty string, so this method does not
        // return null.
        if (carrier == null || carrier.length() == 0) {
            return "";
        }
        return carrier;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context gives null instead of failing.
        if (context == null) {
            return null;
        }

        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectMgr.getActiveNetworkInfo();
    }

    /**
     * Matches an already lowercased subtype name against known 2G, 3G, 4G and 5G names; for
     * example "lte_ca" gives NETWORK_4G.
     */
    public static NetworkType getSubType(String subTypeName) {
        NetworkType netWorkType = NetworkType.NETWORK_UNKNOWN;
        switch (subTypeName) {
            // 2G
            case "gprs":
            case "edge":
            case "gsm":
            case "2g":
                netWorkType = NetworkType.NETWORK_2G;
                break;
            // 3G
            case "wcdma":
            case "td-scdma":
            case "hsdpa":
            case "hsupa":
            case "hspa":
            case "umts":
            case "1xrtt":
            case "ehrpd":
            case "3g":
                netWorkType = NetworkType.NETWORK_3G;
                break;
            // 4G
            case "lte_ca":
            case "lte":
            case "hspa+":
            case "umb":
            case "4g":
                netWorkType = NetworkType.NETWORK_4G;
                break;
            case "nr":
            case "5g":
                netWorkType = NetworkType.NETWORK_5G;
                break;
            default:
                // Unlisted names beginning with "cdma" count as 3G; every other unmatched name
                // stays NETWORK_UNKNOWN.
                if (subTypeName.startsWith("cdma")) {
                    netWorkType = NetworkType.NETWORK_3G;
                }
                break;
        }
        return netWorkType;
    }

    public static NetworkType getNetworkType(Context context) {
        // A null context returns null, unlike the NETWORK_NO result for a device with no usable
        // network.
        if (context == null)
            return null;

        // Stays NETWORK_NO when there is no active network or it reports itself unavailable.
        NetworkType netWorkType = NetworkType.NETWORK_NO;
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo != null && networkInfo.isAvailable()) {
            Log.i(TAG, "getNetworkType type:" + networkInfo.getType()
                    + ", subtype:" + networkInfo.getSubtype()
                    + ", subtypename:" + networkInfo.getSubtypeName());
            if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                netWorkType = NetworkType.NETWORK_ETHERNET;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = NetworkType.NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Known mobile subtype codes map straight to a generation; IWLAN is counted as 4G.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        netWorkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netWorkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        netWorkType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // Unlisted codes fall back to the subtype name, lowercased with an English
                        // locale so the match in getSubType does not depend on the device
                        // language.
                        String subTypeName = networkInfo.getSubtypeName();
                        netWorkType = getSubType(subTypeName.toLowerCase(Locale.ENGLISH));
                        break;
                }
            } else {
                netWorkType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return netWorkType;
    }

    public static String getIpStringByint(int ip) {
        // Zero means no address and becomes an empty string.
        if (ip == 0) {
            return "";
        }

        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    //provide wifi ip route
    @SuppressWarnings("deprecation")
    public static String getWifiRouteIPAddress() {
        String ipString;
        // Reads the gateway from Wi-Fi DHCP info through the stored application Context, so
        // HRTCPlatFormAndroid.setContext must have been called first.
        WifiManager wifi_service = (WifiManager) HRTCPlatFormAndroid.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi_service.getDhcpInfo();
        ipString = getIpStringByint(dhcpInfo.gateway);
        Log.i(TAG, "wifi route ip: " + ipString);
        return ipString;
    }

    public static String getRouteIPAddress() {
        String ipString = "";
        ConnectivityManager connManaget = (ConnectivityManager) HRTCPlatFormAndroid.getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before API 23 getActiveNetwork is not available, so the Wi-Fi DHCP gateway is used
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ipString = getWifiRouteIPAddress();
        } else {
            LinkProperties linkProperties = null;
            // Any failure while fetching the active network's link properties is logged and leads
            // to the empty-string result below.
            try {
                Network activNet = connManaget.getActiveNetwork();
                linkProperties = connManaget.getLinkProperties(activNet);
            } catch (Exception e) {
                Log.i(TAG, "getRouteIPAddress failed: " + e.getMessage());
            }
            if (linkProperties == null) {
                return "";
            }
            Collection<RouteInfo> routes = linkProperties.getRoutes();
            // Takes the first default route whose gateway is a real address rather than the
            // wildcard; if none qualifies, the result stays empty.
            for (RouteInfo route : routes) {
                if (route.isDefaultRoute()) {
                    InetAddress inetAddress = route.getGateway();
                    if (inetAddress.isAnyLocalAddress() == false) {
                        ipString = inetAddress.getHostAddress();
                        break;
                    }
                }
            }
        }
        return ipString;
    }

}
