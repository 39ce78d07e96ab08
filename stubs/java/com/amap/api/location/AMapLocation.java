// Stand-in for the map vendor's AMapLocation: a location result, either located (error code 0, the position in
// the vendor's datum, GCJ-02, inside China) or failed (an error code and its info).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String city = "";
    private final String adCode = "";
    private String locationDetail = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = errorInfo;
    }

    void setAddress(String address, String city) {
        this.address = address;
        this.city = city;
    }

    void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }
}
