package unnamed;

import android.view.View;

import com.valmeza.android.reflexisui.RUIBottomNav;

/**
 * Kind 0 (the "more" button) opens the more menu and kind 1 (the open more menu) closes it; any
 * other kind throws a NullPointerException.
 */
public final class BottomNavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BottomNavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((RUIBottomNav) this.target).hideMoreMenu();
            } else {
                throw null;
            }
        } else {
            ((RUIBottomNav) this.target).showMoreMenu();
        }
    }
}
