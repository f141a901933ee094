/*
 * Converts a grid position into a menu index and hands it to the navigation interface. That
 * interface is fetched from the bottom navigation at each tap, so a listener swapped in later is
 * still reached.
 */
package app.dialog;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * Receives taps on the "more" grid: the grid starts after the four bottom slots, so grid position p
 * is menu item p + 4. The grid is closed before the item is reported.
 */
public class MoreMenuItemListener implements RUIBottomNav.MenuAdapter.ItemClickListener {
    public final RUIBottomNav bottomNav;

    public MoreMenuItemListener(RUIBottomNav bottomNav) {
        this.bottomNav = bottomNav;
    }

    @Override
    public void onItemClick(int position) {
        bottomNav.hideMoreMenu();
        bottomNav.getNavInterface().onItemSelected(position + 4);
    }
}
