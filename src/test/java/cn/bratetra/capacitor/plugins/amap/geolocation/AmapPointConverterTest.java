package cn.bratetra.capacitor.plugins.amap.geolocation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The converter turns a point of the map vendor's datum (GCJ-02) back into WGS84. The check shifts
 * the result forward again with the published GCJ-02 offset and expects the input back, to within a
 * few metres (the converter is a one-step approximation).
 */
public class AmapPointConverterTest {
    private static final double A = 6378245.0;
    private static final double EE = 0.006693421622965943;

    @Test
    public void convertsBeijingAndAPointWestOf105() {
        AmapPointConverter converter = new AmapPointConverter();
        double[][] points = {{39.9, 116.4}, {29.65, 91.1}};
        for (double[] p : points) {
            AmapPointConverter.Coordinate wgs = converter.convert(AmapPointConverter.Coordinate.of(p[0], p[1]));
            double[] back = toGcj(wgs.getLat(), wgs.getLng());
            assertEquals(p[0], back[0], 2e-5);
            assertEquals(p[1], back[1], 2e-5);
        }
        AmapPointConverter.Coordinate beijing = converter.convert(AmapPointConverter.Coordinate.of(39.9, 116.4));
        // near Beijing the datum shifts a point about 0.0014 deg north and 0.0062 deg east
        assertEquals(39.9 - 0.0014, beijing.getLat(), 3e-4);
        assertEquals(116.4 - 0.0062, beijing.getLng(), 3e-4);
    }

    private static double[] toGcj(double lat, double lng) {
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] {lat + dLat, lng + dLng};
    }
}
