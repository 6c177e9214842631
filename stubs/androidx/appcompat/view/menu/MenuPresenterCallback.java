// Stand-in for AndroidX appcompat MenuPresenter.Callback (shrunk name app.menu.w_2): the presenter's listener; the code only passes it along.
package androidx.appcompat.view.menu;

public interface MenuPresenterCallback {
}
