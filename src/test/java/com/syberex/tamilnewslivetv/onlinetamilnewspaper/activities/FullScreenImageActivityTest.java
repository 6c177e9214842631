/*
 * Tests the full-screen photo gallery. It opens with an intent carrying a list of image URLs and
 * the index of the tapped one, then starts on that page with the counter and the full-screen flag
 * set. A swipe takes it back to the first photo, and its close button finishes it.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {

    @Test
    public void galleryStartsAtTheTappedPhotoCountsPagesAsTheyAreSwipedAndCloses() throws Exception {
        AppTestSupport.startHome();
        // File URIs to local images, so the pictures load without a network.
        String media = Paths.get("stubs/media").toAbsolutePath().toUri().toString();
        ArrayList<String> urls = new ArrayList<>();
        urls.add(media + "politics.png");
        urls.add(media + "news.png");
        // As the article opens it: its image list and the index of the tapped one.
        Intent intent = new Intent().setClassName("com.syberex.tamilnewslivetv.onlinetamilnewspaper", FullScreenImageActivity.class.getName())
                .putStringArrayListExtra("EXTRA_LIST", urls).putExtra("EXTRA_INDEX", 1);
        // Index 1 is the second photo, so the counter starts at 2 and pager child 1 holds its
        // loaded image.
        FullScreenImageActivity gallery = AppTestSupport.start(FullScreenImageActivity.class, intent);
        // Half a second lets the images load and be set on the pages.
        AppTestSupport.idle(500);
        TextView counter = gallery.findViewById(R.id.full_screen_counter);
        assertEquals("2/3", counter.getText().toString());
        assertTrue((gallery.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        ViewPager pager = gallery.findViewById(R.id.full_screen_pager);
        assertNotNull(((ImageView) pager.getChildAt(1)).getDrawable());

        // A swipe to the right brings the first photo.
        swipe(pager, 100, 600);
        // 0.8 s lets the pager settle on the new page before the counter is read.
        AppTestSupport.idle(800);
        assertEquals("1/3", counter.getText().toString());

        gallery.findViewById(R.id.full_screen_close).performClick();
        assertTrue(gallery.isFinishing());
    }

    private static void swipe(View view, float fromX, float toX) {
        // Down, moves and up share one down time, and their event times rise by 20 ms, so the
        // pager sees a timed drag.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Five moves in even steps: from 100 to 600 the finger passes 200, 300, 400, 500 and 600.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        // The up comes 120 ms after the down, 20 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
