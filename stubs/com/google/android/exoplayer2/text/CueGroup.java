// Stand-in for ExoPlayer CueGroup: only a listener parameter type here.
package com.google.android.exoplayer2.text;

public final class CueGroup {

    public CueGroup() {
    }
}
