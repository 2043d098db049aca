/*
 * Builds the process-wide executors once, in a static initializer that runs when the class is
 * first used, and exposes the IO pool through execute. The IO pool's size comes from the CPU
 * count. NamedThreadFactory labels each thread it creates with a pool prefix and a running number,
 * so its threads can be told apart in thread dumps.
 */
package com.example.lib_common_moudle.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class ThreadPools {

    private static final ExecutorService singleExecutor;
    private static final ThreadPoolExecutor ioExecutor;
    private static final int cpuCount;
    private static final int maxPoolSize;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // Twice the core count plus one; for example, 4 CPUs gives 9 threads.
        maxPoolSize = cpuCount * 2 + 1;
        // The work queue is unbounded, so it never rejects a task and the pool never grows past its
        // core size: the core is the upper bound, and idle core threads end after 60 s.
        ioExecutor = new ThreadPoolExecutor(
                maxPoolSize,
                maxPoolSize,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("IOTask")
        );
        ioExecutor.allowCoreThreadTimeOut(true);
        // DB 线程池只创建，不保留引用
        new ThreadPoolExecutor(
                1,
                cpuCount,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("DBTask")
        );
        singleExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns at once and runs the task asynchronously; when every IO thread is busy, the task
     * waits in the unbounded FIFO queue.
     */
    public static void execute(Runnable runnable) {
        ioExecutor.execute(runnable);
    }


    /**
     * Gives threads names of the form prefix-pool-thread-N, with N starting at 1. The atomic
     * counter keeps N distinct even when two threads are created at the same time.
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber;
        private String namePrefix;
        private int priority;

        public NamedThreadFactory(String name) {
            this.priority = Thread.NORM_PRIORITY;
            this.threadNumber = new AtomicInteger(1);
            this.namePrefix = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // For example, the first IO thread is named "IOTask-pool-thread-1".
            String threadName = new StringBuilder(this.namePrefix).append("-pool-").append("thread-").append(this.threadNumber.getAndIncrement()).toString();
            Thread thread = new Thread(runnable, threadName);

            // At normal priority the call is skipped, so the new thread keeps the priority it
            // inherits from the thread that creates it.
            if (this.priority != Thread.NORM_PRIORITY) {
                thread.setPriority(this.priority);
            }
            return thread;
        }
    }
}
