/*
 * Shows images full screen in a swipeable pager, using the URL list passed as the "EXTRA_LIST"
 * string-list extra. The pager opens at "EXTRA_INDEX", or 0 if that extra is missing. A
 * page-change listener keeps the counter text current through updateCounter. The close button's
 * icon follows the current theme, and the status bar is hidden while the screen is shown.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;

import app.ui.BaseActivity;
import app.ui.FullScreenPageChangeListener;
import app.ui.FullScreenPagerAdapter;

import listeners.ImageClickListener;

import app.utils.AppUtils;

public class FullScreenImageActivity extends BaseActivity {

    public ArrayList imageUrls;
    public TextView counterView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        // This extra must be present, because updateCounter calls size() on the list.
        imageUrls = getIntent().getStringArrayListExtra("EXTRA_LIST");

        counterView = findViewById(R.id.full_screen_counter);

        ViewPager viewPager = findViewById(R.id.full_screen_pager);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FullScreenPagerAdapter adapter = new FullScreenPagerAdapter(this, fragmentManager);
        viewPager.setAdapter(adapter);
        FullScreenPageChangeListener pageChangeListener = new FullScreenPageChangeListener(this);
        // The pager's listener list can be null, so it is created here before the listener is
        // added directly to it.
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageChangeListener);

        int index = getIntent().getIntExtra("EXTRA_INDEX", DEFAULT_INDEX);
        // The counter is set explicitly for the starting page, before the pager is moved there.
        updateCounter(index);
        viewPager.setCurrentItem(index);

        final ImageButton closeBtn = findViewById(R.id.full_screen_close);
        if (AppUtils.isDarkTheme(this))
            closeBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_night));
        else
            closeBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_day));
        // The close button's behaviour is in ImageClickListener with code 6.
        closeBtn.setOnClickListener(new ImageClickListener(this, 6));


        // Remove status bar
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public final void updateCounter(int index) {
        // The page number is shown 1-based, so index 0 reads as "1" before the slash.
        counterView.setText((index + 1) + "/" +  (imageUrls.size() + 1));
    }

    /**
     * This value is used when the launching intent carries no "EXTRA_INDEX".
     */
    public static final int DEFAULT_INDEX = 0;
}
