// Stand-in for AndroidX FragmentStatePagerAdapter: each page is a fragment from getItem, added to the pager (its container) and removed again through the FragmentManager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager manager;

    /** behavior is the resume behaviour of the library's pager adapters; every page here follows its activity. */
    public FragmentStatePagerAdapter(FragmentManager manager, int behavior) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
        Fragment fragment = getItem(position);
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.doAddOp(container.getId(), fragment, null, 1);
        manager.runNow(transaction);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransaction transaction = new FragmentTransaction(manager);
        // The page's state is not saved here, whereas AndroidX keeps a Fragment.SavedState per
        // position and restores it in instantiateItem.
        transaction.doAddOp(container.getId(), (Fragment) object, null, 3);
        manager.runNow(transaction);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
