package app.menu;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenterCallback;

/**
 * Contract for a presenter attached to a menu builder: item expand and collapse, submenu selection,
 * close notification and state save and restore.
 */
public interface MenuPresenter {

    boolean collapseItem(MenuItemImpl item);

    boolean expandItem(MenuItemImpl item);

    boolean flagActionItems();

    int getId();

    void initForMenu(Context context, MenuBuilder menu);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setCallback(MenuPresenterCallback callback);

    void updateMenuView(boolean cleared);
}
