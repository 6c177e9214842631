/*
 * Feeds a pager with one PhotoFragment for each image URL held by FullScreenImageActivity, plus
 * one extra page after them. Each page gets its URL through the ARG_URL argument. A state pager
 * adapter may destroy fragments for distant pages and rebuild them from these arguments.
 */
package app.ui;

import android.os.Bundle;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FullScreenImageActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.bundles.BundleUtils;

import app.news.ui.PhotoFragment;

public final class FullScreenPagerAdapter extends FragmentStatePagerAdapter {
    public final FullScreenImageActivity activity;

    public FullScreenPagerAdapter(FullScreenImageActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.activity = activity;
    }

    // One extra trailing page with an empty URL.
    @Override
    public final int getCount() {
        return activity.imageUrls.size() + 1;
    }

    @Override // FragmentStatePagerAdapter
    public final Fragment getItem(int position) {
        FullScreenImageActivity activity = this.activity;
        // A position equal to the list size is the trailing page and gets an empty URL; with 3
        // URLs, positions 0 to 2 get their URLs and position 3 gets an empty string.
        Bundle bundle = BundleUtils.of("ARG_URL", activity.imageUrls.size() == position ? "" : (String) activity.imageUrls.get(position));
        Fragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }
}
