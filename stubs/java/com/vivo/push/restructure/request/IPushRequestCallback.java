// Stand-in for the push library's IPushRequestCallback: answers one request (a profile id added, deleted or cleared).
package com.vivo.push.restructure.request;

public interface IPushRequestCallback {
    void onSuccess(Object result);

    void onError(int errorCode);
}
