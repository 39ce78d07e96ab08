/*
 * Plain event object that carries an action name, a sequence number and a JSON payload, exposed
 * both as public fields and through getters.
 */
package com.ralrerel.hcmobileframework.eventbus;

import org.json.JSONObject;

/**
 * 序列号的请求事件
 */
public class SnoRequestEvent {
    public String action;
    public int sno;
    public JSONObject jsonObject;

    public SnoRequestEvent(String action, int sno, JSONObject jsonObject) {
        this.action = action;
        this.sno = sno;
        this.jsonObject = jsonObject;
    }

    public String getAction() {
        return action;
    }

    public int getSno() {
        return sno;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
