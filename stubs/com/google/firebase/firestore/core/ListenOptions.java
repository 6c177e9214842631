// Stand-in for Firestore ListenOptions: which changes a listen reports; the data file only ever gives one server answer.
package com.google.firebase.firestore.core;

public final class ListenOptions {
    /** Report document metadata changes. */
    public boolean includeDocumentMetadataChanges;
    /** Report query metadata changes. */
    public boolean includeQueryMetadataChanges;
    /** Wait for the server's answer when online. */
    public boolean waitForSyncWhenOnline;

    public ListenOptions() {
    }
}
