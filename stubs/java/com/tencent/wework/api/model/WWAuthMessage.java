// Stand-in for the work-chat SDK's WWAuthMessage: the sign-in request (schema, app id, agent id, state) and the
// answer (error code, sign-in code and the state echoed back).
package com.tencent.wework.api.model;

public final class WWAuthMessage {
    private WWAuthMessage() {
    }

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
        public String state;
    }
}
