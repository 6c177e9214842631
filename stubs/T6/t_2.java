// Stand-in for Firebase Messaging RemoteMessage: a push message and its data.
package T6;

import java.util.Map;

public final class t_2 {

    private final x.l data;

    public t_2(Map<String, String> data) {
        this.data = new x.l(data);
    }

    /** getData */
    public x.l z() {
        return data;
    }
}
