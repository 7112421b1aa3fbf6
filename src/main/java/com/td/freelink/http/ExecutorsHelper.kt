/*
 * Provides one lazily built thread pool shared by the whole process through threadPool;
 * constructing the class itself always throws.
 */
package com.td.freelink.http

import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorsHelper private constructor() {
    init {
        throw RuntimeException("不要初始化这个")
    }

    companion object {
        @Volatile
        private var executorService: ExecutorService? = null

        // Lazily created shared pool, sized by the number of CPU cores
        val threadPool: ExecutorService?
            get() {
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the inner check stops two racing threads from each building a pool.
                if (executorService == null) {
                    synchronized(ExecutorsHelper::class.java) {
                        val availableProcessors = Runtime.getRuntime().availableProcessors()
                        if (executorService == null) {
                            // With 4 cores: 8 core threads, at most 160 threads, a 4000-task
                            // queue; extra threads start only once the queue is full and end after
                            // 500 ms idle.
                            executorService = ThreadPoolExecutor(availableProcessors * 2,
                                availableProcessors * 40,
                                500L, TimeUnit.MILLISECONDS,
                                LinkedBlockingQueue(availableProcessors * 1000),
                                RxThreadFactory("my-thread-pool"))
                        }
                    }
                }
                return executorService
            }
    }

}
