/*
 * Runs under Robolectric so the manager can read its CA and revocation list from real files: setUp
 * copies ca.pem and ca.crl from the test resources into ca and crl folders of the app's cache
 * directory. Each test builds managers from those folders and checks one-certificate chains with
 * checkServerTrusted. The revocation switch is a static field shared by all managers, so setUp
 * saves it and tearDown puts it back.
 */
package com.huawei.cloudlink.http.wrapper.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The HTTP wrapper's server certificate checks, on a self-made CA: a server certificate it signed
 * is trusted, a stranger's is not, and one the CA's revocation list names is refused unless
 * revocation checks are switched off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class X509TrustManagerImplTest {
    private File caDir;

    private File crlDir;

    /**
     * Value of the static revocation switch before the test, restored in tearDown.
     */
    private boolean ignored;

    private static X509Certificate cert(String name) throws Exception {
        // A relative name resolves next to this class in the test resources.
        try (InputStream in = X509TrustManagerImplTest.class.getResourceAsStream(name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    private File copy(String name, File dir) throws Exception {
        // Passes when the folder exists already or can be created.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        try (InputStream in = getClass().getResourceAsStream(name)) {
            // Overwrites a copy left by an earlier test instead of failing.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        ignored = X509TrustManagerImpl.isCertRevokedCheckIgnored;
        File base = RuntimeEnvironment.getApplication().getCacheDir();
        caDir = new File(base, "ca");
        crlDir = new File(base, "crl");
        copy("ca.pem", caDir);
        copy("ca.crl", crlDir);
    }

    @After
    public void tearDown() {
        X509TrustManagerImpl.isCertRevokedCheckIgnored = ignored;
    }

    /**
     * Passes only on CertificateException; the AssertionError from fail is not one, so an accepted
     * certificate fails the test.
     */
    private static void assertRefused(X509TrustManagerImpl manager, X509Certificate cert) {
        try {
            manager.checkServerTrusted(new X509Certificate[] {cert}, "RSA");
            fail("refused: " + cert.getSubjectX500Principal());
        } catch (CertificateException expected) {
            // refused
        }
    }

    @Test
    public void onlyCertificatesOfTheConfiguredCaAreTrusted() throws Exception {
        X509TrustManagerImpl manager = new X509TrustManagerImpl(caDir.getPath(), new String[] {"ca.pem"},
            crlDir.getPath(), false);
        manager.checkServerTrusted(new X509Certificate[] {cert("server.pem")}, "RSA");
        assertRefused(manager, cert("other.pem"));
        // With no CA file names listed, even the certificate the CA signed is refused.
        assertRefused(new X509TrustManagerImpl(caDir.getPath(), new String[0], crlDir.getPath(), false),
            cert("server.pem"));
        // The configured CA is the last of the accepted issuers.
        assertEquals("CN=Test Meeting CA",
            manager.getAcceptedIssuers()[manager.getAcceptedIssuers().length - 1].getSubjectX500Principal().getName());
    }

    @Test
    public void revokedCertificatesAreRefusedUnlessRevocationIsIgnored() throws Exception {
        X509TrustManagerImpl manager = new X509TrustManagerImpl(caDir.getPath(), new String[] {"ca.pem"},
            crlDir.getPath(), false);
        assertRefused(manager, cert("revoked.pem"));

        // Set after the manager was built, yet it takes effect on that manager's next check.
        X509TrustManagerImpl.isCertRevokedCheckIgnored = true;
        manager.checkServerTrusted(new X509Certificate[] {cert("revoked.pem")}, "RSA");
        // Ignoring revocation does not switch off the issuer check.
        assertRefused(manager, cert("other.pem"));
    }

    @Test
    public void aLaterManagerLeavesTheRevocationCheckOfAnEarlierOneAlone() throws Exception {
        X509TrustManagerImpl manager = new X509TrustManagerImpl(caDir.getPath(), new String[] {"ca.pem"},
            crlDir.getPath(), false);
        // Building a second manager with true as the last argument does not change how the first
        // treats revocation.
        new X509TrustManagerImpl(caDir.getPath(), new String[] {"ca.pem"}, crlDir.getPath(), true);
        assertRefused(manager, cert("revoked.pem"));

        manager = new X509TrustManagerImpl(caDir.getPath(), new String[] {"ca.pem"}, crlDir.getPath(), false);
        // Nor does one built with an empty CRL path.
        new X509TrustManagerImpl(caDir.getPath(), new String[] {"ca.pem"}, "", false);
        assertRefused(manager, cert("revoked.pem"));
    }
}
