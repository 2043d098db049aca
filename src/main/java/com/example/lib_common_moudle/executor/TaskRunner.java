/*
 * Hands each runnable to the shared IO thread pool in ThreadPools.
 */
package com.example.lib_common_moudle.executor;

public class TaskRunner {

    public static void execute(Runnable runnable){
        ThreadPools.execute(runnable);
    }
}
