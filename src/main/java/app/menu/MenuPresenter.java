package app.menu;

import android.content.Context;
import android.os.Parcelable;

import app.menu.D_2;
import app.menu.l;
import app.menu.n_2;
import app.menu.w_2;

/**
 * Contract for a presenter attached to a menu builder: item expand and collapse, submenu selection,
 * close notification and state save and restore.
 */
public interface MenuPresenter {

    boolean collapseItem(n_2 item);

    boolean expandItem(n_2 item);

    boolean flagActionItems();

    int getId();

    void initForMenu(Context context, l menu);

    boolean onSubMenuSelected(D_2 subMenu);

    void onCloseMenu(l menu, boolean allMenusAreClosing);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setCallback(w_2 callback);

    void updateMenuView(boolean cleared);
}
