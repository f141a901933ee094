/*
 * Each instance is made for one bottom slot with its item's index. The navigation interface is
 * read from the bottom navigation at click time, so a listener set later is still reached.
 */
package app.dialog;

import android.view.View;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * A tap on one of the four bottom slots closes the "more" grid and reports the item's index in the
 * menu items, not the slot.
 */
public class MenuItemClickListener implements View.OnClickListener {
    public final RUIBottomNav bottomNav;
    public final int index;

    public MenuItemClickListener(RUIBottomNav bottomNav, int index) {
        this.bottomNav = bottomNav;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Hiding comes first, so the grid is already closed when the host reacts to the selection.
        bottomNav.hideMoreMenu();
        bottomNav.getNavInterface().onItemSelected(index);
    }
}
