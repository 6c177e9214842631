// Stand-in for AndroidX appcompat ShowableListMenu (shrunk name app.menu.B_2): a = isShowing.
package androidx.appcompat.view.menu;

public interface ShowableListMenu {
    boolean isShowing();
}
