/*
 * Builds a BKS trust store holding the test CA in the app's cache, copies the CA's CRL into a
 * sibling folder, and creates a trust manager over both folders. A server certificate must pass.
 * After a second manager is built with a CRL folder that does not exist, the first manager must
 * still refuse the revoked certificate.
 */
package rxhttp.wrapper.ssl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rxhttp copy of the server certificate check, on the self-made CA of the wrapper's tests kept
 * in a bks store: each manager checks revocation against its own CRL folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class X509TrustManagerImplTest {
    private static final String RESOURCES = "/com/huawei/cloudlink/http/wrapper/ssl/";

    private static X509Certificate cert(String name) throws Exception {
        try (InputStream in = X509TrustManagerImplTest.class.getResourceAsStream(RESOURCES + name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void aLaterManagerLeavesTheCrlPathOfAnEarlierOneAlone() throws Exception {
        File base = RuntimeEnvironment.getApplication().getCacheDir();
        File caDir = new File(base, "bks");
        File crlDir = new File(base, "crl");
        // mkdirs returns false for a folder that already exists, hence the isDirectory check
        // first.
        assertTrue((caDir.isDirectory() || caDir.mkdirs()) && (crlDir.isDirectory() || crlDir.mkdirs()));
        // BKS is the Bouncy Castle store type, and load with nulls starts the store empty.
        KeyStore store = KeyStore.getInstance("bks");
        store.load(null, null);
        store.setCertificateEntry("ca", cert("ca.pem"));
        try (OutputStream out = new FileOutputStream(new File(caDir, "ca.bks"))) {
            store.store(out, new char[0]);
        }
        try (InputStream in = getClass().getResourceAsStream(RESOURCES + "ca.crl")) {
            // REPLACE_EXISTING lets a rerun overwrite a CRL left in the cache.
            Files.copy(in, new File(crlDir, "ca.crl").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        X509TrustManagerImpl manager = new X509TrustManagerImpl(caDir.getPath(), crlDir.getPath());
        // Returning without an exception means the one-certificate chain is trusted.
        manager.checkServerTrusted(new X509Certificate[] {cert("server.pem")}, "RSA");
        // The folder named none is never created.
        new X509TrustManagerImpl(caDir.getPath(), new File(base, "none").getPath());
        try {
            manager.checkServerTrusted(new X509Certificate[] {cert("revoked.pem")}, "RSA");
            // fail throws an AssertionError, which this catch does not take, so trusting the
            // revoked certificate fails the test.
            fail("revoked certificate trusted");
        } catch (CertificateException expected) {
            // refused
        }
    }
}
