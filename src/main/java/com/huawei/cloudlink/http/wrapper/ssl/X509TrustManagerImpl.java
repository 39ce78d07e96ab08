/*
 * Validates server certificate chains against a list of X509TrustManagers gathered from the
 * Android system CA store, .bks keystores and named certificate files in one directory, then
 * optionally checks each chain certificate against CRL files. checkServerTrusted first runs
 * doCheckServerTrusted, which accepts the chain as soon as any collected manager accepts it. Then,
 * unless revocation checks are turned off or crlPath is empty, it calls hasRevoked. hasRevoked
 * finds a CRL name in each certificate through getCrl and maps it to a file under crlPath. Both
 * the parsed CRL and each serial number's result are cached in the two concurrent maps. Client
 * chains are accepted without checks.
 */
package com.huawei.cloudlink.http.wrapper.ssl;

import android.os.Build;

import com.huawei.cloudlink.http.wrapper.utils.IOUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.CertificateRevokedException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书管理器
 */
public class X509TrustManagerImpl implements X509TrustManager {
    public static final String TAG = "X509TrustManagerImpl";

    public static final String TRUST_MANAGER_TYPE_X509 = "X509";

    public static final String KEY_STORE_TYPE_ANDROID_SYSTEM = "AndroidCAStore";

    public static final String KEY_STORE_TYPE_BKS = "bks";

    /**
     * Cached revocation result per certificate serial number; once a serial is present, isRevoke
     * returns the stored value without reading any CRL.
     */
    public final Map<BigInteger, Boolean> revokedMap = new ConcurrentHashMap<>();

    /**
     * Parsed CRLs keyed by the CRL name found in the certificate rather than by file path, filled
     * lazily by isRevoke.
     */
    public final Map<String, X509CRL> x509CrlMap = new ConcurrentHashMap<>();

    /**
     * Managers are tried in insertion order by doCheckServerTrusted. With the full constructor,
     * that means the system store first, then .bks stores, then custom certificates.
     */
    public List<X509TrustManager> x509TrustManagers = new CopyOnWriteArrayList<>();

    /**
     * Process-wide switch shared by all instances; when true it acts like ignoreRevokedCheck, both
     * skipping the CRL check and tolerating validity and revocation errors during chain
     * validation.
     */
    public static volatile boolean isCertRevokedCheckIgnored = false;

    public final boolean ignoreRevokedCheck;

    /**
     * Directory scanned both for .bks keystores and for the certificate files named in pemNames.
     */
    public String pemPath;

    public String crlPath;

    public String[] pemNames;

    /**
     * Loading order decides trust manager order: system CAs, then each .bks file, then each named
     * certificate. Load errors caught in each step are logged and that source is skipped, leaving
     * fewer managers.
     */
    public X509TrustManagerImpl(String caPath, String[] caNames, String crlPath, String password, boolean ignoreRevokedCheck) {
        pemPath = caPath;
        this.crlPath = crlPath;
        pemNames = caNames;
        this.ignoreRevokedCheck = ignoreRevokedCheck;
        //加载到自己的信任管理器类中
        loadAndroidSystemCA();
        loadBksCA(password);
        loadCustomCA();
    }

    /**
     * Trusts only the Android system store; pemPath, crlPath and pemNames stay null, so no .bks or
     * custom CAs are loaded.
     */
    public X509TrustManagerImpl(boolean ignoreRevokedCheck) {
        loadAndroidSystemCA();
        this.ignoreRevokedCheck = ignoreRevokedCheck;
    }

    public X509TrustManagerImpl(String caPath, String[] caNames, String crlPath, boolean ignoreRevokedCheck) {
        // Passes an empty password, so .bks keystores are loaded with an empty char array rather
        // than null.
        this(caPath, caNames, crlPath, "", ignoreRevokedCheck);
    }

