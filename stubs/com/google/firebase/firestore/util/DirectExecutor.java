// Stand-in for the executor type of Firestore's util executors.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public interface DirectExecutor extends Executor {
}
