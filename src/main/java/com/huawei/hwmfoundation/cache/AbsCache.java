/*
 * Caches one value of type T in memory and loads it through the subclass's forceLoad.
 * checkLoadData uses an AtomicSyncLock to decide whether to load: if shouldDoAndTryLockWhenAction
 * returns false, the current cached value is emitted through the lock. Otherwise forceLoad runs,
 * its result is stored through setCacheData, and the result is emitted. Loading and delivery both
 * run on Foundation's sub-thread scheduler, so Foundation's thread handle must be injected first.
 */
package com.huawei.hwmfoundation.cache;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;

import io.reactivex.rxjava3.core.Observable;

/**
 * 内存cache
 *
 */
public abstract class AbsCache<T> {
    public String name;
    public T cacheData;
    /**
     * getCacheDataAsyncBlockForceLoad replaces this lock and release sets it to null.
     */
    public AtomicSyncLock syncLock = null;

    /**
     * cache构造器
     *
     * @param name cache名称
     */
    public AbsCache(String name) {
        this.name = name;
        syncLock = new AtomicSyncLock(name);
    }

    public final Observable<T> getCacheDataAsyncBlock() {
        return checkLoadData();
    }

    public final Observable<T> getCacheDataAsyncBlockForceLoad() {
        // The old lock is unlocked, then a fresh lock with the same name replaces it.
        // checkLoadData then works against the new lock rather than the state of the old one.
        syncLock.tryUnlock();
        syncLock = null;
        syncLock = new AtomicSyncLock(name);
        return checkLoadData();
    }

    public final T getCacheData() {
        return cacheData;
    }

    public final void setCacheData(T cacheData) {
        // The old value is captured before the field changes so the after-hook gets both values.
        // The before-hook runs while the field still holds the old value.
        T oldCacheData = this.cacheData;
        beforeSetNewCacheData(cacheData);
        this.cacheData = cacheData;
        afterSetNewCacheData(oldCacheData, cacheData);
    }

    public final AtomicSyncLock getAtomicSyncLock() {
        return syncLock;
    }

    /**
     * 检查数据加载
     *
     * @return 加载一次数据
     */
    public final Observable<T> checkLoadData() {
        Observable<T> observable = Observable.create(emitter -> {
            // The lock is copied into a local at subscribe time so the success and error callbacks
            // report to the same lock, even if a forced load swaps syncLock meanwhile.
            AtomicSyncLock lock = syncLock;
            if (!lock.shouldDoAndTryLockWhenAction()) {
                lock.onNext(emitter, getCacheData());
                return;
            }

            forceLoad().subscribe(newData -> {
                setCacheData(newData);
                lock.onNext(emitter, newData);
            }, error -> {
                lock.onError(emitter, error);
            });
        });

        return Observable.create(emitter -> {
            // setDisposable ties the inner subscription to the outer emitter, so disposing the
            // returned Observable also disposes the load.
            emitter.setDisposable(observable.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(emitter::onNext, e -> {
                        emitter.onError(e);
                    }));
        });
    }

    /**
     * 强制加载一次数据
     *
     * @return 加载一次数据
     */
    public abstract Observable<T> forceLoad();

    /**
     * beforeSetNewCacheData
     *
     * @param newCacheData 新数据
     */
    public abstract void beforeSetNewCacheData(T newCacheData);

    /**
     * afterSetNewCacheData
     *
     * @param oldData 老数据
     * @param newData 新数据
     * @return boolean
     */
    public boolean afterSetNewCacheData(T oldData, T newData) {
        return false;
    }

    /**
     * 释放资源
     */
    public void release() {
        syncLock = null;
        cacheData = null;
    }
}
