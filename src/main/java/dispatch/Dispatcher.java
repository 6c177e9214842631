/*
 * Hands every command to the shared task executor's IO pool. execute never reads kind, so a
 * Dispatcher of any kind runs its commands there.
 */
package dispatch;

import java.util.concurrent.Executor;

import app.concurrency.MainThreadExecutor;

/**
 * An Executor over the shared task executor; kind 1 runs each command on its disk-IO pool.
 */
public final class Dispatcher implements Executor {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        MainThreadExecutor.getInstance().taskExecutor.ioPool.execute(command);
    }
}
