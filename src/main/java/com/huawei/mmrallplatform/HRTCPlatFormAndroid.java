/*
 * Bridges the Android side to native code: it keeps the app Context for other helpers, routes
 * connectivity changes through NetworkChangeManager into the native jniNetworkChanged call, builds
 * a small XML description of the network and device, and tracks which renderer surface indices it
 * has handed out. surfaceToIndex marks an index in surfaceViewIndex, and setSurfaceNullFromIndex
 * releases only marked indices, so the two work as a pair. setContext must run before
 * getRouteIPAddress, which reads the stored Context.
 */
package com.huawei.mmrallplatform;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.ViERenderer;
import com.huawei.mmrallplatform.network.NetworkChangeManager;
import com.huawei.mmrallplatform.network.NetworkChangeReceiver;
import com.huawei.mmrallplatform.network.NetworkUtils;

public class HRTCPlatFormAndroid {
    public static Context mContext = null;
    public static NetworkChangeManager networkManager = null;
    /**
     * One flag per renderer index handed out by surfaceToIndex; indices of 100 or more are still
     * returned but never tracked, so they are never released here.
     */
    public static boolean surfaceViewIndex[] = new boolean[100];

    /*监听网络状态变化到底层*/
    public static void rtcRegisterNetworkChanged(Context context) {
        // Each call creates a fresh manager and overwrites this field, and
        // rtcUnregisterNetworkChange removes only the manager held here.
        networkManager = new NetworkChangeManager();
        NetworkChangeReceiver.registerObserver(networkManager);
        NetworkChangeReceiver.registerReceiver(context);
        return;
    }

    /*注销网络状态变化*/
    public static void rtcUnregisterNetworkChange(Context context) {
        NetworkChangeReceiver.unregisterObserver(networkManager);
        NetworkChangeReceiver.unregisterReceiver(context);
        return;
    }


    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /*get basic netWork info*/
    public static String getBasicTrackInfo(Context context) {
        String accessNet = NetworkUtils.getNetworkType(context).toString();
        String carrier = NetworkUtils.getCarrier(context);
        String platform = "android " + Build.VERSION.RELEASE;
        String useragent = Build.BRAND + "-" + Build.MODEL;
        return basicTrackInfoToString(accessNet, carrier, platform, useragent);
    }

    /**
     * Joins the four values into one fixed XML string in the order accessNet, carrier, platform,
     * useragent, followed by a constant newUseragent element.
     */
    public static String basicTrackInfoToString(String accessNet, String carrier, String platform, String useragent) {
        String basicTrackInfoXML = "<rtc><basicTrackInfo><accessNet>" + accessNet + "</accessNet>";
        basicTrackInfoXML += "<carrier>" + carrier + "</carrier>";
        basicTrackInfoXML += "<platform>" + platform + "</platform>";
        basicTrackInfoXML += "<useragent>" + useragent + "</useragent>";
        basicTrackInfoXML += "<newUseragent>" + "native-android" + "</newUseragent></basicTrackInfo></rtc>";
        return basicTrackInfoXML;
    }

    /*registers the surfaceView with the renderer and returns its index*/
    public static int surfaceToIndex(SurfaceView surfaceView) {
        int index = 0;
        // A null surface yields index 0 without touching any flag.
        if (null == surfaceView) {
            Log.e("HRTCEngine", "surfaceToIndex  34545633456t");
            return index;
        }
        Log.e("HRTCEngine", "surfaceToIndex  213");
        index = ViERenderer.getIndexOfSurface(surfaceView);
        if (index < surfaceViewIndex.length) {
            surfaceViewIndex[index] = true;
        }
        Log.e("HRTCEngine", "surfaceToIndex  index=" + index);
        return index;
    }

    /*底层释放视频资源*/
    public static void setSurfaceNullFromIndex(int index) {
        Log.e("HRTCEngine", "setSurfaceNullFromIndex  index=" + index);
        // Because the flag is cleared after release, a repeated call with the same index does
        // nothing.
        if (index < surfaceViewIndex.length && surfaceViewIndex[index]) {
            ViERenderer.setSurfaceNullFromIndex(index);
            surfaceViewIndex[index] = false;
        }
    }

    private static native void jniNetworkChanged(int networkState);

    /**
     * Receives the HRTCNetWorkState ordinal from NetworkChangeManager and passes it unchanged to
     * native code.
     */
    public static void networkChanged(int networkState) {
        jniNetworkChanged(networkState);
    }

    //provide route ip address for common layer
    public static String getRouteIPAddress() {
        return NetworkUtils.getRouteIPAddress();
    }
}
