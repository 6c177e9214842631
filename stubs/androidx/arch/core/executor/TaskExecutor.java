// Stand-in for AndroidX arch-core TaskExecutor: the base of the app's task executors.
package androidx.arch.core.executor;

/**
 * This is empty, while AndroidX's TaskExecutor declares disk IO, main-thread posting and
 * isMainThread.
 */
public abstract class TaskExecutor {
}
