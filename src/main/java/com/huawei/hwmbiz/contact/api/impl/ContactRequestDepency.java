/*
 * Gathers the server host, port, access token and user uuid that contact requests need, from the
 * login caches, into one ContactRequestDepency object. waitContactRequestDepency reads them
 * strictly in sequence: login settings give the server address, then the port, then the token,
 * then the uuid. Each step stores its value in a one-element array so the final map can build the
 * object. The built value or any error from the chain is passed to whoever subscribes to the
 * returned Observable.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.util.DomainUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * 联系人请求依赖
 */
public class ContactRequestDepency {
    public final static String TAG = ContactRequestDepency.class.getSimpleName();

    /**
     * Public and mutable; readers should go through getHost so the value passes
     * DomainUtil.checkDomain.
     */
    public String host;

    public int port;

    public String token;

    public String uuid;

    public ContactRequestDepency(String host, int port, String token, String uuid) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.uuid = uuid;
    }

    /**
     * Returns the stored host passed through DomainUtil.checkDomain, so code reading the public
     * field directly gets the unprocessed value.
     */
    public String getHost() {
        return DomainUtil.checkDomain(host);
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * 获取联系人请求所需要数据
     *
     * @param context 构造对象
     * @return 获取联系人请求所需数据
     */
    public static Observable<ContactRequestDepency> waitContactRequestDepency(final Application context) {
        // The lookup chain runs anew on each subscription, so every subscriber triggers fresh
        // cache reads.
        return Observable.create(new ObservableOnSubscribe<ContactRequestDepency>() {
            @Override
            public void subscribe(final ObservableEmitter<ContactRequestDepency> emitter) throws Exception {
                // Anonymous inner classes can only capture effectively final locals, so
                // one-element arrays let each stage write a value that later stages read.
                final String[] host = new String[1];
                final int[] port = new int[1];
                final String[] token = new String[1];
                final String[] uuid = new String[1];
                // Each flatMap starts the next lookup only after the previous one emits; if any
                // lookup fails, the remaining stages are skipped and the error goes to the error
                // consumer.
                LoginSettingCache.getInstance(context)
                        .getCacheDataAsyncBlock()
                        .flatMap(new Function<LoginSetting, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(LoginSetting loginSettings) {
                                host[0] = loginSettings.getServerAddress();
                                return LoginInfoCache.getInstance(context).getServerPortBlock();
                            }
                        })
                        .flatMap(new Function<Integer, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Integer serverPort) {
                                port[0] = serverPort;
                                return LoginInfoCache.getInstance(context).getTokenBlock();
                            }
                        })
                        .flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String accessToken) {
                                token[0] = accessToken;
                                return LoginInfoCache.getInstance(context).getUserUuidBlock();
                            }
                        })
                        .map(new Function<String, ContactRequestDepency>() {
                            @Override
                            public ContactRequestDepency apply(String userUuid) {
                                uuid[0] = userUuid;
                                // Uses userUuid directly, so the object holds exactly the four
                                // values collected along this chain.
                                return new ContactRequestDepency(host[0], port[0], token[0], userUuid);
                            }
                        })
                        .subscribe(new Consumer<ContactRequestDepency>() {
                            @Override
                            public void accept(ContactRequestDepency contactRequestDepency) {
                                emitter.onNext(contactRequestDepency);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Errors from any of the four cache lookups are forwarded
                                // unchanged.
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }
}
