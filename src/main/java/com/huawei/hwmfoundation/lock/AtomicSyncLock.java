/*
 * Lets only one caller at a time run a one-time initialization while the other callers block until
 * it finishes. A caller that gets true from shouldDoAndTryLockWhenAction owns the work and must
 * later call tryUnlock or tryUnlockWithResultState, directly or through the onNext, onError and
 * onComplete wrappers around an RxJava emitter. A caller that gets false finds the work already
 * done. Every flag change happens under this object's monitor, and waiting threads are woken with
 * notifyAll. A failed result leaves isInited false so the next caller retries, and release resets
 * all flags.
 */
package com.huawei.hwmfoundation.lock;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicSyncLock {
    public static final String TAG = "AtomicSyncLock";

    public String syncLockName;

    /**
     * True once an initialization has succeeded; later callers then get false and skip the work.
     */
    public AtomicBoolean isInited = new AtomicBoolean(false);

    /**
     * True while one caller owns the initialization and the others must wait.
     */
    public AtomicBoolean isInIniting = new AtomicBoolean(false);

    /**
     * Set by a waiting thread so that unlock only calls notifyAll when someone is actually
     * waiting.
     */
    public AtomicBoolean hasWaite = new AtomicBoolean(false);

    public AtomicSyncLock(String syncLockName) {
        this.syncLockName = syncLockName;
    }

    /**
     * Unlocks first so that any blocked thread is woken, then clears every flag so the next caller
     * starts a fresh initialization.
     */
    public void release() {
        tryUnlock();
        synchronized (this) {
            isInited.set(false);
            isInIniting.set(false);
            hasWaite.set(false);
        }
    }

    public boolean shouldDoAndTryLockWhenAction() {
        synchronized (this) {
            boolean isInterrupted = false;
            // Loop rather than a single wait, so the condition is checked again after every
            // wakeup.
            while (!isInited.get() && isInIniting.get()) {
                hasWaite.set(true);
                try {
                    // An interrupt does not end the wait; the interrupt status is restored once
                    // the wait is over.
                    wait();
                } catch (InterruptedException e) {
                    HCLog.e(TAG, "[tryLockWhenInAction]: " + e.toString());
                    isInterrupted = true;
                }
                hasWaite.set(false);
            }
            if (isInterrupted) {
                Thread.currentThread().interrupt();
            }
            // Example: the first caller sees both flags false, sets isInIniting and returns true.
            // A second caller waits; after tryUnlockWithResultState(false) it wakes, still sees
            // isInited false, takes ownership and also returns true.
            if (!isInited.get()) {
                isInIniting.set(true);
            }
            return !isInited.get();
        }
    }

    public void tryUnlockWithResultState(boolean isSuccessUnlock) {
        synchronized (this) {
            isInited.set(isSuccessUnlock);
            isInIniting.set(false);
            if (hasWaite.get()) {
                try {
                    notifyAll();
                } catch (RuntimeException e) {
                    HCLog.e(TAG, "<" + syncLockName + ">9: notifyAll ======hasWaite: " + e.toString());
                }
            }
        }
    }

    public void tryUnlock() {
        tryUnlockWithResultState(true);
    }

    /**
     * With a null emitter nothing is emitted and the lock state is left unchanged.
     */
    public void onNext(ObservableEmitter observableEmitter, Object t) {
        if (observableEmitter == null) {
            return;
        }
        observableEmitter.onNext(t);
        tryUnlock();
    }

    public void onError(ObservableEmitter observableEmitter, Throwable throwable) {
        if (observableEmitter == null) {
            return;
        }
        observableEmitter.onError(throwable);
        tryUnlockWithResultState(false);
    }

    public void onComplete(ObservableEmitter observableEmitter) {
        if (observableEmitter == null) {
            return;
        }
        observableEmitter.onComplete();
        tryUnlock();
    }
}
