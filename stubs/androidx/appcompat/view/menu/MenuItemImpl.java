// Stand-in for AndroidX appcompat MenuItemImpl (shrunk name app.menu.n_2): an item of a menu; the code only passes it along.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public MenuItemImpl() {
    }
}
