/*
 * Sends grid row clicks to the listener held by the grid's own adapter, so a row click and a cell
 * click end up at one handler.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * Item clicks of the "more" grid view go the same way as clicks on its cells: to the listener of
 * the grid's MenuAdapter, with the grid position.
 */
public class ClockTimeRefresher implements AdapterView.OnItemClickListener {
    public final RUIBottomNav bottomNav;

    public ClockTimeRefresher(RUIBottomNav bottomNav) {
        this.bottomNav = bottomNav;
    }

    /**
     * The cast requires the grid's adapter to be the bottom navigation's MenuAdapter; any other
     * adapter throws ClassCastException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((RUIBottomNav.MenuAdapter) parent.getAdapter()).getMListner().onItemClick(position);
    }
}
