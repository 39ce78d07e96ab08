/*
 * Wraps one AMap location client per instance and turns each location fix into a call on a
 * LocationResultCallback. The client is created in the constructor. startLocation applies the
 * options, stops any running request, attaches a fresh listener and starts. That listener
 * unregisters itself after its first non-null fix, then reports success for error code 0 and error
 * for any other code.
 */
package cn.bratetra.capacitor.plugins.amap.geolocation;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AmapGeoLocation {
    private Context context;
    /**
     * Stays null when construction throws; both methods check it first, so start and stop then do
     * nothing and no callback is invoked.
     */
    private AMapLocationClient mLocationClient;

    public AmapGeoLocation(Context context) {
        this.context = context;
        try {
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            Log.e("AmapGeoLocation", e.getLocalizedMessage());
        }
    }

    /**
     * 开始定位
     */
    public void startLocation(AMapLocationClientOption option, LocationResultCallback callback) {
        if (mLocationClient != null) {
            // 通过监听器回调获取到高精度定位结果
            MyAmapLocationListener locationListener = new MyAmapLocationListener(callback, true);
            //设置该类的定位参数
            mLocationClient.setLocationOption(option);

            //关闭上一次定位
            mLocationClient.stopLocation();
            mLocationClient.setLocationListener(locationListener);
            mLocationClient.startLocation();
        }
    }

    /**
     * 结束定位
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 定位结果回调接口实现类
     */
    class MyAmapLocationListener implements AMapLocationListener {
        private final LocationResultCallback callback;
        private final Boolean isOnce;

        MyAmapLocationListener(LocationResultCallback callback, Boolean isOnce) {
            this.callback = callback;
            this.isOnce = isOnce;
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location produces no callback and leaves the listener registered.
            if (location != null) {
                // isOnce is true for the only listener built in the shown code, the one created in
                // startLocation.
                if (isOnce) {
                    // 如果是一次定位，定位成功后注销掉监听器
                    mLocationClient.unRegisterLocationListener(this);
                }
                // Zero counts as success; any other code is logged and passed to error as a "code:
                // …, info: …" string.
                if (location.getErrorCode() == 0) {
                    callback.success(location);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    callback.error(String.format("code: %s, info: %s", location.getErrorCode(), location.getErrorInfo()));
                }
            }
        }
    }

}
