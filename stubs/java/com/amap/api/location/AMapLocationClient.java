// Stand-in for the map vendor's AMapLocationClient: takes the device position from Android's LocationManager
// (satellite and/or network provider as the option's mode says), reports it as an AMapLocation in the vendor's
// datum with error code 0, or an error code and info (no permission 12, no provider 13, no position within the
// option's timeout 4, or 14 for satellites only), once or continuously as the option says. The privacy notice
// must have been shown and agreed to before a client can be built.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private static final int ERROR_CODE_FAILURE_CONNECTION = 4;
    private static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    private static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 14;
    /**
     * Updates are asked for every 2000 ms in every mode, with no minimum distance; this stub's
     * option has no setting for it, unlike the vendor's, whose setInterval changes it.
     */
    private static final long CONTINUOUS_INTERVAL_MS = 2000;

    private static boolean privacyContained;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<LocationListener> providerListeners = new ArrayList<>();
    private final Runnable timeout = this::onTimeout;
    private volatile AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationClientOption running;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        if (!(privacyContained && privacyShown && privacyAgreed)) {
            throw new Exception("privacy compliance check failed: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            throw new IllegalArgumentException("LocationManagerOption must not be null");
        }
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        AMapLocationClientOption current = option;
        handler.post(() -> start(current));
    }

    public void stopLocation() {
        handler.post(this::stop);
    }

    // ---- on the main thread ----

    private void start(AMapLocationClientOption current) {
        stop();
        running = current;
        boolean fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            fail(ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission is missing");
            return;
        }
        List<String> providers = providers(current.getLocationMode(), fine);
        if (providers.isEmpty()) {
            fail(ERROR_CODE_FAILURE_NOWIFIANDAP, "no location provider is enabled for mode " + current.getLocationMode());
            return;
        }
        Location best = null;
        for (String provider : providers) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            report(located(best, current));
            if (current.isOnceLocationLatest()) {
                stop();
                return;
            }
        }
        for (String provider : providers) {
            LocationListener listener = location -> {
                if (running != null) {
                    handler.removeCallbacks(timeout);
                    AMapLocationClientOption active = running;
                    if (active.isOnceLocationLatest()) {
                        stop();
                    }
                    report(located(location, active));
                }
            };
            providerListeners.add(listener);
            locationManager.requestLocationUpdates(provider, CONTINUOUS_INTERVAL_MS, 0f, listener, Looper.getMainLooper());
        }
        if (best == null) {
            // The option's HTTP timeout serves here as the whole wait for a first position; in the
            // vendor's client it bounds only its network requests.
            handler.postDelayed(timeout, current.getHttpTimeOut());
        }
    }

    private void stop() {
        handler.removeCallbacks(timeout);
        for (LocationListener listener : providerListeners) {
            locationManager.removeUpdates(listener);
        }
        providerListeners.clear();
        running = null;
    }

    private void onTimeout() {
        AMapLocationClientOption active = running;
        if (active == null) {
            return;
        }
        boolean satellitesOnly = active.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        if (active.isOnceLocationLatest()) {
            stop();
        }
        fail(satellitesOnly ? ERROR_CODE_FAILURE_NOENOUGHSATELLITES : ERROR_CODE_FAILURE_CONNECTION,
            "no position within " + active.getHttpTimeOut() + " ms");
    }

    private List<String> providers(AMapLocationClientOption.AMapLocationMode mode, boolean fine) {
        List<String> wanted = new ArrayList<>();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving && fine) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private AMapLocation located(Location position, AMapLocationClientOption current) {
        AMapLocation result = new AMapLocation(position);
        DPoint gcj = CoordinateConverter.wgsToGcj(position.getLatitude(), position.getLongitude());
        result.setLatitude(gcj.getLatitude());
        result.setLongitude(gcj.getLongitude());
        result.setLocationDetail("provider: " + position.getProvider());
        if (current.isNeedAddress() && Geocoder.isPresent()) {
            try {
                // The address comes from Android's Geocoder, called here on the main thread, not
                // from the vendor's own reverse geocoding, and the area code stays empty.
                List<Address> found = new Geocoder(context).getFromLocation(position.getLatitude(), position.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
                    result.setAddress(nonNull(line), nonNull(address.getLocality()));
                }
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "no address for the position: " + e.getMessage());
            }
        }
        return result;
    }

    private void fail(int errorCode, String errorInfo) {
        AMapLocation result = new AMapLocation("lbs");
        result.setError(errorCode, errorInfo);
        if (running != null && running.isOnceLocationLatest()) {
            stop();
        }
        report(result);
    }

    private void report(AMapLocation location) {
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
