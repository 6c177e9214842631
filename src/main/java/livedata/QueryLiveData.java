package livedata;

import androidx.lifecycle.LiveData;

/**
 * A LiveData over a Realtime Database query: while listener is registered on query, each
 * snapshot read becomes the value; a cancelled read becomes null.
 */
public final class QueryLiveData extends LiveData {
    public final a6.d_2 query;
    public final a6.l listener = new a6.l() {
        @Override
        public void l(a6.a_2 snapshot) {
            postValue(snapshot);
        }

        @Override
        public void h(a6.b_2 error) {
            postValue(null);
        }
    };

    public QueryLiveData(a6.d_2 query) {
        this.query = query;
    }
}
