// Stand-in for Firebase Messaging RemoteMessage: a push message and its data.
package T6;

import androidx.collection.SimpleArrayMap;
import java.util.Map;

public final class t_2 {

    private final SimpleArrayMap data;

    public t_2(Map<String, String> data) {
        this.data = new SimpleArrayMap(data);
    }

    /** getData */
    public SimpleArrayMap z() {
        return data;
    }
}
