// Stand-in for ExoPlayer's com.google.android.exoplayer2.Player.PositionInfo: only a listener parameter type here.
package com.google.android.exoplayer2;

public final class PositionInfo {

    public PositionInfo() {
    }
}
