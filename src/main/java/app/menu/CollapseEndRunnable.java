/*
 * Runs after the collapse delay to clear the menu view's edit mode, so MenuToggleListener accepts
 * the next click.
 */
package app.menu;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;

public class CollapseEndRunnable implements Runnable {

    public final MenuToggleListener toggle;

    public CollapseEndRunnable(MenuToggleListener toggle) {
        this.toggle = toggle;

    }

    @Override
    public void run() {
        RUIMenuView.setEditMode(toggle.menuView, false);
    }
}
