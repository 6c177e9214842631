// Stand-in for the type of Firestore's direct executor (Executors.DIRECT_EXECUTOR): an executor that runs a command on the calling thread.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public interface DirectExecutor extends Executor {
}
