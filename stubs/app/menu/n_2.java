// Stand-in for AndroidX appcompat MenuItemImpl (shrunk name app.menu.n_2): an item of a menu; the code only passes it along.
package app.menu;

public class n_2 {
    public n_2() {
    }
}
