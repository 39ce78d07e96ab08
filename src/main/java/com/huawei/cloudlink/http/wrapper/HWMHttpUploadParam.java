package com.huawei.cloudlink.http.wrapper;

import com.huawei.cloudlink.http.wrapper.entity.Progress;
import com.huawei.cloudlink.http.wrapper.param.Param;
import com.huawei.cloudlink.http.wrapper.parse.SimpleParser;

import rxhttp.HttpSender;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A request that uploads a file, with its progress.
 */
public class HWMHttpUploadParam<P extends Param<P>, R extends HWMHttpUploadParam<P, R>> extends HWMHttp<P, R> {
    public HWMHttpUploadParam(P param) {
        super(param);
    }

    /**
     * Uploads and emits the answer's body; each progress, the last included, goes to the consumer
     * first.
     */
    public Observable<String> asUpload(Consumer<Progress<String>> progressConsumer) {
        return asUpload(progressConsumer, null);
    }

    /**
     * Like asUpload, with the progress and the answer delivered on observeOn.
     */
    public Observable<String> asUpload(Consumer<Progress<String>> progressConsumer, Scheduler observeOn) {
        Observable<Progress<String>> upload = on(HttpSender.uploadProgress(param, new SimpleParser(), null));
        if (observeOn != null) {
            upload = upload.observeOn(observeOn);
        }
        return upload.doOnNext(progressConsumer).filter(Progress::isCompleted).map(Progress::getResult);
    }
}
