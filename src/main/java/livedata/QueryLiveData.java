/*
 * A LiveData holding a query and a ValueEventListener that turns each read result into the
 * LiveData value.
 */
package livedata;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import androidx.lifecycle.LiveData;

/**
 * A LiveData over a Realtime Database query: while listener is registered on query, each
 * snapshot read becomes the value; a cancelled read becomes null.
 */
public final class QueryLiveData extends LiveData {
    public final DatabaseReference query;
    public final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // postValue can be called from any thread, and observers get the value on the main
            // thread; rapid posts can merge into the last one.
            postValue(snapshot);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // Observers must treat a null value as a cancelled or failed read.
            postValue(null);
        }
    };

    public QueryLiveData(DatabaseReference query) {
        this.query = query;
    }
}
