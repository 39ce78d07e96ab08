/*
 * Holds one lazily built, shared OkHttpClient and sends requests through it, either synchronously
 * via execute or as RxJava observables for plain, download and upload requests. The kind of client
 * is chosen at build time: a sticky IsSupportCACertCheckState event sets the CA-check flag, and
 * with the flag on, a non-empty pem path selects getClient over getDefaultClient. Interceptors,
 * pem/crl paths, ping interval and the flag are read only when a client is built, so changes reach
 * requests only after releaseOkHttpClient and the next getOkHttpClient; addInterceptor and the
 * event subscriber do this themselves. newCall passes each Param through RxHttpPlugins' assembly
 * before building its Request.
 */
package rxhttp;

import android.os.Build;

import com.huawei.hwmfoundation.eventbus.IsSupportCACertCheckState;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import com.huawei.cloudlink.http.wrapper.callback.ProgressCallback;
import com.huawei.cloudlink.http.wrapper.entity.HWMHostnameVerifier;
import com.huawei.cloudlink.http.wrapper.entity.Progress;
import com.huawei.cloudlink.http.wrapper.param.IUploadLengthLimit;
import com.huawei.cloudlink.http.wrapper.param.Param;
import com.huawei.cloudlink.http.wrapper.parse.Parser;
import com.huawei.cloudlink.http.wrapper.progress.ProgressInterceptor;
import com.huawei.cloudlink.http.wrapper.ssl.SSLSocketFactoryImpl;
import com.huawei.cloudlink.http.wrapper.ssl.X509TrustManagerImpl;
import com.huawei.cloudlink.http.wrapper.utils.LogUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Https request class.
 */
@SuppressWarnings({"ObjectEqualsNull", "checkstyle:HideUtilityClassConstructor"})
public final class HttpSender {
    public static final String TAG = "HttpSender";

    // Sticky subscriber, so on registration it also receives the last posted
    // IsSupportCACertCheckState. When the value differs from the current flag it drops and
    // rebuilds the cached client; for example flag true and event false leads getOkHttpClient into
    // getUnsafeOkHttpClient.
    public static final Object OBJECT = new Object() {
        @Subscribe(sticky = true)
        public void subscribeIsSupportCACertCheckState(IsSupportCACertCheckState isSupportCACertCheckState) {
            if (isSupportCACertCheck != isSupportCACertCheckState.isSupportCACertCheck()) {
                isSupportCACertCheck = isSupportCACertCheckState.isSupportCACertCheck();
                releaseOkHttpClient();
                getOkHttpClient();
            }
        }
    };

