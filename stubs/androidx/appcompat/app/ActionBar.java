// Stand-in for AndroidX appcompat ActionBar: the setters the app calls, on the framework android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the home element (the app never hides it). */
    public void setDisplayShowHomeEnabled() {
        bar.setDisplayShowHomeEnabled(true);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void setSubtitle(String subtitle) {
        bar.setSubtitle(subtitle);
    }

    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    public void setTitle(String title) {
        bar.setTitle(title);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
