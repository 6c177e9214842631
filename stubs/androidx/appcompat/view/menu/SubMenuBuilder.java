// Stand-in for AndroidX appcompat SubMenuBuilder: a menu opened from an item of another menu.
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
}
