package com.huawei.imsdk.msg.data;

/**
 * The "@" mentions of a chat message; this client sends and reads none, so it has no fields.
 */
public class ChatAtInfo {
}
