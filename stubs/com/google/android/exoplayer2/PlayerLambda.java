// Stand-in for one of ExoPlayer's small function objects in com.google.android.exoplayer2: selector 0 supplies a load control, selector 2 tells a listener of new audio attributes.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;
import java.util.function.Supplier;

public final class PlayerLambda implements Supplier<Object>, ListenerSet.Event {

    private final Object value;
    private final int selector;

    public PlayerLambda(Object value, int selector) {
        this.value = value;
        this.selector = selector;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public void invoke(PlayerListener listener) {
        if (selector == 2) {
            listener.onAudioAttributesChanged((AudioAttributes) value);
        }
    }
}
