/*
 * Bridges a callback-style success to a suspended coroutine by resuming its continuation with
 * true.
 */
package startup;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Passed to TopicManager.fetchDisplayConfig while the splash waits for the display config:
 * onSuccess resumes the waiting coroutine with true.
 */
public final class DisplayConfigCallback {
    private final CancellableContinuation<Boolean> continuation;

    public DisplayConfigCallback(CancellableContinuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    public void onSuccess() {
        // A continuation may be resumed only once, so onSuccess must run at most once per
        // callback.
        continuation.resumeWith(Boolean.TRUE);
    }
}
