// Stand-in for Lottie's LottieAnimationView: an ImageView that checks its raw JSON animation and runs its timeline; it draws no frames.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LottieAnimationView extends ImageView {
    /** The animation's timeline, 0 to 1. */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the raw resource as an animation: its frame rate and in and out frames give the
     * duration. A missing resource or one that is not such JSON throws, as the library does.
     */
    public void setAnimation(int rawRes) {
        String json;
        // Reading and parsing happen here, synchronously on the caller's thread; Lottie loads on a
        // background task and reports failure later through its failure listener.
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            json = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read animation " + rawRes, e);
        }
        try {
            JSONObject composition = new JSONObject(json);
            double frameRate = composition.getDouble("fr");
            double frames = composition.getDouble("op") - composition.getDouble("ip");
            animator.setDuration(Math.max(0L, Math.round(frames / frameRate * 1000)));
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to parse composition " + rawRes, e);
        }
        animator.cancel();
    }

    /** -1 repeats forever. */
    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    /** Plays the animation from the start. */
    public void playAnimation() {
        animator.start();
    }

    /** Stops the animation where it is. */
    public void cancelAnimation() {
        animator.cancel();
    }
}
