// Stand-in for the mobile ads base ad view: what every banner can be told.
package ads;

public interface AdLifecycle {
    void destroy();
}
