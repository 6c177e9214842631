// Stand-in for AndroidX arch-core TaskExecutor (code name tasks.BaseTaskExecutor): the base of the app's copied task executors.
package tasks;

public abstract class BaseTaskExecutor {
    public BaseTaskExecutor() {
    }
}
