package com.huawei.cloudlink.tup.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serial numbers that pair each native request with its reply.
 */
public final class Sno {
    public static final AtomicInteger NEXT = new AtomicInteger(0);

    private Sno() {
    }

    /**
     * The next serial number: 1, 2, 3, ... back to 1 after Integer.MAX_VALUE.
     */
    public static int buildSno() {
        return NEXT.updateAndGet(n -> n == Integer.MAX_VALUE ? 1 : n + 1);
    }
}
