// Stand-in for the Firestore call that starts a listen on the client.
package D6;

import com.google.firebase.firestore.FirestoreClient;

import java.util.function.Function;

public final class e_2 implements Function<FirestoreClient, Object> {

    private final B6.x_2 query;
    private final B6.h_2 options;
    private final B6.b_2 listener;

    /** kind is 13 for the listen, the only call the code makes; it does not change the call. */
    public e_2(B6.x_2 query, B6.h_2 options, B6.b_2 listener, int kind) {
        this.query = query;
        this.options = options;
        this.listener = listener;
    }

    /** Starts the listen; returns its registration. */
    @Override
    public Object apply(FirestoreClient client) {
        return client.listen(query, options, listener);
    }
}
