/*
 * Runs submitted callables on a shared scheduled pool while capping how many run at once, both
 * across the pool and within named groups, and delivers each result to the caller's callback on
 * the main thread. runTask either starts a task right away or parks it in a priority-ordered
 * global waiting queue, and also in its group's queue if it has a group. When a wrapped task ends,
 * CallableWrapper frees its slot and posts itself to handleMessage on the main looper.
 * handleMessage then sends the result to the callback and calls executeNextTask to start waiting
 * work. Every bookkeeping method locks this runner, and runningNum is shared between worker
 * threads and the main thread.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cloudlink.sdk.threadpool.IThreadPoolExecuteListener;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;
import com.huawei.cloudlink.sdk.threadpool.impl.CloudLinkThreadPoolExecutor;
import com.huawei.cloudlink.sdk.threadpool.impl.ThreadImpl;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class CloudLinkThreadRunner implements Handler.Callback, IThreadRunner {

    public static final String LOG_TAG = "TaskRunner";

    /**
     * MAX_THREADNUM is (cores + 1) times this value: 8 cores gives (8 + 1) * 3 = 27 slots, and the
     * 2-core fallback gives 9.
     */
    public static final int DEFAULT_MULTIPLE_MAX_THREADNUM = 3;
    //线程池最大线程数目 = 最大并发执行的任务数目(可同时运行的任务数)
    public static final int MAX_THREADNUM =
            (getNumCores() + 1) * DEFAULT_MULTIPLE_MAX_THREADNUM;
    //存放组
    public Map<String, GroupInfo> mGroupConcurrents = new HashMap<>();

    //存放所有任务
    public Map<Callable<?>, Task> mAllTasks = new HashMap<Callable<?>, Task>();

    //存放所有等待任务（包含组和未分组）
    public Queue<Task> mAllWaitingTasks = new PriorityQueue<Task>(10, new TaskComparator());
    /**
     * runningNum is raised once for each submit in runTask(Task, ...) and lowered exactly once for
     * each task. Whichever of CallableWrapper.call or a cancel path first sets mStarted does the
     * lowering.
     */
    public final CloudLinkThreadPoolExecutor mThreadPool;
    //正在运行的任务数
    public volatile int runningNum;
    /**
     * Worker threads post finished wrappers through this handler, so completion bookkeeping and
     * starting the next task happen in handleMessage on the main thread.
     */
    public Handler mMainHandler;

    //单例模式
    public static CloudLinkThreadRunner sTaskHolder;

    public CloudLinkThreadRunner() {
        ThreadLogger.i("TaskRunner new CloudLinkThreadRunner " + String.valueOf(this) + " MAX_THREADNUM: " + MAX_THREADNUM);
        mThreadPool = new CloudLinkThreadPoolExecutor(MAX_THREADNUM, new ThreadFactory() {
            // Counts threads across the pool's lifetime, so names run HWMThread-1, HWMThread-2 and
            // on, and are never reused.
            public AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // A null runnable gets no thread and no number.
                if (r == null) {
                    return null;
                }
                String name = "HWMThread-" + threadNumber.getAndIncrement();
                Thread t = new Thread(r);
                t.setName(name);
                ThreadLogger.i("TaskRunner" + " create thread : " + name);
                return t;
            }
        });
        mThreadPool.setThreadPoolExecuteListener(new IThreadPoolExecuteListener() {

            // One watchdog per runner; it tracks each runnable from beforeExecute until
            // afterExecute removes it.
            public final ThreadPoolWatchDog mThreadPoolWatchDog = new ThreadPoolWatchDog();

            @Override
            public void beforeExecute(Runnable r, String traceInfo) {
                mThreadPoolWatchDog.taskStart(r, traceInfo);
            }

            @Override
            public void afterExecute(Runnable r, Throwable t) {
                mThreadPoolWatchDog.taskEnd(r);
            }
        });
        // Passing this as the Callback routes every posted message to handleMessage.
        mMainHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized CloudLinkThreadRunner getInstance() {
        if (sTaskHolder == null) {
            sTaskHolder = new CloudLinkThreadRunner();
        }
        return sTaskHolder;
    }

    public ScheduledExecutorService getThreadPool() {
        return mThreadPool;
    }

    /**
     * Gets the number of cores available in this device, across all processors. Requires: Ability to
     * peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or 2 if failed to get result
     */
    public static int getNumCores() {
        // Used when the directory can't be listed or holds no matching entries.
        int cores = 2;
        try {
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Only names with a single digit match, so cpu0 to cpu9 count and at most 10
                    // cores are reported.
                    if (pathname != null && Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            //如果不为空,则返回真实cpu数，否则返回2，默认双核cpu
            cores = (files != null && files.length > 0) ? files.length : cores;
            ThreadLogger.i("TaskRunner cpu size : " + cores);
        } catch (RuntimeException e) {
            ThreadLogger.e(" getNumCores RuntimeException: " + e.toString());
        }
        return cores;
    }

    @Override
    public synchronized boolean isTaskCancelled(Callable<?> callable) {
        // Unknown callables give false, including callables whose entry was already removed after
        // finishing or cancelling.
        Task task = mAllTasks.get(callable);
        return task != null ? task.isCancelled : false;
    }

    @Override
    public synchronized void runTask(
            Callable<?> callable, Handler.Callback callback, String groupName, ThreadPriority priority) {
        // A null callable is logged and nothing is queued or registered.
        if (callable == null) {
            ThreadLogger.e(LOG_TAG + " runTask callable is null ");
            return;
        }
        Task task = new Task();
        // The wrapper keeps the caller's callable as mRealCallable, which stays the key in
        // mAllTasks.
        task.mCallable = new CallableWrapper(callable, task);
        task.mCallback = callback;
        task.mGroupName = groupName;
        task.mPriority = priority;
        task.isCancelled = false;

        //如果没有可以运行的线程了,或者低优先级的任务
        if (runningNum >= MAX_THREADNUM) {
            // No free slot at all: the task waits globally, and a grouped task also waits in its
            // group's queue.
            mAllWaitingTasks.add(task);
            addToGroup(groupName, task);
        } else if ((MAX_THREADNUM - runningNum) <= 2
                && task.mPriority == ThreadPriority.LOW) {
            // Example with MAX_THREADNUM 9: 7 running leaves 2 free, so a LOW task waits and keeps
            // those slots for higher priorities.
            mAllWaitingTasks.add(task);
            addToGroup(groupName, task);
        } else if ((MAX_THREADNUM - runningNum) <= 1
                && task.mPriority != ThreadPriority.IMMEDIATE) {
            // With 8 running, 1 slot is left, and only an IMMEDIATE task may take it.
            mAllWaitingTasks.add(task);
            addToGroup(groupName, task);
        } else if (TextUtils.isEmpty(groupName)) {  //如果任务组名为空则直接执行线程
            // An ungrouped task that passes the checks above starts at once.
            task.mFuture = runTask(task, mThreadPool);
        } else { //执行
            //新建任务组
            GroupInfo groupInfo = getGroupInfo(groupName);
            // mConcurrents defaults to unlimited. A paused group sends even new tasks to waiting.
            if (groupInfo.mRunningTasks.size() < groupInfo.mConcurrents
                    && !groupInfo.mPaused) { //没有暂停,实际运行的任务数比最大实际运行的任务数小的时候，添加到运行状态
                task.mFuture = runTask(task, mThreadPool);
                groupInfo.mRunningTasks.add(task);
            } else { //已经暂停或者实际运行的任务数目已经超越最大运行的任务数目时，添加到等待状态
                // The task sits in both queues: executeNextTask scans the global one, and
                // resumeGroup polls the group one.
                groupInfo.mWaitingTasks.add(task);
                mAllWaitingTasks.add(task);
            }
        }
        // Waiting and started tasks alike are registered under the caller's callable, so
        // cancelTask and isTaskCancelled can find them.
        mAllTasks.put(callable, task);
    }


    /**
     * 将任务添加到指定组
     */
    public final void addToGroup(String groupName, Task task) {
        // Ungrouped tasks live only in the global waiting queue.
        if (!TextUtils.isEmpty(groupName)) {
            GroupInfo groupInfo = getGroupInfo(groupName);
            groupInfo.mWaitingTasks.add(task);
        }
    }

    /**
     * 通过key去获取指定的任务组
     */
    public final GroupInfo getGroupInfo(String groupName) {
        // Creates groups on demand with default settings. They persist until cancelGroup removes
        // them.
        GroupInfo groupInfo = mGroupConcurrents.get(groupName);
        if (groupInfo == null) {
            groupInfo = new GroupInfo();
            mGroupConcurrents.put(groupName, groupInfo);
        }
        return groupInfo;
    }

    /**
     * task 加到线程池执行
     */
    public final synchronized Future<?> runTask(
            Task task, ScheduledExecutorService mThreadPool) {
        // Counted before submitting, and no limit is checked here, so callers must apply the
        // thread and group rules first. The parameter shadows the field of the same name.
        runningNum++;
        ThreadLogger.i("TaskRunner" + " runTask task " + task.mCallable);
        return mThreadPool.submit(task.mCallable);
    }

    @Override
    public synchronized void cancelTask(Callable<?> callable, boolean force) {
        // Unknown or already finished callables are ignored.
        Task task = mAllTasks.get(callable);
        if (task != null) {
            task.isCancelled = true;
            // Proceeds only for a waiting task (no future yet) or when Future.cancel succeeds.
            // Otherwise it logs and leaves all state untouched.
            if (task.mFuture == null || task.mFuture.cancel(force)) {
                ThreadLogger.i(
                        "TaskRunner"
                                + " cancelTask"
                                + " taskName: "
                                + ThreadImpl.getTaskName(callable)
                                + " force: "
                                + force);
                // A task without a future never left the waiting queues, so it is dropped from
                // them here.
                if (task.mFuture == null) {
                    mAllWaitingTasks.remove(task);
                }
                if (!TextUtils.isEmpty(task.mGroupName)) {
                    GroupInfo groupInfo = mGroupConcurrents.get(task.mGroupName);
                    if (groupInfo != null) {
                        if (task.mFuture != null) {
                            groupInfo.mRunningTasks.remove(task);
                        } else {
                            groupInfo.mWaitingTasks.remove(task);
                            mAllWaitingTasks.remove(task);
                        }
                    }
                }
                // A waiting task held no slot, so only its entry is dropped. For a started task,
                // winning mStarted means the wrapper will never run and the slot must be freed
                // here. If the wrapper already claimed mStarted, it is running: it will lower
                // runningNum and post, the entry stays for handleMessage, and finishTask skips the
                // callback because isCancelled is set.
                if (task.mFuture == null) {
                    mAllTasks.remove(callable);
                } else if (task.mCallable.mStarted.compareAndSet(false, true)) {
                    // The wrapper will never run, so its slot is freed here.
                    mAllTasks.remove(callable);
                    runningNum--;
                    executeNextTask();
                }
            } else {
                ThreadLogger.e(LOG_TAG + " cancelTask cannot cancel return ");
            }
        }
    }

    @Override
    public Future<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // The schedule methods go straight to the pool, bypassing the waiting queues, runningNum
        // and the callbacks. Null arguments return null.
        if (command == null) {
            return null;
        }
        return mThreadPool.schedule(command, delay, unit);
    }

    @Override
    public <V> Future<V> schedule(Callable<V> command, long delay, TimeUnit unit) {
        if (command == null || unit == null) {
            return null;
        }
        return mThreadPool.schedule(command, delay, unit);
    }

    @Override
    public Future<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period,
            TimeUnit timeUnit) {
        if (command == null || timeUnit == null) {
            return null;
        }
        return mThreadPool.scheduleAtFixedRate(command, initialDelay, period, timeUnit);
    }

    @Override
    public Future<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay,
            TimeUnit timeUnit) {
        if (command == null || timeUnit == null) {
            return null;
        }
        return mThreadPool.scheduleWithFixedDelay(command, initialDelay, delay, timeUnit);
    }

    @Override
    public synchronized void cancelGroup(String groupName, boolean force) {
        // Empty or unknown group names are ignored.
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        GroupInfo groupInfo = mGroupConcurrents.get(groupName);
        if (groupInfo == null) {
            return;
        }
        // Waiting tasks never got a slot, so they are only marked, unregistered and dropped from
        // the global queue.
        while (groupInfo.mWaitingTasks.size() > 0) {
            Task task = groupInfo.mWaitingTasks.poll();
            task.isCancelled = true;
            mAllTasks.remove(task.mCallable.mRealCallable);
            mAllWaitingTasks.remove(task);
        }
        while (groupInfo.mRunningTasks.size() > 0) {
            // Running tasks are taken from the end of the list, so each removal is O(1).
            Task task = groupInfo.mRunningTasks.get(groupInfo.mRunningTasks.size() - 1);
            task.isCancelled = true;
            // force interrupts a running task; otherwise only a task not yet started is stopped.
            if (force) {
                if (task.mFuture != null) {
                    task.mFuture.cancel(true);
                }
            } else {
                if (task.mFuture != null && !task.mFuture.cancel(false)) {
                    ThreadLogger.w(LOG_TAG + " cancelGroup task already done");
                }
            }
            // Same rule as in cancelTask: if the wrapper never ran, its slot is freed here.
            if (task.mCallable.mStarted.compareAndSet(false, true)) {
                // The wrapper will never run, so its slot is freed here.
                runningNum--;
            }
            // Once its entry is gone, a task still running later reaches handleMessage's
            // removed-task branch, and no callback is sent.
            mAllTasks.remove(task.mCallable.mRealCallable);
            groupInfo.mRunningTasks.remove(groupInfo.mRunningTasks.size() - 1);
        }
        // Dropping the group also drops its pause flag and limit, so later tasks under this name
        // start with defaults.
        mGroupConcurrents.remove(groupName);
        // Fills any slots freed above from the global waiting queue.
        executeNextTask();
    }

    @Override
    public synchronized void pauseGroup(String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        GroupInfo groupInfo = mGroupConcurrents.get(groupName);
        if (groupInfo != null) {
            groupInfo.mPaused = true;
        } else {
            // Creating the group here makes tasks submitted afterwards under this name wait until
            // resumeGroup.
            groupInfo = new GroupInfo();
            groupInfo.mPaused = true;
            mGroupConcurrents.put(groupName, groupInfo);
        }
    }

    @Override
    public synchronized void resumeGroup(String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            return;
        }

        GroupInfo groupInfo = mGroupConcurrents.get(groupName);
        if (groupInfo == null) {
            return;
        }
        // Tasks already running were never stopped. This loop starts waiting ones until the group
        // limit is reached.
        groupInfo.mPaused = false;
        while (groupInfo.mRunningTasks.size() < groupInfo.mConcurrents
                && groupInfo.mWaitingTasks.size() > 0) {
            Task task = groupInfo.mWaitingTasks.poll();
            if (task != null) {
                // These starts obey only the group limit, not the global thread and priority
                // checks that runTask applies.
                task.mFuture = runTask(task, mThreadPool);
                groupInfo.mRunningTasks.add(task);
                mAllWaitingTasks.remove(task);
            }
        }
    }

    @Override
    public synchronized void setGroupConcurrents(String groupName, int concurrents) {
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        GroupInfo groupInfo = mGroupConcurrents.get(groupName);
        if (groupInfo != null) {
            // A new limit starts nothing by itself; waiting tasks are picked up on the next
            // executeNextTask. Zero or a negative value keeps every new task waiting.
            groupInfo.mConcurrents = concurrents;
        } else {
            groupInfo = new GroupInfo();
            groupInfo.mConcurrents = concurrents;
            mGroupConcurrents.put(groupName, groupInfo);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main looper and locks the runner because worker threads update the same
        // state.
        synchronized (CloudLinkThreadRunner.this) {
            CallableWrapper wrapper = (CallableWrapper) msg.obj;
            // The posted wrapper's real callable is the key registered by runTask.
            Task task = mAllTasks.get(wrapper.mRealCallable);
            if (task != null) {
                finishTask(wrapper, task);
            } else {
                ThreadLogger.i("TaskRunner" + "task == null --->>An removed task has finished");
            }
            // Runs after every completion, whether or not the task was still registered, so the
            // freed slot gets reused.
            executeNextTask();
        }
        return true;
    }

    /**
     * 第一步先判断是否有执行任务的资格，如果没有直接返回；其次再根据任务组来判断当前任务是否可以执行
     */
    public final void executeNextTask() {
        // The scan removes tasks through the iterator, so it does not break while walking the
        // queue.
        Iterator<Task> iterator = mAllWaitingTasks.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            //如果线程池中线程数目已经大于最大数或者低优先级任务，直接break
            if ((runningNum >= MAX_THREADNUM)
                    || isNoMoreThreadForLow(task)
                    || isNoMoreThreadToUse(task)) {
                // The scan stops at the first task that fails the global checks, even when a later
                // task would pass them.
                ThreadLogger.w(LOG_TAG + "--->>no more thread to run ");
                break;
            }
            //如果任务不属于任务组，则立即排入异步队列运行
            if (TextUtils.isEmpty(task.mGroupName)) {
                ThreadLogger.i(
                        LOG_TAG + "--->>an task dose not belong to any group has not been excute Immediately");
                // At most one ungrouped task starts per call, because of the break below.
                iterator.remove(); //从等待队列中移除该任务
                task.mFuture = runTask(task, mThreadPool);
                // Re-registers under the real callable so a later completion can find the task.
                mAllTasks.put(task.mCallable.mRealCallable, task);
                break;
            } else {
                //当任务属于某个组
                ThreadLogger.i(
                        "TaskRunner"
                                + "--->>an task dose not belong to any group has not been excute Immediately else ");
                GroupInfo groupInfo = mGroupConcurrents.get(task.mGroupName);
                // A group removed by cancelGroup or never created is recreated with default
                // settings.
                if (groupInfo == null) { //加入任务组
                    groupInfo = new GroupInfo();
                    ThreadLogger.i("first task belongs to a group has not been excute Immediately");
                    mGroupConcurrents.put(task.mGroupName, groupInfo);
                }
                //如果任务组中实际运行任务数小于最大可运行的任务数并且任务组没有被暂停
                if (groupInfo.mRunningTasks.size() < groupInfo.mConcurrents
                        && !groupInfo.mPaused) {
                    ThreadLogger.i(
                            LOG_TAG + " mRunningTasks size less than mConcurrents and not is paused");
                    task.mFuture = runTask(task, mThreadPool);
                    iterator.remove();
                    groupInfo.mWaitingTasks.remove(task);
                    groupInfo.mRunningTasks.add(task);
                } else {
                    // The scan moves on, since later tasks may belong to groups that have room.
                    continue;
                }
            }
        }
    }


    public final boolean isNoMoreThreadToUse(Task task) {
        // Example with MAX_THREADNUM 9: 8 running leaves 1 free, so any non-IMMEDIATE task is
        // refused.
        return ((MAX_THREADNUM - runningNum) <= 1)
                && task.mPriority != ThreadPriority.IMMEDIATE;
    }

    public final boolean isNoMoreThreadForLow(Task task) {
        // With 7 or more running out of 9, LOW tasks are refused.
        return (MAX_THREADNUM - runningNum <= 2)
                && (task.mPriority == ThreadPriority.LOW);
    }

    /**
     * 当task 执行完毕后,将task从组和其他任务列表中移除
     */
    public final void finishTask(CallableWrapper wrapper, Task task) {
        // Cancelled tasks and tasks without a callback get no result message, but are still
        // unregistered below.
        if (!task.isCancelled
                && task.mCallback != null) {
            Message message = Message.obtain();
            try {
                // A result that is a Throwable is sent as null. If get() fails, obj stays null and
                // the message is still sent. get() waits for call() to return, and call() returns
                // right after posting.
                message.obj = task.mFuture.get() instanceof Throwable ? null : task.mFuture.get();
            } catch (InterruptedException | ExecutionException e) {
                ThreadLogger.w(LOG_TAG + "--->>future get result failed:" + e.toString());
            }
            // Each delivery uses a new main-looper handler bound to the task's callback.
            new Handler(Looper.getMainLooper(), task.mCallback).sendMessage(message);
        }
        mAllTasks.remove(wrapper.mRealCallable);
        if (!TextUtils.isEmpty(task.mGroupName)) { //组任务移除
            GroupInfo groupInfo = mGroupConcurrents.get(task.mGroupName);
            if (groupInfo != null) {
                // The slot count is not touched here, because CallableWrapper.call already lowered
                // runningNum.
                groupInfo.mRunningTasks.remove(task);
            }
        }
    }

    public synchronized int getRunningNum() {
        // Reads under the runner lock, so it reflects every completed update.
        return runningNum;
    }

    /**
     * One record per submission, shared by mAllTasks, the global waiting queue and a group's
     * waiting or running collection.
     */
    public static class Task {
        public CallableWrapper mCallable;
        /**
         * Null while waiting and set once submitted. The cancel paths use this to tell waiting
         * tasks from started ones.
         */
        public Future<?> mFuture;
        public Handler.Callback mCallback;
        public String mGroupName;
        public ThreadPriority mPriority;
        public boolean isCancelled;
    }

    public class CallableWrapper implements Callable<Object> {


        public Task task;
        public Callable<?> mRealCallable;
        /**
         * Claimed once, by either call() or a cancel path. The winner alone lowers runningNum for
         * this task.
         */
        public final AtomicBoolean mStarted = new AtomicBoolean(false);

        public CallableWrapper(Callable<?> callable, Task task) {
            mRealCallable = callable;
            this.task = task;
        }

        @Override
        public Object call() throws Exception {
            // A cancel path already claimed the slot, so the wrapper does nothing, not even post.
            if (!mStarted.compareAndSet(false, true)) {
                return null;
            }
            // With no real callable, returns without lowering runningNum or posting a message.
            if (mRealCallable == null) {
                task = null;
                return null;
            }
            Object result = null;
            try {
                result = mRealCallable.call();
            } catch (Throwable t) {
                ThreadLogger.e("TaskRunner" + " Thread Runner: e " + t.toString());
            }
            synchronized (CloudLinkThreadRunner.this) {
                runningNum--;
            }
            Message message = Message.obtain();
            message.obj = this;
            // The message carries the wrapper itself, which handleMessage uses to find the task.
            mMainHandler.sendMessage(message);
            return result;
        }
    }


    public class TaskComparator implements Comparator<Task> {

        @Override
        public int compare(Task lhs, Task rhs) {
            // A null priority sorts ahead of any non-null one. Non-null priorities use the reverse
            // of ThreadPriority.compareTo, so the greatest one is polled first.
            if (lhs.mPriority == null && rhs.mPriority == null) {
                return 0;
            } else if (lhs.mPriority == null) {
                return -1;
            } else if (rhs.mPriority == null) {
                return 1;
            }
            return -1 * lhs.mPriority.compareTo(rhs.mPriority);
        }
    }


    public class GroupInfo {
        /**
         * Integer.MAX_VALUE means no per-group limit until setGroupConcurrents changes it.
         */
        public int mConcurrents = Integer.MAX_VALUE;
        public boolean mPaused = false;
        public Queue<Task> mWaitingTasks = new PriorityQueue<Task>(5, new TaskComparator());
        public List<Task> mRunningTasks = new ArrayList<Task>();
    }

    public boolean isActiveThreadOverCorePoolSize() {
        // True once the active thread count has reached the pool's core size. ThreadPoolWatchDog
        // uses this to raise a capacity alarm.
        return mThreadPool.getCorePoolSize() <= mThreadPool.getActiveCount();
    }


    public String getPoolTrace() {
        // Returns the pool's own string form, included in the watchdog's capacity warning.
        return mThreadPool.toString();
    }
}
