/*
 * A click listener that finishes the held FullScreenImageActivity on any click, whichever view it
 * is set on and whatever its kind.
 */
package listeners;

import android.view.View;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FullScreenImageActivity;

/** The close button of the full-screen image viewer (kind 6). */
public final class ImageClickListener implements View.OnClickListener {
    public final FullScreenImageActivity activity;
    public final int kind;

    public ImageClickListener(FullScreenImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // finish lets the activity close through its normal lifecycle; nothing else is cleaned up
        // here.
        activity.finish();
    }
}
