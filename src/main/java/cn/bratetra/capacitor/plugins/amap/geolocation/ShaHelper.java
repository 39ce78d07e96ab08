package cn.bratetra.capacitor.plugins.amap.geolocation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * SHA-1 of the app's signing certificate, as the map vendor's console asks for it ("AB:CD:...").
 */
public class ShaHelper {

    /**
     * Returns the colon-separated upper-case SHA-1 of the first signing certificate, or null when the
     * package has none or cannot be read.
     */
    public static String getSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.ROOT, "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e("AmapGeoLocation", "cannot read the signing certificate: " + e.getMessage());
            return null;
        }
    }
}
