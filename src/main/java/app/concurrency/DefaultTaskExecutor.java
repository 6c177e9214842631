/*
 * Holds a fixed pool of four worker threads and a main-thread Handler that starts out null and is
 * filled in later under lock. createMainHandler builds that Handler, preferring an asynchronous
 * one. Callers such as MainThreadExecutor take lock, then write mainHandler.
 */
package app.concurrency;

import androidx.core.os.HandlerCompat;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.arch.core.executor.TaskExecutor;

public final class DefaultTaskExecutor extends TaskExecutor {
    /**
     * Fixed at four threads, so a fifth task submitted while four are running waits in the queue.
     */
    public final ExecutorService ioPool;
    /**
     * volatile so a Handler written under lock by one thread is seen by threads that read it
     * without locking.
     */
    public volatile Handler mainHandler;
    public final Object lock;

    public DefaultTaskExecutor() {
        this.lock = new Object();
        this.ioPool = Executors.newFixedThreadPool(4, new NamedThreadFactory(0));
    }

    public static Handler createMainHandler(Looper looper) {
        // API 28 and later have a public factory for asynchronous Handlers, so reflection is used
        // only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerCompat.createAsync(looper);
        }
        try {
            // Looks up the Handler(Looper, Callback, boolean) constructor by reflection and passes
            // true for the async flag; if the lookup or the call fails, the catches below return a
            // plain Handler on the same looper.
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, true});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException unused2) {
            return new Handler(looper);
        }
    }
}
