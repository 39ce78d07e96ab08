/*
 * Exposes AMap location to a Capacitor app as the AmapGeoLocation plugin. init must run first,
 * because it records privacy consent and builds the AmapGeoLocation wrapper and coordinate
 * converter that the other methods use. getCurrentPosition resolves the requested mode to a
 * permission alias and clears cached permission states for it. It then either reads a position at
 * once or asks for permissions and continues in completeCurrentPosition. Each fix has its latitude
 * and longitude converted by AmapPointConverter and is returned as a JSObject with coords,
 * timestamp and address fields.
 */
package cn.bratetra.capacitor.plugins.amap.geolocation;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

@CapacitorPlugin(
        name = "AmapGeoLocation",
        permissions = {
                @Permission(alias = AmapGeoLocationPlugin.HIGH_ACCURACY, strings = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}),
                @Permission(
                        alias = AmapGeoLocationPlugin.BATTERY_SAVING, strings = {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.INTERNET}
                ),
                @Permission(alias = AmapGeoLocationPlugin.DEVICE_SENSORS, strings = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}),
                @Permission(
                        alias = AmapGeoLocationPlugin.COARSE_LOCATION,
                        strings = {Manifest.permission.ACCESS_COARSE_LOCATION}
                )
        }
)
public class AmapGeoLocationPlugin extends Plugin {

    static final String PLUGIN_OPT_LOCATION_MODE = "locationMode";
    static final String PLUGIN_OPT_TIMEOUT = "timeout";

    static final String HIGH_ACCURACY = "High_Accuracy";
    static final String BATTERY_SAVING = "Battery_Saving";
    static final String DEVICE_SENSORS = "Device_Sensors";
    static final String COARSE_LOCATION = "coarseLocation";

    // Holds only the three mode aliases; COARSE_LOCATION has no entry, so lookups use an alias
    // returned by getAlias or the fixed BATTERY_SAVING key.
    static final Map<String, AMapLocationClientOption.AMapLocationMode> mapping = new HashMap<>(3);
    private AmapGeoLocation implementation;
    private AmapPointConverter converter;

    static {
        mapping.put(AmapGeoLocationPlugin.HIGH_ACCURACY, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mapping.put(AmapGeoLocationPlugin.BATTERY_SAVING, AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mapping.put(AmapGeoLocationPlugin.DEVICE_SENSORS, AMapLocationClientOption.AMapLocationMode.Device_Sensors);
    }

    @Override
    public void load() {
        super.load();
    }

    @PluginMethod
    public void init(PluginCall call) {
        String sha1 = ShaHelper.getSha1(getContext());
        Log.i("AmapGeoLocation", "init AmapGeoLocation sha:");
        System.out.println("AmapGeoLocation:"+sha1);
        try {
            // Privacy display and consent are recorded before the location client is created
            // inside AmapGeoLocation.
            AMapLocationClient.updatePrivacyShow(getContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getContext(), true);
            // Both fields stay null until this runs, so getCurrentPosition and
            // getJSObjectForLocation depend on init having resolved first.
            implementation = new AmapGeoLocation(getContext());
            converter = new AmapPointConverter();
            call.resolve();
        } catch (Exception e) {
            e.printStackTrace();
            call.reject(e.getMessage(), e);
        }
    }

    @PluginMethod
    public void getCurrentPosition(PluginCall call) {
        String alias = getAlias(call);
        // The stored states for this alias's permission strings are removed before the state check
        // below.
        initPermissions(new String[] {alias});
        // Any state other than GRANTED, including a prompt state, leads to a permission request
        // whose result is handled by completeCurrentPosition.
        if (getPermissionState(alias) != PermissionState.GRANTED) {
            requestPermissionForAlias(alias, call, "completeCurrentPosition");
        } else {
            getPosition(alias, call);
        }
    }

    /**
     * 清除插件缓存的这些别名对应的权限状态
     */
    private void initPermissions(String[] aliases) {
        SharedPreferences preferences = getContext().getSharedPreferences("PluginPermStates", Activity.MODE_PRIVATE);
        String[] permissionStrings = getPermissionStringsByAliases(aliases);
        List<String> removeKeys = new ArrayList<>(permissionStrings.length);
        for (String perm : permissionStrings) {
            if (preferences.getString(perm, "") != null) {
                removeKeys.add(perm);
            }
        }
        // The editor is opened only when at least one key was collected, and apply writes the
        // removals asynchronously.
        if (!removeKeys.isEmpty()) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String perm : removeKeys) {
                editor.remove(perm);
            }
            editor.apply();
        }
    }

