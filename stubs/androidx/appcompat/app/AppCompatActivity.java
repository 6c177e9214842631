// Stand-in for AndroidX AppCompatActivity: applies the app's default night mode (AppCompatDelegate) to its configuration and gives the window or Toolbar action bar as getSupportActionBar().
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegateImpl delegate;
    private ActionBar actionBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration night = AppCompatDelegateImpl.nightOverride(newBase);
        if (night != null) {
            applyOverrideConfiguration(night);
        }
    }

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    /** The window's action bar, or the Toolbar given to setSupportActionBar; null with neither. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.bar != bar) {
            actionBar = new ActionBar(bar);
        }
        return actionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** A night mode changed while this activity was in the background takes effect as it comes back. */
    @Override
    protected void onStart() {
        super.onStart();
        ((AppCompatDelegateImpl) getDelegate()).applyDayNight(true, false);
    }
}
