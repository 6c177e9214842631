package app.splash;

import android.os.AsyncTask;
import android.os.Handler;

import androidx.lifecycle.E_2;
import androidx.lifecycle.ViewModel;

import runnables.IndexedRunnable;

public class LoaderViewModel extends ViewModel {
    public AsyncTask videoTask;
    public final E_2 newsLiveData = new E_2();
    public final E_2 videosLiveData = new E_2();
    public final E_2 liveTvLiveData = new E_2();
    public AsyncTask newsTask;
    public final Handler handler = new Handler();
    public final IndexedRunnable timeoutRunnable = new IndexedRunnable(this, 29);

    /**
     * Removes the pending timeout and cancels running tasks with interruption, which ends their
     * latch waits. Cancelled tasks never run onPostExecute, so their references are cleared here.
     */
    @Override
    public final void onCleared() {
        this.handler.removeCallbacks(this.timeoutRunnable);
        AsyncTask asyncTask = this.newsTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.newsTask = null;
        }
        AsyncTask asyncTask2 = this.videoTask;
        if (asyncTask2 != null) {
            asyncTask2.cancel(true);
            this.videoTask = null;
        }
    }
}