    static {
        // Errors RxJava cannot deliver to a subscriber are logged here instead of reaching the
        // thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(
                throwable -> HCLog.e(TAG, "uncaught exception: " + throwable.toString()));
        EventBus.getDefault().register(OBJECT);
    }

    // Cached client; null means the next getOkHttpClient call builds a new one.
    public static OkHttpClient okHttpClient;

    // Added to each client as it is built, in list order; edits only affect clients built
    // afterwards.
    public static final List<Interceptor> interceptors = new ArrayList<>();

    // Read only when a client is built; an empty value makes getOkHttpClient use getDefaultClient
    // instead of getClient.
    public static String pemPath;

    public static String crlPath;

    // False selects the client from getUnsafeOkHttpClient; the value is also handed to
    // HWMHostnameVerifier in configBuilder.
    public static boolean isSupportCACertCheck = true;

    // Seconds; zero or negative leaves OkHttp's ping interval unset. Applies only to clients built
    // after the change.
    public static int pingInterval = 0;

    // Each time the cache is empty the flag is refreshed from the sticky event first, so a posted
    // state wins over the field. If getUnsafeOkHttpClient returns null, null is returned and the
    // cache stays empty, so the next call tries again.
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            IsSupportCACertCheckState isSupportCACertCheckState =
                    EventBus.getDefault().getStickyEvent(IsSupportCACertCheckState.class);
            if (null != isSupportCACertCheckState) {
                isSupportCACertCheck = isSupportCACertCheckState.isSupportCACertCheck();
            }
            if (!isSupportCACertCheck) {
                okHttpClient = getUnsafeOkHttpClient();
            } else if (StringUtil.isEmpty(pemPath)) {
                okHttpClient = getDefaultClient();
            } else {
                okHttpClient = getClient(pemPath, crlPath);
            }
        }
        return okHttpClient;
    }

    public static synchronized void releaseOkHttpClient() {
        // Clients already handed out keep working; only later getOkHttpClient calls build a new
        // one.
        okHttpClient = null;
    }

    /**
     * debug mode,于 debug / release 时，日志及底层信息打印开关.
     *
     * @param debug boolean
     */
    public static void setDebug(boolean debug) {
        LogUtil.setDebug(debug);
    }

    /**
     * 设置 pem / crl 路径.
     *
     * @param path pem的存放路径
     */
    public static synchronized void setPemPath(String path, String crlPath) {
        // Does not rebuild the cached client; call releaseOkHttpClient afterwards for the new
        // paths to take effect.
        HttpSender.pemPath = path;
        HttpSender.crlPath = crlPath;
    }

    /**
     * 添加Interceptor拦截器.<br>
     * 重复的拦截只会添加一次.
     *
     * @param interceptor 拦截器
     */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        // contains uses equals, so an equal interceptor is not added twice; the call still makes
        // sure a client exists.
        if (interceptors.contains(interceptor)) {
            getOkHttpClient();
            return;
        }
        // Releasing before adding makes the rebuilt client include the new interceptor.
        releaseOkHttpClient();
        interceptors.add(interceptor);
        getOkHttpClient();
    }


    /**
     * 设置Ping的时间间隔.
     *
     * @param interval 时间大小：单位为秒
     */
    public static void setPingInterval(int interval) {
        // Not synchronized and triggers no rebuild; the value is used by the next client built.
        pingInterval = interval;
    }

    public static int getPingInterval() {
        return pingInterval;
    }

    /**
     * 设置对每个请求的 {@link Param} 的统一处理.<p>
     * eg:<br>
     * RxHttpPlugins.setOnParamAssembly(p -> {<br>
     * p.addHeader("os", "android");<br>
     * return p;<br>
     * &#125;);
     */
    @Deprecated
    public static void setOnParamAssembly(Function<Param, Param> assembly) {
        RxHttpPlugins.setOnParamAssembly(assembly);
    }

    /**
     * 同步请求，失败会抛出IOException<br>
     * 结果未解析，可通过{@link Response#body()} 获取.
     *
     * @param param {@link Param}
     * @return {@link Response}
     */
    public static Response execute(Param param) throws IOException {
        return newCall(param).execute();
    }

    /**
     * 同步请求，失败会抛出IOException<br>
     * 结果会自动解析.
     *
     * @param param {@link Param}
     * @return 解析后的结果
     */
    public static <T> T execute(Param param, Parser<T> parser) throws IOException {
        // Builds a Call on the shared client and runs it on the calling thread.
        Response response = execute(param);
        T t;
        try {
            t = parser.onParse(response);
        } finally {
            // The response is closed whether onParse returns or throws, so the parser must read
            // everything it needs from the body inside onParse.
            if (response != null) {
                response.close();
            }
        }
        return t;
    }

    /**
     * 请求，失败会走onError方法<br>
     * 结果会自动解析.
     *
     * @param param {@link Param}
     * @return {@link Observable}
     */
    public static <T> Observable<T> syncFrom(Param param, final Parser<T> parser) {
        return new ObservableHttp<>(param, parser);
    }

    /**
     * 下载，带进度.
     *
     * @param param         {@link Param}
     * @param destPath      下载的文件路径
     * @param totalSize     下载的大小
     * @param scheduler     回调线程，为null时不切换线程
     * @return {@code Observable<Progress<String>>}
     */
    public static Observable<Progress<String>> downloadProgress(Param param, final String destPath, final long totalSize, final Scheduler scheduler) {

        ObservableDownload downloadProgress = new ObservableDownload(param, destPath, totalSize);

        // A null scheduler returns the observable unchanged, so it subscribes on whatever thread
        // subscribes to it.
        if (scheduler == null) {
            return downloadProgress;
        } else {
            return downloadProgress.subscribeOn(scheduler);
        }
    }

    /**
     * 上传，带进度.
     * 用法参考 {@link #downloadProgress(Param, String, long, Scheduler)}
     */
    public static <T> Observable<Progress<T>> uploadProgress(Param param, Parser<T> parser, Scheduler scheduler) {
        ObservableUpload<T> uploadProgress = new ObservableUpload<T>(param, parser);

        // Same rule as downloadProgress: subscribeOn applies only when a scheduler is given.
        if (scheduler == null) {
            return uploadProgress;
        } else {
            return uploadProgress.subscribeOn(scheduler);
        }
    }

    public static Call newCall(Param param) throws IOException {
        // Uses the shared client, building it on first use.
        return newCall(getOkHttpClient(), param);
    }

    public static Call newCall(OkHttpClient client, Param param) throws IOException {
        Param param1 = param;
        // Assembly runs first, so the length check and the built Request both see the processed
        // Param.
        param1 = RxHttpPlugins.onParamAssembly(param1);//对Param做统一处理，如添加公共参数、请求头等
        // The length check runs before the Request is built.
        if (param1 instanceof IUploadLengthLimit) {
            ((IUploadLengthLimit) param1).checkLength();
        }

        Request request = param1.buildRequest();
        LogUtil.log(param1);
        return client.newCall(request);
    }

    public static OkHttpClient clone(ProgressCallback progressCallback) {
        // newBuilder copies the shared client's settings; the progress interceptor is added only
        // to the copy, so the shared client does not report progress.
        return getOkHttpClient().newBuilder()
                .addNetworkInterceptor(new ProgressInterceptor(progressCallback))//下载/上传进度监听拦截器
                .build();
    }

    public static List<ConnectionSpec> buildConnectionSpecs() {
        // MODERN_TLS narrowed to these five suites; a server that offers none of them fails the
        // handshake. With only this spec in the list, plain http URLs are rejected by OkHttp.
        ConnectionSpec specs =
                new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .cipherSuites(CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256)
                        .build();
        return Collections.singletonList(specs);
    }

    /**
     * 获取默认的okhttpClient实例
     *
     * @return OkhttpClient
     */
    public static OkHttpClient getDefaultClient() {
        final X509TrustManagerImpl trustManager = new X509TrustManagerImpl(false);
        SSLSocketFactoryImpl sslSocketFactory = new SSLSocketFactoryImpl(trustManager);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Common timeouts, DNS, connection specs and hostname verifier are set before the
        // interceptors, which are added in list order.
        configBuilder(builder);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        return builder.build();
    }

    public static OkHttpClient getClient(final String pemPath, final String crlPath) {
        // Same build as getDefaultClient except the trust manager is built from the pem and crl
        // paths with an empty string array.
        final X509TrustManagerImpl trustManager = new X509TrustManagerImpl(pemPath, new String[0], crlPath, false);
        SSLSocketFactoryImpl sslSocketFactory = new SSLSocketFactoryImpl(trustManager);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configBuilder(builder);

        if (!interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        return builder.build();
    }

    /**
     * Create an unSafe OkHttpClient
     *
     * @return OkHttpClient
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            final X509TrustManager[] trustCerts = new X509TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[]{};
                        }
                    }
            };

            // Context fixed to TLSv1.2; if the provider lacks it, the NoSuchAlgorithmException
            // below makes this method return null.
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            SecureRandom secureRandom = new SecureRandom();
            // From API 26 the strong SecureRandom is used, otherwise SHA1PRNG; if that lookup
            // throws, the default SecureRandom created above is kept.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    secureRandom = SecureRandom.getInstanceStrong();
                } else {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG");
                }
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                HCLog.e(TAG, " NoSuchAlgorithmException" + noSuchAlgorithmException);
            }
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, trustCerts, secureRandom);
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustCerts[0]);
            if (!interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }

            // Here configBuilder runs after the interceptors; the hostname verifier gets the
            // current flag, which is false when reached through getOkHttpClient.
            configBuilder(builder);
            return builder.build();
        } catch (KeyManagementException e) {
            HCLog.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e1) {
            HCLog.e(TAG, e1.toString());
        }
        // Reached after a KeyManagementException or NoSuchAlgorithmException has been logged;
        // callers get null, and getOkHttpClient leaves the cache empty.
        return null;
    }

    /**
     * Config the OkHttpClient builder .
     *
     * @param builder builder.
     */
    public static void configBuilder(OkHttpClient.Builder builder) {
        // Connect, read and write timeouts are each 10 seconds; name lookups go through
        // RxHttpDnsManager.
        builder.connectionSpecs(buildConnectionSpecs())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .dns(RxHttpDnsManager.getInstance())
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS);
        // The flag is captured at build time, so an existing client keeps its verifier behaviour
        // until it is rebuilt.
        builder.hostnameVerifier(new HWMHostnameVerifier(isSupportCACertCheck));
        // ping间隔大于0时才设置.
        if (pingInterval > 0) {
            // For example pingInterval 30 makes OkHttp send a ping every 30 seconds on HTTP/2 and
            // WebSocket connections.
            builder.pingInterval(pingInterval, TimeUnit.SECONDS);
        }
    }
}
