// Stand-in for AndroidX appcompat MenuPresenter.Callback: the presenter's listener; the code only passes it along.
package androidx.appcompat.view.menu;

/**
 * This is empty, while AppCompat's callback has onCloseMenu and onOpenSubMenu.
 */
public interface MenuPresenterCallback {
}
