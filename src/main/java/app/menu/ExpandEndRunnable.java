/*
 * Clears the menu view's edit mode once the expand delay ends, so MenuToggleListener reacts to
 * clicks again.
 */
package app.menu;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;

public class ExpandEndRunnable implements Runnable {

    public final MenuToggleListener toggle;

    public ExpandEndRunnable(MenuToggleListener toggle) {
        this.toggle = toggle;

    }

    @Override
    public void run() {
        RUIMenuView.setEditMode(toggle.menuView, false);
    }
}
