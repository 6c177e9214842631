// Stand-in for AndroidX appcompat MenuBuilder: the menu a popup shows; the code only passes it along.
package androidx.appcompat.view.menu;

/**
 * This holds no items, unlike AppCompat's MenuBuilder, which implements Menu.
 */
public class MenuBuilder {
}
