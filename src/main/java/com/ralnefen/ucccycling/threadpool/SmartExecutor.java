/*
 * Each submit either starts a worker on the shared cached pool, queues the task, or applies the
 * overload policy when the queue is full. A worker runs its first task and then keeps taking
 * queued tasks until the queue is empty, so runningCount counts live workers, not tasks.
 * runningCount and waitingList are only touched while holding the executor's lock.
 */
package com.ralnefen.ucccycling.threadpool;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs submitted tasks in the background on at most coreSize threads at once. Tasks beyond that
 * wait in a queue of at most queueSize; the SchedulePolicy picks which waiting task runs next, and
 * the OverloadPolicy says what happens to a task that finds the queue full.
 */
public class SmartExecutor {

    /**
     * Static, so every SmartExecutor shares these pool threads; the limit for each instance comes
     * from its own runningCount.
     */
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * For example, 4 cores give a coreSize of 4 and a queueSize of 128.
     */
    private final int coreSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    private final int queueSize = coreSize * 32;
    private final SchedulePolicy schedulePolicy = SchedulePolicy.FirstInFistRun;
    private final OverloadPolicy overloadPolicy = OverloadPolicy.DiscardOldTaskInQueue;
    private final LinkedList<Runnable> waitingList = new LinkedList<>();
    private int runningCount;

    public void submit(Runnable task) {
        synchronized (this) {
            if (runningCount >= coreSize) {
                if (waitingList.size() >= queueSize) {
                    switch (overloadPolicy) {
                        case DiscardCurrentTask:
                            return;
                        case CallerRuns:
                            // Leaves the switch and the lock so that the task runs on the caller's
                            // thread below.
                            break;
                        case ThrowExecption:
                            throw new RejectedExecutionException("SmartExecutor queue is full");
                        case DiscardNewTaskInQueue:
                            waitingList.pollLast();
                            waitingList.addLast(task);
                            return;
                        default:
                            // Drops the oldest waiting task to make room for the new one at the
                            // tail.
                            waitingList.pollFirst();
                            waitingList.addLast(task);
                            return;
                    }
                } else {
                    waitingList.addLast(task);
                    return;
                }
            } else {
                runningCount++;
                start(task);
                return;
            }
        }
        // CallerRuns with a full queue
        task.run();
    }

    private void start(final Runnable task) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next = task;
                while (next != null) {
                    try {
                        next.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    synchronized (SmartExecutor.this) {
                        next = schedulePolicy == SchedulePolicy.LastInFirstRun
                                ? waitingList.pollLast() : waitingList.pollFirst();
                        // A worker ends only after it finds the queue empty under the lock, so a
                        // task queued meanwhile is either picked up here or starts a new worker in
                        // submit.
                        if (next == null) {
                            runningCount--;
                        }
                    }
                }
            }
        });
    }
}
