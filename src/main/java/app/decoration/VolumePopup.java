/*
 * Shows a focusable popup above an anchor view with a slider bound to the music stream volume.
 * Moving the slider sets the stream volume. A content observer on system settings pushes outside
 * changes back into the slider, and lastVolume is shared with it to skip repeats. A handler task
 * posted at construction is removed on dismiss, which also detaches the slider listener and the
 * observer.
 */
package app.decoration;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.material.slider.Slider;

import tasks.HandlerTask;

public final class VolumePopup implements PopupWindow.OnDismissListener, Slider.OnChangeListener {
    public final PopupWindow popup;
    public final Slider volumeSlider;
    public final View contentView;
    public final AudioManager audioManager;
    public int lastVolume = -1;
    public final VolumeObserver volumeObserver;

    public final Handler handler;
    public final HandlerTask dismissTask;

    public VolumePopup(Context context, final View anchor) {
        handler = new Handler();
        dismissTask = new HandlerTask(this, 10);

        // Create popup window
        popup = new PopupWindow(context);
        popup.setOnDismissListener(this);
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_volume_popup, null);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setContentView(contentView);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], anchor.getWidth() + location[0], anchor.getHeight() + location[1]);
        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Centers the popup horizontally on the anchor and places its top twice its measured
        // height above the anchor's bottom. An anchor with left 100, width 200 and bottom 800, and
        // a popup measuring 150 by 60, give x 125 and y 680.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorRect.centerX() - contentView.getMeasuredWidth() / 2, anchorRect.bottom - contentView.getMeasuredHeight() * 2);

        // Obtain views
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeSlider = contentView.findViewById(R.id.volume_slider);
        // The slider range ends at the stream's maximum index, so each whole slider value maps to
        // one volume step.
        volumeSlider.setValueTo(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSlider.changeListeners.add(this);

        // Observe changes in the current volume
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // lastVolume starts at -1, so this first read always sets the slider.
        if (currentVolume != lastVolume) {
            lastVolume = currentVolume;
            volumeSlider.setValue(currentVolume);
        }
        volumeObserver = new VolumeObserver(VolumePopup.this, new Handler());
        // The observer is registered on the application context's resolver with descendant URIs
        // included. onDismiss unregisters it through the same application context.
        context.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        // Run the delayed task after four seconds
        handler.postDelayed(dismissTask, 4000L);
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // The float value is truncated to a whole volume step. Flags 0 asks for no system volume
        // UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) value, 0);
    }

    @Override
    public void onDismiss() {
        // Removing the pending task stops it from running after the popup has closed.
        handler.removeCallbacks(dismissTask);
        volumeSlider.changeListeners.remove(this);
        contentView.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }
}
