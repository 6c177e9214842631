/*
 * Holds the LiveData outputs and the running tasks for news loading. NewsLoadTask posts its
 * results here and arms or clears timeoutRunnable on handler.
 */
package app.splash;

import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tasks.HandlerTask;

public class LoaderViewModel extends ViewModel {
    public AsyncTask nextPageTask;
    public final MutableLiveData newsLiveData = new MutableLiveData();
    public final MutableLiveData nextPageLiveData = new MutableLiveData();
    public final MutableLiveData liveTvLiveData = new MutableLiveData();
    public AsyncTask newsTask;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the model.
     */
    public final Handler handler = new Handler();
    public final HandlerTask timeoutRunnable = new HandlerTask(this, 29);

    @Override
    public final void onCleared() {
        // The pending timeout is removed first so it cannot fire after the model is gone. Both
        // tasks are then cancelled with interruption and their references dropped.
        this.handler.removeCallbacks(this.timeoutRunnable);
        AsyncTask newsTask = this.newsTask;
        if (newsTask != null) {
            newsTask.cancel(true);
            this.newsTask = null;
        }
        AsyncTask nextPageTask = this.nextPageTask;
        if (nextPageTask != null) {
            nextPageTask.cancel(true);
            this.nextPageTask = null;
        }
    }
}
