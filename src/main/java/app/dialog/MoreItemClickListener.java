/*
 * Each instance is fixed to one cell position when it is made. The adapter's listener is looked up
 * at tap time, so a listener set after the cell was built still receives the tap.
 */
package app.dialog;

import android.view.View;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * Passes a tap on a cell of the "more" grid to the adapter's listener with the grid position.
 */
public class MoreItemClickListener implements View.OnClickListener {
    public final RUIBottomNav.MenuAdapter adapter;
    public final int position;

    public MoreItemClickListener(RUIBottomNav.MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getMListner().onItemClick(position);
    }
}
