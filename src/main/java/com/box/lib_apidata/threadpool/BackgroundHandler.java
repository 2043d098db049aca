package com.box.lib_apidata.threadpool;

import com.example.lib_common_moudle.executor.ThreadPools;

/**
 * Runs work off the main thread, on the app's shared IO pool.
 */
public class BackgroundHandler {
    public static void postForIoTasks(Runnable task) {
        ThreadPools.execute(task);
    }
}
