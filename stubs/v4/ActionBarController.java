// Stand-in for AndroidX appcompat ActionBar (named v4.ActionBarController by the code): the shrunk setters the app calls, on the framework android.app.ActionBar.
package v4;

public class ActionBarController {
    public final android.app.ActionBar bar;

    public ActionBarController(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void c0(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayShowHomeEnabled(true) */
    public void d0() {
        bar.setDisplayShowHomeEnabled(true);
    }

    /** setHomeAsUpIndicator */
    public void e0(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** setSubtitle */
    public void g0(String subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** setTitle(resId) */
    public void h0(int resId) {
        bar.setTitle(resId);
    }

    /** setTitle */
    public void i0(String title) {
        bar.setTitle(title);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
