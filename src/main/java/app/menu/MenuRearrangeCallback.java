/*
 * Carries the menu view to DoneClickListener, which casts the dialog's callback to this type to
 * rebuild the menu.
 */
package app.menu;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;

public class MenuRearrangeCallback implements RearrangeDialogFragment.RearrangeCallback {

    public final RUIMenuView menuView;

    public MenuRearrangeCallback(RUIMenuView menuView) {
        this.menuView = menuView;
    }

}
