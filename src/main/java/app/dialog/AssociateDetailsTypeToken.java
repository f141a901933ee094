/*
 * No position is checked against the item count, so any value, even a negative one, is answered
 * with true.
 */
package app.dialog;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * Default permission check of the bottom navigation: every item is permitted.
 */
public class AssociateDetailsTypeToken implements RUIBottomNav.PermissionInterface {

    @Override
    public boolean isPermitted(int position) {
        return true;
    }
}
