// Stand-in for Play services Tasks Task: the result of an asynchronous call; listeners run on the main thread unless an executor is given.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * This stub's Task is concrete and is made only through TaskCompletionSource; the real Task is
 * abstract.
 */
public class Task<TResult> {

    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
    static final Executor DIRECT = Runnable::run;

    private final Object lock = new Object();
    private final List<Runnable> onComplete = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /** Nothing on this host cancels a task. */
    public boolean isCanceled() {
        return false;
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // This stub throws a plain RuntimeException; the real Task wraps the failure in a
                // RuntimeExecutionException, so a caller that catches that type will not catch
                // this one.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenComplete(() -> executor.execute(() -> listener.onComplete(this)));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                MAIN_THREAD.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    /** Runs the continuation on the main thread once this task succeeds; its task's outcome becomes the returned task's. */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
        addOnCompleteListener(MAIN_THREAD, task -> {
            if (!task.isSuccessful()) {
                next.setException(task.getException());
                return;
            }
            Task<TContinuationResult> continued;
            try {
                continued = continuation.then(task.getResult());
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            continued.addOnCompleteListener(DIRECT, done -> {
                if (done.isSuccessful()) {
                    next.setResult(done.getResult());
                } else {
                    next.setException(done.getException());
                }
            });
        });
        return next.getTask();
    }

    boolean complete(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    private void whenComplete(Runnable action) {
        synchronized (lock) {
            if (!complete) {
                onComplete.add(action);
                return;
            }
        }
        action.run();
    }
}
