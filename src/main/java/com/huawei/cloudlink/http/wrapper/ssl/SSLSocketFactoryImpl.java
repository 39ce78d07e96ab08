/*
 * Builds TLS sockets from an SSLContext set up with one optional X509TrustManager and a
 * SecureRandom chosen by platform version, then applies the protocol and cipher-suite lists held
 * in the static fields to each socket it creates. Every hostname-based createSocket overload
 * delegates to defaultFactory and passes any resulting SSLSocket through upgradeTLS. For protocol
 * and cipherSuite to take effect, they must be assigned before the sockets are created, and they
 * are shared by all instances. The InetAddress-based overloads throw SecurityException instead of
 * creating a socket.
 */
package com.huawei.cloudlink.http.wrapper.ssl;

import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 对ssl链接的封装
 */
public class SSLSocketFactoryImpl extends SSLSocketFactory {
    public static final String TAG = "SSLSocketFactoryImpl";

    /**
     * 创建一个默认的SSLSocketFactory
     */
    public SSLSocketFactory defaultFactory;

    /**
     * 启用的协议版本
     */
    public static String[] protocol;

    /**
     * 启用的加密套件
     */
    public static String[] cipherSuite;

    /**
     * A null trust manager passes null to init, which makes the context fall back to the
     * platform's default trust managers.
     */
    public SSLSocketFactoryImpl(X509TrustManager x509TrustManager) {
        super();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            SecureRandom secureRandom = new SecureRandom();
            try {
                // On API 26 and above the strongest configured algorithm is requested, and below
                // that SHA1PRNG; if the lookup fails, the plain new SecureRandom() from the line
                // above stays in use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    secureRandom = SecureRandom.getInstanceStrong();
                } else {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG");
                }
            } catch (NoSuchAlgorithmException e) {
                HCLog.e(TAG, " NoSuchAlgorithmException use default");
            }
            sslContext.init(null, x509TrustManager != null ? new X509TrustManager[]{x509TrustManager} : null,
                    secureRandom);
            defaultFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A failure while creating or initialising the context surfaces as an unchecked
            // AssertionError, so the constructor never returns with defaultFactory unset.
            throw new AssertionError();
        }
    }

    /**
     * 升级为TLS1.2
     *
     * @param socket
     */
    public final void upgradeTLS(SSLSocket socket) {
        // A null list leaves the socket's default protocols untouched, and the same holds for
        // cipherSuite below, which is only applied below API 21.
        if (protocol != null) {
            socket.setEnabledProtocols(protocol);
        }

        // Enable cipher suites for Android 4.4-.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && cipherSuite != null) {
            socket.setEnabledCipherSuites(cipherSuite);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Returns the shared static array itself, which is null until cipherSuite has been
        // assigned.
        return cipherSuite;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuite;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket s = defaultFactory.createSocket(socket, host, port, autoClose);
        // Only SSLSocket results are restricted; any other socket type is returned exactly as the
        // wrapped factory produced it.
        if (s instanceof SSLSocket) {
            upgradeTLS((SSLSocket) s);
        }
        return s;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket s = defaultFactory.createSocket(host, port);
        if (s instanceof SSLSocket) {
            upgradeTLS((SSLSocket) s);
        }
        return s;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket s = defaultFactory.createSocket(host, port, localHost, localPort);
        if (s instanceof SSLSocket) {
            upgradeTLS((SSLSocket) s);
        }
        return s;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        throw new SecurityException();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        throw new SecurityException();
    }

}
