/*
 * Drives the app through Launcher: each test starts it, then feeds it JSON commands and checks the
 * text answers. A command either sets a condition (signing certificate, permission answer, device
 * location) or names a plug-in and method and reports whether that call was resolved or rejected.
 */
package cn.bratetra.capacitor.plugins.amap.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltera.lmbus.app.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map-location plug-in's calls, made through the bridge after the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class AmapGeoLocationPluginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh Launcher and no state
     * carries over between tests.
     */
    private final Launcher app = new Launcher();

    @Before
    public void start() throws Exception {
        app.start();
    }

    private String call(String json) throws Exception {
        return app.step(new JSONObject(json));
    }

    @Test
    public void initLogsTheSigningCertificateThenPositionsComeBackInWgs84() throws Exception {
        // Hex text of the signing certificate given to the app; the test only hashes these bytes.
        String cert = "3082010a0282010100c3a1";
        call("{'signature':'" + cert + "'}");
        PrintStream out = System.out;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // Standard output is captured only while init runs, because the expected fingerprint line
        // is printed then, and it is restored in finally even if the call throws.
        System.setOut(new PrintStream(logged, true, "UTF-8"));
        try {
            call("{'plugin':'AmapGeoLocation','method':'init','timeout':500}");
        } finally {
            System.setOut(out);
        }
        // Builds the SHA-1 of the certificate bytes as uppercase hex pairs joined by colons, the
        // form that init is expected to log after the plug-in name.
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(new android.content.pm.Signature(cert).toByteArray())) {
            sha.append(sha.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        assertTrue(logged.toString("UTF-8"), logged.toString("UTF-8").contains("AmapGeoLocation:" + sha));

        call("{'permission':'grant'}");
        double[][] points = {{39.9087, 116.3975}, {31.2304, 121.4737}};
        for (double[] p : points) {
            // Sets the device location before each request, so each answer must reflect its own
            // point.
            call("{'location':{'latitude':" + p[0] + ",'longitude':" + p[1] + "}}");
            String answer = call("{'plugin':'AmapGeoLocation','method':'getCurrentPosition','data':{'locationMode':'high_accuracy','timeout':3000}}");
            assertTrue(answer, answer.contains("-> resolved "));
            JSONObject position = new JSONObject(answer.substring(answer.indexOf("resolved ") + 9));
            JSONObject coords = position.getJSONObject("coords");
            // The tolerance of 2e-5 degrees, about two metres, allows for small rounding in the
            // returned coordinates.
            assertEquals(p[0], coords.getDouble("latitude"), 2e-5);
            assertEquals(p[1], coords.getDouble("longitude"), 2e-5);
            assertEquals(10, coords.getDouble("accuracy"), 1e-6);
            assertTrue(position.has("timestamp") && position.has("address") && position.has("city") && position.has("adCode"));
        }
    }

    @Test
    public void initAnswersTheCall() throws Exception {
        String answer = call("{'plugin':'AmapGeoLocation','method':'init','timeout':2000}");
        assertTrue(answer, answer.contains("AmapGeoLocation.init -> resolved"));
    }

    @Test
    public void deniedPermissionAndNoPositionReject() throws Exception {
        call("{'plugin':'AmapGeoLocation','method':'init','timeout':500}");
        call("{'permission':'deny'}");
        String denied = call("{'plugin':'AmapGeoLocation','method':'getCurrentPosition','data':{'locationMode':'Device_Sensors'}}");
        // After a denied permission the answer first shows the permission request, then a
        // rejection with a fixed message.
        assertTrue(denied, denied.contains("the user answers the permission request"));
        assertTrue(denied, denied.contains("rejected {\"message\":\"Location permission was denied\"}"));

        call("{'permission':'grant'}");
        String none = call("{'plugin':'AmapGeoLocation','method':'getCurrentPosition','data':{'locationMode':'Battery_Saving','timeout':1000}}");
        // With permission granted but no position set, the rejection must carry a non-zero code
        // and some info; (?s) lets the match span line breaks in the answer.
        assertTrue(none, none.matches("(?s).*rejected \\{\"message\":\"code: [1-9][0-9]*, info: .+\"\\}.*"));
    }
}
