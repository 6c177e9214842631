// Stand-in for ExoPlayer text.CueGroup (R8 name j3.c_2): only a listener parameter type here.
package com.google.android.exoplayer2.text;

public final class CueGroup {

    public CueGroup() {
    }
}
