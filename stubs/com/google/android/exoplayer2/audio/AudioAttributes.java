// Stand-in for ExoPlayer AudioAttributes: content type, flags, usage, capture policy and spatialization of the audio, as platform attributes.
package com.google.android.exoplayer2.audio;

import android.os.Build;

import java.util.Objects;

public final class AudioAttributes {

    private final int contentType;
    private final int flags;
    private final int usage;
    private final int allowedCapturePolicy;
    private final int spatializationBehavior;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    /** The same attributes as platform AudioAttributes. */
    public android.media.AudioAttributes platform() {
        // Builds a new platform object on each call, where ExoPlayer builds it once and keeps it.
        android.media.AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage);
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowedCapturePolicy(allowedCapturePolicy);
        }
        if (Build.VERSION.SDK_INT >= 32) {
            builder.setSpatializationBehavior(spatializationBehavior);
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioAttributes)) {
            return false;
        }
        AudioAttributes other = (AudioAttributes) o;
        return contentType == other.contentType && flags == other.flags && usage == other.usage
                && allowedCapturePolicy == other.allowedCapturePolicy
                && spatializationBehavior == other.spatializationBehavior;
    }

    @Override
    public int hashCode() {
        return Objects.hash(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
    }
}