    // Collects the strings of every annotation entry whose alias is listed, merged in a set so a
    // string shared by several entries, such as ACCESS_COARSE_LOCATION, appears once; for
    // HIGH_ACCURACY alone this yields that entry's seven strings.
    private String[] getPermissionStringsByAliases(String[] aliases) {
        CapacitorPlugin annotation = this.handle.getPluginAnnotation();
        Set<String> perms = new HashSet<>();

        for(Permission perm : annotation.permissions()) {
            if (Arrays.asList(aliases).contains(perm.alias())) {
                perms.addAll(Arrays.asList(perm.strings()));
            }
        }

        return perms.toArray(new String[0]);
    }

    private void getPosition(String alias, PluginCall call) {
        // Timeout defaults to 20000 ms here, and the mode comes from the alias, which getAlias
        // limits to keys present in mapping.
        int timeout = call.getInt(PLUGIN_OPT_TIMEOUT, 20000);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option
                .setHttpTimeOut(timeout)
                .setLocationMode(mapping.get(alias))
                .setOnceLocationLatest(true)
                .setNeedAddress(true);
        // No stopLocation follows success on this path; the listener still unregisters itself
        // after the first fix.
        this.implementation.startLocation(option, new LocationResultCallback() {
            @Override
            public void success(AMapLocation aMapLocation) {
                call.resolve(getJSObjectForLocation(aMapLocation));
            }

            @Override
            public void error(String msg) {
                call.reject(msg);
            }
        });
    }

    @PermissionCallback
    private void completeCurrentPosition(PluginCall call) {
        // Only a DENIED coarse-location state rejects, so the request still runs when coarse
        // access is granted even if other strings in the alias were refused.
        if (getPermissionState(COARSE_LOCATION) == PermissionState.DENIED) {
            call.reject("Location permission was denied");
        } else {
            // After a permission prompt, the request always uses BATTERY_SAVING and a 10000 ms
            // default timeout, whatever mode the caller asked for.
            int timeout = call.getInt(PLUGIN_OPT_TIMEOUT, 10000);

            AMapLocationClientOption option = new AMapLocationClientOption();
            option
                    .setHttpTimeOut(timeout)
                    .setLocationMode(mapping.get(BATTERY_SAVING))
                    .setOnceLocationLatest(true)
                    .setNeedAddress(true);
            this.implementation.startLocation(option, new LocationResultCallback() {
                @Override
                public void success(AMapLocation aMapLocation) {
                    call.resolve(getJSObjectForLocation(aMapLocation));
                    // The client is stopped after resolving, unlike the direct path in
                    // getPosition.
                    implementation.stopLocation();
                }

                @Override
                public void error(String msg) {
                    call.reject(msg);
                }
            });
        }
    }

    private String getAlias(PluginCall call) {
        // Matching ignores case, so "battery_saving" becomes BATTERY_SAVING, while an unknown
        // value such as "gps" falls back to HIGH_ACCURACY.
        String locationMode = call.getString(PLUGIN_OPT_LOCATION_MODE, HIGH_ACCURACY);
        Optional<String> modeOptional = Arrays.stream(new String[]{HIGH_ACCURACY, BATTERY_SAVING, DEVICE_SENSORS})
                .filter(mode -> mode.equalsIgnoreCase(locationMode))
                .findFirst();
        return modeOptional.isPresent() ? modeOptional.get() : HIGH_ACCURACY;
    }

    private JSObject getJSObjectForLocation(AMapLocation location) {
        JSObject ret = new JSObject();
        JSObject coords = new JSObject();
        ret.put("coords", coords);
        ret.put("timestamp", location.getTime());
        // Only latitude and longitude pass through the converter; accuracy, altitude, speed and
        // heading are the AMap values unchanged.
        AmapPointConverter.Coordinate gcoord = converter.convert(AmapPointConverter.Coordinate.of(location.getLatitude(),  location.getLongitude()));
        coords.put("latitude", gcoord.getLat());
        coords.put("longitude", gcoord.getLng());
        coords.put("accuracy", location.getAccuracy());
        coords.put("altitude", location.getAltitude());
        // The platform's vertical accuracy is available only from API 26 (O), so altitudeAccuracy
        // is omitted on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            coords.put("altitudeAccuracy", location.getVerticalAccuracyMeters());
        }
        coords.put("speed", location.getSpeed());
        coords.put("heading", location.getBearing());

        ret.put("address", location.getAddress());
        ret.put("city", location.getCity());
        ret.put("detail", location.getLocationDetail());
        ret.put("adCode", location.getAdCode());
        return ret;
    }

    // Converts a point from the ALIYUN coordinate type with AMap's CoordinateConverter and returns
    // null when the conversion throws.
    private DPoint convertCoord(double lat, double lng) {
        CoordinateConverter converter = new CoordinateConverter(this.getContext());
        converter.from(CoordinateConverter.CoordType.ALIYUN);
        DPoint desLatLng = new DPoint();
        desLatLng.setLatitude(lat);
        desLatLng.setLongitude(lng);
        try {
            converter.coord(desLatLng);
            return converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
