// Stand-in for the executor type of Firestore's util executors.
package F0;

import java.util.concurrent.Executor;

public interface c_2 extends Executor {
}
