// Stand-in for Firestore AsyncEventListener: passes events on through an executor until muted.
package B6;

import com.google.firebase.firestore.util.DirectExecutor;
import com.google.firebase.firestore.EventListener;

import java.util.concurrent.Executor;

public final class b_2 implements EventListener<Object> {

    private final Executor executor;
    private final z6.b_2 listener;
    private volatile boolean muted;

    public b_2(DirectExecutor executor, z6.b_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    /** No more events after this. */
    public void mute() {
        muted = true;
    }
}
