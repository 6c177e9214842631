// Stand-in for AndroidX appcompat ShowableListMenu: a menu list that tells whether it is showing.
package androidx.appcompat.view.menu;

/**
 * Only isShowing is here, while AppCompat's interface also has show, dismiss and getListView.
 */
public interface ShowableListMenu {
    boolean isShowing();
}
