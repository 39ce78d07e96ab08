package com.huawei.imsdk.msg.data;

/**
 * Application that sent a chat message for a service account; this client sends and reads none,
 * so it has no fields.
 */
public class ChatSenderAppInfo {
}
