package com.huawei.cloudlink.http.wrapper.entity;

/**
 * The state of a transfer. The last one a transfer reports carries its result (the saved file's
 * path, or the server's answer to an upload).
 */
public class Progress<T> {
    public int progress;

    public long currentSize;

    public long totalSize;

    public T result;

    public boolean completed;

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /**
     * The final state of a finished transfer.
     */
    public static <T> Progress<T> completed(T result, long totalSize) {
        Progress<T> done = new Progress<>(100, totalSize, totalSize);
        done.result = result;
        done.completed = true;
        return done;
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public T getResult() {
        return result;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String toString() {
        return "Progress{" + progress + "%, " + currentSize + "/" + totalSize + (completed ? ", done" : "") + "}";
    }
}
