/*
 * Approximately converts AMap coordinates to WGS84 with closed-form polynomial and sine series.
 * convert measures the input against a reference point at 105° E, 35° N and lets transformLat and
 * transformLon produce raw offsets. It then scales those offsets into degrees for the input
 * latitude and subtracts them. The offsets are evaluated once at the input point, so the result is
 * an estimate.
 */
package cn.bratetra.capacitor.plugins.amap.geolocation;

public class AmapPointConverter {

    double PI = Math.PI;

    /**
     * 将高德（国测局）坐标近似转换为 WGS84（世界大地坐标系）坐标
     */
    public Coordinate convert(Coordinate amapLatLng) {
        // At exactly 105° E, 35° N both x and y are 0, transformLat returns -100 and transformLon
        // 300, and subtracting the scaled offsets raises the latitude and lowers the longitude
        // slightly.
        double x = amapLatLng.getLng() - 105.0;
        double y = amapLatLng.getLat() - 35.0;
        double dLat = this.transformLat(x, y);
        double dLng = this.transformLon(x, y);
        double radLat = amapLatLng.getLat() / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 minus the fixed factor times sin² of the latitude; its square root and its
        // 3/2 power turn the raw offsets into degrees at this latitude.
        magic = 1 - 0.006693421622965943 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        double mgLat = amapLatLng.getLat() - (dLat * 180.0) / ((6378245.0 * (1 - 0.006693421622965943)) / (magic * sqrtMagic) * PI);
        double mgLng = amapLatLng.getLng() - (dLng * 180.0) / (6378245.0 / sqrtMagic * Math.cos(radLat) * PI);
        return Coordinate.of(mgLat, mgLng);
    }

    private double transformLon(double x, double y) {
        double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return result;
    }

    private double transformLat(double x, double y) {
        double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return result;
    }


    /**
     * Immutable pair built only through of, which boxes the doubles; the getters return those
     * boxed values.
     */
    static class Coordinate {
        private final Double lat;
        private final Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        private Coordinate(Double lat, Double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public static Coordinate of(double lat, double lng) {
            return new Coordinate(lat, lng);
        }
    }
}
