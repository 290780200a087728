package com.ralnefen.ucccycling.threadpool;

/**
 * 任务调度策略
 */
public enum SchedulePolicy {
    /**
     * 后入先出
     */
    LastInFirstRun,
    /**
     * 先入先出
     */
    FirstInFistRun
}
