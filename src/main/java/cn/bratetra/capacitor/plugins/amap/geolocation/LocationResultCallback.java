package cn.bratetra.capacitor.plugins.amap.geolocation;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调
 */
public interface LocationResultCallback {
    /**
     * 请求成功回调
     */
    void success(AMapLocation location);

    /**
     * 请求错误回调
     */
    void error(String msg);
}
