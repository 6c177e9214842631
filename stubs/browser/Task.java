// Stand-in for media-compat MediaBrowserCompat.ConnectionCallback (named browser.Task in the code): run() is called once the browser is connected.
package browser;

public abstract class Task {

    /** The browser connected; its session token can be read. */
    public abstract void run();
}
