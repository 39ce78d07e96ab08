// Stand-in for the map vendor's AMapLocationListener: receives each location result of a client.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
