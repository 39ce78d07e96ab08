package com.huawei.cloudlink.http.wrapper;

import com.huawei.cloudlink.http.wrapper.entity.Progress;
import com.huawei.cloudlink.http.wrapper.param.FormParam;
import com.huawei.cloudlink.http.wrapper.param.JsonParam;
import com.huawei.cloudlink.http.wrapper.param.NoBodyParam;
import com.huawei.cloudlink.http.wrapper.param.Param;
import com.huawei.cloudlink.http.wrapper.param.StreamParam;
import com.huawei.cloudlink.http.wrapper.parse.Parser;
import com.huawei.cloudlink.http.wrapper.parse.SimpleParser;
import com.huawei.cloudlink.http.wrapper.ssl.X509TrustManagerImpl;

import rxhttp.HttpSender;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Fluent HTTP requests: pick the kind (get, postJson, ...), add headers and parameters, then ask
 * for the result as an Observable. The request runs on the scheduler given by subscribeOnCustom,
 * else on the I/O scheduler, through HttpSender's shared client.
 */
public class HWMHttp<P extends Param<P>, R extends HWMHttp<P, R>> {
    public final P param;

    public Scheduler scheduler = Schedulers.io();

    public HWMHttp(P param) {
        this.param = param;
    }

    public static HWMHttpNoBodyParam get(String url) {
        return new HWMHttpNoBodyParam(new NoBodyParam(url, "GET"));
    }

    public static HWMHttpFormParam postForm(String url) {
        return new HWMHttpFormParam(new FormParam(url, "POST"));
    }

    public static HWMHttpJsonParam postJson(String url) {
        return new HWMHttpJsonParam(new JsonParam(url, "POST"));
    }

    public static HWMHttpJsonParam putJson(String url) {
        return new HWMHttpJsonParam(new JsonParam(url, "PUT"));
    }

    public static HWMHttpStreamParam postStream(String url) {
        return new HWMHttpStreamParam(new StreamParam(url, "POST"));
    }

    public static HWMHttpStreamParam putStream(String url) {
        return new HWMHttpStreamParam(new StreamParam(url, "PUT"));
    }

    public static void addInterceptor(Interceptor interceptor) {
        HttpSender.addInterceptor(interceptor);
    }

    public static OkHttpClient getOkHttpClient() {
        return HttpSender.getOkHttpClient();
    }

    /**
     * Whether server certificates are checked at all; the shared client is rebuilt on a change.
     */
    public static void setCACertCheckSupported(boolean supported) {
        synchronized (HttpSender.class) {
            if (HttpSender.isSupportCACertCheck != supported) {
                HttpSender.isSupportCACertCheck = supported;
                HttpSender.releaseOkHttpClient();
            }
        }
    }

    /**
     * Whether a certificate whose revocation cannot be checked, or that is revoked, is still
     * accepted; takes effect on the next connection.
     */
    public static void setIgnoreCertRevoked(boolean ignore) {
        X509TrustManagerImpl.isCertRevokedCheckIgnored = ignore;
    }

    @SuppressWarnings("unchecked")
    public final R self() {
        return (R) this;
    }

    public String getUrl() {
        return param.getUrl();
    }

    public R addHeader(String name, String value) {
        param.addHeader(name, value);
        return self();
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return self();
    }

    public R setRangeHeader(long start) {
        param.setRangeHeader(start);
        return self();
    }

    public R subscribeOnCustom(Scheduler scheduler) {
        this.scheduler = scheduler;
        return self();
    }

    public final <T> Observable<T> on(Observable<T> observable) {
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }

    /**
     * The body of a successful answer; any other status ends in HttpStatusCodeException.
     */
    public Observable<String> asString() {
        return asParser(new SimpleParser());
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return on(HttpSender.syncFrom(param, parser));
    }

    /**
     * Downloads into destPath and emits destPath; each progress, the last included, goes to the
     * consumer first (an exception it throws aborts the download).
     */
    public Observable<String> asDownload(String destPath, Consumer<Progress<String>> progressConsumer) {
        return asDownload(destPath, 0L, progressConsumer);
    }

    /**
     * Like asDownload, resuming after offset bytes already in destPath.
     */
    public Observable<String> asDownload(String destPath, long offset, Consumer<Progress<String>> progressConsumer) {
        return on(HttpSender.downloadProgress(param, destPath, offset, null))
            .doOnNext(progressConsumer)
            .filter(Progress::isCompleted)
            .map(Progress::getResult);
    }

    /**
     * Emits the whole response (status and headers); its body, when the status is a success, is
     * saved to destPath first. A non-success status is no error here.
     */
    public Observable<Response> asDownloadFull(String destPath) {
        return asParser(response -> {
            if (response.isSuccessful() && response.body() != null) {
                com.huawei.cloudlink.http.wrapper.utils.IOUtil.write(response.body().byteStream(), destPath);
            }
            return response;
        });
    }
}
