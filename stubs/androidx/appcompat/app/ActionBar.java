// Stand-in for AndroidX appcompat ActionBar (named v4.ActionBarController by the code): the shrunk setters the app calls, on the framework android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayShowHomeEnabled(true) */
    public void setDisplayShowHomeEnabled() {
        bar.setDisplayShowHomeEnabled(true);
    }

    /** setHomeAsUpIndicator */
    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** setSubtitle */
    public void setSubtitle(String subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** setTitle(resId) */
    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    /** setTitle */
    public void setTitle(String title) {
        bar.setTitle(title);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
