/*
 * Any position, in or out of range, is accepted and ignored; nothing is stored or forwarded.
 */
package app.dialog;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * Default navigation listener of the bottom navigation: a selection does nothing until the host
 * sets its own listener.
 */
public class NavigationClickListener implements RUIBottomNav.NavInterface {

    @Override
    public void onItemSelected(int position) {
    }
}
