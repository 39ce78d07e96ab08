package com.huawei.imsdk;

/**
 * Result of one request to the message server. sno is the request's sequence number, or the
 * client message id for chat messages; the result is the server's answer.
 *
 * @param <T> type of the answer
 */
public interface HwMResultCallback<T> {
    void onSuccess(String sno, T result);

    void onFailure(String sno, int errorCode, String errorMessage);
}
