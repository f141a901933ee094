/*
 * Steps the week shown by a NorsalinCoverFragment2: type 0 moves back one week and type 1 forward
 * one.
 */
package unnamed;

import android.view.View;

import app.norsalin.NorsalinCoverFragment2;

public final class ToggleClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public ToggleClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((NorsalinCoverFragment2) target).changeWeek(-1);
                break;
            case 1:
                ((NorsalinCoverFragment2) target).changeWeek(1);
                break;
            default:
                // Any other type throws a NullPointerException on click.
                throw null;
        }
    }
}
