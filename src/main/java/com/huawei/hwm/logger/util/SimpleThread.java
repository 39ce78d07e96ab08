package com.huawei.hwm.logger.util;

/**
 * A worker thread driven by callbacks: onBirth once, then onLoop until it returns false or close()
 * is called, then onDeath. close() asks onStop to wake the loop.
 */
public abstract class SimpleThread extends Thread {
    public volatile boolean closed_ = false;

    public SimpleThread(String name) {
        super(name);
        setDaemon(true);
    }

    public abstract boolean onBirth();

    public abstract boolean onLoop();

    public abstract void onStop();

    public abstract void onDeath();

    @Override
    public void run() {
        try {
            if (onBirth()) {
                while (!closed_ && onLoop()) {
                    // loop until asked to stop
                }
            }
        } finally {
            onDeath();
        }
    }

    public void close() {
        closed_ = true;
        onStop();
    }
}
