// Stand-in for AndroidX arch-core TaskExecutor (code name tasks.BaseTaskExecutor): the base of the app's copied task executors.
package androidx.arch.core.executor;

public abstract class TaskExecutor {
    public TaskExecutor() {
    }
}
