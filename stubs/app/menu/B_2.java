// Stand-in for AndroidX appcompat ShowableListMenu (shrunk name app.menu.B_2): a = isShowing.
package app.menu;

public interface B_2 {
    boolean a();
}
