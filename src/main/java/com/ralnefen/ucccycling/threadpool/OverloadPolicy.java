package com.ralnefen.ucccycling.threadpool;

/**
 * 任务过载时的策略 
 * 
 */
public enum OverloadPolicy {
    /**
     * 丢弃新任务
     */
    DiscardNewTaskInQueue,
    /**
     * 丢弃旧任务
     */
    DiscardOldTaskInQueue,
    /**
     * 丢弃当前任务
     */
    DiscardCurrentTask,
    /**
     * 添加任务的线程执行该任务
     */
    CallerRuns,
	/**
	 * 抛出异常
	 */
	ThrowExecption
}
