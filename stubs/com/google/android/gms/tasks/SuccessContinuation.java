// Stand-in for Play services Tasks SuccessContinuation: turns a successful result into a further Task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
