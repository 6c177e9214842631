// Stand-in for ExoPlayer's com.google.android.exoplayer2.metadata.Metadata: only a listener parameter type here.
package com.google.android.exoplayer2.metadata;

public final class Metadata {

    public Metadata() {
    }
}
