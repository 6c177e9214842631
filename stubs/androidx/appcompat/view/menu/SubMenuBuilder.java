// Stand-in for AndroidX appcompat SubMenuBuilder (shrunk name app.menu.D_2): a menu opened from an item of another menu.
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
    public SubMenuBuilder() {
    }
}
