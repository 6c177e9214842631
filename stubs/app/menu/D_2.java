// Stand-in for AndroidX appcompat SubMenuBuilder (shrunk name app.menu.D_2): a menu opened from an item of another menu.
package app.menu;

public class D_2 extends l {
    public D_2() {
    }
}
