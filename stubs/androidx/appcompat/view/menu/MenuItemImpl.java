// Stand-in for AndroidX appcompat MenuItemImpl: an item of a menu; the code only passes it along.
package androidx.appcompat.view.menu;

/**
 * This is empty, unlike AppCompat's MenuItemImpl, which implements a menu item.
 */
public class MenuItemImpl {
}
