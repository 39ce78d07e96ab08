package com.huawei.imsdk;

/**
 * Join or leave, as ReportJoinedChannel tells the server by id.
 */
public enum ChannelAction {
    JOIN_CHANNEL(1),
    LEAVE_CHANNEL(0);

    private final int id;

    ChannelAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
