/*
 * Declares feedback operations: compressing a feedback file into a returned String, and submitting
 * quick, forward, email or key-log feedback or uploading media trace and crash logs, each as an
 * RxJava Observable that emits a Boolean.
 */
package com.huawei.hwmbiz.feedback;

import android.app.Activity;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface FeedbackApi extends UnClearableApi {
    /**
     * Unlike the other members, this one returns a String directly instead of an Observable.
     */
    String compressFeedbackFile(String feedbackPath, String keyword, boolean isAnonymous);

    Observable<Boolean> submitQuickFeedback(FeedbackType type, String content);

    Observable<Boolean> submitForwardlyFeedback(FeedbackModel model);

    Observable<Boolean> submitConfKeyLog(String fileName, String logDirPath);

    Observable<Boolean> submitEmailFeedback(Activity activity, String dataByType);

    Observable<Boolean> uploadMediaTraceLog(List<String> pathList);

    Observable<Boolean> uploadCrashLog(List<String> pathList, String fileName);
}
