package com.huawei.imsdk.msg.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipients of a private chat message.
 */
public class ChatPrivateInfo {
    public List<String> PrivateAccounts = new ArrayList<>();
}
