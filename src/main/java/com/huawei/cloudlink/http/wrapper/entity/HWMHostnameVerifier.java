package com.huawei.cloudlink.http.wrapper.entity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Checks that the server's certificate is for the host asked for, unless certificate checks are
 * turned off for the server (then any host name is accepted).
 */
public class HWMHostnameVerifier implements HostnameVerifier {
    public final boolean isSupportCACertCheck;

    public HWMHostnameVerifier(boolean isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return !isSupportCACertCheck || OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
