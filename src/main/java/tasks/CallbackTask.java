/*
 * Wraps a WebChromeClient custom-view callback as a Runnable so it can be stored or posted. run
 * always calls onCustomViewHidden, whatever the kind.
 */
package tasks;

import android.webkit.WebChromeClient;

/**
 * Runs the callback kept with it. Kind 7 is the full-screen exit handed out by WebViewCallbacks:
 * running it tells the page its custom view was hidden.
 */
public final class CallbackTask implements Runnable {
    public final WebChromeClient.CustomViewCallback callback;
    public final int kind;

    public CallbackTask(WebChromeClient.CustomViewCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onCustomViewHidden();
    }
}
