/*
 * Creates plain, unstarted threads and names each one from a counter shared by all calls to this
 * factory.
 */
package app.concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of DefaultTaskExecutor's disk-IO pool (kind 0), numbered in creation order:
 * arch_disk_io_0, arch_disk_io_1, ...
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadCount = new AtomicInteger(0);

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement is atomic, so threads made at the same time never get the same number.
        thread.setName("arch_disk_io_" + threadCount.getAndIncrement());
        return thread;
    }
}