    public final void loadAndroidSystemCA() {
        HCLog.i(TAG, " enter loadAndroidSystemCA ");
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_ANDROID_SYSTEM);
            // AndroidCAStore takes no stream or password, so load(null, null) just initialises it
            // from the device's CA store.
            keyStore.load(null, null);
            addX509TrustManagers(keyStore, TRUST_MANAGER_TYPE_X509);
        } catch (Exception ex) {
            HCLog.i(TAG, " loadAndroidSystemCA error : " + ex);
        }
    }

    public final void loadBksCA(String password) {
        HCLog.i(TAG, " enter loadBksCA ");
        File[] caDirFiles = getCaDirFiles();
        // Only files ending in .bks are opened, each with the same password. Each file adds its
        // own trust managers, and a file that fails to load is logged and skipped without stopping
        // the loop.
        for (File file : caDirFiles) {
            String filePath = null;
            try {
                if (!file.getName().endsWith(".bks")) {
                    continue;
                }

                filePath = file.getCanonicalPath();
                try (InputStream inputStream = new FileInputStream(filePath)) {
                    KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_BKS);
                    keyStore.load(inputStream, password == null ? null : password.toCharArray());
                    addX509TrustManagers(keyStore, TRUST_MANAGER_TYPE_X509);
                } catch (Exception ex) {
                    HCLog.e(TAG, " doLoadBksCA  error : " + ex + " , caPath : " + filePath);
                }
            } catch (IOException ex) {
                HCLog.i(TAG, " loadBksCA error : " + ex);
            }
        }
    }

    public final void loadCustomCA() {
        HCLog.i(TAG, " enter loadCustomCA ");
        File[] caFiles = getCaDirFiles();
        for (File file : caFiles) {
            try {
                // Each directory file is matched by exact name against every entry in pemNames. A
                // match gets its own single-entry keystore of the default type, whose
                // factory-built managers trust just that certificate.
                for (String caName : pemNames) {
                    if (file.getName().equals(caName)) {
                        X509Certificate x509Certificate = IOUtil.loadX509Certificate(file.getCanonicalPath());
                        if (x509Certificate != null) {
                            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            keyStore.load(null);
                            keyStore.setCertificateEntry(caName, x509Certificate);
                            addX509TrustManagers(keyStore, TRUST_MANAGER_TYPE_X509);
                            HCLog.i(TAG, " loadCustomCA " + caName + " finished ");
                        }
                    }
                }
            } catch (IOException | KeyStoreException | CertificateException | NoSuchAlgorithmException ex) {
                HCLog.i(TAG, " loadCustomCA error : " + ex);
            }
        }
    }

    /**
     * 添加不同来源的信任管理器
     */
    public final void addX509TrustManagers(KeyStore keyStore, String instancesName) {
        // index counts only the managers actually added, for the log line below; if the factory
        // fails, nothing is added and the count logged is 0.
        int index = 0;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(instancesName);
            tmf.init(keyStore);
            TrustManager[] tms = tmf.getTrustManagers();
            for (TrustManager tm : tms) {
                if (tm instanceof X509TrustManager) {
                    x509TrustManagers.add((X509TrustManager) tm);
                    index++;
                }
            }
        } catch (Exception ex) {
            HCLog.e(TAG, " addX509TrustManagers error : " + ex);
        }
        HCLog.i(TAG, " addX509TrustManagers count : " + index);
    }

    /**
     * Client chains are accepted without any check.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // Null or empty chains and a null authType are rejected before any trust manager runs.
        if (chain == null) {
            throw new CertificateException("Certificate chain is null");
        }

        if (chain.length == 0) {
            throw new CertificateException("Certificate chain is empty");
        }

        if (authType == null) {
            throw new CertificateException("Certificate authType is null");
        }
        // 证书校验
        doCheckServerTrusted(chain, authType);
        // 是否忽略CRL检查
        if (ignoreRevokedCheck || isCertRevokedCheckIgnored) {
            // Revocation checking is skipped when either the instance flag or the process-wide
            // flag is set, after the chain itself has already passed.
            HCLog.i(TAG, " ignore cert revoked check ");
            return;
        }
        // CRL路径为空，忽略CRL检查
        if (StringUtil.isEmpty(crlPath)) {
            HCLog.i(TAG, " crl path is empty ");
            return;
        }
        // CRL检查
        if (hasRevoked(chain)) {
            // Reached only when crlPath is set; a single revoked certificate anywhere in the chain
            // fails validation.
            throw new CertificateException("Certificate has revoked");
        }
    }

    /**
     * Example: with three managers, if the first two throw and the third accepts, the chain is
     * accepted at index 2; if all three throw, the throw at index 2 fires. When revocation checks
     * are ignored, a tolerated error from any manager accepts the chain at once, without trying
     * the rest. Tolerated errors are expiry, not-yet-valid or revocation. An empty manager list
     * skips the loop and reaches the final throw.
     */
    public final void doCheckServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String issuerName = chain.length > 0 ? chain[chain.length - 1].getIssuerDN().toString() : "";
        HCLog.i(TAG, " enter doCheckServerTrusted , chain : " + chain.length + ", authType : " + authType + " , issuer : " + issuerName);
        // size is read once, so managers added to the copy-on-write list during this call are not
        // tried.
        for (int index = 0, size = x509TrustManagers.size(); index < size; index++) {
            try {
                X509TrustManager trustManager = x509TrustManagers.get(index);
                trustManager.checkServerTrusted(chain, authType);
                HCLog.i(TAG, " doCheckServerTrusted succeed , index : " + index);
                return;
            } catch (CertificateException | IllegalArgumentException ex) {
                HCLog.e(TAG, " doCheckServerTrusted error : " + ex + " , index : " + index + " , isCertRevokedCheckIgnored : " + isCertRevokedCheckIgnored);
                if ((ignoreRevokedCheck || isCertRevokedCheckIgnored) && shouldIgnoreException(ex, index)) {
                    return;
                }
                if (index == size - 1) {
                    HCLog.e(TAG, " doCheckServerTrusted failed ");
                    throw new CertificateException("Certificate chain is not trusted");
                }
            }
        }
        // 没有可用的信任管理器时不信任该证书链
        HCLog.e(TAG, " doCheckServerTrusted failed ");
        throw new CertificateException("Certificate chain is not trusted");
    }

    /**
     * Walks the exception and its whole cause chain, so a tolerated error wrapped inside another
     * exception still counts.
     */
    public final boolean shouldIgnoreException(Throwable ex, int index) {
        if (shouldIgnoreExceptionInner(ex, index)) {
            return true;
        }
        Throwable cause = ex.getCause();
        while (cause != null) {
            if (shouldIgnoreExceptionInner(cause, index)) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    public final boolean shouldIgnoreExceptionInner(Throwable ex, int index) {
        if (ex instanceof CertificateExpiredException) {
            HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertificateExpiredException : " + ex);
            return true;
        }
        if (ex instanceof CertificateNotYetValidException) {
            HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertificateNotYetValidException : " + ex);
            return true;
        }
        // CertificateRevokedException and CertPathValidatorException reasons are examined only on
        // API 24 and above; below that only the two validity exceptions are tolerated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            if (ex instanceof CertificateRevokedException) {
                HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertificateRevokedException : " + ex);
                return true;
            }
            if (ex instanceof CertPathValidatorException) {
                CertPathValidatorException pathValidatorException = (CertPathValidatorException) ex;
                if (pathValidatorException.getReason() == CertPathValidatorException.BasicReason.EXPIRED) {
                    HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertPathValidatorException EXPIRED : " + ex);
                    return true;
                }
                if (pathValidatorException.getReason() == CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                    HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertPathValidatorException NOT_YET_VALID : " + ex);
                    return true;
                }
                if (pathValidatorException.getReason() == CertPathValidatorException.BasicReason.REVOKED) {
                    HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertPathValidatorException REVOKED : " + ex);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            List<X509Certificate> acceptedIssuers = new ArrayList<>();
            // Concatenates every manager's issuers, keeping duplicates across stores. Any
            // exception, such as a manager returning null, yields an empty array instead of a
            // partial list.
            for (X509TrustManager trustManager : x509TrustManagers) {
                X509Certificate[] certificates = trustManager.getAcceptedIssuers();
                acceptedIssuers.addAll(Arrays.asList(certificates));
            }
            X509Certificate[] x509Certificates = new X509Certificate[acceptedIssuers.size()];
            acceptedIssuers.toArray(x509Certificates);
            return x509Certificates;
        } catch (Exception ex) {
            HCLog.e(TAG, " getAcceptedIssuers error : " + ex);
            return new X509Certificate[0];
        }
    }

    /**
     * Stops at the first revoked certificate. A certificate whose check throws is logged and
     * treated as not revoked. Every completed result, true or false, is cached by serial number.
     */
    public final boolean hasRevoked(X509Certificate[] chain) {
        for (X509Certificate certificate : chain) {
            try {
                boolean revoked = isRevoke(certificate);
                revokedMap.put(certificate.getSerialNumber(), revoked);
                HCLog.i(TAG, " hasRevoked : " + revoked + " [ number : " + certificate.getSerialNumber() + " - " + certificate.getIssuerDN().getName() + " ] ");
                if (revoked) {
                    return true;
                }
            } catch (IOException | CertificateException ex) {
                HCLog.i(TAG, " hasRevoked error : " + ex);
            }
        }
        return false;
    }

    public final boolean isRevoke(X509Certificate certificate) throws IOException, CertificateException {
        HCLog.i(TAG, " enter isRevoke ");
        // A cached result wins, even a cached false, so a CRL changed on disk is not reread for a
        // serial already seen.
        if (revokedMap.containsKey(certificate.getSerialNumber())) {
            return Boolean.TRUE.equals(revokedMap.get(certificate.getSerialNumber()));
        }
        String crl = getCrl(certificate);

        String crlAbsolutePath = "";
        if (crl == null) {
            HCLog.i(TAG, " isRevoke crl is null ");
            return false;
        } else {
            int slashIndex = crl.lastIndexOf("/");
            String relativePath = slashIndex >= 0 ? crl.substring(slashIndex) : "/" + crl;
            HCLog.i(TAG, " isRevoke crlPath is valid : " + (StringUtil.isNotEmpty(relativePath) && StringUtil.isNotEmpty(crlPath)) + " , relativePath : " + relativePath);
            crlAbsolutePath = crlPath + relativePath;
        }
        X509CRL x509CRL = x509CrlMap.get(crl);
        // A CRL that cannot be loaded is not cached, so later certificates naming the same CRL
        // retry the load; this certificate counts as not revoked.
        if (x509CRL == null) {
            x509CRL = IOUtil.loadX509CRL(crlAbsolutePath);
            if (x509CRL == null) {
                HCLog.w(TAG, " isRevoke x509CRL is null ");
                return false;
            }
            x509CrlMap.put(crl, x509CRL);
        }
        HCLog.i(TAG, " isRevoke start ");
        if (x509CRL.isRevoked(certificate)) {
            HCLog.e(TAG, " isRevoked : " + certificate.getSerialNumber());
            return true;
        }

        // A second pass compares serial numbers alone against each CRL entry; a null entry set
        // means nothing is revoked.
        Set<? extends X509CRLEntry> revokedCertificates = x509CRL.getRevokedCertificates();
        if (revokedCertificates == null) {
            return false;
        }
        for (X509CRLEntry entry : revokedCertificates) {
            if (entry != null && entry.getSerialNumber().equals(certificate.getSerialNumber())) {
                HCLog.e(TAG, " isRevoked in entities : " + certificate.getSerialNumber());
                return true;
            }
        }
        return false;
    }

    public final String getCrlByAlternativeNames(X509Certificate certificate) throws CertificateParsingException {
        // Returns the first string-valued issuer alternative name ending in .crl. A null inner
        // list ends the search with null instead of moving to the next entry.
        Collection<List<?>> alternativeNames = certificate.getIssuerAlternativeNames();
        if (alternativeNames == null) {
            return null;
        }
        for (List name : alternativeNames) {
            if (name == null) {
                return null;
            }
            for (Object alternativeName : name) {
                if (alternativeName instanceof String) {
                    if (((String) alternativeName).endsWith(".crl")) {
                        return (String) alternativeName;
                    }
                }
            }
        }
        return null;
    }

    public final String getCrl(X509Certificate certificate) throws CertificateParsingException, UnsupportedEncodingException {
        // Issuer alternative names are tried first, then the non-critical extension values.
        String alternativeNames = getCrlByAlternativeNames(certificate);
        if (alternativeNames != null) {
            return alternativeNames;
        }

        HCLog.i(TAG, " getCrl is null ");

        return getCrlByExtensionValue(certificate);
    }

    public final String getCrlByExtensionValue(X509Certificate certificate) throws UnsupportedEncodingException {
        // Iterates the non-critical extension OIDs, skipping null OIDs and absent values.
        Set<String> criticals = certificate.getNonCriticalExtensionOIDs();
        if (criticals == null) {
            return null;
        }

        for (String critical : criticals) {
            if (critical == null) {
                continue;
            }
            byte[] extensionValue = certificate.getExtensionValue(critical);
            if (extensionValue == null) {
                continue;
            }
            String crl = new String(extensionValue, StandardCharsets.UTF_8);
            if (crl.endsWith(".crl")) {
                int httpIndex = crl.contains("http://") ? crl.lastIndexOf("http://") : crl.lastIndexOf("https://");
                if (httpIndex < 0) {
                    continue;
                }
                return crl.substring(httpIndex);
            }
        }
        return null;
    }

    public final File[] getCaDirFiles() {
        // An empty path, a missing or non-directory path, or a failed listing all yield an empty
        // array, so both loaders then load nothing.
        if (StringUtil.isEmpty(pemPath)) {
            HCLog.e(TAG, " loadBksCA empty pemPath ");
            return new File[0];
        }

        File caDir = new File(pemPath);
        if (!caDir.exists() || !caDir.isDirectory()) {
            HCLog.e(TAG, " loadBksCA invalid pemPath ");
            return new File[0];
        }
        File[] caDirFiles = caDir.listFiles();
        if (caDirFiles == null) {
            return new File[0];
        }
        return caDirFiles;
    }
}
