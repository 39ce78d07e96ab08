/*
 * Decides whether a server's TLS certificate chain is trusted. It first tries a list of X509 trust
 * managers built from the device's system CA store and from any .bks key stores in a given
 * directory. It then checks each certificate against a CRL whose location comes from the
 * certificate itself. The constructors fill x509TrustManagers, and checkServerTrusted runs
 * doCheckServerTrusted followed by hasRevoked, which calls isRevoke on each certificate. isRevoke
 * gets a CRL location from getCrl, maps its file name into crlPath, loads the file through IOUtil
 * and caches it in x509CrlMap. Revocation verdicts are cached by serial number in revokedMap and
 * shared by later handshakes on the same instance.
 */
package rxhttp.wrapper.ssl;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import rxhttp.wrapper.utils.IOUtil;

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
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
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

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509 check against the system and app ca stores, then check revoke with the crl found in the certificate
 */

@SuppressWarnings("unchecked")
public class X509TrustManagerImpl implements X509TrustManager {

    public static final String TAG = X509TrustManagerImpl.class.getSimpleName();

    public static final String TRUST_MANAGER_TYPE = "X509";
    public static final String SYSTEM_CA_KEY_TYPE = "AndroidCAStore";
    public static final String KEY_TYPE = "bks";

    public String pemPath;
    public String crlPath;

    /**
     * Revocation verdicts keyed by certificate serial number. hasRevoked writes them and isRevoke
     * reads them first. ConcurrentHashMap lets handshakes on several threads use the map without
     * outside locking.
     */
    public Map<BigInteger, Boolean> revokedMap = new ConcurrentHashMap<>();

    /**
     * Loaded CRLs keyed by the raw location string returned by getCrl, not by the local file path
     * built from it.
     */
    public Map<String, X509CRL> x509CrlMap = new ConcurrentHashMap<>();

    /**
     * Filled only while constructing, and the order matters: system store managers come first,
     * then app stores in listFiles order.
     */
    public List<X509TrustManager> x509TrustManagers = new ArrayList<>();

    // 只获取系统ca证书
    public X509TrustManagerImpl() {
        loadAndroidSystemCA();
    }

    // 验证证书，在有回收证书列表的情况下使用这个
    public X509TrustManagerImpl(String pemPath, String crlPath) {
        // Passes an empty password; loadBksCA also turns a null password into an empty one.
        this(pemPath, crlPath, "");
    }

    // 有吊销证书列表和证书秘钥库加密使用
    public X509TrustManagerImpl(String pemPath, String crlPath, String pwd) {
        // Each instance keeps its own paths.
        this.pemPath = pemPath;
        this.crlPath = crlPath;

        // The system store is loaded first, so doCheckServerTrusted tries it before any app store.
        loadAndroidSystemCA();
        loadAppBksCA(pemPath, pwd);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
            throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
            throws CertificateException {
        // Rejects a null or empty chain or a null auth type before any trust manager is consulted.
        if (x509Certificates == null) {
            throw new CertificateException("certificate chain is null");
        }
        if (x509Certificates.length <= 0) {
            throw new CertificateException("certificate chain is empty");
        }
        if (s == null) {
            throw new CertificateException("certificate authType is null");
        }
        // 检查x509证书
        doCheckServerTrusted(x509Certificates, s);
        //检查证书是否吊销
        if (pemPath == null) {
            HCLog.i(TAG, "pemPath null, ignore checkServerTrusted Revoked.");
        }
        // Revocation is checked only after the chain has been accepted, since doCheckServerTrusted
        // throws when no manager accepts it.
        if (hasRevoked(x509Certificates)) {
            throw new CertificateException("check server hasRevoked");
        }
    }

    public final void doCheckServerTrusted(X509Certificate[] x509Certificates, String s) throws
            CertificateException {
        HCLog.i(TAG, "doCheckServerTrusted start,ca chain size : " + x509Certificates.length + "," +
                "auth type: " + s);
        // Accepts the chain as soon as any manager accepts it, trying them in list order. Example:
        // with three managers where index 0 throws and index 1 accepts, the method returns at i=1
        // and index 2 is never called. It throws only when the manager at index total-1 also
        // rejects.
        int total = x509TrustManagers.size();
        for (int i = 0; i < total; i++) {
            try {
                x509TrustManagers.get(i).checkServerTrusted(x509Certificates, s);
                HCLog.i(TAG, "doCheckServerTrusted succeed, index is " + i + ",root ca issuer" +
                        " is : " + x509Certificates[x509Certificates.length - 1].getIssuerDN
                        ());
                return;
            } catch (CertificateException e) {
                HCLog.e(TAG, "doCheckServerTrusted error :" + e.getMessage() + " , index : " +
                        i);
                // error , if in last position ( i == total -1 ), check ca store failed
                if (i == total - 1) {
                    if (x509Certificates.length > 0) {
                        HCLog.e(TAG, "root ca issuer : " +
                                x509Certificates[x509Certificates.length - 1].getIssuerDN());
                    }
                    throw new CertificateException("check server chain failed");
                }
            }
        }
        HCLog.i(TAG, "doCheckServerTrusted end");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            // Joins the accepted issuers of every manager into one array, keeping duplicates when
            // a CA appears in more than one store. Any exception gives an empty array instead.
            ArrayList<Object> list = new ArrayList<>();
            for (X509TrustManager x509TrustManager : x509TrustManagers) {
                list.addAll(Arrays.asList(x509TrustManager.getAcceptedIssuers()));
            }
            return list.toArray(new X509Certificate[list.size()]);
        }catch (Exception ex){
            HCLog.e(TAG, "getAcceptedIssuers exception : "+ex.getMessage());
            return new X509Certificate[0];
        }
    }


