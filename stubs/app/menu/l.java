// Stand-in for AndroidX appcompat MenuBuilder (shrunk name app.menu.l): the menu a popup shows; the code only passes it along.
package app.menu;

public class l {
    public l() {
    }
}
