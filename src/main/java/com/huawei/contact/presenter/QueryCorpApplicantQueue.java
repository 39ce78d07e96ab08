/*
 * Runs applicant-list queries through one shared instance. queryCorpApplicantList queues a request
 * and, when no query is in flight, starts sendNext. Each SDK answer goes to its request's callback
 * and then calls sendNext for the next queued request. The queue and the isQuerying flag are the
 * shared state and are touched only under the instance's lock, while the SDK call itself runs
 * outside it.
 */
package com.huawei.contact.presenter;

import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.result.CorpApplicantList;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Sends the queries of the enterprise's applicant list one at a time: the SDK keeps one callback
 * for this query, so a query waits until the answer of the one before it has arrived.
 */
public final class QueryCorpApplicantQueue {
    private static final QueryCorpApplicantQueue INSTANCE = new QueryCorpApplicantQueue();

    private final Queue<Request> pending = new ArrayDeque<>();

    /**
     * True from the moment a caller starts the chain until sendNext finds the queue empty; while
     * it is true, new requests are only queued, because the running chain will reach them.
     */
    private boolean isQuerying;

    private QueryCorpApplicantQueue() {
    }

    public static QueryCorpApplicantQueue getInstance() {
        return INSTANCE;
    }

    public void queryCorpApplicantList(QueryCorpApplicantListParam param, SdkCallback<CorpApplicantList> callback) {
        synchronized (this) {
            pending.add(new Request(param, callback));
            // A query is already in flight, and its completion will pick this request up; starting
            // a second chain here would put two queries at the SDK at once.
            if (isQuerying) {
                return;
            }
            isQuerying = true;
        }
        // Called outside the lock, so the SDK call does not hold the monitor while other threads
        // queue requests.
        sendNext();
    }

    private void sendNext() {
        final Request request;
        synchronized (this) {
            request = pending.poll();
            // The flag is cleared in the same locked block as the empty poll, so a request added
            // right afterwards starts a new chain instead of waiting in the queue with nothing to
            // send it.
            if (request == null) {
                isQuerying = false;
                return;
            }
        }
        PrivateNativeSDK.getPrivateLoginApi().queryCorpApplicantList(request.param, new SdkCallback<CorpApplicantList>() {
            @Override
            public void onSuccess(CorpApplicantList result) {
                // A request without a callback still goes to the SDK; its answer is dropped and
                // the queue moves on.
                if (request.callback != null) {
                    request.callback.onSuccess(result);
                }
                sendNext();
            }

            @Override
            public void onFailed(SDKERR error) {
                if (request.callback != null) {
                    request.callback.onFailed(error);
                }
                sendNext();
            }
        });
    }

    private static final class Request {
        final QueryCorpApplicantListParam param;

        final SdkCallback<CorpApplicantList> callback;

        Request(QueryCorpApplicantListParam param, SdkCallback<CorpApplicantList> callback) {
            this.param = param;
            this.callback = callback;
        }
    }
}
