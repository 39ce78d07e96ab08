// Stand-in for the work-chat SDK's BaseMessage: a request to, or an answer from, the work-chat app.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
