// Stand-in for the work-chat SDK's IWWAPIEventHandler: receives the work-chat app's answer to a request.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void handleResp(BaseMessage resp);
}
