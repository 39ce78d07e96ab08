/*
 * Resolves hostnames for OkHttp, answering from a table of fixed IPv4 addresses filled by
 * setDomain and falling back to the system resolver for any other host. A single shared instance
 * is created lazily through the holder class. The table keeps each address both as text and as
 * four bytes, and lookup reads only the bytes.
 */
package rxhttp;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

/**
 * 网络层dns解析收口类.
 */
@SuppressWarnings({"checkstyle:HideUtilityClassConstructor", "checkstyle:FinalClass"})
public class RxHttpDnsManager implements Dns {
    public static final String TAG = "RxHttpDnsManager";

    public IRxHttpDnsEventListener listener;

    public Map<String, String> domainMap;

    public Map<String, byte[]> domainByteMap;

    private RxHttpDnsManager() {
        domainMap = new HashMap<>();
        domainByteMap = new HashMap<>();
    }

    /**
     * 获取DNS实例.
     *
     * @return Dns.
     */
    public static RxHttpDnsManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        byte[] address = domainByteMap.get(hostname);
        if (address != null) {
            return Collections.singletonList(InetAddress.getByAddress(hostname, address));
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * 设置域名对应的IP,暂时支持IPV4.
     *
     * @param domain 域名
     * @param ip     设置的ip地址
     */
    public void setDomain(String domain, String ip) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(ip)) {
            throw new IllegalArgumentException("domain or ip invalid");
        }

        byte[] array = new byte[4];
        String[] eachIP = ip.split("\\.");
        // Anything other than exactly four dot-separated parts is rejected, for example "1.2.3".
        if (eachIP.length != 4) {
            throw new IllegalArgumentException("domain or ip invalid");
        }

        for (int i = 0; i < 4; i++) {
            try {
                int value = Integer.parseInt(eachIP[i]);
                if (value < 0 || value > 255) {
                    throw new IllegalArgumentException("ip invalid " + ip);
                }
                // Values above 127 wrap to negative bytes, for example 200 becomes -56, which
                // getByAddress still reads as 200.
                array[i] = (byte) value;
            } catch (NumberFormatException exception) {
                throw new IllegalArgumentException("ip invalid " + ip);
            }
        }

        // Both maps are written only after all four parts parse, so an invalid address leaves any
        // earlier entry for the domain unchanged.
        domainMap.put(domain, ip);
        domainByteMap.put(domain, array);
    }

    public void setListener(IRxHttpDnsEventListener listener) {
        this.listener = listener;
    }

    /**
     * Holder class.
     */
    public static class Holder {
        /**
         * Created when the Holder class is first initialized, which getInstance triggers on its
         * first call.
         */
        public static final RxHttpDnsManager INSTANCE = new RxHttpDnsManager();

    }

    /**
     * DNS事件监听.
     */
    public interface IRxHttpDnsEventListener {
        /**
         * 系统DNS解析异常.
         *
         * @param domain    域名
         * @param dnsResult IP
         * @param exception 异常信息
         */
        void onSystemDnsLookUpException(String domain, String dnsResult, String exception);
    }
}