    public final void loadAndroidSystemCA(){
        HCLog.i(TAG, "loadAndroidSystemCA start");
        int useNum = 0;
        try {
            KeyStore keyStore = KeyStore.getInstance(SYSTEM_CA_KEY_TYPE);
            // The AndroidCAStore key store is loaded with a null stream and password, which reads
            // the device's installed CAs. On any of the caught exceptions nothing from this store
            // is added.
            keyStore.load(null, null);
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TRUST_MANAGER_TYPE);
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                TrustManager tm = trustManagers[i];
                if (tm instanceof X509TrustManager) {
                    x509TrustManagers.add((X509TrustManager) tm);
                    useNum++;
                }
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException |
                IOException e) {
            HCLog.e(TAG, "loadAndroidSystemCA: exception : " +e.getMessage());
        }
        HCLog.i(TAG, "loadAndroidSystemCA end with ca num "+useNum);
    }

    //指定目录下的bks证书库，循环加载到程序中
    public final void loadAppBksCA(String path, String pwd) {
        HCLog.i(TAG, "loadAppBksCA start");
        // An empty path, or a path that is not an existing directory, leaves only the system store
        // managers in the list.
        if (StringUtil.isEmpty(path)) {
            HCLog.e(TAG, "loadAppBksCA bksPath empty");
            return;
        }
        File bksPath = new File(path);
        if (!bksPath.exists() || !bksPath.isDirectory()) {
            HCLog.e(TAG, "invalid bksPath");
            return;
        }
        File[] bksList = bksPath.listFiles();
        for (File bksPathItem : bksList) {
            // Only names ending exactly in ".bks" are loaded, and the match is case-sensitive. A
            // failure on one file is logged and the loop goes on with the rest.
            if (bksPathItem.getName().endsWith(".bks")){
                try {
                    loadBksCA(bksPathItem.getCanonicalPath(), pwd);
                }catch (IOException e){
                    HCLog.i(TAG, "failed to read bks files: " + e.toString());
                }

            }
        }
        HCLog.i(TAG, "loadAppBksCA end all ca store num "+x509TrustManagers.size());
    }

    /**
     * Each key store becomes its own trust manager or managers, so a chain must be accepted in
     * full by a single store.
     */
    public final void loadBksCA(String path, String pwd) {
        if (pwd == null) {
            pwd = "";
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TRUST_MANAGER_TYPE);
            KeyStore keyStore = KeyStore.getInstance(KEY_TYPE);
            // The password is passed as a char array and must match the one the BKS store was
            // written with, or load throws and nothing is added.
            keyStore.load(inputStream, pwd.toCharArray());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                TrustManager tm = trustManagers[i];
                if (tm instanceof X509TrustManager) {
                    x509TrustManagers.add((X509TrustManager) tm);
                }
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | IOException |
                CertificateException e) {
            HCLog.e(TAG, "loadBksCA: "+ path +" exception : " +e.getMessage());
        } finally {
            // Closes the stream in finally, so the file is released whether loading succeeded or
            // failed.
            if (inputStream != null){
                try {
                    inputStream.close();
                }catch (IOException E){
                    HCLog.e(TAG, "close inputStream IOException");
                }

            }

        }
    }

    /**
     * 遍历证书，验证是否吊销
     * @param x509Certificates - x509Certificates
     * @return boolean
     */
    public final boolean hasRevoked(X509Certificate[] x509Certificates)  {
        // Checks certificates in chain order and stops at the first revoked one. Example: for
        // [leaf, intermediate], the leaf's false verdict is stored and then the intermediate is
        // checked. An exception for one certificate is logged, nothing is stored for it, and it
        // counts as not revoked.
        for (X509Certificate cert:x509Certificates ) {
            try {
                boolean result = isRevoke(cert);
                revokedMap.put(cert.getSerialNumber(), result);
                if (result){
                    return true;
                }
            } catch (IOException | CertificateException e) {
                HCLog.i(TAG, "hasRevoked exception " + e.getMessage());
            }
        }
        return false;
    }

    // 加载crl并检查证书是否被回收
    public final boolean isRevoke(X509Certificate x509Certificate)
            throws IOException, CertificateException {
        // A stored verdict is reused for the lifetime of this instance, without reading the CRL
        // again.
        if (revokedMap.containsKey(x509Certificate.getSerialNumber())) {
            return revokedMap.get(x509Certificate.getSerialNumber());
        }
        String crlItem = getCrl(x509Certificate);
        HCLog.i(TAG,"get crl "+crlItem);
        // A certificate with no CRL location found counts as not revoked.
        if (crlItem == null) {
            return false;
        }
        int slashIndex = crlItem.lastIndexOf("/");
        String crlName = crlPath + (slashIndex >= 0 ? crlItem.substring(slashIndex) : "/" + crlItem);
        HCLog.i(TAG, "get x509crl start "+crlItem);
        // The cache key is the location string, so certificates that name the same CRL share one
        // loaded copy.
        X509CRL x509crl = x509CrlMap.get(crlItem);
        if (x509crl == null) {
            x509crl = IOUtil.loadX509CRL(crlName);
            // A CRL that cannot be loaded is not cached, so a later certificate naming the same
            // location tries to load it again.
            if (x509crl == null) {
                HCLog.i(TAG, "x509CRL null for " + crlItem);
                return false;
            }
            x509CrlMap.put(crlItem, x509crl);
        }

        HCLog.i(TAG, "check x509CRL start "+crlItem);
        // The library check comes first; the entry scan below also matches any entry with the same
        // serial number, whatever its issuer.
        if (x509crl.isRevoked(x509Certificate)) {
            HCLog.e(TAG, "isRevoked "+x509Certificate.getSerialNumber());
            return true;
        }
        Set<? extends X509CRLEntry> crlEntries = x509crl.getRevokedCertificates();
        // getRevokedCertificates returns null when the CRL lists no certificates.
        if (crlEntries == null) {
            HCLog.i(TAG, "check x509CRL end "+crlItem);
            return false;
        }
        for (X509CRLEntry entry : crlEntries) {
            if (entry != null && entry.getSerialNumber().equals(x509Certificate.getSerialNumber())) {
                HCLog.e(TAG, "isRevoked in entities"+x509Certificate.getSerialNumber());
                return true;
            }
        }
        HCLog.i(TAG, "check x509CRL end "+crlItem);
        return false;
    }

    // 从颁发者备用名称中获取crl地址
    public final String getCrlByAlternativeNames(X509Certificate x509Certificate) throws
            CertificateParsingException {
        // Each alternative name is a list of [type Integer, value]. The first String value that
        // ends in ".crl" is returned.
        Collection<List<?>> issuerAlters = x509Certificate.getIssuerAlternativeNames();
        if (issuerAlters == null) {
            return null;
        }
        for (List<?> issuerAlter : issuerAlters) {
            // A null inner list ends the whole search with null rather than being skipped.
            if (issuerAlter == null) {
                return null;
            }
            for (Object object : issuerAlter) {
                if (object instanceof String) {
                    String crlItem = (String) object;
                    if (crlItem != null && crlItem.endsWith(".crl")) {
                        return crlItem;
                    }
                }
            }
        }
        return null;
    }

    // 通过尝试扩展，获取crl
    public final String getCrlByExtensionValue(X509Certificate x509Certificate) throws
            UnsupportedEncodingException {
        // Only non-critical extensions are scanned. Each extension's raw encoded bytes are decoded
        // as UTF-8, and a usable one must end in ".crl".
        Set<String> oidSet = x509Certificate.getNonCriticalExtensionOIDs();
        if (oidSet != null) {
            for (String oid : oidSet) {
                if (oid != null) {
                    // 获取扩展的字节
                    byte[] value = x509Certificate.getExtensionValue(oid);
                    if (value != null) {
                        // 按UTF-8格式转成字符串
                        String crl = new String(value, StandardCharsets.UTF_8);
                        if (crl.endsWith(".crl")) {
                            int index = crl.lastIndexOf("http://");
                            if (!crl.contains("http://")) {
                                index = crl.lastIndexOf("https://");
                            }
                            if (index >= 0) {
                                return crl.substring(index);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public final String getCrl(X509Certificate x509Certificate) throws
            CertificateParsingException, UnsupportedEncodingException {
        // Issuer alternative names are tried first, and the extension scan runs only when they
        // give nothing.
        String crl = getCrlByAlternativeNames(x509Certificate);
        if (crl != null) {
            return crl;
        }

        HCLog.i(TAG, "getCrlByAlternativeNames return null");
        return getCrlByExtensionValue(x509Certificate);
    }
}
